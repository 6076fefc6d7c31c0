package com.tencent.PmdCampus.view;

/**
 * 个人资料的界面
 */
public interface PersonalInfoView {
}
