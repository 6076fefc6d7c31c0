/*
 * Shows one chat conversation as a scrolling message list with an input bar, and handles taps,
 * long presses, voice playback, picked images and red-packet clicks on that screen. The peer ID
 * and conversation type come from the launch intent, a saved-instance bundle or a "receiver" query
 * parameter. A ChatPresenter built in onCreate does the loading, sending and read-marking, and
 * calls back into the view methods lower down. The adapter's list is the shared state: scroll
 * position and the presenter's loaded count decide whether the unread and new-message badges show
 * and when everything is marked read. Voice playback keeps playingPosition, playingMessage and
 * playingVoiceImage so that a finished clip can stop its animation and continue to the next
 * unplayed voice message.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.MessageAdapter;
import com.tencent.PmdCampus.adapter.MessageAdapterHelper;
import com.tencent.PmdCampus.busevent.StubEventC;
import com.tencent.PmdCampus.busevent.base.BaseEvent;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.comm.AudioPlayManager;
import com.tencent.PmdCampus.comm.pref.AudioModePref;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.widget.EmojiRainLayout;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.comm.widget.record.RecordView;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.FaceResponse;
import com.tencent.PmdCampus.model.RedPacketResponse;
import com.tencent.PmdCampus.presenter.ChatPresenter;
import com.tencent.PmdCampus.presenter.ChatPresenter2;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.presenter.im.event.MessageEvent;
import com.tencent.PmdCampus.service.SendLogService;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.view.dialog.RedPackageDialogFragment;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as the listener for message items, the input bar, permission
 * results and plain clicks. Subclasses can replace the adapter through getMessageAdapter.
 */
