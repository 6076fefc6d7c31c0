package com.tencent.PmdCampus.emoji;

public class FaceTools {
}
