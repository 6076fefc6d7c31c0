package com.tencent.PmdCampus.model;

/**
 * Gift display settings; the app reads none of them.
 */
public class Cfgs {

}
