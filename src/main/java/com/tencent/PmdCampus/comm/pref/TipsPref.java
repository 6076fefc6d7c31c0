package com.tencent.PmdCampus.comm.pref;

public class TipsPref {
}
