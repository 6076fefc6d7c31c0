package com.tencent.PmdCampus.model;

public class CancelCollectFace {
}
