/*
 * Declares a dialog presenter that saves a user's tags to the server and loads up to a limit of
 * tags of one type. Successful saves are reported through onTagsSaved.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

/**
 * 保存设置的标签和获取标签
 */

public interface TagSelectDialogPresenter extends MvpPresenter<TagSelectDialogPresenter.TagSelectDialogView> {

    void saveTags(User user);

    void loadSelectedTags(String type, int limit);

    interface TagSelectDialogView extends ToastView {

        void showTags(List<Tag> tags);

        void onTagsSaved();
    }
}
