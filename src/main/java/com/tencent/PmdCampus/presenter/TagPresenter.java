/*
 * Declares a presenter that saves a user's tags and loads the tags of one type, passing them to
 * the view as a list of Tag objects.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

/**
 * 保存设置的标签和获取标签
 */

public interface TagPresenter extends MvpPresenter<TagPresenter.TagView> {

    void saveTags(User user);

    void loadTags(String type);

    interface TagView extends ToastView {

        void showTags(List<Tag> tags);

    }
}
