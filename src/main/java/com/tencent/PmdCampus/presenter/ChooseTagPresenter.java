/*
 * Contract for a tag picker: load the tags of one type into a ChooseTagView, which can also show
 * toasts, and save the edited user.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface ChooseTagPresenter extends MvpPresenter<ChooseTagPresenter.ChooseTagView> {

  interface ChooseTagView extends ToastView {
    void showTags(List<Tag> tags);
  }

  void loadTags(String tag);

  void saveUser(User user);

}
