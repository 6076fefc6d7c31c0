package com.tencent.PmdCampus.comm.config;

public class Env {
}
