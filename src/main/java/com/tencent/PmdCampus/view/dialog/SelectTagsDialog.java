/*
 * Shows a dialog where the user picks tags of one type and saves them to their profile. The tag
 * type and count come from the app config's bbs recent_concern_tags entry. The presenter loads the
 * tags and calls showTags back, which adds one checkbox per tag. Checkbox clicks edit
 * selectedTags. The confirm button runs submit, which merges the selection into the cached user
 * and hands it to presenter.saveTags. The presenter answers through onTagsSaved, and it is
 * attached only between onCreate and onDestroy.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;
import com.tencent.PmdCampus.comm.widget.FlowLayout;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;
import com.tencent.PmdCampus.presenter.TagSelectDialogPresenter;
import com.tencent.PmdCampus.presenter.TagSelectDialogPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SelectTagsDialog extends ForceShowDialogFragment implements View
        .OnClickListener, TagSelectDialogPresenter.TagSelectDialogView {

    private FlowLayout tagLayout;
    private TextView confirmButton;
    /**
     * Texts of the chosen tags. onViewCreated replaces it with the stored items of the matching
     * type, checkBoxListener edits it, and submit writes it out.
     */
    private List<String> selectedTags = new ArrayList<>();
    private String tagType;
    private TagSelectDialogPresenter presenter;
    private ProgressDialog progressDialog;

    /**
     * Checking a box appends its text and unchecking removes the first equal entry. A box
     * pre-checked from Tag.isSelected() in createCheckBox is not added here, so the list holds it
     * only if the stored items already did.
     */
    private View.OnClickListener checkBoxListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (view instanceof CheckBox) {
                CheckBox cbx = (CheckBox) view;
                if (cbx.isChecked()) {
                    selectedTags.add(cbx.getText().toString());
                } else {
                    selectedTags.remove(cbx.getText().toString());
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built and attached here and detached in onDestroy, so showTags and
        // onTagsSaved reach this fragment only in that window.
        presenter = new TagSelectDialogPresenterImpl(this);
        presenter.attachView(this);
        // Shown by submit and dismissed by onTagsSaved, or by onDestroy if still open.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在提交，请稍等...");
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_tags, container, false);
        // The window may be absent, for example when the fragment is embedded rather than shown as
        // a dialog, so both are checked before making its background transparent.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // A progress dialog still showing is dismissed so it is not left on screen after the
        // fragment is gone, then the reference is dropped.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so tagLayout exists before the presenter can call showTags.
        initViews(view);
        // Each link of the config chain is checked in turn. If any is null or the type is empty,
        // tagType stays null, no tags are requested and selectedTags stays empty.
        if (CampusApplication.getInstance().getConfigs() != null) {
            if (CampusApplication.getInstance().getConfigs().getBbs() != null) {
                if (CampusApplication.getInstance().getConfigs().getBbs()
                        .getRecent_concern_tags() != null) {
                    if (!TextUtils.isEmpty(
                            CampusApplication.getInstance().getConfigs().getBbs()
                                    .getRecent_concern_tags().getType())) {
                        tagType = CampusApplication.getInstance().getConfigs().getBbs()
                                .getRecent_concern_tags().getType();
                        // Passes the configured type and number to the presenter, whose results
                        // come back through showTags.
                        presenter.loadSelectedTags(tagType, CampusApplication.getInstance()
                                .getConfigs().getBbs().getRecent_concern_tags().getNum());

                        List<UserTags> userTags = UserPrefs.getUserInfo(CampusApplication.getAppContext())
                                .getTags();
                        if (!CollectionUtils.isEmpty(userTags)) {
                            // Every stored group is scanned with no break, so if several share the
                            // type, the last one's items win.
                            for (int i = 0; i < userTags.size(); i++) {
                                if (TextUtils.equals(userTags.get(i).getType(), tagType)) {
                                    selectedTags = userTags.get(i).getItems();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private CheckBox createCheckBox(Tag tag) {
        // The inflation passes tagLayout as parent with attachToRoot false, so layout params suit
        // the flow layout while showTags does the adding.
        CheckBox cbx = (CheckBox) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_tag_check_box, tagLayout, false);
        cbx.setText(tag.getTag());
        cbx.setOnClickListener(checkBoxListener);
        if (tag.isSelected()) {
            cbx.setChecked(true);
        }
        return cbx;
    }

    private void initViews(View view) {
        tagLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
        confirmButton = (TextView) view.findViewById(R.id.tv_comfirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The selection becomes a UserTags group of tagType, which replaces or joins the cached user's
     * tag list before the whole user is saved.
     */
    private void submit() {
        progressDialog.show();
        User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        UserTags tags = new UserTags();
        tags.setType(tagType);
        tags.setItems(selectedTags);
        tags.setFather_type(2);
        List<UserTags> userHobbyTags = user.getTags();
        if (userHobbyTags != null) {
            int i = 0;
            for (; i < userHobbyTags.size(); i++) {
                if (userHobbyTags.get(i).getType().equals(tagType)) {
                    tags.setDesc(userHobbyTags.get(i).getDesc());
                    // Replacing keeps the old description and happens even for an empty selection.
                    // Unchecking every box therefore stores an empty group instead of removing it.
                    userHobbyTags.set(i, tags);
                    break;
                }
            }
            // The loop ended without a break, so no group of this type exists. A new one is
            // appended only when at least one tag is selected, e.g. stored [A, B] plus a selection
            // of type C gives [A, B, C].
            if (i == userHobbyTags.size()) { //没有
                if (tags.getItems().size() != 0) {
                    userHobbyTags.add(i, tags);
                }
            }
        } else {
            // With no stored list, one is created only for a non-empty selection; otherwise
            // setTags receives null.
            if (tags.getItems().size() != 0) {
                userHobbyTags = new ArrayList<>();
                userHobbyTags.add(tags);
            }
        }
        user.setTags(userHobbyTags);
        presenter.saveTags(user);
    }

    /**
     * The presenter's save callback closes the progress dialog, shows a success toast and then
     * closes this dialog.
     */
    @Override public void onTagsSaved() {
        progressDialog.dismiss();
        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override public void showToast(String msg) {

    }

    @Override public void showToast(int resId) {

    }

    /**
     * Adds one checkbox per tag in list order; a null or empty list adds nothing.
     */
    @Override public void showTags(List<Tag> tags) {
        if (!CollectionUtils.isEmpty(tags)) {
            CheckBox cbx;
            for (Tag tag : tags) {
                cbx = createCheckBox(tag);
                tagLayout.addView(cbx);
            }
        }
    }

    /**
     * Only the confirm button is registered with this listener, and it starts the save.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                submit();
                break;
        }
    }
}
