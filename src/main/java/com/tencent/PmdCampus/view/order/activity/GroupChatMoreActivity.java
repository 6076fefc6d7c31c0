/*
 * Shows the extra actions for a group chat and routes taps on them. The launcher passes the group
 * uid, ctm, membership flag, order type and notice as extras, and setupView reads them, closing
 * the screen if the uid or ctm is missing. The notice editor opens only for the user whose encoded
 * uid matches the group uid, and it receives the same keys. Only members may quit the group, and a
 * zero result code then shows a confirmation toast. The remaining actions only show a coming-soon
 * toast.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.uaf.async.AsyncResult;

/**
 * 群聊更多操作
 */
public class GroupChatMoreActivity extends AsyncActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the launcher and setupView.
     */
    public static final String UID = "uid";
    public static final String CTM = "ctm";
    public static final String AMIIN = "amiin";

    public static final String NOTICE = "notice";


    public static final String ORDER_TYPE = "orderType";
    private long groupCtm;
    private String groupUid;
    private boolean isMember;

    /**
     * 100 is also the fallback when the intent lacks an order type, so both paths give the same
     * default.
     */
    private int orderType = 100;
    private String notice = "";


    /**
     * amiin records whether the current user belongs to the group; onClick uses it to decide
     * whether quitting is allowed.
     */
    public static void lanuchGroupChatMoreActivity(Context context, String groupUid, long groupCtm, boolean amiin, int orderType, String notice) {
        Intent intent = new Intent(context, GroupChatMoreActivity.class);
        intent.putExtra(UID, groupUid);
        intent.putExtra(CTM, groupCtm);
        intent.putExtra(AMIIN, amiin);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra(NOTICE, notice);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.campus_group_chat_more_activity);

        setupView();
        initData();
    }


    @Override
    protected void setupView() {
        super.setupView();
        setupFakeActionbar();

        try {
            groupUid = getIntent().getStringExtra(UID);
            groupCtm = getIntent().getLongExtra(CTM, 0);
            isMember = getIntent().getBooleanExtra(AMIIN, false);
            orderType = getIntent().getIntExtra(ORDER_TYPE, 100);
            notice = getIntent().getStringExtra(NOTICE);
        } catch (Exception e) {

        }
        // A null or empty uid, or a ctm of 0 (also the value given for a missing extra), means
        // there is no group to act on, so the user gets a toast and the activity finishes.
        if (TextUtils.isEmpty(groupUid) || groupCtm == 0) {
            showToast("讨论组不存在");
            finish();
        }


    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();

            this.setFakeActionBarTitle("更多");
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_group_chat_more_activity_notice:
                StatUtils.trackEvent(GroupChatMoreActivity.this, "campus_group_chat_click_notice");
                // The notice is editable only when the group uid equals the current user's encoded
                // uid; TextUtils.equals also treats two nulls as equal.
                String uid = UserSession.getInstance(this).getEncodeUid();


                if (TextUtils.equals(groupUid, uid)) {
                    // The editor receives the same uid, ctm, order type and notice that this
                    // screen was started with.
                    EditGroupNoticeActivity.lanuchEditGroupNoticiActivity(GroupChatMoreActivity.this, groupUid, groupCtm, orderType, notice);
                } else {
                    showToast("对不起，您没有权限编辑该群聊公告");
                }
                break;

            case R.id.campus_group_chat_more_activity_message_bother:
            // The row and its checkbox share one handler, which only shows a coming-soon toast.
            case R.id.campus_group_chat_more_activity_message_bother_ckb:
                showToast("敬请期待");
                break;

            case R.id.campus_group_chat_more_activity_forbidden_say_list:
                showToast("敬请期待");
                break;

            case R.id.campus_group_chat_more_activity_exit_group:
                //退出该群
                StatUtils.trackEvent(GroupChatMoreActivity.this, "campus_group_chat_click_exit");

                // Non-members get an explanatory toast instead of a quit request.
                if (isMember) {
                    quitGroup();
                } else {
                    showToast("您不在讨论组，无需退出！");
                }

                break;


            default:
                break;
        }
    }

    @Override
    public void onAsyncCallback(int requestCode, AsyncResult result) {
        super.onAsyncCallback(requestCode, result);

    }

    @Override
    public void onLoadData(ServerResponse response) {
        super.onLoadData(response);

        // Result code 0 is the only case that gives feedback, and nothing here closes the screen
        // after quitting.
        if (response.getResultCode() == 0) {

            showToast("已退出群聊");
        }
    }

    /**
     * 退出该群
     */
    private void quitGroup() {
        // The argument order here is ctm, then uid, then order type.
        UserSession.reportEventAt(this, this, groupCtm, groupUid, orderType);
    }
}
