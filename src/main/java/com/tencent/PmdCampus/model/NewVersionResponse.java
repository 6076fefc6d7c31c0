package com.tencent.PmdCampus.model;

public class NewVersionResponse {
}
