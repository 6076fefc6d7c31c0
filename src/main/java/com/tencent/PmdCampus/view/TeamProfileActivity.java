/*
 * Shows one team's profile and, when the current user manages the team, lets them edit it.
 * onCreate reads the Team from saved state or from the launching intent. It picks the edit layout
 * for managers and the read-only layout for everyone else, then wires two presenters: one loads
 * the album preview, the other handles profile edits, follow, leaving and the nickname. Each edit
 * opens an editor activity under its own request code, and onActivityResult updates the screen and
 * then forwards the new value to the presenter. On back or home, the presenter's team is returned
 * to the caller as the result.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TweetAdapter;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.busevent.payload.PayloadMarker;
import com.tencent.PmdCampus.busevent.payload.TextMessage;
import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.TeamAlbumPresenter;
import com.tencent.PmdCampus.presenter.TeamAlbumPresenterImpl;
import com.tencent.PmdCampus.presenter.TeamHomepagePresenter;
import com.tencent.PmdCampus.presenter.TeamProfilePresenterImpl;
import com.tencent.PmdCampus.view.fragment.InfoComfirmDialog;
import com.tencent.campus.view.ShowMoreTextView;

import java.util.ArrayList;

/**
 * Serves as the click listener for every bound row and button, and as the view for both
 * presenters, so presenter callbacks arrive here on whichever layout was inflated.
 */
