/*
 * Shows the tags of one type, named by an intent extra, and lets the user select some of them. A
 * presenter loads the tags; each selected tag appears as a chip in a horizontal strip above the
 * list. Saving merges the selection into the locally stored user's tag list, saves the user
 * through the presenter and either finishes or, when the caller asked for it, pushes the update to
 * the server and finishes with RESULT_OK.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TagChooseAdapter;
import com.tencent.PmdCampus.busevent.UserTagsUpdatedEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;
import com.tencent.PmdCampus.presenter.ChooseTagPresenter;
import com.tencent.PmdCampus.presenter.ChooseTagPresenterImpl;
import com.tencent.PmdCampus.presenter.UpdateUserPresenter;
import com.tencent.PmdCampus.presenter.UpdateUserPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeTagActivity extends AbRegisterActivity implements TagChooseAdapter.OnTagSelectListener, ChooseTagPresenter.ChooseTagView, UpdateUserPresenter.UpdateUserView {
    /**
     * Intent extra keys read in onCreate.
     */
    public final static String TAG_TYPE = "tag_type";
    public final static String TAG_FATHER_TYPE = "tag_father_type";
    public final static String NEED_TO_UPDATE = "need_to_update";
    private TagChooseAdapter tagAdapter;
    private XXRecyclerView tagList;
    private ChooseTagPresenter registerPresenter;
    private UpdateUserPresenter updateTagPresenter;
    private String tagType = "";
    private int fatherTagType = 0;
    private boolean needToUpdate = false;
    private HorizontalScrollView tagScroller;
    private LinearLayout selectedTagsLayout;

    /**
     * Rebuilds the chip row from the adapter's selection flags; the row is hidden first and
     * onTagChoose shows it again as soon as one selected tag is added.
     */
    private void refreshSelectedTags() {
        selectedTagsLayout.removeAllViews();
        selectedTagsLayout.setVisibility(View.GONE);
        if (tagAdapter.getItemCount() == 0) {
            return;
        }
        for (Tag t : tagAdapter.getTags()) {
            if (t.isSelected()) {
                onTagChoose(t.getTag());
            }
        }
    }

    /**
     * The entry for this type is replaced in place and keeps the old description, even when the
     * new selection is empty. A missing type is appended only when something is selected. For
     * stored types [A, B], tagType B overwrites index 1, while a new type C with two items is
     * added at index 2.
     */
    private void saveTags() {
        User userInfo = UserPrefs.getUserInfo(this);
        UserTags tags = new UserTags();
        tags.setType(tagType);
        tags.setItems(tagAdapter.getSelectedTagNames());
        tags.setFather_type(fatherTagType);
        List<UserTags> userTags = userInfo.getTags();
        if (userTags != null) {
            int i = 0;
            for (; i < userTags.size(); i++) {
                UserTags ut = userTags.get(i);
                if (ut.getType().equals(tagType)) {
                    tags.setDesc(ut.getDesc());
                    userTags.set(i, tags);
                    break;
                }
            }
            if(i == userTags.size()){
                if(tags.getItems().size() != 0){
                    userTags.add(i,tags);
                }
            }
        } else {
            // With no stored list and nothing selected, userTags stays null and is stored as such.
            if(tags.getItems().size() != 0) {
                userTags = new ArrayList<>();
                userTags.add(tags);
            }
        }

        if (needToUpdate) {

        }
        userInfo.setTags(userTags);
        // Records which screen a registration should resume at.
        userInfo.setRegisteStateClassName(MoreTagsListActivity.class.getName());
        registerPresenter.saveUser(userInfo);

        // When updating, finishing waits for updateSuccess; otherwise the screen closes right
        // after the local save.
        if (needToUpdate) {
            updateTagPresenter.updateUser();
        } else {
            finish();
        }
    }

    /**
     * Sets no extras, so tag type, parent type and the update flag fall back to whatever the
     * SafeExtras helpers return for missing keys.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ChooseTypeTagActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type_tag);
        tagList = (XXRecyclerView) findViewById(R.id.recycle_tags);
        tagScroller = (HorizontalScrollView) findViewById(R.id.hr_scroller);
        tagAdapter = new TagChooseAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tagList.setLayoutManager(layoutManager);
        tagList.setPullRefreshEnabled(false);
        tagList.setAdapter(tagAdapter);
        tagAdapter.setListener(this);
        selectedTagsLayout = (LinearLayout) findViewById(R.id.ll_selected_tags);
        registerPresenter = new ChooseTagPresenterImpl(this);
        updateTagPresenter = new UpdateUserPresenterImpl(this);
        tagType = SafeExtras.safeGetStringExtra(getIntent(),TAG_TYPE);
        fatherTagType = SafeExtras.safeGetIntExtraOrZero(getIntent(), TAG_FATHER_TYPE);
        needToUpdate = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),NEED_TO_UPDATE);
        // The tag type doubles as the screen title.
        setTitle(tagType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.detachView();
        updateTagPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenters are attached and tags loaded only on the first resume, using the flag
        // inherited from the base activity; later resumes just rebuild the chips and refresh the
        // list.
        if(isFristLoad){
            registerPresenter.attachView(this);
            updateTagPresenter.attachView(this);
            registerPresenter.loadTags(tagType);
            isFristLoad = false;
        }
        refreshSelectedTags();
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagChoose(String tag) {
        // The lookup by view tag under the scroller stops duplicate chips when the same tag is
        // chosen twice or the row is rebuilt.
        if (tagScroller.findViewWithTag(tag) == null) {
            selectedTagsLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_tag_choose, selectedTagsLayout, false);
            textView.setTag(tag);
            textView.setText(tag);
            selectedTagsLayout.addView(textView);
            // Scrolls to the right end so the chip just added is visible.
            tagScroller.fullScroll(View.FOCUS_RIGHT);
        }
        }

    @Override
    public void onTagDeChoose(String tag) {
        View v = selectedTagsLayout.findViewWithTag(tag);
        selectedTagsLayout.removeView(v);
        // The row is hidden again once the last chip is removed.
        if (selectedTagsLayout.getChildCount() <= 0) {
            selectedTagsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveAndNext() {
        saveTags();
    }

    @Override
    public void showTags(List<Tag> tags) {
        // Chips are rebuilt after new tags arrive so preselected tags show up at once.
        tagAdapter.setTags(tags);
        refreshSelectedTags();
    }

    @Override
    public void updateSuccess() {
        // Other screens learn of the change through the EventBus, while the caller also gets
        // RESULT_OK.
        EventBus.getInstance().post(new UserTagsUpdatedEvent());
        setResult(RESULT_OK);
        finish();
    }
}
