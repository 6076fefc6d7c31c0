/*
 * Prompts the user to add more profile tags, with a confirm button that opens the tag list and a
 * skip button. What skip does depends on registration state: an unregistered user is registered
 * through the presenter, while a registered user goes straight to the auth tips screen. For the
 * unregistered case, the presenter's callbacks (registeSuccess or either showToast) then dismiss
 * the dialog. The presenter is created in onCreate, attached to this view in onCreateView and
 * detached in onDetach, so it exists before the view is built.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.RegisterPresenter;
import com.tencent.PmdCampus.presenter.RegisterPresenterImpl;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.MoreTagsListActivity;

public class CompleteInfoMoreTagsDialog extends ForceShowDialogFragment implements View.OnClickListener, RegisterPresenter.RegisterView {
    private RegisterPresenter presenter;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                StatHelper.trackCustomEvent(getContext(), "REGISTER_CIMPLETE_MORE_INFO", new String[0]);
                Intent intent = MoreTagsListActivity.getCallingIntent(getActivity());
                // The extra is added only while the user is not yet registered.
                if (!UserPrefs.isRegistered(getActivity())) {
                    intent.putExtra("regitste_tags", true);
                }
                // The dialog is not dismissed here, so it stays open behind the started activity.
                getActivity().startActivity(intent);
                break;
            case R.id.bt_quit:
                StatHelper.trackCustomEvent(getContext(), "REGISTER_PASS_CIMPLETE_MORE_INFO", new String[0]);
                if (!UserPrefs.isRegistered(getActivity())) {
                    // No dismiss here; the dialog closes only when the presenter calls back
                    // through registeSuccess or one of the showToast methods.
                    presenter.register();
                } else {
                    AuthTipsActivity.launchMe(getActivity());
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegisterPresenterImpl(getActivity());
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_RegisterFragment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_complete_more_tag_notification, container, false);
        contentView.findViewById(R.id.bt_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.bt_quit).setOnClickListener(this);
        presenter.attachView(this);
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
    }

    @Override
    public void registeSuccess() {
        dismiss();
        // On success, the stored user's registe state class name is reset to an empty string and
        // saved back before the auth tips screen opens.
        User user = UserPrefs.getUserInfo(getActivity());
        user.setRegisteStateClassName("");
        UserPrefs.setUserInfo(getActivity(), user);
        AuthTipsActivity.launchMe(getActivity());
    }

    @Override
    public void showToast(int resId) {
        // Every presenter message closes the dialog first, then shows a long toast.
        dismiss();
        Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message) {
        dismiss();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