public class TeamProfileActivity extends BaseActivity implements View.OnClickListener,
        TeamAlbumPresenter.TeamAlbumView,
        TeamHomepagePresenter.TeamHomepageView {

    /**
     * Key under which the Team parcelable is read from the launching intent and also saved into
     * and restored from the instance state.
     */
    private static final String EXTRA_TEAM = "com.tencent.campusx.extras.EXTRA_TEAM";

    /**
     * Result code set after leaving the team succeeds, so the caller can tell it apart from the
     * RESULT_OK that is set on back or home.
     */
    public static final int RESULT_QUIT = 100;
    private static final String TAG = "TeamProfileActivity";
    /**
     * Keys shared with the editor activities: the head path and school are read back from their
     * results, and the others are put into the intents that start them.
     */
    private static final String EXTRA_HEAD_PATH = "com.tencent.campusx.extras.EXTRA_HEAD_PATH";
    private static final String EXTRA_TITLE = "com.tencent.campusx.extras.EXTRA_TITLE";
    private static final String EXTRA_HINT = "com.tencent.campusx.extras.EXTRA_HINT";
    private static final String EXTRA_MIN_LENGTH = "com.tencent.campusx.extras.EXTRA_MIN_LENGTH";
    private static final String EXTRA_MAX_LENGTH = "com.tencent.campusx.extras.EXTRA_MAX_LENGTH";
    private static final String EXTRA_SCHOOL = "com.tencent.campusx.extras.EXTRA_SCHOOL";


    /**
     * Local copy of the team. Click handlers and callbacks read its identity and update it, so the
     * button states and the next branch follow it.
     */
    private Team team;

    //view mode layouts
    private RoundImageView iconImage;
    /**
     * Fields in this group are looked up only in initViewModeViews; followText is never bound in
     * edit mode, so only view-mode paths use it.
     */
    private TextView typeText;
    private View typeLayout;
    private TextView nameText;
    private TextView schoolText;
    private ShowMoreTextView introduce2Text;
    private TextView noticeText;
    private TextView membersNumText;
    private TweetAdapter.AlbumViewHolder albumSection;
    private LinearLayout membersLayout;
    private LinearLayout messageOptionsLayout;
    private TextView messageOptionsText;
    private LinearLayout chatSettingLayout;
    private LinearLayout nickLayout;
    private TextView nickText;
    private TextView followText;
    private TextView joinText;

    //edit mode layouts
    private LinearLayout iconLayout;
    /**
     * Looked up only in initEditModeViews, so in view mode they stay null and no click is bound to
     * them.
     */
    private LinearLayout nameLayout;
    private LinearLayout schoolLayout;
    private View introduceLayout;
    private TextView introduceText;
    private View noticeLayout;

    /**
     * Handles the profile, follow, exit, silent mode and nickname; its getTeam() is what
     * onBackPressed and the home button return to the caller.
     */
    private TeamHomepagePresenter teamSettingPresenter;
    /**
     * Used only to load the album preview that onGetTeamAlbums shows.
     */
    private TeamAlbumPresenter teamMembershipPresenter;
    /**
     * True only when the team identity was IDENTITY_MANAGER at creation. It picks the layout and
     * decides whether setTextWithGravity adjusts alignment.
     */
    private boolean editMode;

    /**
     * 编辑模式下多行文本左对齐，单行文本右对齐
     */
    private void setTextWithGravity(final TextView textView, String name) {
        // The listener is registered before setText, so it runs on the next layout pass, when
        // getLineCount reflects the new text. In view mode the text is set with no alignment
        // change.
        if (editMode) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView != null) {
                        int lineCount = textView.getLineCount();
                        // Two or more lines align left and a single line aligns right, matching
                        // the rows' trailing values.
                        if (lineCount > 1) {
                            textView.setGravity(Gravity.LEFT);
                        } else {
                            textView.setGravity(Gravity.RIGHT);
                        }
                        // Removes itself after one pass so later layouts, such as scrolling, don't
                        // keep resetting the gravity. The next call to this method adds a fresh
                        // listener.
                        if (textView.getViewTreeObserver() != null) {
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
        textView.setText(name);
    }

    /**
     * Binds the read-only layout and fills it from team. It must run after setContentView and
     * after team is non-null, and it ends by calling onEnableSilentMode, which needs
     * messageOptionsText to be already looked up.
     */
    private void initViewModeViews() {
        iconImage = (RoundImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        schoolText = (TextView) findViewById(R.id.tv_school);
        introduce2Text = (ShowMoreTextView) findViewById(R.id.tv_introduce2);
        introduce2Text.setTextColor(ContextCompat.getColor(this, R.color.n_H1));
        introduce2Text.setContentTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        membersNumText = (TextView) findViewById(R.id.tv_members_num);
        albumSection = new TweetAdapter.AlbumViewHolder(findViewById(R.id.ll_album));
        albumSection.titleText.setText("社团主页");
        membersLayout = (LinearLayout) findViewById(R.id.ll_members);
        messageOptionsLayout = (LinearLayout) findViewById(R.id.ll_message_options);
        messageOptionsText = (TextView) findViewById(R.id.tv_message_options);
        chatSettingLayout = (LinearLayout) findViewById(R.id.ll_chat_setting);
        nickText = (TextView) findViewById(R.id.tv_nick);
        nickLayout = (LinearLayout) findViewById(R.id.ll_nick);
        followText = (TextView) findViewById(R.id.tv_follow);
        joinText = (TextView) findViewById(R.id.tv_join);
        typeLayout = findViewById(R.id.ll_type);
        typeText = (TextView) findViewById(R.id.tv_type);
        int size = ImageUrlUtils.getFortyDpPx();
        // The icon URL is limited to a square of 40dp in pixels on each side, the same size that
        // onUpLoadHeader uses later.
        iconImage.setImageUrl(ImageUrlUtils.toWidthHeightLimitedUrl(team.getIcon(), size, size));
        nameText.setText(team.getName());
        // A team without a school shows an empty string rather than failing on the null.
        String schoolName = team.getSchool() != null ? team.getSchool().getName() : "";
        schoolText.setText(schoolName);
        introduce2Text.setText(team.getIntroduction());
        setTextWithGravity(noticeText, team.getNotice());
        // The three counts are added as numbers before the empty string turns the sum into text,
        // so 2 managers, 5 members and 10 followers show "17", not "2510".
        membersNumText.setText(team.getManagernum() + team.getMembernum() + team.getFollownum() + "");
        updateTypeText();

        // Identity 0 and IDENTITY_FOLLOWER differ only in the follow button's label and style, and
        // both hide the message options. IDENTITY_MEMBER hides the follow button, turns the join
        // button into the leave action and shows the message options. Any other value keeps the
        // layout defaults.
        if (team.getIdentity() == 0) {
            followText.setText("关注");
            followText.setTextColor(ContextCompat.getColor(this, R.color.white));
            followText.setBackgroundResource(R.drawable.bg_button_blue);
            joinText.setText("加入社团");
            messageOptionsLayout.setVisibility(View.GONE);
        } else if (team.getIdentity() == Team.IDENTITY_FOLLOWER) {
            followText.setText("取消关注");
            followText.setTextColor(ContextCompat.getColor(this, R.color.n_H1));
            followText.setBackgroundResource(R.drawable.bg_button_gray_5);
            joinText.setText("加入社团");
            messageOptionsLayout.setVisibility(View.GONE);
        } else if (team.getIdentity() == Team.IDENTITY_MEMBER) {
            followText.setVisibility(View.GONE);
            joinText.setText("退出社团");
            followText.setTextColor(ContextCompat.getColor(this, R.color.n_H1));
            followText.setBackgroundResource(R.drawable.bg_button_gray_5);
            messageOptionsLayout.setVisibility(View.VISIBLE);
        }
        // The silent-mode flag comes from local preferences keyed by team id, not from the server.
        onEnableSilentMode(NotifyPref.getInstance(this).getFlag(team.getTeamid()));
    }

    /**
     * Maps the team type to its label. An unknown type gives an empty label, and a null team
     * leaves the label unchanged.
     */
    private void updateTypeText() {
        if (team != null) {
            String text = "";
            switch (team.getType()) {
                case Team.TYPE_CLASS:
                    text = "班级";
                    break;
                case Team.TYPE_INTERESTED:
                    text = "线上兴趣小组";
                    break;
                case Team.TYPE_TEAM:
                    text = "校园社团";
                    break;
                default:
                    text = "";
                    break;
            }
            typeText.setText(text);
        }
    }

    /**
     * Binds the manager layout. It adds the editable rows for icon, name, school, introduction and
     * notice, and drops the follow button. Both the introduction and the notice go through
     * setTextWithGravity so that multi-line values align left.
     */
    private void initEditModeViews() {
        iconLayout = (LinearLayout) findViewById(R.id.ll_icon);
        iconImage = (RoundImageView) findViewById(R.id.iv_icon);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        nameText = (TextView) findViewById(R.id.tv_name);
        schoolLayout = (LinearLayout) findViewById(R.id.ll_school);
        schoolText = (TextView) findViewById(R.id.tv_school);
        introduceLayout = findViewById(R.id.ll_introduce);
        introduceText = (TextView) findViewById(R.id.tv_introduce);
        noticeLayout = findViewById(R.id.ll_notice);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        membersNumText = (TextView) findViewById(R.id.tv_members_num);
        albumSection = new TweetAdapter.AlbumViewHolder(findViewById(R.id.ll_album));
        albumSection.titleText.setText("社团主页");
        membersLayout = (LinearLayout) findViewById(R.id.ll_members);
        messageOptionsLayout = (LinearLayout) findViewById(R.id.ll_message_options);
        messageOptionsText = (TextView) findViewById(R.id.tv_message_options);
        chatSettingLayout = (LinearLayout) findViewById(R.id.ll_chat_setting);
        nickText = (TextView) findViewById(R.id.tv_nick);
        nickLayout = (LinearLayout) findViewById(R.id.ll_nick);
        joinText = (TextView) findViewById(R.id.tv_join);
        typeLayout = findViewById(R.id.ll_type);
        typeText = (TextView) findViewById(R.id.tv_type);
        int size = ImageUrlUtils.getFortyDpPx();
        iconImage.setImageUrl(ImageUrlUtils.toWidthHeightLimitedUrl(team.getIcon(), size, size));
        nameText.setText(team.getName());
        String schoolName = team.getSchool() != null ? team.getSchool().getName() : "";
        schoolText.setText(schoolName);
        setTextWithGravity(introduceText, team.getIntroduction());
        setTextWithGravity(noticeText, team.getNotice());
        membersNumText.setText(team.getManagernum() + team.getMembernum() + team.getFollownum() + "");
        updateTypeText();
        onEnableSilentMode(NotifyPref.getInstance(this).getFlag(team.getTeamid()));
    }

    /**
     * The icon opens a full-size preview here. In edit mode the icon row opens the head editor
     * instead.
     */
    private void bindViewModeClicks() {
        iconImage.setOnClickListener(this);
        membersLayout.setOnClickListener(this);
        chatSettingLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        followText.setOnClickListener(this);
        joinText.setOnClickListener(this);
    }

    /**
     * Type, school, name, introduction, notice and icon rows are clickable only in edit mode,
     * though onClick has no case for the type row.
     */
    private void bindEditModeClicks() {
        iconLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        membersLayout.setOnClickListener(this);
        chatSettingLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        joinText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }

    /**
     * The int passed in is used as the request code for startActivityForResult, so
     * getCallingActivity later returns the caller. onGetTeamAlbums relies on that.
     */
    public static void start(BaseActivity context, Team team, int resultCode) {
        Intent intent = new Intent(context, TeamProfileActivity.class);
        intent.putExtra(TeamProfileActivity.EXTRA_TEAM, team);
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * Members and managers go to the leave flow. Everyone else starts the join activity under
     * request code 6000, which onActivityResult handles.
     */
    private void onJoinClick() {
        if (team.getIdentity() == Team.IDENTITY_MEMBER || team.getIdentity() == Team.IDENTITY_MANAGER) {
            onExitTeamClick();
        } else {
            JoinTeamActivity.startForResult(this, team,
                    6000);
        }
    }

    /**
     * Identity 0 passes true and any other identity passes false. The progress dialog shown here
     * is dismissed in onFollowResult.
     */
    private void onFollowClick() {
        showProgressDialog();
        if (team.getIdentity() == 0) {
            teamSettingPresenter.setSilentMode(true);
        } else {
            teamSettingPresenter.setSilentMode(false);
        }
    }

    /**
     * A member gets one confirm dialog. A manager gets one of three dialogs, picked by the counts
     * read from the local team copy.
     */
    private void onExitTeamClick() {
        if (team.getIdentity() == Team.IDENTITY_MEMBER) {
            InfoComfirmDialog.newInstance(getString(R.string.dialog_exit_team_confirm_title1),
                    getString(R.string.dialog_exit_team_confirm_message1),
                    getString(R.string.dialog_confirm_text))
                    .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onOk() {
                            showProgressDialog();
                            teamSettingPresenter.exitTeam();
                        }
                    }).show(getSupportFragmentManager(), "dialog");
        } else if (team.getIdentity() == Team.IDENTITY_MANAGER) {
            // With 2 or more managers, another manager remains, so leaving is confirmed directly.
            // With 1 manager and, say, 3 members, the dialog sends the user to member management
            // instead of leaving. With 1 manager and 0 members, leaving is confirmed with the last
            // message.
            boolean hasManagers = team.getManagernum() > 1;
            boolean hasMembers = team.getMembernum() > 0;
            if (hasManagers) {
                InfoComfirmDialog.newInstance(getString(R.string.dialog_exit_team_confirm_title1),
                        getString(R.string.dialog_exit_team_confirm_message2),
                        getString(R.string.dialog_confirm_text))
                        .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                showProgressDialog();
                                teamSettingPresenter.exitTeam();
                            }
                        }).show(getSupportFragmentManager(), "dialog");
            } else if (hasMembers) {
                InfoComfirmDialog.newInstance(getString(R.string.dialog_exit_team_confirm_title2),
                        getString(R.string.dialog_exit_team_confirm_message3),
                        "去设置")
                        .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                // Opens member management and does not call exitTeam, so the user
                                // stays in the team.
                                TeamManagementActivity.startForMember(TeamProfileActivity.this, team.getTeamid());
                            }
                        }).show(getSupportFragmentManager(), "dialog");
            } else {
                InfoComfirmDialog.newInstance(getString(R.string.dialog_exit_team_confirm_title1),
                        getString(R.string.dialog_exit_team_confirm_message4),
                        getString(R.string.dialog_confirm_text))
                        .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                showProgressDialog();
                                teamSettingPresenter.exitTeam();
                            }
                        }).show(getSupportFragmentManager(), "dialog");

            }
        }
    }

    /**
     * 消息提醒设置
     */
    private void showSilentModeDialog() {
        // The edit button calls showMenu with false and the save button calls it with true. Head
        // and dismiss clicks do nothing.
        EditHeaderDialog plusDialog = new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {
            @Override
            public void onDynamicHeadClick() {
            }

            @Override
            public void onEditClick() {
                teamSettingPresenter.showMenu(TeamProfileActivity.this, false);
            }

            @Override
            public void onSaveClick() {

                teamSettingPresenter.showMenu(TeamProfileActivity.this, true);
            }

            @Override
            public void onDismissClick() {
            }
        });

        // The title carries the label that onEnableSilentMode shows when silent mode is off, and
        // the save button carries the label shown when it is on.
        plusDialog.setTitle("接收消息且提醒").setSaveText("消息免打扰").show();
    }

    /**
     * 编辑社团公告
     */
    private void startEditNoticeActivity() {
        Intent intent = new Intent(this, EditTeamIntroActivity.class);
        // The current on-screen text seeds the editor, so an edit made earlier in this session is
        // the starting point.
        intent.putExtra("intent_data_text", noticeText.getText().toString());
        intent.putExtra(EXTRA_TITLE, "公告");
        intent.putExtra(EXTRA_HINT, "");
        // No minimum length is passed for the notice, unlike the introduction and name editors.
        // onActivityResult also accepts an empty notice.
        intent.putExtra(EXTRA_MAX_LENGTH, 50);
        startActivityForResult(intent, 3000);
    }

    /**
     * 编辑社团简介
     */
    private void startEditIntroActivity() {
        Intent intent = new Intent(this, EditTeamIntroActivity.class);
        intent.putExtra("intent_data_text", introduceText.getText().toString());
        intent.putExtra(EXTRA_TITLE, "简介");
        intent.putExtra(EXTRA_MIN_LENGTH, 10);
        intent.putExtra(EXTRA_MAX_LENGTH, 300);
        intent.putExtra(EXTRA_HINT, "");
        startActivityForResult(intent, 2000);
    }

    /**
     * 选择社团学校
     */
    private void startNearbySchoolActivity() {
        Intent intent = new Intent(this, NearbySchoolActivity.class);
        // Asks the school picker to return its choice, which arrives under request code 5000 as a
        // UserSchool parcelable.
        intent.putExtra("extra_data_need_callback", true);
        intent.putExtra("extra_data_do_not_need_auto_goto_selelct_college", false);
        startActivityForResult(intent, 5000);
    }

    /**
     * 编辑社团名字
     */
    private void startEditTeamNameActivity() {
        Intent intent = new Intent(this, EditTeamIntroActivity.class);
        intent.putExtra("intent_data_text", nameText.getText());
        intent.putExtra(EXTRA_TITLE, "社团名字");
        intent.putExtra(EXTRA_HINT, "");
        intent.putExtra(EXTRA_MIN_LENGTH, 1);
        intent.putExtra(EXTRA_MAX_LENGTH, 10);
        startActivityForResult(intent, 4000);
    }

    /**
     * 头像处理
     */
    private void startEditHeadActivity() {
        Intent intent = new Intent(this, EditHeadActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * 编辑昵称
     */
    private void startEditNickActivity() {
        Intent intent = new Intent(this, EditNameActivity.class);
        intent.putExtra("intent_data_name", nickText.getText().toString());
        intent.putExtra("intent_data_tips", getString(R.string.edit_name_activity_tips));
        // Nickname length limit passed to the name editor; the result comes back under request
        // code 7000.
        intent.putExtra("intent_name_length_limit", 8);
        startActivityForResult(intent, 7000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editors are only logged, so no branch below runs without RESULT_OK.
        if (resultCode != RESULT_OK) {
            LogUtils.logInfo(TAG, "result code is " + resultCode + ", req code is " + requestCode);
            return;
        }

        switch (requestCode) {
            // Each branch updates the screen before the presenter call, so the new value shows at
            // once. Only the head upload waits: it shows a progress dialog until onUpLoadHeader.
            case 1000:
                String headPath = SafeExtras.safeGetStringExtra(data, EXTRA_HEAD_PATH);
                showProgressDialog("加载中...");
                teamSettingPresenter.uploadHeader(headPath);
                break;
            case 2000:
                String intro = SafeExtras.safeGetStringExtra(data, "result_data_introduce");
                // An empty introduction or name is ignored. An empty notice, by contrast, is still
                // shown and sent, which clears it.
                if (!TextUtils.isEmpty(intro)) {
                    setTextWithGravity(introduceText, intro);
                    teamSettingPresenter.updateIntroduce(intro);
                }
                break;
            case 3000:
                String notice = SafeExtras.safeGetStringExtra(data, "result_data_introduce");
                setTextWithGravity(noticeText, notice);
                teamSettingPresenter.updateNotice(notice);
                break;
            case 4000:
                String teamName = SafeExtras.safeGetStringExtra(data, "result_data_introduce");
                if (!TextUtils.isEmpty(teamName)) {
                    nameText.setText(teamName);
                    teamSettingPresenter.modifyTeamName(teamName);
                }
                break;
            case 5000:
                UserSchool school = (UserSchool) SafeExtras.safeGetParcelableExtra(data, EXTRA_SCHOOL);
                if (school != null) {
                    schoolText.setText(school.getName());
                    teamSettingPresenter.setSchool(school);
                }
                break;
            case 7000:
                String name = SafeExtras.safeGetStringExtra(data, "result_extra_name");
                LogUtils.logDebug(TAG, "new name is " + name);
                // The nickname is sent with the current user's uid. onSetSelfNick reports the
                // outcome.
                teamSettingPresenter.updateTeamInfo(CampusApplication.getInstance().getCurrentUser().getUid(), name);
                break;

            // Returning OK from the join activity sets the follower look and identity. Only view
            // mode starts it, because managers take the leave path in onJoinClick, so followText
            // is bound here.
            case 6000:
                followText.setText("取消关注");
                followText.setTextColor(ContextCompat.getColor(this, R.color.n_H1));
                followText.setBackgroundResource(R.drawable.bg_button_gray_5);
                team.setIdentity(Team.IDENTITY_FOLLOWER);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed finishes the activity, or the caller
        // would not receive the updated team.
        if (teamSettingPresenter != null) {
            Intent intent = new Intent();
            intent.putExtra("result_team", teamSettingPresenter.getTeam());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // One switch covers both layouts. An id that the inflated layout lacks never reaches here,
        // because its click was never bound.
        switch (v.getId()) {
            case R.id.iv_icon:
                PreviewImageActivity.ImageParams params = new PreviewImageActivity.ImageParams();
                ArrayList<String> imageUrls = new ArrayList<>(1);
                // Previews only the original icon URL from team, not the size-limited one shown in
                // the row, and hides the index for this single image.
                imageUrls.add(team.getIcon());
                params.imagePaths = imageUrls;
                params.hideIndex = true;
                PreviewImageActivity.launchMe(this, params);
                break;
            case R.id.ll_icon:
                startEditHeadActivity();
                break;
            case R.id.ll_members:
                StatHelper.trackCustomEvent(this, "TEAM_SETTING_PAGE_TO_MEMBER_FANSI_PAGE_CLICK", new String[0]);
                TeamManagementActivity.startForMember(this, team.getTeamid());
                break;
            case R.id.ll_introduce:
                startEditIntroActivity();
                break;
            case R.id.ll_school:
                startNearbySchoolActivity();
                break;
            case R.id.ll_name:
                startEditTeamNameActivity();
                break;
            case R.id.ll_notice:
                startEditNoticeActivity();
                break;
            case R.id.ll_chat_setting:
                showSilentModeDialog();
                break;
            case R.id.ll_nick:
                startEditNickActivity();
                break;
            case R.id.tv_follow:
                onFollowClick();
                break;
            case R.id.tv_join:
                onJoinClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked first, so after recreation the team and identity saved in
        // onSaveInstanceState win over the launching intent's copy.
        if (savedInstanceState != null) {
            team = (Team) SafeExtras.safeGetParcelable(savedInstanceState, EXTRA_TEAM);
        } else {
            team = (Team) SafeExtras.safeGetParcelableExtra(getIntent(), EXTRA_TEAM);
        }
        // Without a team nothing can be drawn, so the activity closes before any layout is
        // inflated.
        if (team == null) {
            finish();
            return;
        } else {
            editMode = team.getIdentity() == Team.IDENTITY_MANAGER;
        }

        if (editMode) {
            setContentView(R.layout.activity_team_profile_edit);
            initEditModeViews();
            bindEditModeClicks();
        } else {
            setContentView(R.layout.activity_team_profile_view);
            initViewModeViews();
            bindViewModeClicks();
        }
        // Presenters are created after the views, so any early callback finds its views bound. The
        // network service comes from the application.
        teamSettingPresenter = new TeamProfilePresenterImpl(team.getTeamid(),
                CampusApplication.getInstance().getService(TeamService.class));
        teamSettingPresenter.attachView(this);

        teamMembershipPresenter = new TeamAlbumPresenterImpl(this);
        teamMembershipPresenter.attachView(this);
        // Copies the local identity onto the presenter's team, which is the object returned in the
        // result on back or home.
        teamSettingPresenter.getTeam().setIdentity(team.getIdentity());
        // Asks for up to 5 album items, passing an empty string as the last argument.
        teamMembershipPresenter.loadTeamAlbums(team.getTeamid(), 5, "");
        // Starts the nickname load with the current user's name; onGetSelfNick receives the
        // result.
        teamSettingPresenter.loadSelfNick(CampusApplication.getInstance().getCurrentUser().getName());
    }

    @Override
    protected void onDestroy() {
        // Detaching both presenters stops their later callbacks from reaching this destroyed
        // activity's views.
        super.onDestroy();
        if (teamSettingPresenter != null) {
            teamSettingPresenter.detachView();
        }
        if (teamMembershipPresenter != null) {
            teamMembershipPresenter.detachView();
        }
    }

    @Override
    public void onEnableSilentMode(boolean on) {
        // The same two labels appear in the dialog built by showSilentModeDialog.
        if (on) {
            messageOptionsText.setText("消息免打扰");
        } else {
            messageOptionsText.setText("接收消息且提醒");
        }
    }

    @Override
    public void onExitTeamResult(boolean ok, String error) {
        dismissProgressDialog();
        // This event is posted whether leaving succeeded or not. Only on success is PayloadMarker
        // posted, identity reset to 0, RESULT_QUIT set and the activity finished.
        EventBus.getInstance().post(new TextMessage(team.getTeamid()));
        if (error != null) {
            showToast(error);
        } else {
            EventBus.getInstance().post(new PayloadMarker());
            joinText.setText("加入社团");
            joinText.setTextColor(ContextCompat.getColor(this, R.color.white));
            joinText.setBackgroundResource(R.drawable.bg_button_blue);
            team.setIdentity(0);
            setResult(RESULT_QUIT);
            finish();
        }
    }

    @Override
    public void onFollowResult(String error) {
        dismissProgressDialog();
        if (error != null) {
            showToast(error);
        } else {
            // The button flips according to the identity at the moment the result arrives: 0
            // becomes follower, and any other value returns to 0.
            if (team.getIdentity() == 0) {
                followText.setText("取消关注");
                followText.setTextColor(ContextCompat.getColor(this, R.color.n_H1));
                followText.setBackgroundResource(R.drawable.bg_button_gray_5);
                team.setIdentity(Team.IDENTITY_FOLLOWER);
            } else {
                followText.setText("关注");
                followText.setTextColor(ContextCompat.getColor(this, R.color.white));
                followText.setBackgroundResource(R.drawable.bg_button_blue);
                team.setIdentity(0);
            }
            EventBus.getInstance().post(new PayloadMarker());
        }
    }

    @Override
    public void onGetSelfNick(String nick) {
        nickText.setText(nick);
    }

    @Override
    public void onGetTeamAlbums(TweetListResponse response) {
        // A null response leaves the old binding in place, but the section is still shown. Only
        // the album strip is hidden when there are no tweets.
        boolean nonEmpty = response != null && !CollectionUtils.isEmpty(response.getTweets());
        if (response != null) {
            albumSection.bind(response.getTweets(), team.getTeamid(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.trackCustomEvent(TeamProfileActivity.this, "TEAM_SETTING_PAGE_TO_TAEM_HOME_PAGE_CLICK", new String[0]);
                    LogUtils.logDebug(TAG, "calling from " + getCallingActivity());
                    // If this screen was opened by the team homepage, it finishes to return there
                    // rather than stacking a second homepage.
                    if (getCallingActivity() != null && getCallingActivity().getShortClassName().contains(TeamHomepageActivity.class.getSimpleName())) {
                        TeamProfileActivity.this.finish();
                    } else {
                        TeamHomepageActivity.launchMe(TeamProfileActivity.this, team.getTeamid());
                    }
                }
            });
        }
        albumSection.itemView.setVisibility(View.VISIBLE);
        albumSection.rootLayout.setVisibility(View.VISIBLE);
        albumSection.albumContainer.setVisibility(nonEmpty ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onModifyTeamInfoResult(String errorMsg) {
        dismissProgressDialog();
        if (errorMsg != null) {
            showToast(errorMsg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button returns the same result as back. Returning super's value leaves the
        // actual navigation to the base activity.
        if (item.getItemId() == android.R.id.home && teamSettingPresenter != null) {
            Intent intent = new Intent();
            intent.putExtra("result_team", teamSettingPresenter.getTeam());
            setResult(RESULT_OK, intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the local team, including any identity changes made on this screen, so onCreate
        // can restore it after recreation.
        outState.putParcelable(EXTRA_TEAM, team);
    }

    @Override
    public void onSetSelfNick(String nick) {
        // A null nick signals failure, and the shown nickname is kept.
        if (nick != null) {
            showToast("修改成功");
            nickText.setText(nick);
        } else {
            showToast("修改失败");
        }
    }

    @Override
    public void onUpLoadHeader(String url) {
        dismissProgressDialog();
        int size = ImageUrlUtils.getFortyDpPx();
        // The row shows the uploaded image at the same 40dp square limit as on creation, and the
        // URL is then handed to the presenter to save.
        iconImage.setImageUrl(ImageUrlUtils.toWidthHeightLimitedUrl(url, size, size));
        teamSettingPresenter.setHeaderUrl(url);
    }
}
