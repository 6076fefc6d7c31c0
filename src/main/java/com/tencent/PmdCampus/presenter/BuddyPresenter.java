/*
 * Contract for a presenter behind a BuddyDeleteView that loads a buddy's name and deletes a buddy
 * by identifier.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.BuddyDeleteView;

public interface BuddyPresenter extends MvpPresenter<BuddyDeleteView> {

    void loadBuddyName(String identifier);

    void deleteBuddy(String identifier);

}
