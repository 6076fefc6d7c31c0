/*
 * Invites the user to join a recommended group chat identified by a gid passed in the arguments.
 * Confirm asks JoinGroupChatPresenter to join: success dismisses, and failure opens a nested
 * ConfirmDialogFragment through the child fragment manager, with this fragment as its listener.
 * The presenter is created in onCreateView, attached on every onResume and detached in onDismiss,
 * so its callbacks arrive only while the dialog is resumed and not yet dismissed.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.presenter.JoinGroupChatPresenter;
import com.tencent.PmdCampus.presenter.JoinGroupChatPresenterImpl;

public class GroupChatRecommendDialogFragment extends DialogFragment implements View.OnClickListener, JoinGroupChatPresenter.View, ConfirmDialogFragment.ConfirmDialogListener {
    /**
     * Argument key written by getInstance and read in onCreateView.
     */
    public static final String GROUD_ID = "group_id";
    /**
     * Recreated with each view, so a recreated view gets a new presenter, which is attached in the
     * next onResume.
     */
    JoinGroupChatPresenter joinGroupChatPresenter;
    private String gid;

    public static GroupChatRecommendDialogFragment getInstance(String gid) {
        Bundle bundle = new Bundle();
        bundle.putString(GROUD_ID, gid);
        GroupChatRecommendDialogFragment groupChatRecommendDialogFragment = new GroupChatRecommendDialogFragment();
        groupChatRecommendDialogFragment.setArguments(bundle);
        return groupChatRecommendDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat_recommend, container, false);
        view.findViewById(R.id.bt_confirm).setOnClickListener(this);
        // A missing argument is still passed to joinGroupChat as whatever SafeUtils returns.
        gid = SafeUtils.getStringExtra(getArguments(), GROUD_ID);
        joinGroupChatPresenter = new JoinGroupChatPresenterImpl(inflater.getContext());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // The result arrives through onJoinSuccess or onJoinFail; nothing changes here
                // until then.
                joinGroupChatPresenter.joinGroupChat(gid);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Detached before the base dismissal, so no presenter callback reaches a closing dialog.
        joinGroupChatPresenter.detachView();
        super.onDismiss(dialog);
    }

    @Override
    public void showToast(int resId) {
        // Unlike the failure path, a toast leaves the dialog open, so confirm can be pressed
        // again.
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJoinFail(long errorCode, String message) {
        // Fixed message and button labels. The dialog is shown through the child fragment manager,
        // so this fragment owns it.
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.getInstance("手慢了，该群聊人数瞬间满了", "换一批", "取消");
        // Routes the nested dialog's buttons to onConfirm and onCancel below.
        dialogFragment.setListener(this);
        dialogFragment.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onJoinSuccess(String gid) {
        dismiss();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // Cancelling the nested failure prompt also closes this recommendation dialog.
        dismiss();
    }


    @Override
    public void onResume() {
        // Attached before super.onResume and paired with the detach in onDismiss.
        joinGroupChatPresenter.attachView(this);
        super.onResume();
    }
}
