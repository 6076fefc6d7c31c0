/*
 * Drives a chat screen for one IM conversation and feeds a ChatView. initConversation must run
 * first, because nearly every other method reads mConversation. History is paged through the SDK's
 * getMessage call, with this class acting as the callback, then filtered and split by an unread
 * divider. Text, image and sound sends each get a custom element that depends on the conversation
 * kind. The presenter observes MessageEvent and FriendshipEvent from construction until
 * detachView, and forwards only events that belong to this conversation. Rx subscriptions go into
 * getSubscriptions(), and their results reach the view only while it is attached.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ChatRoomService;
import com.tencent.PmdCampus.api.RedPacketService;
import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.PmdCampus.comm.utils.Grocery;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.NetworkUtil;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.RedPacketResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.Draft;
import com.tencent.PmdCampus.presenter.im.Drafts;
import com.tencent.PmdCampus.presenter.im.Dummys;
import com.tencent.PmdCampus.presenter.im.FriendshipChecker;
import com.tencent.PmdCampus.presenter.im.GroupMemberItem;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.Message;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.presenter.im.PlanePeerMap;
import com.tencent.PmdCampus.presenter.im.business.LoginBusiness;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.presenter.im.event.MessageEvent;
import com.tencent.PmdCampus.view.ChatView;
import com.tencent.PmdCampus.view.PreviewImageActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

/**
 * Implements TIMValueCallBack<List<TIMMessage>> so loadMessages can pass this to getMessage; each
 * page arrives in onSuccess or onError below.
 */
public class ChatPresenterImpl extends BasePresenterImpl<ChatView> implements TIMValueCallBack<List<TIMMessage>>, Observer {
    private static final String TAG = "ChatPresenterImpl";
    private static final boolean DEBUG_IM = false;
    /**
     * hasUnreadMessage reports true once the clamped unread count reaches 10 or more.
     */
    private static final int UNREAD_MESSAGE_THRESHOLD = 10;
    /**
     * Value of User.getLike() that, in queryBothLike, lets a C2C chat with a non-manager peer go
     * on.
     */
    private static final int BOTH_LIKE = 2;

    private Context mContext;
    private RedPacketService mRedPacketService;

    private TIMConversation mConversation;

    private Draft mDraft;
    /**
     * Set by loadMessages when called with a negative count, and cleared by onSuccess after the
     * divider is inserted once.
     */
    private boolean mShowDivider;
    private GroupMemberItem mGroupMemberProfile;
    /**
     * Paging cursor: the last raw message of the previous page, passed to getMessage; resetLastMsg
     * clears it so the next load starts without a cursor.
     */
    private TIMMessage mLastMsg;
    /**
     * Compared with the raw size of each returned page to decide whether "load more" stays
     * enabled.
     */
    private int mPageSize;

    /**
     * Starts true and only queryBothLike changes it; sendMessage blocks a send only when this is
     * false and the friendship checker also reports "not friend".
     */
    private boolean mChatEnabled = true; //是否可以在聊天页面聊天
    private Drafts mDrafts;

    private FriendshipChecker mFriendshipChecker;

    /**
     * Throttles friendship re-checks made from sendMessage; see CheckFriendParam.
     */
    private CheckFriendParam mCheckFriendParam;

    public static final String MANAGER = "manager";

    /**
     * Registers on two event singletons; detachView must run later to remove this presenter, or
     * the singletons keep referencing it and its context.
     */
    public ChatPresenterImpl(Context context) {
        mContext = context;
        mRedPacketService = CampusApplication.getCampusApplication().getRestfulService(RedPacketService.class);
        mDrafts = new Drafts();
        mFriendshipChecker = new FriendshipChecker();
        MessageEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        mCheckFriendParam = new CheckFriendParam();
    }

