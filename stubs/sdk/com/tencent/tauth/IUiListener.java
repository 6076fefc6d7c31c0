/* Stand-in for the QQ connect SDK: receives the end of a sign-in or share. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
