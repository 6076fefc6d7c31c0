/*
 * Shows the settings screen for one group chat, built from a Draft that comes from the launch
 * intent or from saved state. onCreate closes the screen at once if the Draft or its peer is
 * missing. Otherwise it binds the views, sets both switches from the Draft and attaches the
 * listeners. It then hands the Draft to a presenter, which loads up to four member avatars. Switch
 * changes and quit requests go to the presenter, which reports back through the show and enable
 * methods here. Each switch sync stores the Draft as the pending result, and a quit replaces that
 * with RESULT_OK.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.GroupImageView;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.presenter.GroupChatSettingsPresenter;
import com.tencent.PmdCampus.presenter.GroupChatSettingsPresenterImpl;
import com.tencent.PmdCampus.presenter.im.Draft;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.view.dialog.InfoDialog;

import java.util.List;

public class GroupChatSettingsActivity extends LoadingActivity implements View.OnClickListener, CompoundButton
        .OnCheckedChangeListener, GroupImageView.OnItemClickListener, GroupQuitView {

    /**
     * One key serves three places: the Draft in the launch intent, the saved-instance Bundle and
     * the result Intent.
     */
    public static final String EXTRA_GROUP_SETTING = "com.tencent.campusx.extras.EXTRA_GROUP_SETTING";

    /**
     * Taken from the Draft's peer in onCreate. It is used for the member list, the report screen,
     * the quit call and the group name lookup.
     */
    private String groupId;

    private LinearLayout membersLayout;

    private LinearLayout barcodeLayout;

    private LinearLayout reportLayout;

    private LinearLayout quitLayout;

    private TextView groupNameView;

    private GroupImageView groupImageView;

    private SwitchCompat showLabelSwitch;

    private SwitchCompat disableNotificationSwitch;

    /**
     * Shared with the presenter, saved across recreation and returned to the caller in each result
     * Intent.
     */
    private Draft draft;

    private GroupChatSettingsPresenter presenter;

    /**
     * Must run after isActivityShowing has looked the views up, or every field here would still be
     * null.
     */
    private void ensureToolbar() {
        membersLayout.setOnClickListener(this);
        groupImageView.setOnItemClickListener(this);
        showLabelSwitch.setOnCheckedChangeListener(this);
        disableNotificationSwitch.setOnCheckedChangeListener(this);
        barcodeLayout.setOnClickListener(this);
        quitLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
    }

    /**
     * Finds the views and sets both switches from the Draft. No listeners are attached yet, so
     * these initial setChecked calls do not reach the presenter.
     */
    private void isActivityShowing() {
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        membersLayout = (LinearLayout) findViewById(R.id.ll_group_members);
        groupImageView = (GroupImageView) findViewById(R.id.giv_group_members);
        showLabelSwitch = (SwitchCompat) findViewById(R.id.switch_show_label);
        disableNotificationSwitch = (SwitchCompat) findViewById(R.id.switch_disable_notification);
        barcodeLayout = (LinearLayout) findViewById(R.id.ll_barcode);
        quitLayout = (LinearLayout) findViewById(R.id.ll_quit_group);
        reportLayout = (LinearLayout) findViewById(R.id.ll_report_chatroom);

        enableShowTag(draft.isShowTag());
        enableSilentMode(draft.isSilentMode());
    }

    /**
     * The returned Intent carries the updated Draft under EXTRA_GROUP_SETTING. A completed quit
     * instead returns RESULT_OK with no data.
     */
    public static void launchMeForResult(Activity activity, int requestCode, Draft draft) {
        Intent intent = new Intent(activity, GroupChatSettingsActivity.class);
        intent.putExtra(EXTRA_GROUP_SETTING, draft);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs during setup and whenever the presenter pushes a new state, and refreshes the pending
     * result each time.
     */
    public void enableShowTag(boolean showTag) {
        showLabelSwitch.setChecked(showTag);
        // Hand the current draft back to the caller
        Intent it = new Intent();
        it.putExtra(EXTRA_GROUP_SETTING, draft);
        // RESULT_CANCELED still delivers this Intent to onActivityResult, so backing out returns
        // the latest Draft. The quit paths later replace it with RESULT_OK.
        setResult(RESULT_CANCELED, it);
    }

    public void enableSilentMode(boolean enable) {
        disableNotificationSwitch.setChecked(enable);
        // Hand the current draft back to the caller
        Intent it = new Intent();
        it.putExtra(EXTRA_GROUP_SETTING, draft);
        setResult(RESULT_CANCELED, it);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_group_chat_settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Chooses the action by view id: the label switch sets the Draft flag, and the
        // notification switch mutes or unmutes the group through the presenter.
        switch (buttonView.getId()) {
            case R.id.switch_show_label:
                presenter.setDraftFlag(isChecked);
                break;
            case R.id.switch_disable_notification:
                presenter.setGroupMuted(isChecked);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The members row opens the full member list for groupId. The report row opens the report
        // screen with an empty second argument. The quit row hands off to the presenter's
        // confirmQuit.
        switch (v.getId()) {
            case R.id.ll_group_members:
                Intent intent = GroupMemberListActivity.getCallingIntent(this);
                intent.putExtra(GroupMemberListActivity.GROUP_ID, groupId);
                startActivity(intent);
                break;
            case R.id.ll_report_chatroom:
                ReportActivity.launchMe(this, ReportsBody.newChatRoomNameInstance(groupId, ""));
                break;

            case R.id.ll_quit_group:
                presenter.confirmQuit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the launch intent, so a Draft changed before a
        // recreation is not replaced by the original one.
        if (savedInstanceState != null) {
            draft = savedInstanceState.getParcelable(EXTRA_GROUP_SETTING);
        } else {
            draft = (Draft) SafeExtras.safeGetParcelableExtra(getIntent(), EXTRA_GROUP_SETTING);
        }

        // With no Draft, or with an empty peer, there is no group to configure, so the screen
        // closes before any view is bound and presenter stays null.
        if (draft == null || TextUtils.isEmpty(draft.getPeer())) {
            finish();
            return;
        }
        groupId = draft.getPeer();
        // Order matters: views are found first, listeners are attached next, and only then is the
        // presenter created so that its callbacks find bound views.
        isActivityShowing();
        ensureToolbar();

        presenter = new GroupChatSettingsPresenterImpl(this, draft);
        presenter.attachView(this);
        // Asks for at most four members for the avatar strip; the answer arrives in
        // showGroupMembers.
        presenter.loadGroupMembers(groupId, 4);

        groupNameView.setText(CampusApplication.getInstance().getGroupManager().getGroupName(groupId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early, hence the check.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onItemClick(int containerId, int index, Object data) {
        // Any avatar tap opens the same member list as the members row; containerId, index and
        // data are ignored.
        Intent intent = GroupMemberListActivity.getCallingIntent(this);
        intent.putExtra(GroupMemberListActivity.GROUP_ID, groupId);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current Draft so that onCreate reads it back instead of the launch extra.
        outState.putParcelable(EXTRA_GROUP_SETTING, draft);
    }

    @Override
    public void showCantQuitDialog(String msg) {
        new InfoDialog.Builder().setTitleStr(msg).setConfirmText(R.string.btn_confirm_text).build().show
                (getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showGroupMembers(List<String> uids, List<Object> users) {
        // An empty uid list falls back to a single default avatar rather than an empty strip.
        if (CollectionUtils.isEmpty(uids)) {
            groupImageView.setImageIds(new int[]{R.drawable.ic_person_default});
        } else {
            groupImageView.setImageUrls(uids);
        }
    }

    @Override
    public void showQuitDialog() {
        // Cancel does nothing; only confirm calls quitGroup for this groupId.
        new ConfirmDialog2.Builder().setTitleRes(R.string.dialog_quit_group_chat_title)
                .setSubTitleRes(0)
                .setCancelRes(R.string.dialog_quit_group_chat_cancel)
                .setConfirmRes(R.string.dialog_quit_group_chat_confirm)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        presenter.quitGroup(groupId);
                    }
                }).build().show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showQuitFailed(String message, boolean quitedGroup) {
        // When quitedGroup is true, the failure is handled like a success: RESULT_OK, then finish.
        // Otherwise the message appears in the same dialog used for a refused quit.
        if (quitedGroup) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        showCantQuitDialog(message);
    }

    @Override
    public void showQuitSuccess(String msg) {
        // RESULT_OK without data replaces the pending Draft result that the switches set.
        showToast("已退出聊天");
        setResult(RESULT_OK);
        finish();
    }

}
