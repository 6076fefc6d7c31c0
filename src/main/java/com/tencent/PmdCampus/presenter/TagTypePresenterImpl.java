/*
 * Builds the list of tag groups shown by type. It fetches all groups for the saved gender, drops
 * two groups named by fixed type strings, and turns every other group into a TagCollection with
 * its type, father type and Tag entries. Each entry is marked selected when the locally stored
 * user has it under the same type. The list reaches the view on the main thread, and failures call
 * onGetTypeTagsFailed before being logged.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserProfileHelper;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.TagCollection;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取标签类型
 */

public class TagTypePresenterImpl extends BasePresenterImpl<TagTypePresenter.TagTypeView> implements TagTypePresenter {

    private Context context;

    private com.tencent.PmdCampus.api.TagService tagApi;

    public TagTypePresenterImpl(Context context) {
        this.context = context;
        this.tagApi = CampusApplication.getInstance().getService(com.tencent.PmdCampus.api.TagService.class);
    }

    /**
     * Looks up the user's items for the given type, stopping at the first matching group. It then
     * maps each catalogue name to a Tag that is selected only if those items contain it. With no
     * tag list or no matching group, every Tag is unselected.
     */
    private List<Tag> buildTags(User user, String type, List<String> heights) {
        List<String> selectedTags = null;
        List<Tag> tags = new ArrayList<>();
        List<UserTags> user_tagss = user.getTags();

        if (user_tagss != null) {
            for (int i = 0; i < user_tagss.size(); i++) {
                if (user_tagss.get(i).getType().equals(type)) {
                    selectedTags = user_tagss.get(i).getItems();
                    break;
                }
            }
        }

        // Example: names [x, y, z] with stored items [z] give x and y unselected and z selected.
        for (int i = 0; i < heights.size(); i++) {
            boolean isSelected = selectedTags == null ? false : selectedTags.contains(heights.get(i));
            tags.add(new Tag(heights.get(i), isSelected));
        }
        return tags;
    }

    @Override
    public void loadTypeTags() {
        int gender = UserPrefs.getUserInfo(context).getGender();
        getSubscriptions().add(tagApi.getTags(gender)
                .map(new Func1<List<UserTags>, List<TagCollection>>() {
                    @Override
                    public List<TagCollection> call(List<UserTags> userTagsList) {
                        List<TagCollection> typeTagsList = new ArrayList<>();
                        for (int i = 0; i < userTagsList.size(); i++) {
                            // The stored user is read again for every group in the response,
                            // inside the loop.
                            User user = UserProfileHelper.getUser(context);
                            TagCollection typeTag;
                            // Groups whose type equals either of these two fixed strings are left
                            // out; all others are kept in server order.
                            if(!userTagsList.get(i).getType().equals("个性标签") && !userTagsList.get(i).getType().equals("兴趣标签") ){
                                typeTag = new TagCollection(userTagsList.get(i).getType(),
                                        userTagsList.get(i).getFather_type(),
                                        buildTags(user, userTagsList.get(i).getType(), userTagsList.get(i).getItems()));
                                typeTagsList.add(typeTag);
                            }
                        }
                        return typeTagsList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TagCollection>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure an attached view is told through onGetTypeTagsFailed, and the
                        // error is then logged.
                        if (isViewAttached()) {
                            getMvpView().onGetTypeTagsFailed();
                        }
                        LogUtils.logException("TagTypePresenterImpl", e);
                    }

                    @Override
                    public void onNext(List<TagCollection> typeTagses) {
                        if (isViewAttached()) {
                            getMvpView().showTypeTags(typeTagses);
                        }
                    }
                }));

    }

}
