package com.tencent.PmdCampus.comm.utils;

public class AnimationUtils {
}
