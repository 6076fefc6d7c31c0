package com.tencent.PmdCampus.comm.pref;

public class HintPref {
}