    /**
     * 查看大图
     *
     * @param selectedMessage
     */
    private void _viewImages(TIMMessage selectedMessage, List<TIMMessage> remoteMessages, List<TIMMessage> loadedMessages) {
        // Remote messages go through the same filtering rules as onSuccess, then only those whose
        // first element is an image are kept.
        List<TIMMessage> localMessages = filterRemoved(remoteMessages);
        ArrayList<TIMMessage> messages = new ArrayList<>();
        for (int i = 0; i < localMessages.size(); i++) {
            TIMMessage message = localMessages.get(i);
            if (message.getElementCount() > 0) {
                if (message.getElement(0).getType() == TIMElemType.Image) {
                    messages.add(message);
                }
            }
        }
        // Already-loaded messages are placed in front unfiltered, so the cast of element 0 below
        // relies on each of them starting with an image element.
        messages.addAll(0, loadedMessages);

        ArrayList<String> images = new ArrayList<>();
        // itemIndex indexes messages, not images; the two line up when each message contributes
        // exactly one Large image.
        int itemIndex = 0;
        for (int i = 0; i < messages.size(); i++) {
            TIMMessage message = messages.get(i);
            TIMImageElem imageElem = (TIMImageElem) message.getElement(0);
            List<TIMImage> imageList = imageElem.getImageList();
            for (TIMImage image : imageList) {
                if (image.getType() == TIMImageType.Large) {
                    try {
                        // Prefers the cached file derived from the image uuid, and falls back to
                        // the remote URL when that file is missing or building the path throws.
                        String path = path("", image.getUuid());
                        File file = new File(path);
                        if (file.exists()) {
                            images.add(path);
                        } else {
                            images.add(image.getUrl());
                        }
                    } catch (IOException e) {
                        Logger.e("ChatPresenterImpl", e);
                        images.add(image.getUrl());
                    }
                    if (message.getMsgUniqueId() == selectedMessage.getMsgUniqueId()) {
                        itemIndex = i;
                    }
                }
            }
        }
        // The preview order is reversed, so the selected position is mirrored: with 3 images and
        // the selection at message index 0, currentIndex = 3 - 0 - 1 = 2.
        Collections.reverse(images);

        PreviewImageActivity.ImageParams params = new PreviewImageActivity.ImageParams();
        params.imagePaths = images;
        params.currentIndex = images.size() - itemIndex - 1;
        params.hideSave = false;
        params.hideIndex = true;
        // With no images, currentIndex becomes -1; the error is logged and the preview is not
        // launched.
        if (params.currentIndex < 0 || params.currentIndex >= images.size()) {
            Logger.e("current is error " + params.currentIndex);
        } else {
            PreviewImageActivity.launchMe(mContext, params);
        }
    }

    /**
     * 添加用于多人聊天发送到自己的标记
     *
     * @param msg
     */
    private TIMMessage addSendToMeFlag(TIMMessage msg) {
        // Tags the message with "peer_typeOrdinal", for example peer "g1" with ordinal 2 gives
        // "g1_2"; isSendToMe matches on this same string.
        msg.setCustomStr(mConversation.getPeer() + "_" + mConversation.getType().ordinal());
        return msg;
    }

    /**
     * 添加用于多人聊天发送到自己的标记
     *
     * @param msg
     */
    public static TIMMessage addSendToMeFlag(TIMMessage msg, String peer, int type) {
        // Same tag format as the instance variant, for callers that hold only a peer and a type
        // ordinal.
        msg.setCustomStr(peer + "_" + type);
        return msg;
    }

    /**
     * These builders create custom messages with fixed texts through ImUtils; they differ only in
     * type key, text and description.
     */
    private TIMMessage createAnonymRecommend() {
        return ImUtils.createCustomMessage("anonym_recommend", "一个你可能感兴趣的匿名群聊, 快快加入吧: xxxx", "一个你可能感兴趣的匿名群聊");
    }

    private TIMMessage createBothLike() {
        return ImUtils.createCustomMessage("both_like", "你们互相喜欢哟，可以聊聊xxx、xxx、xxx", "你们互相喜欢哟");
    }

    private TIMMessage createReceiveGiftMsg() {
        return ImUtils.createCustomMsg("{" +
                "\"text\": \"xx\", " +
                "\"link\": \"xx\", " +
                " \"url\": \"xx\" ," +
                "\"gcid\":0, " +
                "\"num\":4, " +
                "\"sender\":" +
                "{\"uid\":\"sample_uid_0001\",\"name\":\"sampleUser\",\"head\":\"http://images.example/sample-avatar\"}}", "新的礼物",
                " { \"type\": \"recieve_gift\", \"url\": \"xx\" }");
    }

    private TIMMessage createRedPacketMsg() {
        return ImUtils.createCustomMsg("{ \"text\": \"xx\",\"num\":10,\"num2\":5}", "desc", "{ \"type\": \"new_redpacket\"}");
    }

