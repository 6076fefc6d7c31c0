/*
 * Group chat screen on top of ChatActivity, with anonymous message rendering, a recoloured toolbar
 * and input bar, and a report, delete and copy menu for each message. In onCreate the user's
 * member profile for mConversationPeer is taken from ObjectCache and handed to
 * mChatPresenter.setAnonymInfo. When nothing is cached, a TIMGroupManager call is made with this
 * activity as its TIMValueCallBack, and onSuccess sets the profile when the answer arrives. The
 * overflow item opens group settings with request code 10000. An OK result deletes the cached
 * profile and closes the chat; otherwise a returned Draft is pushed back into the presenter.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.store.cache.ObjectCache;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.AnonymousMessageAdapter;
import com.tencent.PmdCampus.adapter.MessageAdapter;
import com.tencent.PmdCampus.adapter.MessageAdapterHelper;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.presenter.im.BurnPresenterImpl;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;
import com.tencent.PmdCampus.presenter.im.Draft;
import com.tencent.PmdCampus.presenter.im.GroupMemberItem;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 实现群聊的聊天界面
 */
public class GroupChatActivity extends ChatActivity implements TIMValueCallBack<List<TIMGroupMemberInfo>> {
    /**
     * Stays null until the cache lookup or onSuccess fills it.
     */
    private GroupMemberItem profile;
    /**
     * Created before super.onCreate, so it already exists during the superclass setup.
     */
    private BurnPresenterImpl profileLoader;

    /**
     * The item order must match the indices handled in onItemLongClick: 0 reports, 1 deletes and 2
     * copies. Image messages get only the first two items, so copy is never offered for them.
     */
    private CharSequence[] getMessageMenuItems(TIMMessage message) {
        TIMElemType elemType = ImUtils.getFirstElemType(message);
        if (elemType == TIMElemType.Image) {
            return new CharSequence[]{"举报", "删除"};
        } else {
            return new CharSequence[]{"举报", "删除", "复制"};
        }
    }

    /**
     * Passed to the settings screen and returned from it under EXTRA_GROUP_SETTING.
     */
    public Draft getDraft() {
        return mChatPresenter.getDraft();
    }

    @Override
    protected MessageAdapter getMessageAdapter(){
        return new AnonymousMessageAdapter(this,this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (resultCode == Activity.RESULT_OK) {
                    // The deletion runs asynchronously with dummy callbacks, so a failure is
                    // ignored and the screen finishes without waiting for it.
                    LogUtils.logDebug("GroupChatActivity", "clear profile cache. key is " + mConversationPeer);
                    //清除缓存
                    ObjectCache.deleteAsync(mConversationPeer).subscribe(DummyCallbacks.ON_NEXT, DummyCallbacks.ON_ERROR);
                    finish();
                } else if (data != null && data.hasExtra("com.tencent.campusx.extras.EXTRA_GROUP_SETTING")) {
                    Draft draft = (Draft) data.getParcelableExtra("com.tencent.campusx.extras.EXTRA_GROUP_SETTING");
                    mChatPresenter.setDraft(draft);
                    mMessageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Tracked before super.onCreate, so each entry is counted even before the layout is built.
        StatHelper.trackGenderEvent(this, "CHAT_ROOM_ENTER_SUM");
        profileLoader = new BurnPresenterImpl(this);
        super.onCreate(savedInstanceState);

        // getSupportActionBar may be null, so both the background and the up indicator are set
        // only inside this check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparent));
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_white));
        }
        showToolbarDivider(false);
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.text_activity_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

        mMbInput.setBackgroundColor(ContextCompat.getColor(this, R.color.blue2));
        mMbInput.setDividerVisible(false);
        mMbInput.setExtraButtonsVisible(false);
        mMbInput.setContentHintColor(ContextCompat.getColor(this, R.color.h2));
        mMbInput.setContentColor(ContextCompat.getColor(this, R.color.white));
        mMbInput.setContentBackgroundId(R.drawable.bg_im_input_a);
        mMbInput.setIconColorId(R.color.ic_image_button_selector_anony);
        mMbInput.refreshIconColors();

