/*
 * Shows a daily rose reward popup built from a flower count and an expiry string passed in
 * arguments. It has a link that opens the user's goods screen and closes the popup, and its window
 * background is made transparent.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.alert.AlertFragment;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.view.MyGoodsActivity;

public class FlowerGiftDialog extends AlertFragment {


  /**
   * Values go into fragment arguments so they survive the fragment being recreated.
   */
  public static FlowerGiftDialog newInstance(int flowerNum, String deadline) {
    FlowerGiftDialog fragment = new FlowerGiftDialog();

    Bundle args = new Bundle();
    args.putInt("bundle_data_flowers_num", flowerNum);
    args.putString("bundle_data_flowers_time", deadline);
    fragment.setArguments(args);

    return fragment;
  }

  private TextView $_titleView;
  private TextView $_timeView;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The no-title feature must be requested before content is set on the dialog, which happens
    // after this method returns.
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.dialog_flower_login, container, false);

    //ui
    $_titleView = (TextView) rootView.findViewById(R.id.tv_title);
    $_timeView = (TextView) rootView.findViewById(R.id.tv_time);

    //数据展示
    int num = SafeExtras.safeGetIntOrZero(getArguments(), "bundle_data_flowers_num");
    // A count of zero or less leaves the layout's own title text. For 3, the title reads 今日获得3朵玫瑰,
    // with the 3 colored through the font tag.
    if (num > 0) {
      $_titleView.setText(Html.fromHtml("今日获得<font color=#ff4e7d>" + num + "</font>朵玫瑰"));
    }

    String time = SafeExtras.safeGetString(getArguments(), "bundle_data_flowers_time");
    // An empty or missing expiry leaves the layout's time text; otherwise the expiry is prefixed
    // with 有效期至.
    if (!TextUtils.isEmpty(time)) {
      $_timeView.setText("有效期至" + time);
    }

    rootView.findViewById(R.id.tv_check_my_gift).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MyGoodsActivity.launchMe(getActivity(), "");
        dismiss();
      }
    });

    // 背景透明
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }


    return rootView;
  }

  /**
   * Only delegates to the base class.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
