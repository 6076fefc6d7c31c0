package com.tencent.PmdCampus.emoji;

public class Utils {
}
