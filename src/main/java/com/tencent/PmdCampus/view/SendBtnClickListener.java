/*
 * Callback that receives the trimmed input text when the user sends.
 */
package com.tencent.PmdCampus.view;

public interface SendBtnClickListener {
    void onSendBtnClick(String msg);
}
