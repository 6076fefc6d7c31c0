/*
 * Single-callback interface that ActionbarCallbackClickListener invokes on each click of its view.
 */
package com.tencent.PmdCampus.view;

public interface ActionbarClickHandler {

    void onFackActionbarClick();
}
