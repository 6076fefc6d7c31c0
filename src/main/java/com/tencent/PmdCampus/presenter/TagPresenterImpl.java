/*
 * Loads the tag catalogue for one type, marking which entries the locally stored user profile
 * already has, and saves the profile locally. loadTags asks the tag service for all tag groups for
 * the saved gender and keeps the items of the group whose type matches. It passes them to
 * buildTags, which compares them with the stored user. The result reaches the view on the main
 * thread; errors are only logged.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserProfileHelper;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 保存设置的标签和获取标签
 */

public class TagPresenterImpl extends BasePresenterImpl<TagPresenter.TagView> implements TagPresenter {

    private Context context;

    private com.tencent.PmdCampus.api.TagService tagApi;

    public TagPresenterImpl(Context context) {
        this.context = context;
        this.tagApi = CampusApplication.getInstance().getService(com.tencent.PmdCampus.api.TagService.class);
    }

    /**
     * Emits one list in which each catalogue name becomes a Tag, selected only if the stored
     * user's group of the same type contains it. Any exception during the lookup, such as a
     * missing user or tag list, is caught and leaves every tag unselected. It emits once and does
     * not call onCompleted.
     */
    private Observable<List<Tag>> buildTags(final List<String> heights, final String type) {
        return Observable.create(new Observable.OnSubscribe<List<Tag>>() {
            @Override
            public void call(Subscriber<? super List<Tag>> subscriber) {
                UserTags user_tags = null;
                User user = UserProfileHelper.getUser(context);
                try {
                    for (UserTags user_tag : user.getTags()) {
                        // There is no break, so a later group with the same type overwrites an
                        // earlier match.
                        if (user_tag.getType().equals(type)) {
                            user_tags = user_tag;
                        }
                    }
                }catch (Exception e){
                    user_tags = null;
                }
                List<Tag> tags = new ArrayList<>();
                for (int i = 0; i < heights.size(); i++) {
                    // Example: catalogue [a, b] with the user's items [b] gives Tag(a, false) and
                    // Tag(b, true).
                    boolean isSelected = user_tags == null ? false : user_tags.getItems().contains(heights.get(i));
                    tags.add(new Tag(heights.get(i), isSelected));
                }
                subscriber.onNext(tags);
            }
        });
    }

    @Override
    public void saveTags(User user) {
        // Only the local helper is called here; this method sends no network request.
        UserProfileHelper.saveUser(context, user);
    }

    @Override
    public void loadTags(final String type) {
        // Once the shared subscription set has been unsubscribed, the method returns without
        // starting a request.
        if (getSubscriptions().isUnsubscribed()) {
            return;
        }
        // Gender comes from UserPrefs, so the catalogue requested depends on the saved user info.
        int gender = UserPrefs.getUserInfo(context).getGender();
        getSubscriptions().add(tagApi.getTags(gender).map(new Func1<List<UserTags>, List<String>>() {
            @Override
            public List<String> call(List<UserTags> tagsResponse) {
                // The first group whose type matches supplies the names. If none matches, the
                // empty list produces an empty tag list for the view.
                for (int i = 0; i < tagsResponse.size(); i++) {
                    if (tagsResponse.get(i).getType().equals(type)) {
                        return tagsResponse.get(i).getItems();
                    }
                }
                return Collections.emptyList();
            }
        }).flatMap(new Func1<List<String>, Observable<List<Tag>>>() {
            @Override
            public Observable<List<Tag>> call(List<String> strings) {
                return buildTags(strings, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Tag>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the view gets no callback or toast.
                LogUtils.logException("TagPresenterImpl", e);
            }

            @Override
            public void onNext(List<Tag> tags) {
                if (isViewAttached()) {
                    getMvpView().showTags(tags);
                }
            }
        }));
    }

}
