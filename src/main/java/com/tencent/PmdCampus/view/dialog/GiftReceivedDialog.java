/*
 * Pops up a received-gift notice showing the sender's avatar and name, a hint message and the gift
 * count, all taken from fragment arguments; the sender arrives as a JSON string. onCreateView runs
 * bindViews, bindListeners and bindArguments in that order, because the latter two use the view
 * fields the first one fills. A checkbox toggles the stored preference for showing this popup, and
 * close asks the AlertQueue for the next queued alert. The two links open the recent-gifts screen
 * or the sender's homepage. When the popup is shown over ChatActivity, recording there is paused.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tencent.PmdCampus.alert.AlertFragment;
import com.tencent.PmdCampus.alert.AlertQueue;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.SimpleUser;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MyRecentGiftsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftReceivedDialog extends AlertFragment implements View.OnClickListener,
    CheckBox.OnCheckedChangeListener {
  private static final String TAG = "GiftReceivedDialogFragment";

  /**
   * senderInfoJson is stored raw and parsed only when the view is built.
   */
  public static GiftReceivedDialog newInstance(int flowerNum, String hintMsg, String senderInfoJson) {
    GiftReceivedDialog fragment = new GiftReceivedDialog();

    Bundle args = new Bundle();
    args.putInt("bundle_data_flowers_num", flowerNum);
    args.putString("bundle_data_text", hintMsg);
    args.putString("bundle_data_sender", senderInfoJson);
    fragment.setArguments(args);

    return fragment;
  }

  private RoundImageView $_headView; // 头像
  private TextView $_titleView; //标题, 送礼人的名字
  private TextView $_subtitleView; //副标题
  private TextView $_giftCountView; //礼物数量
  private TextView $_checkMyGiftView;
  private TextView $_checkMyGift2View;

  private ImageView $_closeView; //关闭
  private CheckBox $_notiCheckBox;

  /**
   * This is set only when the sender JSON parses; otherwise it stays null, and the homepage link
   * then opens nothing.
   */
  private String $_senderUid; // 首页

  @Nullable
  private SimpleUser parseSender(String senderInfoJson) {
    JSONObject json;
    SimpleUser simpleUser = null;

    try {
      json = new JSONObject(senderInfoJson);
      simpleUser = new SimpleUser();

      simpleUser.setName(json.optString("name", ""));
      simpleUser.setUid(json.optString("uid", ""));
      simpleUser.setHead(json.optString("head", ""));

    } catch (JSONException e) {
      LogUtils.logException(TAG, e);
      simpleUser = null;
    }

    return simpleUser;
  }

  private void bindListeners() {
    $_checkMyGiftView.setOnClickListener(this);
    $_checkMyGift2View.setOnClickListener(this);

    $_closeView.setOnClickListener(this);

    $_notiCheckBox.setOnCheckedChangeListener(this);
  }

  private void bindViews(View rootView) {
    $_headView = (RoundImageView) rootView.findViewById(R.id.iv_head);
    $_titleView = (TextView) rootView.findViewById(R.id.tv_title);
    $_subtitleView = (TextView) rootView.findViewById(R.id.tv_title_sub);
    $_giftCountView = (TextView) rootView.findViewById(R.id.tv_gift_count);
    $_checkMyGiftView = (TextView) rootView.findViewById(R.id.tv_check_my_gift);
    $_checkMyGift2View = (TextView) rootView.findViewById(R.id.tv_check_my_gift2);

    $_closeView = (ImageView) rootView.findViewById(R.id.iv_close);

    $_notiCheckBox = (CheckBox) rootView.findViewById(R.id.cb_noti);
    // The box is checked when the alert preference is off, so a checked box means this popup
    // should not be shown again.
    $_notiCheckBox.setChecked(!BarragePref.isGiftReceiveDialogAlert(getContext()));
  }

  private void bindArguments() {
    // Without arguments, the views keep their layout text and no sender uid is set.
    if (getArguments() == null) {
      return;
    }

    // A missing count defaults to 1, and a missing sender defaults to "{}".
    String giftCountStr = Integer.toString(getArguments().getInt("bundle_data_flowers_num", 1));
    String hintMsg = getArguments().getString("bundle_data_text");
    String senderInfoJson = getArguments().getString("bundle_data_sender", "{}");

    $_giftCountView.setText(giftCountStr);
    $_subtitleView.setText(hintMsg);

    SimpleUser user = parseSender(senderInfoJson);

    if (user != null) {
      $_headView.setImageUrl(user.getHead());
      $_titleView.setText(user.getName());
      $_senderUid = user.getUid();
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (compoundButton.getId()) {
      case R.id.cb_noti:
        // The value is stored inverted to match bindViews: checking the box turns the alert
        // preference off.
        BarragePref.setGiftReceiveDialogAlert(getContext(), !isChecked);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        dismiss();
        // Only the close button asks the AlertQueue for the next alert; the two links dismiss
        // without advancing it.
        if (!AlertQueue.getInstance(getContext()).sendNext()) {
          //没有更多弹窗
        }
        break;
      case R.id.tv_check_my_gift:
        MyRecentGiftsActivity.launchMe(getContext(), false);
        dismiss();
        break;
      case R.id.tv_check_my_gift2:
        // The dialog closes even when there is no uid to open.
        if (!TextUtils.isEmpty($_senderUid)) {
          HomepageActivity.launchMe(getActivity(), $_senderUid, true);
        }
        dismiss();
        break;
      default:
        break;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.dialog_gift_received, container, false);
    bindViews(rootView);
    bindListeners();
    bindArguments();

    Dialog dialog = getDialog();
    // getDialog is null when the fragment is not shown as a dialog, so the window changes are
    // skipped in that case.
    if (dialog != null) {
      if (dialog.getWindow() != null) {
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
      }
      // Touches outside the popup don't close it.
      dialog.setCanceledOnTouchOutside(false);
    }

    if (getActivity() instanceof ChatActivity) {
      ((ChatActivity) getActivity()).pauseRecording();
    }

    return rootView;
  }
}
