/*
 * Pops up when a gift arrives. It shows the sender's avatar and name, the gift count and a
 * message, and it has actions to close, to view recent gifts, or to open the sender's homepage.
 * The sender arrives as a JSON string, which fromJson turns into a SimpleUser; init copies its
 * fields into the views and keeps its uid for the homepage action. A checkbox writes the inverse
 * of its state to BarragePref's gift-alert setting. Closing advances the shared AlertMessageQueue.
 * When the host is ChatActivity, recording is paused as the view is created.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.im.alert.AlertDialogFragment;
import com.tencent.PmdCampus.im.alert.AlertMessageQueue;
import com.tencent.PmdCampus.model.SimpleUser;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MyRecentGiftsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftReceivedDialogFragment extends AlertDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Argument keys written by newInstance and read in init.
     */
    public static final String BUNDLE_DATA_FLOWERS_NUM = "bundle_data_flowers_num";
    public static final String BUNDLE_DATA_TEXT = "bundle_data_text";
    public static final String BUNDLE_DATA_SENDER = "bundle_data_sender";

    private TextView mTvTitle;
    private TextView mTvTitleSub;
    private RoundImageView mIvHeader;
    private TextView mTvCount;
    private TextView mTvCheckMyGift;
    private TextView mTvCheckMyGift2;
    private ImageView mIvClose;
    private CheckBox mCbNoti;

    /**
     * Sender uid from the parsed JSON. It stays null when there are no arguments or the JSON
     * cannot be parsed, and it can be empty when the JSON lacks "uid".
     */
    private String mSender;

    /**
     * The sender must be a JSON object string, from which the "name", "uid" and "head" fields are
     * read.
     */
    public static GiftReceivedDialogFragment newInstance(int num, String text, String sender) {
        GiftReceivedDialogFragment fragment = new GiftReceivedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_DATA_FLOWERS_NUM, num);
        bundle.putString(BUNDLE_DATA_TEXT, text);
        bundle.putString(BUNDLE_DATA_SENDER, sender);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_gift_received, container, false);
        // Order matters: setupViews assigns the fields that bindListeners and init then use.
        setupViews(v);
        bindListeners();
        init();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            // Touching outside no longer closes it; the back key still can, since setCancelable is
            // never called.
            dialog.setCanceledOnTouchOutside(false);
        }

        Activity activity = getActivity();
        // Only a ChatActivity host is paused; other hosts are left alone.
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).pauseRecording();
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing count shows "1"; for example, num = 5 is shown as "5".
            String num = Integer.toString(arguments.getInt(BUNDLE_DATA_FLOWERS_NUM, 1));
            String text = arguments.getString(BUNDLE_DATA_TEXT);
            // A missing or null sender becomes "{}", which parses into a SimpleUser whose fields
            // are all empty.
            String senderJson = arguments.getString(BUNDLE_DATA_SENDER, "{}");
            SimpleUser sender = fromJson(senderJson);
            mTvCount.setText(num);
            mTvTitleSub.setText(text);
            // Null only when the JSON was malformed; the title and avatar then keep their layout
            // defaults.
            if (sender != null) {
                mIvHeader.setImageUrl(sender.getHead());
                mTvTitle.setText(sender.getName());
                mSender = sender.getUid();
            }
        }
    }

    /**
     * Missing keys become empty strings through optString. Malformed JSON is logged and yields
     * null instead of throwing.
     */
    private SimpleUser fromJson(String json) {
        SimpleUser user = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            user = new SimpleUser();
            user.setName(jsonObject.optString("name", ""));
            user.setUid(jsonObject.optString("uid", ""));
            user.setHead(jsonObject.optString("head", ""));
        } catch (JSONException e) {
            Logger.e(e);
            user = null;
        }
        return user;
    }

    private void setupViews(View v) {
        mIvHeader = (RoundImageView) v.findViewById(R.id.iv_head);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mTvTitleSub = (TextView) v.findViewById(R.id.tv_title_sub);
        mTvCount = (TextView) v.findViewById(R.id.tv_gift_count);
        mTvCheckMyGift = (TextView) v.findViewById(R.id.tv_check_my_gift);
        mTvCheckMyGift2 = (TextView) v.findViewById(R.id.tv_check_my_gift2);
        mIvClose = (ImageView) v.findViewById(R.id.iv_close);
        mCbNoti = (CheckBox) v.findViewById(R.id.cb_noti);
        // Checked means gift alerts are off. The state is set before bindListeners, so this
        // initial check fires no onCheckedChanged and writes nothing back.
        mCbNoti.setChecked(!BarragePref.isGiftAlert(getContext()));
    }

    private void bindListeners() {
        mTvCheckMyGift.setOnClickListener(this);
        mTvCheckMyGift2.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mCbNoti.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                // Asks the shared alert queue to move on to its next queued alert after this one
                // closes.
                if (!AlertMessageQueue.getInstance(getContext()).next()) {
                }
                break;
            case R.id.tv_check_my_gift:
                MyRecentGiftsActivity.launchMe(getContext(), false);
                dismiss();
                break;
            case R.id.tv_check_my_gift2:
                // With no known sender uid, this only closes the dialog.
                if (!TextUtils.isEmpty(mSender)) {
                    HomepageActivity.launchMe(getActivity(), mSender, true);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_noti) {
            // Stores the inverse of the checkbox, so checking it turns gift alerts off.
            BarragePref.setGiftAlert(getContext(), !isChecked);
        }
    }
}
