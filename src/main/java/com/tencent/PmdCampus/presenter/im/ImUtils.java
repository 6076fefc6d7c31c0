/*
 * Static helpers for the IM layer. They classify conversations and messages: the special uid,
 * group kinds by "TM" and "PL" substrings, first-element type and send status. They read and write
 * small JSON payloads in conversation drafts and custom elements, and build custom messages. They
 * also format unread counts and labels, and join a group before opening ChatActivity. A normal
 * group is a Group conversation that is neither TM nor PL; getConversationPeer uses these checks
 * to fold such conversations into shared rows. Membership and owner checks go through
 * GroupMemberCache.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GroupChatApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

/**
 * IM utilities.
 */
public class ImUtils {
    private static final String TAG = "ImUtils";
    /**
     * Compared by exact equals with conversation c() values and sender ids.
     */
    private static final String TQ_UID = "C7E5D856F403E2E868190372839903A6";

    /**
     * 判断给出的Conversation是否是腾桥的会话.
     */
    public static boolean isSpecialConversation(TIMConversation conversation) {
        return TQ_UID.equals(conversation.c());
    }

    /**
     * 根据Uid判断是否是腾桥的会话.
     */
    public static boolean isSpecialUid(String sender) {
        return TQ_UID.equals(sender);
    }

    /**
     * 是否有含有红包意向 metadata.
     */
    public static boolean hasPendingRedPacket(TIMConversation conversation) {
        // The draft is read only when conversation.j() is true. Its b() bytes are parsed as UTF-8
        // JSON. Malformed JSON is logged and yields false, and a missing key also yields false
        // through optBoolean.
        if (conversation.j()) {
            TIMMessageDraft metadata = conversation.i();
            if (metadata == null) return false;
            if (metadata.b() != null) {
                try {
                    JSONObject data = new JSONObject(new String(metadata.b(), Charset.forName("UTF-8")));
                    return data.optBoolean("hasPendingRedPacket");
                } catch (JSONException e) {
                    LogUtils.logException(TAG, e);
                }
            }
        }
        return false;
    }

