/*
 * Result callbacks for an IM operation: success, or failure with a code and a message.
 */
package com.tencent.PmdCampus.view;

public interface IMView extends BaseView {

    void onIMSuccess();


    void onIMError(int code, String e);
}