public class ChatActivity extends VoiceActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
        MessageAdapter.ItemClickListener, MessageBar.MessageBarListener, MessageBar.MessageSendListener, ChatView {

    /**
     * @see com.tencent.TIMConversationType
     */
    public static final String EXTRA_CONVERSATION_TYPE = "com.tencent.campusx.extras.EXTRA_CONVERSATION_TYPE";
    /**
     * An ID string, either user ID or group ID.
     */
    public static final String EXTRA_CONVERSATION_PEER = "com.tencent.campusx.extras.EXTRA_CONVERSATION_PEER";
    /**
     * Optional hint text that initViews puts into the input bar; it is read only from the launch
     * intent and is never saved to or restored from a bundle.
     */
    public static final String EXTRA_CONVERSATION_FEEDBACK_HINT = "com.tencent.campusx.extras.EXTRA_FEEDBACK_HINT";
    /**
     * Holds the class name of the launching context, which launchMe fills in;
     * onOptionsItemSelected compares it against a list of screens to decide whether the home
     * button simply finishes.
     */
    public static final String EXTRA_FROM_ACTIVITY = "com.tencent.campusx.extras.EXTRA_FROM_ACTIVITY";
    /**
     * Key under which firstLoad survives in the saved-instance bundle.
     */
    public static final String EXTRA_CONVERSATION_FIRST_LOAD = "com.tencent.campusx.extras.EXTRA_FIRST_LOAD";
    /**
     * startDroppingForC2C() without arguments picks one of these drawables at random each time it
     * runs.
     */
    private static final int[] redPacketDropImages = {R.drawable.ic_red_package_dropping, R.drawable.ic_red_packet_dropping1,
            R.drawable.ic_red_packet_dropping2, R.drawable.ic_red_packet_dropping3, R.drawable.ic_red_packet_dropping4};
    /**
     * Peer ID. Together with mConversationType it must pass hasValidConversation, otherwise
     * onCreate finishes the activity.
     */
    protected String mConversationPeer;
    /**
     * Holds the ordinal of TIMConversationType rather than the enum, so every comparison in this
     * class uses ordinal().
     */
    protected int mConversationType;
    protected LinearLayout mLlMessages;
    protected TextView mTvUnreadMessage;
    protected TextView mTvNewMessage;
    protected MessageBar mMbInput;
    protected MessageAdapter mMessageAdapter;
    protected ChatPresenter2 mChatPresenter;
    private ProgressBar loadingProgressBar;
    private RecyclerView messagesRecyclerView;
    private LinearLayoutManager layoutManager;
    private String feedbackHint;
    /**
     * Cleared when an upward scroll at the top asks for older messages, and set again in
     * showMessages, so further scrolling sends no new request until results arrive.
     */
    private boolean canRequestMore = true;
    /**
     * True from start() until the next showMessages call, which then scrolls to the bottom once
     * and, for C2C, checks the dropping animations.
     */
    private boolean firstLoad;
    /**
     * Updated on every scroll event. onMessageReceived uses this and visibleItemCount to judge
     * whether the list sits near the bottom.
     */
    private int firstVisiblePosition;
    private int visibleItemCount;
    private long lastToolbarClickTime;
    /**
     * Multiplier for the toolbar double-tap jump, in steps of 10 positions; it goes back to 1
     * whenever the unread badge is hidden.
     */
    private int scrollPages = 1;
    private String fromActivity;
    /**
     * Set when the profile screen returns RESULT_OK. onPause then skips marking messages read and
     * saving the draft.
     */
    private boolean returnedFromProfile;
    /**
     * Latest red-packet state from the presenter; its status picks the icon in showRedPacket and
     * the action taken on a click.
     */
    private RedPacketResponse redPacketResponse;
    private TextView redPacketView;
    private TextView changeModeTextView;

    private EmojiRainLayout emojiRainLayout;

    private boolean loadMoreEnabled = true;

    /**
     * Adapter index of the clip last started; playNextUnreadVoice scans forward from here and does
     * nothing when it is negative.
     */
    private int playingPosition;
    /**
     * resetPlayingImg sets this and playingVoiceImage back to null, so both are null while no clip
     * is animating.
     */
    private TIMMessage playingMessage;
    private ImageView playingVoiceImage;

    /**
     * Created lazily by getGson and then reused.
     */
    private Gson gson;
    private Random random;

    /**
     * Group conversations go to TeamChatActivity when isGroupTmMessage holds. Otherwise they go to
     * GroupChatActivity, unless isGroupPlMessage holds, in which case no intent is built and
     * nothing starts. Every other type opens ChatActivity.
     */
    public static void launchMe(Context context, int conversationType, String peer) {
        Intent intent = null;
        if (conversationType == TIMConversationType.Group.ordinal()) {
            if (ImUtils.isGroupTmMessage(conversationType, peer)) {
                intent = new Intent(context, TeamChatActivity.class);
            } else if (!ImUtils.isGroupPlMessage(conversationType, peer)) {
                intent = new Intent(context, GroupChatActivity.class);
            }
        } else {
            intent = new Intent(context, ChatActivity.class);
        }

        if (intent != null) {
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, conversationType);
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, peer);
            // Records the caller's class name so that the home button can finish directly for the
            // screens listed in onOptionsItemSelected.
            intent.putExtra(ChatActivity.EXTRA_FROM_ACTIVITY, context.getClass().getName());
            context.startActivity(intent);
        }
    }

    /**
     * Caches a non-empty group name in the group manager before launching. An empty name is only
     * logged, and the launch still goes ahead.
     */
    public static void launchMe(Context context, int conversationType, String peer, String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            CampusApplication.getInstance().getGroupManager().putGroupName(peer, groupName);
        } else {
            LogUtils.logInfo("ChatActivity", "Group name is empty!");
        }
        launchMe(context, conversationType, peer);
    }

    /**
     * Walks the adapter in order and keeps every message whose element a(0) has type Image,
     * checking j() > 0 before reading it. The image preview receives this list together with the
     * tapped message.
     */
    protected ArrayList<TIMMessage> getLoadImageMessages() {
        ArrayList<TIMMessage> arrayList = new ArrayList<>();
        for (int i = 0; i < mMessageAdapter.getItemCount(); i++) {
            TIMMessage tempMessage = mMessageAdapter.get(i).getMessage();
            if (tempMessage.j() > 0 && tempMessage.a(0).e() == TIMElemType.Image) {
                arrayList.add(tempMessage);
            }
        }
        return arrayList;
    }

    /**
     * Factory hook that initViews calls once; the adapter gets this activity both as its context
     * and as its item-click listener.
     */
    protected MessageAdapter getMessageAdapter(){
        return new MessageAdapter(this, this);
    }

    /**
     * Gives the voice base class the label it updates when the playback mode changes.
     */
    @Override
    protected TextView getCurrentPlayModeTextView() {
        return changeModeTextView;
    }

    @Override
    public void onItemClick(View view, MessageSender messageSender) {
        // Closes the input panels before any of the branches below runs.
        hideAllInput();
        if (view.getId() == R.id.iv_header) {
            // In the two special conversations a tapped avatar opens no profile.
            if (isSpecialConversation()) {
                return;
            }

            HomepageActivity.launchMe(this, messageSender.getSenderId());
        } else if (view.getId() == R.id.iv_image) {
            // Passes every loaded image message to the preview, not only the one that was tapped.
            ArrayList<TIMMessage> tempArrayList = getLoadImageMessages();
            mChatPresenter.previewImage(messageSender.getMessage(), tempArrayList);
        } else if (view.getId() == R.id.iv_face) {
            CampusFace face = MessageAdapterHelper.getFaceFromMessage(getGson(), messageSender.getMessage());
            if (face != null) {
                String faceUrl = face.getUrl();
                // A face with no URL can't be previewed; the case is logged and a toast is shown
                // instead.
                if (faceUrl != null) {
                    ArrayList<String> tempArrayList = new ArrayList<>();
                    tempArrayList.add(faceUrl);

                    PreviewImageActivity.ImageParams params = new PreviewImageActivity.ImageParams();
                    params.imagePaths = tempArrayList;
                    // The sticker preview shows a single image, with no save button and no index
                    // counter, in face mode.
                    params.hideSave = true;
                    params.hideIndex = true;
                    params.isFace = true;
                    PreviewImageActivity.launchMe(this, params);
                } else {
                    LogUtils.logError("ChatActivity", "face url is null");
                    showToast("无法预览");
                }

            }
        } else if (view.getId() == R.id.rl_voice) {
            // play voice message
            int messageIndex = mMessageAdapter.indexOf(messageSender);
            // The adapter index is passed along so that playNextUnreadVoice knows where to resume
            // scanning after this clip ends.
            startVoicePlayback(view, messageSender.getMessage(), messageIndex, false);
        } else if (messageSender.getMessage().j() > 0) {
            // open the first cell of the message
            TIMElem element = messageSender.getMessage().a(0);
            // Only Custom elements react. The checks run in a fixed order and the first match
            // wins; the last two cases open a network URL in WebActivity and send any other
            // non-empty URL to the system as ACTION_VIEW.
            if (element.e() == TIMElemType.Custom) {
                MessageInfo messageInfo = new MessageInfo((TIMCustomElem) element);
                if (messageInfo.isSingleLike()) {
                    StatHelper.trackCustomEvent(this, "XIAOLAI_CLICK_SOMEONE_LIKE_YOU", new String[0]);
                    // A single-like notice finishes this chat and then posts an
                    // ActivityLaunchEvent carrying this class name and code 2.
                    finish();
                    EventBus.getInstance().post(new ActivityLaunchEvent(ChatActivity.class.getName(), 2));
                }else if (messageInfo.isAnonymRecommend()) {
                    ImUtils.joinGroupAndOpenChat(ChatActivity.this, messageInfo.getGroupId(), messageInfo.getName());
                } else if ("invite_user_auth".equals(messageInfo.getType())) {
                    HomepageActivity.launchMe(this, messageInfo.getFromAccount(),
                            false, true, false);
                } else if (messageInfo.isHeadAuthReject()) {
                    WebActivity.launchMe(ChatActivity.this, new WebActivity.WebParam(messageInfo.getUrl()));
                } else if (messageInfo.isHeadGuide()) {
                    WebActivity.launchMe(ChatActivity.this, new WebActivity.WebParam(messageInfo.getUrl()));
                } else if (messageInfo.isNotHisFriend()) {
                    AddBuddyActivity.launchMe(ChatActivity.this, mConversationPeer);
                } else if (messageInfo.isSingleLikeToGuess()) {
                    StatHelper.trackCustomEvent(this, "MESSAGE_GUESS_GATE_CLICK", new String[0]);
                    GuessLikeActivity.luanchMe(this);
                } else if (URLUtil.isNetworkUrl(messageInfo.getUrl())) {
                    WebActivity.launchMe(ChatActivity.this, new WebActivity.WebParam(messageInfo.getUrl()));
                } else if (!TextUtils.isEmpty(messageInfo.getUrl()) ){
                    // If no activity can handle the URI, the exception is logged and the tap has
                    // no further effect.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageInfo.getUrl()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.logException("ChatActivity", e);
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, final MessageSender messageSender) {

        if (view.getId() == R.id.iv_face) { // 表情操作
            showFaceOptionsDialog(messageSender);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(getMessageMenuItems(messageSender.getMessage()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            confirmDeleteMessage(messageSender);
                            break;
                        case 1:  // 复制
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the summary that MessageAdapterHelper builds, as plain text
                            // with a null label, instead of the raw element data.
                            ClipData clip = ClipData.newPlainText(null, MessageAdapterHelper.getMessageSummary(messageSender.getMessage()));
                            cmb.setPrimaryClip(clip);
                            showToast("已复制");
                            break;
                    }
                }
            });
            AlertDialog dialog = builder.create();
            // The dialog is set to 80% of the display width; for example, a 1080-pixel-wide
            // display gives 864 pixels.
            if (dialog.getWindow() != null) {
                int screenWidth = DeviceUtils.getDisplayWidth(view.getContext());
                dialog.getWindow().setLayout((int) (screenWidth * .8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            show(dialog);
        }


    }

    /**
     * When the parsed face is cached neither by fid nor by URL, the menu offers adding it to the
     * user's faces plus delete. When it is cached by either key, the menu offers only delete.
     */
    private void showFaceOptionsDialog(final MessageSender messageSender) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final CampusFace face = MessageAdapterHelper.getFaceFromMessage(null, messageSender.getMessage());

        if (face != null) {
            if (!FaceCacheManager.getInstance().containsFid(face.getFid())
                    && !FaceCacheManager.getInstance().containsUrl(face.getUrl())) {
                // 没有添加过face
                builder.setItems(new CharSequence[]{"添加到表情", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // A face with a positive fid is passed to collectFace as it is;
                                // otherwise the face is re-parsed and createFace is called with
                                // its URL and size.
                                if (face.getFid() > 0) { // 接收的
                                    FaceCacheManager.getInstance().collectFace(face, new FaceCacheManager.FaceCallback() {
                                        @Override
                                        public void onResult(final FaceResponse response) {
                                            // The result is posted to the UI thread, and
                                            // destruction is checked both before posting and when
                                            // the runnable runs, so no toast appears on a
                                            // destroyed activity. A null response counts as
                                            // failure.
                                            if (!isDestroyed()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isDestroyed()) {
                                                            showToast(response != null ? "添加成功" : "添加失败");
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    // Re-parses the face with the shared Gson instance to get the
                                    // URL and size that createFace needs.
                                    CampusFace face = MessageAdapterHelper.getFaceFromMessage(getGson(), messageSender.getMessage());
                                    if (face != null) {
                                        FaceCacheManager.getInstance().createFace(face.getUrl(), face.getSize(), new FaceCacheManager.FaceCallback() {
                                            @Override
                                            public void onResult(final FaceResponse response) {
                                                if (!isDestroyed()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isDestroyed()) {
                                                                showToast(response != null ? "添加成功" : "添加失败");
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                                break;
                            case 1:
                                confirmDeleteMessage(messageSender);
                                break;
                        }
                    }
                });
            } else {
                builder.setItems(new CharSequence[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                confirmDeleteMessage(messageSender);
                                break;
                        }
                    }
                });
            }

        }

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            // Uses the same 80% width rule as the message menu in onItemLongClick.
            int screenWidth = DeviceUtils.getScreenWidth(this);
            dialog.getWindow().setLayout((int) (screenWidth * .8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show(dialog);
    }

    /**
     * Image and sound messages get only the delete entry. The order of the entries must match the
     * switch indices in onItemLongClick.
     */
    private CharSequence[] getMessageMenuItems(TIMMessage message) {
        TIMElemType type = ImUtils.getFirstElemType(message);
        if (type == TIMElemType.Image || type == TIMElemType.Sound) {
            return new CharSequence[]{"删除"};
        } else {
            return new CharSequence[]{"删除", "复制"};
        }
    }

    /**
     * Deletion always goes through this confirmation dialog; cancelling does nothing.
     */
    private void confirmDeleteMessage(final MessageSender messageSender) {
        new ConfirmDialog2.Builder().setTitleText("确认删除该条消息")
                .setConfirmRes(R.string.delete_comfirm).setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        deleteMessage(messageSender);
                    }
                }).build().show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Calls the presenter's saveMessage with the message, then l() on the message, then removes
     * the row and notifies the adapter. A new-message event with a null message is posted last;
     * onMessageReceived in this class treats a null message as a request to reload.
     */
    private void deleteMessage(MessageSender messageSender) {
        TIMMessage message = messageSender.getMessage();
        mChatPresenter.saveMessage(message);
        message.l();
        mMessageAdapter.removeAndNotify(messageSender);
        MessageEvent.getInstance().onNewMessage((TIMMessage) null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isSpecialConversation()) {
            getMenuInflater().inflate(R.menu.activitiy_chat, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (item.getItemId() == android.R.id.home) {
            if (SelectGroupChatActivity.class.getName().equals(fromActivity)
                    || CreateGroupChatActivity.class.getName().equals(fromActivity)
                    || GroupConversationsActivity.class.getName().equals(fromActivity)
                    || SettingActivity.class.getName().equals(fromActivity)
                    || ChatRoomListActivity.class.getName().equals(fromActivity)
                    || MapAuthActivity.class.getName().equals(fromActivity)
                    || MyGroupsActivity.class.getName().equals(fromActivity)
                    || MyFriendsActivity.class.getName().equals(fromActivity)) {
                finish();
                return ret;
            }
        } else if (item.getItemId() == R.id.menu_profile) {
            HomepageActivity.launchMeForResult(this, mConversationPeer, 9997);
            return ret;
        }
        ret = super.onOptionsItemSelected(item);
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the fields are not yet valid, the peer is read from a "receiver" query parameter on
        // the intent and the type is forced to C2C. Any exception is logged.
        if (!hasValidConversation()) {
            try {
                // attempt to get conversation id from uri query parameters
                mConversationPeer = SafeExtras.safeGetQueryParam(getIntent(), "receiver", null);
                mConversationType = TIMConversationType.C2C.ordinal();
            } catch (Exception e) {
                LogUtils.logException("ChatActivity", e);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (!(this instanceof GroupChatActivity)) {
            showToolbarDivider(true);
        }
        // Has an effect only if the query parameter produced no valid conversation; a saved bundle
        // takes precedence over the intent extras.
        restoreIntentExtras(savedInstanceState);
        if (!hasValidConversation()) {
            finish();
        }
        initViews();
        setListeners();

        // Attaches this view before start() triggers any loading, so that presenter callbacks have
        // a view to reach.
        mChatPresenter = new ChatPresenter(this, mConversationType, mConversationPeer);
        mChatPresenter.attachView(this);
        start();


        // Starting a recording stops whatever voice clip is playing.
        mMbInput.setOnRecordListener(new RecordView.RecordStartListener() {
            @Override
            public void onRecordStart() {
                // stop playing when recording
                stopVoicePlayback();
            }
        });

        // Events from the bus arrive in dealRxEvent.
        EventBus.getInstance().subscribe(getSubscription(), this);

        // Special conversations also start SendLogService with the action "action_send_log".
        if (isSpecialConversation()) {
            Intent startServiceIntent = new Intent(this, SendLogService.class);
            startServiceIntent.setAction("action_send_log");
            startService(startServiceIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a presenter that was never created.
        super.onDestroy();
        if (mChatPresenter != null) {
            mChatPresenter.detachView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CONVERSATION_TYPE, mConversationType);
        outState.putString(EXTRA_CONVERSATION_PEER, mConversationPeer);
        outState.putString(EXTRA_FROM_ACTIVITY, fromActivity);
        outState.putBoolean(EXTRA_CONVERSATION_FIRST_LOAD, firstLoad);
    }

    @Override
    protected void onPause() {
        super.onPause();
        emojiRainLayout.stopDropping();
        pauseRecording();
        if (!returnedFromProfile) {
            mChatPresenter.markAllAsRead();

            // This is true only when the red-packet status is 1 or 2; a null response gives false.
            boolean canSendOpenMessage = (redPacketResponse != null && (redPacketResponse.getRedpacket_status() == 1 || redPacketResponse.getRedpacket_status() == 2));

            mChatPresenter.saveDraft(mMbInput.getMessage(), canSendOpenMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!GuidePref.isFirstChatRoomGuideShown(this) && (this instanceof GroupChatActivity)) {
            if (!ImUtils.isOwner(mConversationPeer)) { // 群主不提示
                mMbInput.setContentHintStr("匿名发言（系统随机头像和昵称）");
                GuidePref.setFirstChatRoomGuideShown(this, true);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mMbInput.resetRecordMode();
        showToast("禁止权限无法使用语音");
    }

    /**
     * EasyPermissions calls this method again once request 202 is fully granted; the check then
     * passes and no further request is made. Both storage permissions and the microphone are
     * required.
     */
    @AfterPermissionGranted(202)
    private void requestAudioPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "请求权限", 202, perms);
        }
    }

    @Override
    protected void onHeadsetUnplugged() {
        resetPlayingImg(playingVoiceImage, playingMessage);
        super.onHeadsetUnplugged();
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        super.onShowKeyboard(keyboardHeight);
        layoutManager.scrollToPosition(mMessageAdapter.getItemCount() - 1);
    }

    /**
     * Skips the messages after playingPosition whose b() is true and checks only the first one
     * whose b() is false. If that message is Sound with o() == 0, it plays in continuous mode;
     * otherwise the chain ends. For example, with playingPosition 4, item 5 with b() true and item
     * 6 a Sound with b() false and o() 0, item 6 plays; if item 6 were text, nothing would play.
     */
    private void playNextUnreadVoice() {
        if (playingPosition < 0) {
            return;
        }

        for (int i = playingPosition + 1; i < mMessageAdapter.getItemCount(); i++) {
            if (!mMessageAdapter.get(i).getMessage().b()) {
                if (mMessageAdapter.get(i).getElemType() == TIMElemType.Sound
                        && mMessageAdapter.get(i).getMessage().o() == 0) { // 语音消息并且没有听过
                    // findViewByPosition returns null for rows that are off screen;
                    // startVoicePlayback then substitutes an empty View when b() is false.
                    View voiceView = messagesRecyclerView.getLayoutManager().findViewByPosition(i);
                    startVoicePlayback(voiceView, mMessageAdapter.get(i).getMessage(), i, true);
                }
                return;
            }
        }
    }

    /**
     * Clears the animation and hides the mode label, then lets the base class run afterPlay.
     */
    private void stopVoicePlayback() {
        resetPlayingImg(playingVoiceImage, playingMessage);
        changeModeTextView.setVisibility(View.GONE);

        afterPlay();
    }

    /**
     * 播放声音
     *
     * @param playContinuously 是否连播
     */
    private void startVoicePlayback(View view, final TIMMessage message, int messageIndex, boolean playContinuously) {
        if (message == null) {
            return;
        }
        if (!message.b()) { // 不是自己发的声音设置已听过
            message.b(1);
            // In continuous mode with no row on screen, the whole list is refreshed so that the
            // row shows its new state once it scrolls into view.
            if (playContinuously && view == null) {
                mMessageAdapter.notifyDataSetChanged();
            }

            // Replaces a null view with an empty View so the block below still runs. The image
            // lookups on that view return null, and playAnimation then returns early.
            if (view == null) {
                view = new View(this);
            }

            View iconView = view.findViewById(R.id.img_voice_red_point);
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        }

        // this method is also used to play next unread message, we should ensure that
        // both the current stopping view and the new starting view are valid views.
        if (view != null && beforePlay()) {
            // Stored so that playNextUnreadVoice continues scanning from this index.
            playingPosition = messageIndex;
            // stop the current playing animation
            resetPlayingImg(playingVoiceImage, playingMessage);
            // start playing the new clicked message
            if (mIsHeadsetPlugged) {
                changeModeTextView.setVisibility(View.GONE);
            } else {
                changeModeTextView.setVisibility(View.VISIBLE);
            }

            playingMessage = message;
            playingVoiceImage = (ImageView) view.findViewById(R.id.img_voice);
            playAnimation(playingVoiceImage, playingMessage);

            if (AudioModePref.isAudioModeDefault(this)) {
                changeModeTextView.setText("当前扬声器播放,点击切换为听筒播放");
            } else {
                changeModeTextView.setText("当前听筒播放,点击切换为扬声器播放");
            }

            // The listener is replaced on every start and captures this message. Completion stops
            // the animation and moves on to the next unplayed voice; an error only stops playback
            // and logs the error codes.
            mAudioPlayManager.setPlayListener(new AudioPlayManager.PlayStateListener() {
                @Override
                public void onPlayCompleted(MediaPlayer mediaPlayer) {
                    stopVoicePlayback();
                    playNextUnreadVoice();
                    LogUtils.logInfo("ChatActivity", "onCompletion: play " + message.h() + " ok");
                }

                @Override
                public void onPlayError(MediaPlayer mediaPlayer, int what, int extra) {
                    stopVoicePlayback();
                    LogUtils.logError("ChatActivity", "onCompletion: play " + message.h() + " failed what=" + what + " extra=" + extra);
                }
            });
            // Passes element a(0) of the message to the play manager.
            mAudioPlayManager.playMessage(playingMessage.a(0));
        }
    }

    /**
     * Chooses the left or right animated drawable according to b(), starts the animation, and then
     * calls b(100) on the message; resetPlayingImg later calls b(1).
     */
    public void playAnimation(ImageView voiceImage, TIMMessage message) {
        if (voiceImage == null || message == null) {
            return;
        }
        AnimationDrawable anim;
        if (!message.b()) {
            anim = (AnimationDrawable) ContextCompat.getDrawable(voiceImage.getContext(), R.drawable.campus_voice_play_left_anim);
        } else {
            anim = (AnimationDrawable) ContextCompat.getDrawable(voiceImage.getContext(), R.drawable.campus_voice_play_right_anim);
        }

        voiceImage.setImageDrawable(anim);
        anim.start();

        // set playing state
        message.b(100);
    }


    @Override
    public void onRecordSuccess(String filePath, long duration) {
        mChatPresenter.sendVoice(filePath, duration);
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordError(String msg) {
        showToast(msg);
    }

    /**
     * @return false if the conversation can not be properly restored from the intent extras.
     */
    private boolean hasValidConversation() {
        return !TextUtils.isEmpty(mConversationPeer) || mConversationType == TIMConversationType.System.ordinal();
    }

    /**
     * Does nothing when the conversation is already known. Otherwise the saved bundle is
     * preferred, which restores firstLoad but not the hint, and the launch intent is read only
     * when there is no bundle.
     */
    private void restoreIntentExtras(Bundle savedInstanceState) {
        if (!hasValidConversation()) {
            if (null != savedInstanceState) {
                mConversationType = SafeExtras.safeGetIntOrZero(savedInstanceState, EXTRA_CONVERSATION_TYPE);
                mConversationPeer = SafeExtras.safeGetString(savedInstanceState, EXTRA_CONVERSATION_PEER);
                fromActivity = SafeExtras.safeGetString(savedInstanceState, EXTRA_FROM_ACTIVITY);
                firstLoad = SafeExtras.safeGetBoolean(savedInstanceState, EXTRA_CONVERSATION_FIRST_LOAD);
            } else {
                mConversationType = SafeExtras.safeGetIntExtraOrZero(getIntent(), ChatActivity.EXTRA_CONVERSATION_TYPE);
                mConversationPeer = SafeExtras.safeGetStringExtra(getIntent(), ChatActivity.EXTRA_CONVERSATION_PEER);
                feedbackHint = SafeExtras.safeGetStringExtra(getIntent(), ChatActivity.EXTRA_CONVERSATION_FEEDBACK_HINT);
                fromActivity = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_FROM_ACTIVITY);
            }
        }
    }

    /**
     * Compares the peer with two fixed IDs. For these conversations avatar taps and the menu are
     * suppressed, and onCreate starts the log service.
     */
    private boolean isSpecialConversation() {
        return "4E64A18A69FFFF9F9536908CFCFB548F".equals(mConversationPeer)
                || "0EF93CBD9250926FE937ED45B8C8E120".equals(mConversationPeer);
    }

    /**
     * Binds the views and sets up the adapter. It must run before setListeners and before the
     * presenter is created, since both use these fields.
     */
    private void initViews() {
        mLlMessages = (LinearLayout) findViewById(R.id.ll_messages);
        loadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading_messages);
        messagesRecyclerView = (RecyclerView) findViewById(R.id.rv_messages);
        mMbInput = (MessageBar) findViewById(R.id.mb_input);
        mTvUnreadMessage = (TextView) findViewById(R.id.tv_unread_message);
        mTvNewMessage = (TextView) findViewById(R.id.tv_new_message);

        // The hint is null when the extras came from a saved bundle.
        mMbInput.setContentHintStr(feedbackHint);
        mMbInput.setExpanded(false);
        mMbInput.setOnRecordSoundListener(this);

        layoutManager = new LinearLayoutManager(this);
        messagesRecyclerView.setLayoutManager(layoutManager);
        mMessageAdapter = getMessageAdapter();
        messagesRecyclerView.setAdapter(mMessageAdapter);

        emojiRainLayout = (EmojiRainLayout) findViewById(R.id.erl_rain);
        redPacketView = (TextView) findViewById(R.id.tv_red_packet);

        changeModeTextView = (TextView) findViewById(R.id.tv_change_mode);
    }

    private void setListeners() {
        mMbInput.setOnMessageSendListener(this);
        mTvUnreadMessage.setOnClickListener(this);
        mTvNewMessage.setOnClickListener(this);
        mToolbar.setOnClickListener(this);
        changeModeTextView.setOnClickListener(this);
        messagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the list closes the input panels.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideAllInput();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These positions are recorded before the load-more check, so the near-bottom test
                // in onMessageReceived stays current even when load-more is switched off.
                visibleItemCount = recyclerView.getChildCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoadMoreEnabled()) {
                    return;
                }

                // A negative dy means the list moved toward older messages.
                if (dy < 0) {
                    if (canRequestMore) {
                        // The last getLoadedCount() items are treated as the unread block, and the
                        // badge hides once the first visible row is inside it. For example, with
                        // 120 items and 20 loaded, a first visible position of 100 or more hides
                        // the badge.
                        if (firstVisiblePosition >= mMessageAdapter.getItemCount() - mChatPresenter.getLoadedCount()) {
                            // already at unread message place
                            hideUnreadMessageBadge();
                        }

                        // at top
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            // Fires once the top row is completely visible; canRequestMore stays
                            // false until showMessages sets it again.
                            mChatPresenter.loadMessages(100, 0);
                            canRequestMore = false;
                        }
                    }
                } else if (dy > 0) {
                    // Reaching the last item hides the new-message badge, which also marks
                    // everything read.
                    if (layoutManager.findLastVisibleItemPosition() >= mMessageAdapter.getItemCount() - 1) {
                        hideNewMessageBadge();
                    }
                }
            }
        });

        // Keyboard show and hide events for ll_messages reach onShowKeyboard.
        attachKeyboardListeners(R.id.ll_messages);

        redPacketView.setOnClickListener(this);
    }

    /**
     * Fetch all the messages if double click the toolbar.
     */
    private void handleToolbarDoubleClick() {
        // Two toolbar taps less than 300 ms apart count as a double tap. With many unread
        // messages, each double tap smooth-scrolls to position scrollPages × 10; it then
        // increments scrollPages while loaded count + 1 is larger than that target, and otherwise
        // hides the unread badge. With 25 loaded, taps go to 10 and 20, and on the third tap
        // (target 30) 26 > 30 fails, so the badge hides.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastToolbarClickTime < 300) {
            if (mChatPresenter.hasManyUnreadMessages()) {
                // we double clicked
                layoutManager.smoothScrollToPosition(messagesRecyclerView, null, scrollPages * 10);
                if (mChatPresenter.getLoadedCount() + 1 > scrollPages * 10) {
                    // not reached the bottom, scroll for another 10 pages
                    scrollPages++;
                } else {
                    // reached the bottom
                    hideUnreadMessageBadge();
                }
            }
        }
        // Every tap updates the timestamp, so a third quick tap pairs with the second one.
        lastToolbarClickTime = currentTime;
    }

    /**
     * The target is itemCount − loadedCount. Fewer than 15 loaded messages give a smooth scroll;
     * more give a direct jump. For example, 80 items and 10 loaded smooth-scroll to position 70.
     */
    private void scrollToLatestMessage() {
        int firstVisibleItemIndex = mMessageAdapter.getItemCount() - mChatPresenter.getLoadedCount();
        if (mChatPresenter.getLoadedCount() < 15) {
            // progressively scroll down
            layoutManager.smoothScrollToPosition(messagesRecyclerView, null, firstVisibleItemIndex);
        } else {
            // directly to the position
            layoutManager.scrollToPositionWithOffset(firstVisibleItemIndex, 0);
        }
        hideNewMessageBadge();
    }

    /**
     * Targets the row just before the loaded block and jumps to the top when that value is 0 or
     * below. For example, 80 items and 30 loaded jump to 49, while 20 items and 25 loaded give −6
     * and jump to position 0.
     */
    private void scrollToUnreadMessages() {
        int firstVisibleItemIndex = mMessageAdapter.getItemCount() - 1 - mChatPresenter.getLoadedCount();
        if (firstVisibleItemIndex <= 0) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            if (mChatPresenter.getLoadedCount() < 15) {
                layoutManager.smoothScrollToPosition(messagesRecyclerView, null, firstVisibleItemIndex);
            } else {
                layoutManager.scrollToPositionWithOffset(firstVisibleItemIndex, 0);
            }
        }
        hideUnreadMessageBadge();
    }

    /**
     * Slides the badge one screen width to the right while it fades out over one second.
     * Afterwards it restores the badge's x position and alpha and hides it, so it can reappear in
     * place later. The method also marks everything read and resets the double-tap paging.
     */
    private void hideUnreadMessageBadge() {
        if (mTvUnreadMessage.getVisibility() != View.GONE) {
            final float originX = mTvUnreadMessage.getX();
            ViewCompat.animate(mTvUnreadMessage)
                    .alpha(0.0F)
                    .translationX(DeviceUtils.getScreenWidth(this))
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mTvUnreadMessage.setX(originX);
                            mTvUnreadMessage.setAlpha(1);
                            mTvUnreadMessage.setVisibility(View.GONE);
                        }
                    })
                    .setDuration(1000L)
                    .start();
            mChatPresenter.markAllAsRead();
            scrollPages = 1;
        }
    }

    /**
     * Hides the badge and marks everything read only if the badge was showing.
     */
    private void hideNewMessageBadge() {
        if (mTvNewMessage.getVisibility() != View.GONE) {
            mTvNewMessage.setVisibility(View.GONE);
            mChatPresenter.markAllAsRead();
        }
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                handleToolbarDoubleClick();
                break;
            case R.id.tv_unread_message:
                scrollToUnreadMessages();
                break;
            case R.id.tv_new_message:
                scrollToLatestMessage();
                break;
            case R.id.tv_red_packet:
                // Ignored when a dialog fragment can't be shown right now or when no red-packet
                // state is known.
                if (!canShowDialogFragment() || redPacketResponse == null) {
                    break;
                }
                // Statuses 2 and 3 show the result dialog built from the cached amounts. Status 1
                // shows progress and asks the presenter to open the packet. Any other status does
                // nothing.
                if (redPacketResponse.getRedpacket_status() == 3 ||
                        redPacketResponse.getRedpacket_status() == 2) {
                    RedPackageDialogFragment.Params params = new RedPackageDialogFragment.Params();
                    params.myAmount = redPacketResponse.getNum();
                    params.peerAmount = redPacketResponse.getNum2();
                    // The peerHeadUrl parameter receives the peer ID.
                    params.peerHeadUrl = mConversationPeer;
                    params.status = redPacketResponse.getRedpacket_status();
                    showDialogFragment(RedPackageDialogFragment.newInstance(params));
                } else if (redPacketResponse.getRedpacket_status() == 1) {
                    showProgress(true);
                    mChatPresenter.openRedPacket(mConversationPeer);
                }
                break;
            case R.id.tv_change_mode:
                // Lets the play manager switch the output mode and update this label, passing 0 as
                // its second argument.
                mAudioPlayManager.updatePlayMode(changeModeTextView, 0);
                break;
        }

    }

    @Override
    public void dealRxEvent(Object event) {
        if (event instanceof StubEventC) {
            requestAudioPermissions();
        } else if (event instanceof BaseEvent) {
            if (mMbInput != null) {
                mMbInput.post(new Runnable() {
                    @Override
                    public void run() {
                        mMbInput.refresh();
                    }
                });
            }
        }
    }

    @Override
    public void onMessageSend(String text) {
        if (!text.trim().isEmpty()) {
            mChatPresenter.sendText(text);
            mMbInput.clearInput();
        } else {
            showToast("不能发送空白消息");
            mMbInput.clearInput();
        }
    }

    @Override
    public void onSelectPicture() {
        StatHelper.trackCustomEvent(this, "CHAT_SEND_PHOTO", new String[0]);

        PickImageActivity.PickImageParams params = new PickImageActivity.PickImageParams();
        params.maxImageNum = 9;
        params.showCamera = false;
        params.showOriginal = true;
        PickImageActivity.launchMe(this, params, 9999);
    }

    @Override
    public void onTakePhoto() {
        StatHelper.trackCustomEvent(this, "CHAT_SEND_PHOTO", new String[0]);
        // The confirmed photo comes back to onActivityResult under code 9998.
        ConfirmPhotoActivity.launchMe(this, 9998);
    }

    @Override
    public void onSelectGift() {
        showToast("开发中,敬请期待");
    }

    @Override
    public void onSelectSound() {
        // Choosing voice input only checks and requests the permissions here.
        requestAudioPermissions();
    }

    @Override
    public void onSelectFace(CampusFace face) {
        mChatPresenter.sendFace(face);
    }

    public void hideAllInput() {
        mMbInput.hideAllPanels();
    }

    @Override
    public void onBackPressed() {
        if (mMbInput.isPanelShown()) {
            mMbInput.hideAllPanels();
        } else {
            super.onBackPressed();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public void showMessages(List<MessageSender> messageSendList, boolean preload) {
        // Allows the next upward scroll at the top to request older messages again.
        canRequestMore = true;
        List<MessageSender> tempList = new ArrayList<>();
        for (MessageSender messageSender : messageSendList) {
            if (!MessageAdapterHelper.containsMessage(mMessageAdapter, messageSender.getMessage())) {
                tempList.add(messageSender);
            }
        }
        if (preload) {
            mMessageAdapter.clear();
            mMessageAdapter.notifyDataSetChanged();
        } else {
            Collections.reverse(tempList);

            mMessageAdapter.addAll(tempList);
            mMessageAdapter.notifyItemRangeInserted(0, tempList.size());
        }

        if (firstLoad) {
            firstLoad = false;
            // Scrolls to the last item after a 300 ms delay.
            messagesRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutManager.scrollToPosition(mMessageAdapter.getItemCount() - 1);
                }
            }, 300);

            if (mConversationType == TIMConversationType.C2C.ordinal()) {
                // Passes the whole batch, including messages that were filtered out above as
                // already present.
                mChatPresenter.checkDroppingAnimations(messageSendList);
            }
        }
    }

    @Override
    public void refreshMessages() {
        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageReceived(final TIMMessage message) {
        if (message == null) {
            // notify new messages have been read
            mChatPresenter.resetLastMessage();
            mChatPresenter.loadMessages(mChatPresenter.hasManyUnreadMessages() ? -1 : 100, 0);
            return;
        }
        // The red-packet refresh for C2C messages whose last text is "c2c_system" or
        // "new_redpacket" happens before the duplicate check, so it also runs for messages that
        // are already shown.
        if (mConversationType == TIMConversationType.C2C.ordinal()) {
            if ("c2c_system".equals(ImUtils.getLastMessageText(message))
                    || "new_redpacket".equals(ImUtils.getLastMessageText(message))) {
                mChatPresenter.fetchRedPacket(mConversationPeer);
            }
        }

        if (MessageAdapterHelper.containsMessage(mMessageAdapter, message)) {
            // this message has been added before
            return;
        }
        mMessageAdapter.add(new MessageSender(message));
        mMessageAdapter.notifyItemInserted(mMessageAdapter.getItemCount() - 1);
        // When b() is true the list always smooth-scrolls to the new last item.
        if (message.b()) {
            messagesRecyclerView.smoothScrollToPosition(mMessageAdapter.getItemCount() - 1);
        }


        // Near-bottom test: with first visible 40, 8 visible and 50 items after the add, 53 ≥ 50,
        // so the list scrolls and marks everything read. With first visible 30 the sum is 43 < 50,
        // and the badge path runs instead.
        if (firstVisiblePosition + visibleItemCount + 5 >= mMessageAdapter.getItemCount()) {
            // most probably laying at the bottom, or we've scrolled at most 5 items above the bottom.
            messagesRecyclerView.smoothScrollToPosition(mMessageAdapter.getItemCount() - 1);

            // scrolled to bottom, mark all messages as read
            mChatPresenter.markAllAsRead();
        } else {  // not at bottom
            // The badge becomes visible only when the presenter has a positive loaded count, and
            // its text shows that count.
            if (mChatPresenter.getLoadedCount() > 0) {
                mTvNewMessage.setVisibility(View.VISIBLE);
            }
            if (mTvNewMessage.getVisibility() != View.GONE) {
                mTvNewMessage.setText(String.format(Locale.CHINA, "%d", mChatPresenter.getLoadedCount()));
            }
        }

        // Messages with b() false that carry animation URLs start the emoji rain.
        if (!message.b()) {
            List<String> messageAnimationArray = ChatPresenter.getMessageAnimations(message);
            if (messageAnimationArray != null) {
                startDroppingForC2C(messageAnimationArray);
            }
        }

    }

    @Override
    public void onMessageResend(int position) {
        TIMMessage tempMessage = mMessageAdapter.get(position).getMessage();
        mChatPresenter.sendMessage(tempMessage);
    }

    @Override
    public void setDraft(String content) {
        mMbInput.setMessage(content);
    }

    @Override
    public void showProgress(boolean show) {
        loadingProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadMoreEnabled(boolean selectConversation) {
        loadMoreEnabled = selectConversation;
    }

    /**
     * Offers to open AddBuddyActivity for the current peer; the negative button just closes the
     * dialog.
     */
    public void shouldAddFriend() {
        new AlertDialog.Builder(this).setMessage("对方不是你的好友，加为好友才能继续聊天")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddBuddyActivity.launchMe(ChatActivity.this, mConversationPeer);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void showRedPacket(RedPacketResponse redPacketResponse) {
        this.redPacketResponse = redPacketResponse;

        if (null != redPacketResponse) {
            switch (redPacketResponse.getRedpacket_status()) {
                case 1:
                    redPacketView.setBackgroundResource(R.drawable.ic_red_packet_0);
                    redPacketView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    redPacketView.setBackgroundResource(R.drawable.ic_red_packet_1);
                    redPacketView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    redPacketView.setBackgroundResource(R.drawable.ic_red_packet_2);
                    redPacketView.setVisibility(View.VISIBLE);
                    break;
                default:
                    redPacketView.setBackgroundResource(0);
                    redPacketView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onRedPacketOpened() {
        if (!canShowDialogFragment() || redPacketResponse == null) {
            showToast("开启红包失败");
            return;
        }
        redPacketResponse.setRedpacket_status(3);
        RedPackageDialogFragment.Params params = new RedPackageDialogFragment.Params();
        params.myAmount = redPacketResponse.getNum();
        params.peerAmount = redPacketResponse.getNum2();
        params.peerHeadUrl = mConversationPeer;
        params.status = redPacketResponse.getRedpacket_status();
        showDialogFragment(RedPackageDialogFragment.newInstance(params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9999:
                handleImagePickResult(resultCode, data);
                break;
            case 9998:
                handleConfirmedPhotoResult(resultCode, data);
                break;
            case 9997:
                if (resultCode == RESULT_OK) {
                    returnedFromProfile = true;
                    // The flag makes onPause skip marking read and saving the draft; the chat then
                    // closes.
                    finish();
                }
                break;

        }
    }

    /**
     * Sends each picked path separately. A GIF smaller than 2,097,152 bytes (2 MiB) goes through
     * sendOriginalImage, and every other image goes through sendImage.
     */
    private void handleImagePickResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = SafeExtras.safeGetStringArrayListExtra(data, PickImageActivity.EXTRA_IMAGE_PATHS);
            if (!CollectionUtils.isEmpty(imagePaths)) {
                for (String path : imagePaths) {
                    if (UploadUtils.isGifPath(path) && new File(path).length() < 2097152L) {
                        // single gif path
                        mChatPresenter.sendOriginalImage(path);
                    } else {
                        mChatPresenter.sendImage(path);
                    }
                }
            }
        }
    }

    private void handleConfirmedPhotoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a non-empty path from the confirmation screen is sent.
            String imagePath = SafeExtras.safeGetStringExtra(data, "com.tencent.campusx.extras.EXTRA_CONFIRMED_PATH");
            if (!TextUtils.isEmpty(imagePath)) {
                mChatPresenter.sendImage(imagePath);
            }
        }
    }

    /**
     * In group conversations that match isGroupPlMessage or isGroupTmMessage, the unread badge
     * shows the loaded count when there are many unread messages. C2C chats check the friendship
     * and fetch the red-packet state instead. Every type then loads messages, the title and the
     * draft.
     */
    public void start() {
        if (ImUtils.isGroupPlMessage(mConversationType, mConversationPeer)
                || ImUtils.isGroupTmMessage(mConversationType, mConversationPeer)) {
            if (mChatPresenter.hasManyUnreadMessages()) {
                mTvUnreadMessage.setText(getString(R.string.chat_activity_unread_message, mChatPresenter.getLoadedCount()));
                mTvUnreadMessage.setVisibility(View.VISIBLE);
            }
        } else if (mConversationType == TIMConversationType.C2C.ordinal()) {

            mChatPresenter.checkFriendship(mConversationPeer);
            mChatPresenter.fetchRedPacket(mConversationPeer);
        }

        // Set before loading so that the next showMessages does its one-time scroll to the bottom.
        firstLoad = true;
        mChatPresenter.loadMessages(mChatPresenter.hasManyUnreadMessages() ? -1 : 100, 0);
        mChatPresenter.loadTitle();
        mChatPresenter.loadDraft(mConversationType, mConversationPeer);
    }

    /**
     * Stops any recording and resets the playback icon; onPause calls this.
     */
    public void pauseRecording() {
        Log.e("AudioPlayManger", "pauseRecording() called");
        mMbInput.stopRecording();
        resetPlayingImg(playingVoiceImage, playingMessage);
    }

    /**
     * Stops a running animation, restores the static left or right icon according to b(), calls
     * b(1) on the message, and clears both playback fields. If either argument is null, nothing
     * changes, the fields included.
     */
    public void resetPlayingImg(ImageView voiceImage, TIMMessage message) {
        if (voiceImage == null || message == null) {
            return;
        }
        Drawable drawable = voiceImage.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        if (!message.b()) {
            voiceImage.setImageResource(R.drawable.campus_voice_play_left3);
        } else {
            voiceImage.setImageResource(R.drawable.campus_voice_play_right3);
        }

        // set message playing state
        message.b(1);

        playingVoiceImage = null;
        playingMessage = null;
    }

    /**
     * Applies only to C2C chats. Clearing and then stopping the rain before starting it again
     * means each call rains exactly one randomly chosen red-packet image.
     */
    public void startDroppingForC2C() {
        if (mConversationType == TIMConversationType.C2C.ordinal()) {
            emojiRainLayout.clearEmojis();
            if (random == null) {
                random = new Random();
            }
            int imgResource = redPacketDropImages[random.nextInt(redPacketDropImages.length)];
            emojiRainLayout.addEmojiResource(imgResource);
            emojiRainLayout.stopDropping();
            emojiRainLayout.startDropping();
        }
    }

    @Override
    public void startDroppingForC2C(List<String> animations) {
        if (mConversationType == TIMConversationType.C2C.ordinal()) {
            emojiRainLayout.clearEmojis();
            if (random == null) {
                random = new Random();
            }
            String imgUrl = animations.get(random.nextInt(animations.size()));

            Drawable imgDrawable = CampusApplication.getInstance().getCachedDrawable(imgUrl);

            emojiRainLayout.addEmoji(imgDrawable);
            emojiRainLayout.stopDropping();
            emojiRainLayout.startDropping();
        }
    }


}
