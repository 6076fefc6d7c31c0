/*
 * Dialog that presents an available upgrade inside a ButtonBarDialog body. The constructor
 * inflates the body and keeps its text views and checkbox. showUpgradeInfo fills the text from an
 * UpgradeInfo and decides whether the checkbox appears, and isChecked reports the checkbox state
 * to the caller.
 */
package com.tencent.PmdCampus.view.setting.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.PmdCampus.view.common.widget.ButtonBarDialog;

import java.text.DecimalFormat;

public class UpgradeDialog extends ButtonBarDialog {

    private TextView infoText;

    private CheckBox checkBox;

    private TextView mTvTitle;

    public UpgradeDialog(Activity activity) {
        super(activity);
        View view = activity.getLayoutInflater()
                .inflate(R.layout.campus_widget_upgrade_dialog, null);
        // The inflated body fills the space the dialog gives it in both directions.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mTvTitle = (TextView) view.findViewById(R.id.dialog_upgrade_tv_title);
        infoText = (TextView) view.findViewById(R.id.dialog_upgrade_tv_info);
        checkBox = (CheckBox) view.findViewById(R.id.dialog_upgrade_cb_box);
        setSubContentView(view);
    }

    public void setInfo(String info) {
        infoText.setText(info);
    }

    public void showUpgradeInfo(UpgradeInfo upgradeInfo) {
        StringBuilder info = new StringBuilder();
        // With null info the text and checkbox are left unchanged.
        if(null != upgradeInfo)
        {
            // Size is in bytes and shown in megabytes with two decimals. For example, 5,242,880
            // bytes is 5,242,880 / 1024 / 1024 = 5.00, giving "5.00MB".
            DecimalFormat format = new DecimalFormat("#0.00");
            info.append("最新版本：").append(upgradeInfo.getVersionName())
                    .append(", 大小：").append(format.format(upgradeInfo.getSize() / 1024.0F / 1024.0F)).append("MB\n\n");
            info.append(upgradeInfo.getUpdateContent());
            setInfo(info.toString());
            // Type 200 hides the checkbox, and any other type shows it.
            if(upgradeInfo.getType() == 200)
                checkBox.setVisibility(View.GONE);
            else
                checkBox.setVisibility(View.VISIBLE);
        }
    }

    public boolean isChecked() {
        // Returns the box's state even while it is hidden.
        return checkBox.isChecked();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }
}
