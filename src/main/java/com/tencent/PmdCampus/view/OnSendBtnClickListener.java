/*
 * Callback that receives the entered content string when a send button is clicked.
 */
package com.tencent.PmdCampus.view;

public interface OnSendBtnClickListener {

    public void onSendBtnClick(String content);
}
