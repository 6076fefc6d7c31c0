/*
 * Presenter contract for adding one or more buddies by identifier, with a source and wording.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.AddBuddyView;

import java.util.List;

public interface AddBuddyPresenter extends MvpPresenter<AddBuddyView> {
    void addBuddy(List<String> identifiers, String addSource, String addWording);

}