        CharsetUtil.setBackgroundFromResource(this, mLlMessages, R.drawable.bg_chat);
        try {
            // use the cached profile of this group if there is one
            if (ObjectCache.contains(mConversationPeer)) {
                //Get profile
                profile = ObjectCache.get(mConversationPeer, GroupMemberItem.class);

                LogUtils.logDebug("GroupChatActivity", "Get my profile from cache. key is " + mConversationPeer + " " + profile.getTitle());
                mChatPresenter.setAnonymInfo(profile);
            }
        } catch (IOException e) {
            // An IOException is only logged; profile stays null, so the lookup below is made
            // instead.
            LogUtils.logException("GroupChatActivity", e);
        } catch (IllegalStateException e) {
            finish();
        }
        if (profile == null) {
            //从后台获取
            TIMGroupManager.a().a(mConversationPeer, Collections.singletonList(TIMManager.b().s()), this);
            LogUtils.logDebug("GroupChatActivity", "Get my profile from net");
        }
        // The second argument is true exactly when no cached profile was found.
        profileLoader.reqBurn(mConversationPeer, profile == null);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_overflow, menu);
        return true;
    }

    /**
     * Failure is only logged, so profile stays null and setAnonymInfo is not called.
     */
    @Override public void onError(int code, String desc) {
        LogUtils.logError("GroupChatActivity", "error=" + code + ",reason=" + desc);
    }

    @Override
    public void onItemClick(View view, final MessageSender sender) {
        hideAllInput();
        switch (view.getId()) {
            // Header clicks are deliberately consumed without action; every click still hides the
            // inputs first.
            case R.id.iv_header:
                break;
            case R.id.iv_image:
                mChatPresenter.previewImage(sender.getMessage(), getLoadImageMessages());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View v, final MessageSender sender) {
        // When b() on the message is true, the superclass menu is used instead of this one.
        if (sender.getMessage().b()) {
            super.onItemLongClick(v, sender);
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(getMessageMenuItems(sender.getMessage()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:                 //举报
                                String groupName = CampusApplication.getInstance().getGroupManager().getGroupName(mConversationPeer);
                                TIMMessage message = sender.getMessage();
                                // The report carries the group name, the sender ID and a text
                                // summary of the message, with an empty final argument.
                                ReportsBody reportBody = ReportsBody.newChatRoomMsgInstance(mConversationPeer, sender.getSenderId(), groupName
                                        , MessageAdapterHelper.getMessageSummary(message), "");
                                ReportActivity.launchMe(GroupChatActivity.this, reportBody);
                                break;
                            case 1:                 //删除
                                // The message is saved through the presenter before l() is called
                                // and the row is removed, and then a null message is sent to the
                                // friendship events.
                                message = sender.getMessage();
                                mChatPresenter.saveMessage(message);
                                message.l();
                                mMessageAdapter.removeAndNotify(sender);
                                FriendshipEventInitializer.getInstance().onMessage((TIMMessage) null);
                                break;
                            case 2:
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The copied text is the summary built by MessageAdapterHelper,
                                // not the raw message elements.
                                ClipData clip = ClipData.newPlainText(null, MessageAdapterHelper.getMessageSummary(sender.getMessage()));
                                cm.setPrimaryClip(clip);
                                showToast("已复制");
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
        if (dialog.getWindow() != null) {
            // The dialog takes 80 percent of the display width, so 1080 px gives 864 px, with its
            // height fitted to the items.
            dialog.getWindow().setLayout((int) (DeviceUtils.getDisplayWidth(v.getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_overflow:
                // Request code 10000 is the case handled in onActivityResult.
                GroupChatSettingsActivity.launchMeForResult(GroupChatActivity.this,10000,getDraft());
                break;
            default:
                break;
        }

        // Every item, this one included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override public void onSuccess(List<TIMGroupMemberInfo> groupMemberInfos) {
        // Each member overwrites profile and calls setAnonymInfo again, so the last one wins; an
        // empty list leaves profile unchanged.
        for (TIMGroupMemberInfo member : groupMemberInfos) {

            profile = new GroupMemberItem(member);
            mChatPresenter.setAnonymInfo(profile);

            // A second GroupMemberItem is built from the same member just for the debug log.
            GroupMemberItem pf = new GroupMemberItem(member);
            LogUtils.logDebug("GroupChatActivity", pf.getTitle() +" "+ pf.getAvatarUrl());
        }

        if (profile != null) {
        }
    }
}
