/*
 * Login callbacks onQQLogin and hideWxLogin, plus the inherited toast methods.
 */
package com.tencent.PmdCampus.view;

/**
 * 登录
 */

public interface LoginView extends ToastView {

    void onQQLogin();

    void hideWxLogin();
}
