/*
 * Backs a tag-picking dialog. It loads a capped slice of one type's tag catalogue, marking each
 * entry that the locally stored profile already holds, and uploads an edited tag set. The save
 * sends a User carrying only the tags for the current user's uid. Once the server replies and a
 * view is attached, it stores the full user in UserPrefs and notifies the view. Success results go
 * to the view held from the constructor, while error toasts go through getMvpView.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TagService;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserProfileHelper;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 保存设置的标签和获取标签
 */

public class TagSelectDialogPresenterImpl
        extends BasePresenterImpl<TagSelectDialogPresenter.TagSelectDialogView>
        implements TagSelectDialogPresenter {

    /**
     * The view given at construction. Success callbacks use it directly rather than getMvpView,
     * after checking isViewAttached.
     */
    private TagSelectDialogPresenter.TagSelectDialogView view;

    public TagSelectDialogPresenterImpl(TagSelectDialogPresenter.TagSelectDialogView view) {
        this.view = view;
    }

    @Override
    public void saveTags(final User user) {
        // A fresh User with only the tags set is sent, so the edit request carries just the tag
        // list and leaves other fields unset.
        User userProfile = new User();
        userProfile.setTags(user.getTags());
        UserApi userApi = CampusApplication.getInstance().getService(com.tencent.PmdCampus.api.UserApi.class);


        // The uid comes from the application's current user, not from the user argument.
        Subscription subscription = userApi.editUserInfo(CampusApplication.getInstance().getCurrentUser().getUid(), userProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {

                        if (isViewAttached()) {

                            // The complete user argument, not the tags-only copy, is written to
                            // UserPrefs. This happens only after the server accepts the edit and
                            // only when a view is attached.
                            UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);
                            view.onTagsSaved();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // HTTP errors show the parsed message; other failures show the default
                        // message.
                        if (e instanceof HttpException) {
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                            getMvpView().showToast(errorPair.second);
                        } else {
                            getMvpView().showToast("系统繁忙");
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

    @Override
    public void loadSelectedTags(final String type, final int limit) {

        // A limit of zero or less returns at once, with no request and no callback to the view.
        if(limit<=0){
            return;
        }

        TagService tagApi = CampusApplication.getInstance().getService(com.tencent.PmdCampus.api.TagService.class);

        // Unlike TagPresenterImpl, gender here is read from the application's current user rather
        // than UserPrefs.
        final int gender= CampusApplication.getInstance().getCurrentUser().getGender();

        getSubscriptions().add(tagApi.getTags(gender)
                .map(new Func1<List<UserTags>, List<String>>() {
                    @Override
                    public List<String> call(List<UserTags> tagsResponse) {
                        List<String> items = new ArrayList<>();
                        for (int i = 0; i < tagsResponse.size(); i++) {
                            // Returns the first matching group's items; with no match, the empty
                            // items list is returned.
                            if (tagsResponse.get(i).getType().equals(type)) {
                                return tagsResponse.get(i).getItems();
                            }
                        }
                        return items;
                    }
                })
                .map(new Func1<List<String>, List<Tag>>() {
                    @Override
                    public List<Tag> call(List<String> strings) {
                        List<String> items;

                        // Keeps at most limit names from the front of the list. For example, 7
                        // names with limit 5 keep the first 5, while 3 names keep all 3. subList
                        // returns a view of the same list, not a copy.
                        if(strings.size() <= limit){
                            items = strings.subList(0, strings.size());
                        }else{
                            items = strings.subList(0, limit);
                        }


                        List<Tag> tags = new ArrayList<>();
                        // Selection is judged against the locally stored profile, read fresh each
                        // time this map runs.
                        List<UserTags> userTags = UserProfileHelper.getUser(CampusApplication.getAppContext())
                                .getTags();
                        List<String> selectedTags = null;
                        if (userTags != null) {
                            for (int i = 0; i < userTags.size(); i++) {
                                // Each pass keeps the current value unless the type matches, so
                                // the last group of that type wins. If the user has no tags or
                                // none match, nothing is selected.
                                selectedTags = userTags.get(i).getType().equals(type) ? userTags.get(i).getItems() : selectedTags;
                            }
                        }
                        for (int i = 0; i < items.size(); i++) {
                            boolean isSelected = selectedTags == null ? false : selectedTags.contains(items.get(i));
                            tags.add(new Tag(items.get(i), isSelected));
                        }
                        return tags;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Tag>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load failures are only logged; the dialog is not told and no toast is
                        // shown.
                        LogUtils.logException("TagSelectDialogPresenter", e);
                    }

                    @Override
                    public void onNext(List<Tag> tags) {
                        if (isViewAttached()) {
                            view.showTags(tags);
                        }
                    }
                }));
    }

}
