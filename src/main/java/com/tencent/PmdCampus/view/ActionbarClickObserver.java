/*
 * Single-callback interface that ActionbarListenerClickListener invokes on each click of its view.
 */
package com.tencent.PmdCampus.view;

public interface ActionbarClickObserver {

    void onFackActionbarClick();
}