    private TIMMessage createSingleLike() {
        return ImUtils.createCustomMessage("single_like", "有人喜欢你哟, '[爱心]'", "Ta喜欢你");
    }

    private TIMMessage createSystemGiveGiftMsg() {
        return ImUtils.createCustomMsg("{  " +
                "\"text\": \"xx\", " +
                "\"link\": \"xx\", " +
                " \"url\": \"xx\" ," +
                "\"gcid\":0, " +
                "\"num\":3}", "xxx", "{ \"type\": \"system_give_gift\", \"url\": \"xx\" }");
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering here pairs with the registration in the constructor.
        MessageEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
    }

    public void ensureImOnline(Context context) {
        // The context argument is ignored; the view's start() is called directly.
        getMvpView().start();
    }

    public Draft getDraft() {
        // Created lazily from the conversation's peer and type ordinal, so it needs
        // initConversation first; loadDraft and setDraft can replace it.
        if (mDraft == null) {
            mDraft = new Draft(mConversation.getPeer(), mConversation.getType().ordinal());
        }
        return mDraft;
    }

    public int getUnreadMessageNum() {
        // The long count is narrowed to int and clamped: 250 unread becomes 100, 7 stays 7.
        int num = (int) mConversation.getUnreadMessageNum();
        return num > 100 ? 100 : num;
    }

    public boolean hasUnreadMessage() {
        return getUnreadMessageNum() >= UNREAD_MESSAGE_THRESHOLD;
    }

    public void initConversation(int type, String peer) {
        // from() indexes the enum by ordinal, so type must be a valid TIMConversationType ordinal
        // or the array lookup throws.
        mConversation = TIMManager.getInstance().getConversation(from(type), peer);
    }

    public void initMyGroupProfile(GroupMemberItem profile) {
        mGroupMemberProfile = profile;
    }