    /**
     * 是否有非空的文本消息.
     */
    public static boolean hasNonEmptyText(TIMConversation conversation) {
        // True when any Text element in the draft has text other than whitespace. For example, "
        // " counts as empty.
        if (conversation.j()) {
            TIMMessageDraft metaData = conversation.i();
            if (metaData == null) return false;
            for (TIMElem elem : metaData.a()) {
                if (elem.e() == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) elem;
                    if (!textElem.a().trim().isEmpty()) return true;
                }
            }
        }
        return false;
    }

    /**
     * set 是否有含有红包意向 metadata.
     */
    public static TIMMessageDraft setPendingRedPacket(TIMMessageDraft metadata, boolean has) {
        // Creates a draft when none is given. The b() payload is overwritten with JSON holding
        // only this flag, such as {"hasPendingRedPacket":true}, so any other keys stored there are
        // lost. The same draft object is returned.
        if (metadata == null) metadata = new TIMMessageDraft();
        JSONObject data = new JSONObject();
        try {
            data.put("hasPendingRedPacket", has);
            metadata.a(data.toString().getBytes(Charset.forName("UTF-8")));
        } catch (JSONException e) {
            LogUtils.logException(TAG, e);
        }
        return metadata;
    }

    /**
     * One custom element is added. For type "x" and text "hi" the data is {"text":"hi"} and the
     * extension is {"type":"x"}. A non-zero result from msg.a(elem) makes the method return null.
     */
    public static TIMMessage buildTextMessage(String type, String text) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // quote() escapes the values so that they cannot break the JSON
        elem.a(CharsetUtil.toUtf8Bytes("{\"text\":" + JSONObject.quote(text) + "}"));
        elem.b(CharsetUtil.toUtf8Bytes("{\"type\":" + JSONObject.quote(type) + "}"));
        return msg.a(elem) != 0 ? null : msg;
    }

    /**
     * A custom message whose data is {"text": text}, extension {"type": type} and description
     * desc. Null when the element cannot be added.
     */
    public static TIMMessage createCustomMessage(String type, String text, String desc) {
        TIMMessage msg = buildTextMessage(type, text);
        // Index 0 is the only element buildTextMessage adds, so the cast holds.
        if (msg != null) ((TIMCustomElem) msg.a(0)).setDesc(desc);
        return msg;
    }

    /**
     * A custom message from the raw JSON of its data and extension, with description desc. Null
     * when the element cannot be added.
     */
    public static TIMMessage createCustomMsg(String data, String desc, String ext) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // data and ext are stored exactly as given, with no escaping or validation.
        elem.a(CharsetUtil.toUtf8Bytes(data));
        elem.setDesc(desc);
        elem.b(CharsetUtil.toUtf8Bytes(ext));
        return msg.a(elem) != 0 ? null : msg;
    }

    /**
     * Whether the message is one the chat shows: its first element is text, image, voice, face or
     * custom.
     */
    public static boolean isNormalMessage(TIMMessage message) {
        TIMElemType type = getFirstElemType(message);
        return type == TIMElemType.Text || type == TIMElemType.Image || type == TIMElemType.Sound
                || type == TIMElemType.Face || type == TIMElemType.Custom;
    }

    /**
     * The key of the conversation row a message belongs to: the gathering rows of anonymous
     * groups, planes and teams, or the peer.
     */
    public static String getConversationPeer(TIMMessage message) {
        // Normal groups exclude both TM and PL, then PL is checked before TM. A group id
        // containing both "TM" and "PL" therefore maps to "PlaneConversation".
        TIMConversation conversation = message.k();
        if (isNormalGroupConversation(conversation)) return "GroupChatConversation";
        if (isPlGroupConversation(conversation)) return "PlaneConversation";
        if (isTmGroupConversation(conversation)) return "TeamConversation";
        return conversation.c();
    }

    public static String getConversationTitle(TIMMessage lastMessage) {
        TIMConversation conversation = lastMessage.k();
        // C2C and Group conversations return their c() value. System conversations take a field of
        // the first element when it is GroupTips or GroupSystem. Anything else yields "".
        if (conversation.f() == TIMConversationType.C2C || conversation.f() == TIMConversationType.Group) {
            return conversation.c();
        }
        if (conversation.f() == TIMConversationType.System) {
            TIMElem element = lastMessage.a(0);
            if (element.e() == TIMElemType.GroupTips) {
                return ((TIMGroupTipsElem) element).l();
            }
            if (element.e() == TIMElemType.GroupSystem) {
                return ((TIMGroupSystemElem) element).c();
            }
        }
        return "";
    }

    /**
     * Reads "type" from JSON in the element's c() bytes. Yields "" when the element or bytes are
     * null, or when the JSON is invalid or lacks the key. In those last cases getString throws and
     * the exception is logged.
     */
    private static String parseCustomType(TIMCustomElem customElemStr) {
        String customType = "";
        if (customElemStr != null && customElemStr.c() != null) {
            String json = CharsetUtil.bytesToUtf8String(customElemStr.c());
            try {
                customType = new JSONObject(json).getString("type");
            } catch (JSONException e) {
                LogUtils.logException(TAG, e);
            }
        }
        return customType;
    }

    /**
     * Non-custom elements yield "" without any parsing.
     */
    public static String getCustomType(TIMElem elem) {
        if (elem.e() == TIMElemType.Custom) {
            return parseCustomType((TIMCustomElem) elem);
        }
        return "";
    }

    /**
     * Same scheme as parseCustomType, but for the "resourcetype" key.
     */
    private static String parseResourceType(TIMCustomElem msgMsgInfo) {
        String customType = "";
        if (msgMsgInfo != null && msgMsgInfo.c() != null) {
            String json = CharsetUtil.bytesToUtf8String(msgMsgInfo.c());
            try {
                customType = new JSONObject(json).getString("resourcetype");
            } catch (JSONException e) {
                LogUtils.logException(TAG, e);
            }
        }
        return customType;
    }

    public static String getResourceType(TIMElem elem) {
        if (elem.e() == TIMElemType.Custom) {
            return parseResourceType((TIMCustomElem) elem);
        }
        return "";
    }

    /**
     * 未读数的显示文本, 超过99显示为 "99+".
     */
    public static String formatUnreadCount(long count) {
        // Examples: 0 or a negative count gives "", 5 gives "5", 99 gives "99", 100 gives "99+".
        return count < 1L ? "" : count < 100L ? Long.toString(count) : "99+";
    }

    public static void setUnreadBadge(TextView tvUnread, long count) {
        // Unlike formatUnreadCount, this shows the exact count with no cap, and zero or negative
        // hides the view.
        if (count > 0) {
            tvUnread.setText(Long.toString(count));
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setText(null);
            tvUnread.setVisibility(View.GONE);
        }
    }

    public static void setTextOrHide(TextView label, CharSequence text) {
        // Null or empty text hides the label and clears it, so the label never shows stale text.
        if (!TextUtils.isEmpty(text)) {
            label.setText(text);
            label.setVisibility(View.VISIBLE);
        } else {
            label.setText(null);
            label.setVisibility(View.GONE);
        }
    }

    public static TIMElemType getFirstElemType(TIMMessage message) {
        // Checks message.j() > 0 before reading element 0. Otherwise Invalid is returned.
        if (message.j() > 0) {
            TIMElem elem = message.a(0);
            return elem.e();
        }
        return TIMElemType.Invalid;
    }

    public static String getLastMessageText(TIMMessage lastMessage) {

        // Returns the custom "type" of the first element, not its text. Non-custom or absent
        // elements give "".
        return lastMessage.j() > 0 ? getCustomType(lastMessage.a(0)) : "";
    }

    public static boolean isGroupTmMessage(int chatType, String userId) {
        // chatType is compared with the ordinal of Group. The substring match is anywhere in the
        // id, so "xTMy" qualifies.
        return userId != null && (chatType == TIMConversationType.Group.ordinal()) && userId.contains("TM");
    }

    public static boolean isGroupPlMessage(int chatType, String userId) {
        return userId != null && (chatType == TIMConversationType.Group.ordinal()) && userId.contains("PL");
    }

    public static boolean isSameUser(User user, User other) {
        // Equal only when both uids are non-null and non-empty, so two users with empty uids do
        // not match.
        return user != null && other != null && user.getUid() != null && other.getUid() != null && user.getUid().length() > 0 && user.getUid().equals(other.getUid());
    }

    public static TIMCustomElem getCustomElement(TIMMessage chatMessage) {
        if (chatMessage.j() > 0) {
            TIMElem elem = chatMessage.a(0);
            if (elem.e() == TIMElemType.Custom) {
                return (TIMCustomElem) elem;
            }
        }
        return null;
    }

    public static boolean isTmMessage(Conversation conversation) {
        return conversation != null && conversation.getKey() != null &&
                conversation.getType() == TIMConversationType.Group && conversation.getKey().contains("TM");
    }

    public static boolean isPlMessage(Conversation conversation) {
        return conversation != null && conversation.getKey() != null &&
                conversation.getType() == TIMConversationType.Group && conversation.getKey().contains("PL");
    }

    /**
     * A Group conversation whose key contains neither "TM" nor "PL".
     */
    public static boolean isPlainGroupMessage(Conversation conversation) {
        return conversation != null && conversation.getKey() != null &&
                conversation.getType() == TIMConversationType.Group &&
                !isTmMessage(conversation) && !isPlMessage(conversation);
    }

    public static boolean isSentStatus(TIMMessage message) {
        // True only for the three sending statuses; any other status gives false.
        return message.d() == TIMMessageStatus.SendSucc
                || message.d() == TIMMessageStatus.Sending
                || message.d() == TIMMessageStatus.SendFail;
    }

    /**
     * Unlike the Conversation checks, a null conversation.c() throws here.
     */
    public static boolean isTmGroupConversation(TIMConversation conversation) {
        return conversation.f() == TIMConversationType.Group && conversation.c().contains("TM");
    }

    public static boolean isNormalGroupConversation(TIMConversation conversation) {
        return conversation.f() == TIMConversationType.Group &&
                !isTmGroupConversation(conversation) &&
                !isPlGroupConversation(conversation);
    }

    public static boolean isPlGroupConversation(TIMConversation conversation) {
        return conversation.f() == TIMConversationType.Group && conversation.c().contains("PL");
    }

    public static boolean isOwner(String userId) {
        // The answer depends on what GroupMemberCache holds; an id it does not know gives
        // NotMember, so this returns false.
        return GroupMemberCache.getInstance().getMemberRole(userId) == TIMGroupMemberRoleType.Owner;
    }


    /**
     * An empty peer shows a toast. A peer already cached opens the chat directly. Otherwise the
     * join request runs on the io scheduler, and its result is handled on the main thread before
     * the chat opens.
     */
    public static void joinGroupAndOpenChat(BaseActivity activity, String peer, String title) {
        GroupChatApi groupActionApi = CampusApplication.getInstance().getService(GroupChatApi.class);
        if (TextUtils.isEmpty(peer)) {
            activity.showToast("群不存在, 无法加入");
        } else {
            if (GroupMemberCache.getInstance().containsMember(peer)) {
                // When called from a ChatActivity, that activity is finished before the new chat
                // is launched, so the new chat takes its place.
                if (activity instanceof ChatActivity) activity.finish();
                ChatActivity.launchMe(activity, TIMConversationType.Group.ordinal(), peer, title);
            } else {
                activity.showProgressDialog("加入中...");
                groupActionApi.addMember(peer)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<okhttp3.ResponseBody>() {
                            @Override
                            public void call(okhttp3.ResponseBody data) {
                                // The response may arrive after the activity is destroyed; the
                                // check keeps the dialog and launch away from a dead activity.
                                if (!activity.isDestroyed()) {
                                    activity.dismissProgressDialog();
                                    if (activity instanceof ChatActivity) activity.finish();
                                    ChatActivity.launchMe(activity, TIMConversationType.Group.ordinal(), peer, title);
                                }
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);
                                if (!activity.isDestroyed()) {
                                    activity.dismissProgressDialog();
                                    // Only an HttpException shows a toast, using the "error" field
                                    // of the error body or the fallback "出错啦". Other failures, and
                                    // bodies that cannot be parsed, only dismiss the dialog and
                                    // log.
                                    if (throwable instanceof HttpException) {
                                        HttpException e = (HttpException) throwable;
                                        try {
                                            String json = e.response().errorBody().string();
                                            JSONObject object = new JSONObject(json);
                                            activity.showToast(object.optString("error", "出错啦"));
                                        } catch (Exception e2) {
                                            LogUtils.logException(TAG, e2);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 是否是申请入群的动作消息.
     */
    public static boolean isApplyJoinMessage(TIMMessage message) {
        if (message.j() > 0) {
            TIMElem elem = message.a(0);
            TIMElemType type = elem.e();
            // Compared with a fixed sender id. Only messages from that sender whose first element
            // is Custom with MessageInfo type "applyjoin" count.
            boolean sentFromFriendActionHandler = "333F29941C8B84CFC7EF4FB09CF648DF".equals(message.g());
            if (sentFromFriendActionHandler) {
                String actionName = "";
                if (type == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    actionName = new MessageInfo(customElem).getType();
                }
                return "applyjoin".equals(actionName);
            }
        }
        return false;
    }
}
