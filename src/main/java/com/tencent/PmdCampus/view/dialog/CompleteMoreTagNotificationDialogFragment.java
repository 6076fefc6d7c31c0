/*
 * Shows a prompt to fill in more profile tags, and it behaves differently depending on whether the
 * user is already registered. Confirm opens MoreTagsListActivity, adding a flag extra for
 * unregistered users. Skip either registers through the presenter or, if the user is already
 * registered, opens AuthTipsActivity and closes. The presenter is created in onCreate, attached in
 * onCreateView and detached in onDetach. Its callbacks (registeSuccess and both showToast
 * overloads) all dismiss the dialog.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.RegistePresenter;
import com.tencent.PmdCampus.presenter.RegistePresenterImpl;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.MoreTagsListActivity;

public class CompleteMoreTagNotificationDialogFragment extends DialogFragment implements View.OnClickListener,RegistePresenter.View {

    /**
     * Handles registration for the skip button; its results come back through registeSuccess or
     * showToast.
     */
    private RegistePresenter registePresenter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Event names are passed to StatUtils exactly as written; renaming one changes
                // which statistic is counted.
                StatUtils.trackCustomEvent(getContext(),"REGISTER_CIMPLETE_MORE_INFO");
                Intent intent = MoreTagsListActivity.getCallingIntent(getActivity());
                //如果没注册,就是要在资料完善的时候注册,那么提交标签
                if(!UserPref.isUserRegiste(getActivity())){
                    // Only unregistered users get this boolean extra; registered users get the
                    // plain intent.
                    intent.putExtra("regitste_tags",true);
                }
                // Confirm does not dismiss, so the dialog stays under the opened activity.
                getActivity().startActivity(intent);
                break;
            case R.id.bt_quit:
                StatUtils.trackCustomEvent(getContext(),"REGISTER_PASS_CIMPLETE_MORE_INFO");
                // 跳过的时候, 注册
                if (!UserPref.isUserRegiste(getActivity())) {
                    // The dialog stays open until the presenter answers; both possible answers
                    // close it.
                    registePresenter.doRegiste();
                } else {
                    AuthTipsActivity.launchMe(getActivity());
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which calls attachView on this presenter.
        registePresenter = new RegistePresenterImpl(getActivity());
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_RegisterFragment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Title removal is requested on the fresh dialog, before any content view is set on it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_more_tag_notification, container, false);
        view.findViewById(R.id.bt_confirm).setOnClickListener(this);
        view.findViewById(R.id.bt_quit).setOnClickListener(this);
        // Attached here and detached in onDetach, so callbacks reach this fragment only while it
        // is attached.
        registePresenter.attachView(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        registePresenter.detachView();
    }

    @Override
    public void registeSuccess() {
        //修改用户的标签成功,那么认为是注册成功
        dismiss();
        // Reads the stored user, clears its registration-state class name, and writes it back so
        // later reads see the change.
        User user = UserPref.getRemoteUserInfo(getActivity());
        user.setRegisteStateClassName("");
        //更新用户注册信息
        UserPref.setRemoteUserInfo(getActivity(), user);
        AuthTipsActivity.launchMe(getActivity());
    }

    @Override
    public void showToast(int resId) {
        // Any presenter message, including a failure, closes the dialog before the toast is shown.
        dismiss();
        Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message) {
        dismiss();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