    public void loadDraft(int type, String peer) {
        // Only the first text element of the SDK-side draft is shown in the input box; other
        // element kinds are skipped.
        if (mConversation.hasDraft()) {
            TIMMessageDraft draft = mConversation.getDraft();
            List<TIMElem> elems = draft.getElems();
            for (TIMElem elem : elems) {
                if (elem.getType() == TIMElemType.Text) {
                    TIMTextElem ele = (TIMTextElem) elem;
                    getMvpView().setDraft(ele.getText());
                    break;
                }
            }
        }
        // Separately loads the app-side Draft for peer and type; on error mDraft is cleared, so
        // the next getDraft() builds a fresh one.
        Subscription subscription = mDrafts.get(peer, type)
                .subscribe(new Action1<Draft>() {
                    @Override
                    public void call(Draft draft) {
                        mDraft = draft;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mDraft = null;
                        Logger.e("" + e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    public void loadMessages(int num, long bottomId) {
        // A negative count means "open with the unread divider" and fetches 100 messages.
        if (num < 0) {
            mShowDivider = true;
            num = 100;
        }

        mPageSize = num;
        // Requests mPageSize messages starting from the mLastMsg cursor; the result arrives in
        // this class's onSuccess or onError.
        mConversation.getMessage(mPageSize, mLastMsg, this);
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(List<TIMMessage> msgs) {
        // The cursor is taken from the raw list before filtering, so hidden messages still advance
        // paging.
        TIMMessage lastMsg = Collects.getLast(msgs);

        // 过滤部分消息
        ArrayList<TIMMessage> timMessages = new ArrayList<>();
        filterRemoved(msgs, timMessages);

        // 未读消息
        int unreadMsgCount = getUnreadMessageNum();

        ArrayList<MessageSender> localMsgs = new ArrayList<>();
        int i = 0;

        for (; i < unreadMsgCount && i < timMessages.size(); i++) {
            TIMMessage msg = timMessages.get(i);
            localMsgs.add(new MessageSender(msg));
        }

        // 未读消息分割线
        if (mShowDivider) {
            MessageSender divider = divider(0);
            if (divider != null) {
                localMsgs.add(divider);
            }
            mShowDivider = false;
        }

        // 其它消息
        for (; i < 100 && i < timMessages.size(); i++) { // 最多100条数据
            TIMMessage msg = timMessages.get(i);
            localMsgs.add(new MessageSender(msg));
        }

        if (isViewAttached()) {
            getMvpView().showMessages(localMsgs, false);
            // A full page (raw size equal to mPageSize) suggests more history exists; a shorter
            // page turns "load more" off.
            boolean loadMoreEnabled = Collects.size(msgs) == mPageSize;
            getMvpView().setLoadMoreEnabled(loadMoreEnabled);
        }
        // The cursor advances even when the view is detached.
        mLastMsg = lastMsg;
    }

    /**
     * 打开红包
     *
     * @param redPacketId
     */
    public void openRedPacket(String redPacketId) {
        // Progress is hidden on both success and failure, so the view is expected to show it
        // before calling this.
        Subscription subscription = mRedPacketService
                .openRedPackets(redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            getMvpView().showProgress(false);
                            getMvpView().onRedPacketOpened();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e(e);
                        if (isViewAttached()) {
                            getMvpView().showProgress(false);
                            getMvpView().showToast("开启红包失败");
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * 查询双方是否互相喜欢过
     *
     * @param peer
     */
    public void queryBothLike(final String peer) {
        // Non-C2C chats and users whose job is "manager" are always enabled; other C2C chats start
        // a friendship check and a network lookup of the peer.
        if (mConversation.getType() != TIMConversationType.C2C) {
            mChatEnabled = true;
        } else {
            if (MANAGER.equals(UserPref.getRemoteUserInfo(mContext).getJob())) {
                mChatEnabled = true;
            } else {
                mFriendshipChecker.checkFriendship(peer);
                Subscription subscription = CampusApplication.getCampusApplication().getCampusUserCache()
                        .queryNameAndHeadFromNet(peer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                if (isViewAttached() && user != null) {
                                    // Until this lookup returns, mChatEnabled keeps its previous
                                    // value, which is true at first; it then becomes true only for
                                    // a manager peer or mutual like.
                                    mChatEnabled = MANAGER.equals(user.getJob()) || user.getLike() == BOTH_LIKE;
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                Logger.e(e);
                            }
                        });
                getSubscriptions().add(subscription);
            }
        }
    }

    /**
     * 查询对方用户名
     */
    public void queryPeerName() {
        // Title source depends on the conversation kind: a fixed system title, the plane nickname
        // map, the group name cache, or an async C2C user lookup.
        if (mConversation.getType() == TIMConversationType.System) {
            getMvpView().setTitle("系统消息");
        } else if (ImUtils.isPlGroupConversation(mConversation)) {
            String nick = PlanePeerMap.getInstance(mContext).getPeerNick(mConversation.getPeer());
            // An empty nickname leaves the current title unchanged.
            if (!TextUtils.isEmpty(nick)) {
                getMvpView().setTitle(nick);
            }
        } else if (ImUtils.isNormalGroupConversation(mConversation)) {
            String name = CampusApplication.getCampusApplication().getConversationCache().getGroupName(mConversation.getPeer());
            getMvpView().setTitle(name);
        } else if (mConversation.getType() == TIMConversationType.C2C) {
            Subscription subscription = CampusApplication.getCampusApplication().getCampusUserCache()
                    .queryNameAndHead(mConversation.getPeer())
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            if (isViewAttached()) {
                                getMvpView().setTitle(user.getName());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            if (isViewAttached()) {
                                getMvpView().setTitle("未知");
                            }
                        }
                    });
            getSubscriptions().add(subscription);
        } else {
            // Any other conversation type gets the fixed fallback title.
            getMvpView().setTitle("未知");
        }
    }

    /**
     * 查询红包详情
     *
     * @param redPacketId
     */
    public void queryRedPacket(String redPacketId) {
        Subscription subscription = mRedPacketService.queryRedPackets(redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RedPacketResponse>() {
                    @Override
                    public void call(RedPacketResponse response) {
                        // On failure the view receives null, so showRedPacket must handle a null
                        // response.
                        if (isViewAttached())
                            getMvpView().showRedPacket(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e(e);
                        if (isViewAttached())
                            getMvpView().showRedPacket(null);
                    }
                });
        getSubscriptions().add(subscription);
    }

    public void readMessage(TIMMessage message) {
        // Marks read up to the given message; readMessages marks the whole conversation.
        mConversation.setReadMessage(message);
    }

    public void readMessages() {
        mConversation.setReadMessage();
    }

    /**
     * 重置最后一条消息
     */
    public void resetLastMsg() {
        mLastMsg = null;
    }

    public void saveDraft(String draftText, boolean isRedPacket) {
        // Whitespace-only input is stored as an empty string, while other text keeps its original
        // spacing.
        if (draftText.trim().isEmpty()) {
            draftText = "";
        }

        // ImUtils builds the draft carrying the pending red packet flag, and the text element is
        // appended to it.
        TIMMessageDraft draft = ImUtils.setPendingRedPacket(null, isRedPacket);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(draftText);
        draft.addElem(elem);

        // After the SDK draft is saved, the app-side Draft is stored too; that result is ignored
        // through dummy subscribers and not tracked in getSubscriptions().
        mConversation.setDraft(draft); // 本地保存

        mDrafts.put(getDraft())
                .subscribe(Dummys.DUMMY_ON_NEXT, Dummys.DUMMY_ON_ERROR);
    }

    public void sendImage(String path) {
        // The image is compressed first with a size argument of 300 * 1024 = 307200, and the
        // returned path is what gets uploaded.
        String imgPath = BitmapUtil.compressImage(path, 300 * 1024);
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(imgPath);
        // A non-zero addElement result means failure; the message is logged and not sent.
        if (msg.addElement(elem) != 0) {
            Logger.e("addElement failed");
        } else {
            sendMessage(msg);
        }
    }

    public void sendMessage(TIMMessage msg) {
        // 处理消息额外信息
        if (ImUtils.isNormalGroupConversation(mConversation)) {
            TIMCustomElem elem = new TIMCustomElem();

            HashMap<String, String> head = new HashMap<>();

            head.put("anonym_nick", getName());
            head.put("anonym_head", getAvatarUrl());

            JSONObject headJson = new JSONObject(head);
            String headText = headJson.toString();

            String json_value = "{" +
                    "\"text\":" +
                    headText +
                    "}";
            elem.setData(Grocery.byteArray(json_value));

            HashMap<String, String> ext = new HashMap<>();

            ext.put("type", "anonym_info");
            ext.put("name", CampusApplication.getCampusApplication().getConversationCache().getGroupName(mConversation.getPeer()));
            ext.put("receiver", mConversation.getPeer());

            JSONObject json = new JSONObject(ext);
            String text = json.toString();
            elem.setExt(Grocery.byteArray(text));

            if (msg.addElement(elem) != 0) {
                Logger.e("addElement failed");
                return;
            }
            StatUtils.trackGenderCustomEvent(mContext, "CHAT_ROOM_SEND_MESSAGE");
        } else if (ImUtils.isPlGroupConversation(mConversation)) {
            TIMCustomElem elem = new TIMCustomElem();

            HashMap<String, String> ext = new HashMap<>();
            ext.put("type", "plane");
            ext.put("receiver", mConversation.getPeer());

            JSONObject json = new JSONObject(ext);
            elem.setExt(Grocery.byteArray(json.toString()));
            if (msg.addElement(elem) != 0) {
                Logger.e("addElement failed");
                return;
            }
        } else if (mConversation.getType() == TIMConversationType.C2C) {
            TIMCustomElem elem = new TIMCustomElem();

            HashMap<String, String> ext = new HashMap<>();
            ext.put("type", "c2c");
            ext.put("receiver", TIMManager.getInstance().getLoginUser());

            JSONObject json = new JSONObject(ext);
            elem.setExt(Grocery.byteArray(json.toString()));
            if (msg.addElement(elem) != 0) {
                Logger.e("addElement failed");
                return;
            }
        }

        // When blocked, the outgoing message is dropped and a local notice is saved and broadcast
        // instead.
        if (!mChatEnabled && mFriendshipChecker.isNotFriend()) {
            TIMMessage notice = notHisFriendMessage();
            // The notice is stored as if sent by the logged-in user, so it appears in this
            // conversation without reaching the network.
            mConversation.saveMessage(notice, TIMManager.getInstance().getLoginUser(), false);
            MessageEvent.getInstance().onNewMessage(notice);
        } else {
            StatUtils.trackGenderCustomEvent(mContext, "MESSAGE_SEND_USER_SUM");
            mConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e("send message failed. code: " + code + " errmsg: " + desc);
                    StatService.reportError(mContext, "uid=" + CampusApplication.getCampusApplication().getCurrentUser().getUid() + " ,error=" + code + " ,desc" + desc);
                    if (isViewAttached()) {
                        // Codes listed in Config.IM_ERROR_CODES trigger a re-login with a new
                        // signature; the view is refreshed in every failure case.
                        if (Config.IM_ERROR_CODES.contains(code)) {
                            loginIm(mContext);
                        }
                        getMvpView().refreshMessages();
                    }
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    if (isViewAttached()) {
                        getMvpView().refreshMessages();
                        // Keyword animations run only after the send succeeds.
                        List<String> pids = isTextContainsKeywords_(msg);
                        if (pids != null) {
                            getMvpView().startDroppingForC2C(pids);
                        }
                    }
                }
            });
            // Broadcast right away, before the send result; update() routes it back to this view
            // because it belongs to this conversation.
            MessageEvent.getInstance().onNewMessage(msg);

            // With mLastCheckTime starting at 0, the first send triggers a check; after a reset,
            // the 4th send within 20 s, or any send after 20 s, triggers the next one.
            mCheckFriendParam.count();
            if (mCheckFriendParam.needCheck()) {
                mFriendshipChecker.checkFriendship(mConversation.getPeer());
                mCheckFriendParam.reset();
            }

            // myFirstMessage is non-null only on the first anonymous group send; the in-memory
            // draft flag is then turned off so the notice and server call happen once.
            TIMMessage firstMessage = myFirstMessage();
            if (firstMessage != null) {
                Draft.DraftSettings setting = new Draft.DraftSettings(getDraft());
                setting.myFirstMessage = false;
                getDraft().setSettingJson(setting.toString());
                CampusApplication.getCampusApplication()
                        .getRestfulService(ChatRoomService.class)
                        .firstMessage(mConversation.getPeer(), "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.e(throwable);
                            }
                        });

                MessageEvent.getInstance().onNewMessage(firstMessage);
            }
        }
    }

    public void sendText(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        if (msg.addElement(elem) != 0) {
            Logger.e("addElement failed");
        } else {
            sendMessage(msg);
        }
    }

    public void setDraft(Draft draft) {
        mDraft = draft;
    }

    public void setSound(String path, long duration) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        if (msg.addElement(elem) != 0) {
            Logger.e("addElement failed");
        } else {
            sendMessage(msg);
        }
    }

    public void startDroppingIfNeed(List<Message> messages) {
        // Runs only while unread messages exist; the first peer message whose text matches a
        // keyword group decides the animations, and later matches are ignored.
        if (getUnreadMessageNum() > 0) {
            List<String> appearKeywords = null;
            boolean hasAnimation = false;
            for (Message message : messages) {
                TIMMessage timMessage = message.getTIMMessage();
                if (!timMessage.isSelf()) { // 只针对对方消息
                    appearKeywords = isTextContainsKeywords_(message.getTIMMessage());
                    if (appearKeywords != null) {
                        hasAnimation = true;
                        break;
                    }
                }
            }

            if (hasAnimation && isViewAttached()) {
                getMvpView().startDroppingForC2C(appearKeywords);
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // A null payload is forwarded as onMessageReceived(null) whatever the source observable.
        if (o == null) {
            if (isViewAttached()) {
                getMvpView().onMessageReceived(null);
            }
        } else {
            if (observable instanceof MessageEvent) {
                TIMMessage msg = (TIMMessage) o;
                // Only messages of this conversation, or messages tagged for it, reach the view.
                if (isSendToMe(msg)) {
                    if (isViewAttached()) {
                        getMvpView().onMessageReceived(msg);
                    }
                }
            } else if (observable instanceof FriendshipEvent) {
                FriendshipEvent.NotifyCmd cmd = (FriendshipEvent.NotifyCmd) o;
                switch (cmd.type) {
                    // Only ADD is handled; clearing the not-friend flag lets sendMessage send
                    // normally again.
                    case ADD:
                        Logger.i("new friend. chat enabled!");
                        mFriendshipChecker.setNotFriend(false);
                        break;
                }
            }
        }
    }

    public void viewImages2(TIMMessage selectedMessage, List<TIMMessage> localMessages /*已在本地的消息*/) {
        // Fetches up to 1000 messages beyond the last local one, then combines them with the local
        // list to build the image gallery.
        getMvpView().showProgress(true);
        TIMMessage last = Collects.getLast(localMessages);
        mConversation.getMessage(1000, last, new TIMValueCallBack<List<TIMMessage>>() { // 查询离线消息

            @Override
            public void onError(int code, String desc) {
                Logger.e("error=" + code + ", reason=" + desc);
                if (isViewAttached()) {
                    getMvpView().showProgress(false);
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> remoteOfflineMessages) {
                if (isViewAttached()) {
                    _viewImages(selectedMessage, remoteOfflineMessages, localMessages);
                    getMvpView().showProgress(false);
                }
            }
        });
    }

    /**
     * Fills tgtMessages with the same rules as the one-argument overload and returns 0 in every
     * case.
     */
    private int filterRemoved(List<TIMMessage> srcMessages, ArrayList<TIMMessage> tgtMessages) {
        for (TIMMessage msg : srcMessages) {
            // Hides the user's own "both_like" and any "friend_now" message; the rest are kept
            // only if ImUtils treats them as normal.
            if (msg.isSelf() && (ImUtils.getLastMessageText(msg).equals("both_like"))) {
                // 不显示，由对方的消息取代
            } else if (ImUtils.getLastMessageText(msg).equals("friend_now")) {
                // 不显示，由对方的消息取代
            } else {
                if (ImUtils.isNormalMessage(msg)) {
                    tgtMessages.add(msg);
                }
            }
        }
        return 0;
    }

    /**
     * 过滤不需要的消息
     *
     * @param messages
     * @return
     */
    private List<TIMMessage> filterRemoved(List<TIMMessage> messages) {
        ArrayList<TIMMessage> timMessages = new ArrayList<>();
        for (TIMMessage msg : messages) {
            if (msg.isSelf() && (ImUtils.getLastMessageText(msg).equals("both_like"))) {
                // 不显示，由对方的消息取代
            } else if (ImUtils.getLastMessageText(msg).equals("friend_now")) {
                // 不显示，由对方的消息取代
            } else {
                if (ImUtils.isNormalMessage(msg)) {
                    timMessages.add(msg);
                }
            }
        }
        return timMessages;
    }

    private MessageSender divider(int num) {
        if (ImUtils.isNormalGroupConversation(mConversation)) {
            // The divider is a locally built text message, so it shows up in the list like any
            // other message.
            TIMMessage msg = ImUtils.buildTextMessage("unread_message", "以下为新消息");
            if (msg != null) {
                return new MessageSender(msg);
            }
        }
        return null;
    }

    private static TIMConversationType from(int type) {
        return TIMConversationType.values()[type];
    }

    private String getAvatarUrl() {
        // Without a group profile, the avatar is an empty string and the name falls back to the
        // user's name card.
        return mGroupMemberProfile != null ?
                mGroupMemberProfile.getAvatarUrl() : "";
    }

    private String getName() {
        return mGroupMemberProfile != null ?
                mGroupMemberProfile.getTitle() : UserPref.getUserNameCard(mContext);
    }

    private boolean isSendToMe(TIMMessage msg) {
        // A message matches either as a normal message with the same peer and type, or through the
        // "peer_ordinal" custom tag; tagged notices match whatever isNormalMessage says.
        return (ImUtils.isNormalMessage(msg)
                && msg.getConversation().getPeer().equals(mConversation.getPeer())
                && msg.getConversation().getType() == mConversation.getType())
                || (mConversation.getPeer() + "_" + mConversation.getType().ordinal())
                .equals(msg.getCustomStr());
    }

    /**
     * 红包关键字检测已停用，始终返回 false
     *
     * @param msg
     * @return
     */
    public static boolean isTextContainsKeywords(TIMMessage msg) {
        return false;
    }

    /**
     * 判断文本是否包含红包关键字
     *
     * @param text
     * @return
     */
    private static boolean isTextContainsKeywords(String text) {
        // Substring match against the configured red packet keywords; a null text or missing
        // config gives false.
        if (text == null) {
            return false;
        }

        Configs configs = CampusApplication.getCampusApplication().getConfigs();
        if (configs == null || configs.getRedpackets() == null) {
            return false;
        }

        for (String keyword : configs.getRedpackets().getKeywords()) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据文本获取红包动画等
     *
     * @param msg
     * @return
     */
    public static List<String> isTextContainsKeywords_(TIMMessage msg) {
        // Only the first element is checked, and only when it is a text element; otherwise the
        // result is null.
        if (msg.getElementCount() > 0) {
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMTextElem) {
                return isTextContainsKeywords_(((TIMTextElem) elem).getText());
            }
        }
        return null;
    }

    /**
     * 根据文本获取红包动画等
     *
     * @param text
     * @return
     */
    private static List<String> isTextContainsKeywords_(String text) {
        if (text == null) {
            return null;
        }

        Configs configs = CampusApplication.getCampusApplication().getConfigs();
        if (configs == null || configs.getC2cim() == null) {
            return null;
        }

        // Keyword groups are checked in config order and the first group with a contained keyword
        // wins: with keywords ["hi"], the text "hi there" returns that group's animations.
        for (Configs.KeywordsAnimation keywordsAnimation : configs.getC2cim().getKeywords_animations()) {
            for (String keyword : keywordsAnimation.getKeywords()) {
                if (text.contains(keyword)) {
                    return keywordsAnimation.getAnimations();
                }
            }
        }
        return null;
    }

    private void loginIm(Context context) {
        // Re-login is attempted only with a network connection, and its outcome is ignored through
        // dummy callbacks.
        if (NetworkUtil.isNetworkConnected(context)) {
            LoginBusiness.loginImWithNewSig(context,
                    LoginBusiness.DUMMY,
                    LoginBusiness.DUMMY_ON_NEXT,
                    LoginBusiness.DUMMY_ON_ERROR);
        }
    }

    private void loginImWithNewSig(Context context, TIMCallBack callback) {
        LoginBusiness.loginImWithNewSig(context,
                callback,
                new Action1<String>() {
                    @Override
                    public void call(String identifier) {
                        // An empty identifier from the re-login, or any error, closes the view.
                        if (TextUtils.isEmpty(identifier)) {
                            if (isViewAttached()) {
                                getMvpView().finish();
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().finish();
                        }
                    }
                });
    }

    private TIMMessage myFirstMessage() {
        TIMMessage msg = null;
        // Needs all three: the draft still flagged as first message, a normal group conversation,
        // and a known group profile whose title is shown in the notice.
        if (getDraft().isMyFirstMessage() && ImUtils.isNormalGroupConversation(mConversation) && mGroupMemberProfile != null) {
            msg = ImUtils.buildTextMessage("burn",
                    "你正在进行匿名聊天，" + mGroupMemberProfile.getTitle() + "是你在这儿的新身份哦~");
            if (msg != null) {
                addSendToMeFlag(msg);
            }
        }
        return msg;
    }

    private TIMMessage notHisFriendMessage() {
        // The notice gets the send-to-me tag so isSendToMe routes it to this conversation.
        TIMMessage msg = ImUtils.buildTextMessage("not_his_friend", "对方已经解除了与你的关系，你可以继续添加Ta为好友，发送好友申请");
        if (msg != null) {
            addSendToMeFlag(msg);
        }
        return msg;
    }

    private String path(String url, String uuid) throws IOException {
        // The caller passes an empty url, so the path is built from the image uuid alone with mode
        // 2.
        return FilePathCreator.getNewFilePath(uuid, 2, url);
    }

    private void sendMessageToSelf(TIMMessage msg) {
        String identifier = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        // Sends to the user's own C2C conversation with empty callbacks, then broadcasts locally.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, identifier).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMMessage msg) {

            }
        });
        MessageEvent.getInstance().onNewMessage(msg);
    }

    /**
     * Counts sends since the last friendship check; mLastCheckTime starts at 0, so the first
     * needCheck() is true.
     */
    private static class CheckFriendParam {
        long mLastCheckTime;
        int mCheckCount;

        void count() {
            // Counts one send. mLastCheckTime moves only when a check is made.
            ++mCheckCount;
        }

        boolean needCheck() {
            // True after more than 20 000 ms since the last reset, or once more than 3 sends were
            // counted: a count of 4 passes even a moment after a check.
            return System.currentTimeMillis() - mLastCheckTime > 20 * 1000L || mCheckCount > 3;
        }

        void reset() {
            // Records the check time and restarts the count, so the next check needs 20 s or 4
            // more sends.
            mLastCheckTime = System.currentTimeMillis();
            mCheckCount = 0;
        }
    }
}
