/*
 * Lets callers read an id, read or set the current tab, and jump to the first or last page.
 */
package com.tencent.PmdCampus.view.fragment;

public interface IFacePagerControll {
    long getPkgId();
    void setCurrentTab(int idx);

    int getCurrentTab();
    void scrollToFirst();
    void scrollToLast();
}
