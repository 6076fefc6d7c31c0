/*
 * Callbacks that show the delete prompt text and report a deleted buddy by id.
 */
package com.tencent.PmdCampus.view;

public interface DeleteBuddyView extends BaseView {

    public void showDeleteText(String text);

    public void showDeleteBuddyResult(String id);
}
