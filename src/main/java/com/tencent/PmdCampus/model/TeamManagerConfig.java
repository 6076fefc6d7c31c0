package com.tencent.PmdCampus.model;

/**
 * Team manager settings; the app reads none of them.
 */
public class TeamManagerConfig {

}
