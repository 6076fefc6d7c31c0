/*
 * Declares a presenter that loads tag groups by type, each as a TagCollection, and reports either
 * the groups or a load failure to the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TagCollection;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

/**
 * 获取标签类型
 */

public interface TagTypePresenter extends MvpPresenter<TagTypePresenter.TagTypeView> {

    void loadTypeTags();

    interface TagTypeView extends ToastView {

        void showTypeTags(List<TagCollection> typeTagses);

        void onGetTypeTagsFailed();

    }
}
