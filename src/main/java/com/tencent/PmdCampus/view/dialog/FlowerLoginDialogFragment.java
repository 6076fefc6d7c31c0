/*
 * Shows how many flowers were earned and when they expire, with a link to the user's goods page.
 * getInstance stores the count and expiry text in the arguments. onCreateView overwrites the
 * layout's title and time text only when these values are usable, so otherwise the layout's own
 * text stays. Tapping the link opens MyGoodsActivity and closes the dialog.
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
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.im.alert.AlertDialogFragment;
import com.tencent.PmdCampus.view.MyGoodsActivity;

public class FlowerLoginDialogFragment extends AlertDialogFragment {

    /**
     * This key string is identical to GiftReceivedDialogFragment's flowers-count key.
     */
    public static final String BUNDLE_DATA_FLOWERS_NUM = "bundle_data_flowers_num";
    public static final String BUNDLE_DATA_FLOWERS_TIME = "bundle_data_flowers_time";

    private TextView mTvTitle;
    private TextView mTvTime;

    public static FlowerLoginDialogFragment getInstance(int num, String time) {
        FlowerLoginDialogFragment f = new FlowerLoginDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_DATA_FLOWERS_NUM, num);
        bundle.putString(BUNDLE_DATA_FLOWERS_TIME, time);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar so only the inflated layout appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_flower_login, container, false);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);

        int num = SafeUtils.getIntExtra(getArguments(), BUNDLE_DATA_FLOWERS_NUM);
        // A count of zero or less leaves the layout's default title.
        if (num > 0) {
            // For num = 3, the 3 is wrapped in a font tag colored #ff4e7d, and Html.fromHtml
            // renders that digit in color inside the surrounding text.
            String title = "今日获得<font color=#ff4e7d>" + num + "</font>朵玫瑰";
            mTvTitle.setText(Html.fromHtml(title));
        }

        String time = SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_FLOWERS_TIME);
        if (!TextUtils.isEmpty(time)) {
            // A null or empty time leaves the layout's default time text.
            mTvTime.setText("有效期至" + time);
        }

        view.findViewById(R.id.tv_check_my_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGoodsActivity.launchMe(getActivity(), "");
                dismiss();
            }
        });

        if (getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own shape and background show.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
