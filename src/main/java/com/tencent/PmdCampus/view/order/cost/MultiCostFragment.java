/*
 * Loads a list of thanks strings and shows them as checkable tags in a flow layout, followed by an
 * add button, with one selection tracked through selectedBox. Both the add button and the custom
 * tag open one dialog built at view creation. Confirming in that dialog puts a single custom tag
 * in the add button's place and selects it. The flipper shows child 1 while loading, child 0 once
 * tags arrive, and child 2 on any async callback; tapping the load-failed layout reloads. The
 * dialog, input and box fields are package-visible because the listener classes read and write
 * them.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.igame.widget.flowlayout.FlowLayout;
import com.tencent.uaf.async.AsyncResult;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.util.List;

public class MultiCostFragment extends BaseFragment implements View.OnClickListener {
    private ViewFlipper helpersFlipper;
    private FlowLayout flowLayout;
    private TextView addTagButton;
    private RelativeLayout loadFailedLayout;
    private boolean userTagAdded = false;

    /**
     * Shared with the listener classes. After populateTags, selectedBox is a placeholder CheckBox
     * outside the layout whenever no tag is checked, so callers can uncheck it without a null
     * test.
     */
    AlertDialog dialog;
    EditText tagInput;
    CheckBox selectedBox, userTagBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.campus_post_order_multi_cost_fragment, container, false);
        bindViews(view);
        // initData builds the dialog before loading, so tagInput and dialog exist before any tag
        // or button can be clicked.
        initData();
        return view;
    }

    private void bindViews(View view) {
        helpersFlipper = (ViewFlipper) view.findViewById(R.id.campus_post_order_activity_mutil_helpers_vf);
        flowLayout = (FlowLayout) view.findViewById(R.id.campus_post_order_activity_flowlayout_mutil);
        loadFailedLayout = (RelativeLayout) view.findViewById(R.id.post_order_act_load_failed_rl_mutil);
        loadFailedLayout.setOnClickListener(this);
    }

    private void initData() {
        initTagDialog();
        loadThanks();
    }

    private void loadThanks() {
        // Child 1 stays shown until onGetThanks or onAsyncCallback changes it.
        helpersFlipper.setDisplayedChild(1);
        OrderFacade.loadOrdersByPage(getActivity(), this, 1);
    }

    @Override
    public void onGetThanks(List thanksList, int inited) {
        super.onGetThanks(thanksList, inited);
        // Skips all work when the fragment is detached or the list is null or empty, which leaves
        // the flipper on its current child.
        if (getActivity() == null || CollectionUtils.isEmpty(thanksList)) {
            return;
        }
        helpersFlipper.setDisplayedChild(0);
        populateTags(thanksList);
    }

    private void populateTags(List thanksList) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        // A fresh placeholder must exist before any tag listener runs, since they call
        // selectedBox.setChecked(false).
        selectedBox = new CheckBox(getActivity());
        // Every item must be a String, or the loop throws ClassCastException.
        for (String item : (List<String>) thanksList) {
            CheckBox checkBox = createTagBox(item);
            checkBox.setOnClickListener(new MultiCheckBoxClickListener(this));
            flowLayout.addView(checkBox);
        }

        addTagButton = (TextView) getActivity().getLayoutInflater().inflate(R.layout.campus_post_order_add_act, null, false);
        addTagButton.setOnClickListener(new MultiAddTagClickListener(this));
        // The add button is always added last; setUserTag relies on this when it removes the last
        // child.
        flowLayout.addView(addTagButton);
    }

    /**
     * Focuses the input now and opens the keyboard about 200 ms later: MultiKeyboardThread posts
     * to a handler created here on the calling thread.
     */
    final void showTagDialog() {
        tagInput.setFocusable(true);
        tagInput.setFocusableInTouchMode(true);
        tagInput.requestFocus();
        Handler handler = new MultiKeyboardHandler(this);
        new MultiKeyboardThread(this, handler).start();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tagInput.getWindowToken(), 0);
    }

    private CheckBox createTagBox(String item) {
        CheckBox checkBox = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.campus_post_order_act_backgroup, null, false);
        checkBox.setText(item);
        return checkBox;
    }

    private void initTagDialog() {
        View tagDialog = getActivity().getLayoutInflater().inflate(R.layout.campus_order_evaluate_edit_new_tag_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        tagDialog.findViewById(R.id.popup_window_cancel).setOnClickListener(this);
        tagDialog.findViewById(R.id.popup_window_confirm).setOnClickListener(this);
        tagInput = (EditText) tagDialog.findViewById(R.id.popup_window_et);
        TextView leftNum = (TextView) tagDialog.findViewById(R.id.campus_order_evaluate_tv_left_num);
        leftNum.setText(getString(R.string.campus_order_evaluate_add_tag_left, 0));
        tagInput.requestFocus();
        tagInput.setHint(R.string.post_order_activity_add_thanks_dialog_hint);
        tagInput.addTextChangedListener(new MultiTagTextWatcher(this, leftNum));
        builder.setView(tagDialog);
        // The dialog is created once and reused. show and dismiss do not rebuild it, so tagInput
        // keeps its text between openings.
        dialog = builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public CheckBox getSelectedBox() {
        // Before tags load, selectedBox is null, so a throwaway unchecked box is returned instead.
        return selectedBox == null ? new CheckBox(getActivity()) : selectedBox;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_window_cancel:
                // Cancel resets the input to the confirmed custom tag's text, so the next opening
                // starts from it. Without a custom tag, the typed text stays.
                hideKeyboard();
                dialog.dismiss();
                if (userTagBox != null) {
                    tagInput.setText(userTagBox.getText().toString());
                }
                break;
            case R.id.popup_window_confirm:
                hideKeyboard();
                // The text is trimmed, so whitespace-only input counts as empty and only closes
                // the dialog.
                String content = tagInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    break;
                }

                setUserTag(content);
                break;
            case R.id.post_order_act_load_failed_rl_mutil:
                loadThanks();
                break;
        }
    }
    private void setUserTag(String content) {
        // On the first confirm the last child, the add button, is swapped for the custom tag, so
        // only one custom tag exists. Later confirms only rename it.
        if(!userTagAdded){
            userTagBox = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.campus_post_order_user_act_backgroup, null, false);
            userTagBox.setText(content);
            userTagBox.setOnClickListener(new MultiUserTagClickListener(this));

            flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
            flowLayout.addView(userTagBox);
            userTagAdded = true;
        }else{
            userTagBox.setText(content);
        }

        // Unchecking the old selection first keeps one tag checked. If the custom tag was already
        // selected, it is unchecked and then rechecked.
        selectedBox.setChecked(false);
        userTagBox.setChecked(true);
        selectedBox = userTagBox;

        dialog.dismiss();
    }

    @Override
    public void onAsyncCallback(int callbackId, AsyncResult result) {
        super.onAsyncCallback(callbackId, result);
        // Any async callback, whatever its id, switches the flipper to child 2.
        helpersFlipper.setDisplayedChild(2);
    }
}
