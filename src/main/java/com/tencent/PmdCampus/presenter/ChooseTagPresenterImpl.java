/*
 * Builds the selectable tag list for one tag type and saves the edited user profile. loadTags
 * fetches the tag groups for the stored user's gender and keeps the items of the requested type.
 * It then marks each item selected if the locally saved user already has it, and hands the result
 * to the view on the main thread. Preferences and the saved profile are both read through the
 * Context given at construction.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TagService;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserProfileHelper;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;

import java.util.ArrayList;
import java.util.List;

public class ChooseTagPresenterImpl extends BasePresenterImpl<ChooseTagPresenter.ChooseTagView> implements
    ChooseTagPresenter {

  private TagService tagApi;
  private Context context;

  public ChooseTagPresenterImpl(Context context) {
    this.context = context;
    tagApi = CampusApplication.getInstance().getService(TagService.class);
  }

  @Override public void saveUser(User user) {
    UserProfileHelper.saveUser(context, user);
  }

  @Override public void loadTags(String type) {
    // Gender is read once from preferences on the calling thread, before the request is built, and
    // is then captured by the request.
    final int gender = UserPrefs.getUserInfo(context).getGender();
    getSubscriptions().add(
        tagApi.getTags(gender)
            .map(new Func1<List<UserTags>, List<String>>() {
              @Override
              public List<String> call(List<UserTags> userTags) {
                List<String> list = new ArrayList<>();
                // Returns the items of the first group whose type equals the argument. If no group
                // matches, the empty list leads to an empty tag list downstream.
                for(int i = 0; i < userTags.size(); i++){
                  if(userTags.get(i).getType().equals(type)){
                    return userTags.get(i).getItems();
                  }
                }
                return list;
              }
            })
            .map(new Func1<List<String>, List<Tag>>() {
              @Override public List<Tag> call(List<String> tags) {
                List<Tag> tagList = new ArrayList<>();
                // Selection state comes from the locally saved user, not from the server's
                // response.
                List<UserTags> userTagsList = UserProfileHelper.getUser(context).getTags();
                List<String> selectedList = null;
                if(userTagsList != null){
                  // There is no break, so if several saved groups share the type, the last one
                  // decides selection. For example, saved groups hobby:[a] then hobby:[b], with
                  // server items [a, b], give a unselected and b selected.
                  for(int i = 0; i < userTagsList.size(); i++){
                    if (userTagsList.get(i).getType().equals(type)){
                      selectedList = userTagsList.get(i).getItems();
                    }
                  }
                }
                for(int i = 0; i < tags.size(); i++){
                  // With no saved group of this type, every tag starts unselected.
                  tagList.add(new Tag(tags.get(i), selectedList == null ? false : selectedList.contains(tags.get(i))));
                }
                return tagList;
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Tag>>() {
          @Override public void onCompleted() {

          }

          // An exception thrown inside either map step also arrives here. It is only logged, and
          // the view receives nothing.
          @Override public void onError(Throwable e) {
            LogUtils.logException("ChooseTagPresenterImpl",e);
          }

          @Override public void onNext(List<Tag> tags) {
            if(isViewAttached()){
              getMvpView().showTags(tags);
            }
          }
        })
    );
  }
}
