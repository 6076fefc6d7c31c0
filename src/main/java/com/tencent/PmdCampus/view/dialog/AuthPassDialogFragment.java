/*
 * Shows the authentication-passed result, with a layout that depends on the stored reward status.
 * onCreateView picks the layout and wires whichever acknowledge, invite and reward buttons that
 * layout contains. It shows the reward button only when the reward status counts as an invite
 * code, and fills the title and subtitle from AuthPrefs. Each button closes the dialog, the invite
 * and reward buttons after opening their screen, and every close clears the stored auth status.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;
import com.tencent.PmdCampus.view.CouponListActivity;
import com.tencent.PmdCampus.view.InviteCodeActivity;

public class AuthPassDialogFragment extends ForceShowDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.auth_pass_know_btn:
                dismiss();
                break;
            case R.id.auth_pass_invite:
                InviteCodeActivity.launchMe(getContext());
                dismiss();
                break;
            case R.id.auth_pass_reward:
                CouponListActivity.start(getContext());
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int res = layoutRes();
        View view = inflater.inflate(res, container, false);

        // Each button is looked up and null-checked because the two possible layouts need not
        // contain the same views.
        View knowBtn = view.findViewById(R.id.auth_pass_know_btn);
        if (knowBtn != null) {
            knowBtn.setOnClickListener(this);
        }
        View inviteView = view.findViewById(R.id.auth_pass_invite);
        if (inviteView != null) {
            inviteView.setOnClickListener(this);
        }
        View rewardView = view.findViewById(R.id.auth_pass_reward);
        if (rewardView != null) {
            rewardView.setOnClickListener(this);
            // Visibility follows hasInviteCode. For example, status 0 inflates the invite layout
            // but hides this button, while status 2 shows it.
            setVisible(rewardView, hasInviteCode());
        }
        titleView = view.findViewById(R.id.auth_pass_text_1);
        subtitleView = view.findViewById(R.id.auth_pass_text_2);

        fillTexts();

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        return view;
    }

    /**
     * Title and subtitle keep the layout defaults when AuthPrefs returns null or empty text.
     */
    private void fillTexts() {
        String titleText = AuthPrefs.getAuthTitle(getContext());
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        String subtitleText = AuthPrefs.getAuthContent(getContext());
        if (!TextUtils.isEmpty(subtitleText)) {
            subtitleView.setText(subtitleText);
        }
    }

    /**
     * A reward status of -1 selects the plain layout, and any other value, 0 included, selects the
     * invite layout.
     */
    private int layoutRes() {
        int rewardStatus = AuthPrefs.getRewardStatus(getContext());
        if (rewardStatus == -1) {
            return R.layout.fragment_auth_pass;
        } else {
            return R.layout.fragment_auth_pass_for_invite;
        }
    }

    /**
     * True only for statuses other than -1 and 0, so it can be true only when layoutRes has chosen
     * the invite layout.
     */
    private boolean hasInviteCode() {
        int rewardStatus = AuthPrefs.getRewardStatus(getContext());
        return rewardStatus != -1 && rewardStatus != 0;
    }

    private static void setVisible(View view, boolean flag) {
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel also reaches onDismiss, so the status may be cleared twice.
        AuthPrefs.clearAuthStatus(getContext());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Uses the application context, which does not depend on the fragment still holding a
        // context.
        AuthPrefs.clearAuthStatus(CampusApplication.getAppContext());
    }
}
