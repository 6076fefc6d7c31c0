/*
 * Receives new IM messages as an SDK listener, adjusts and routes each one, then notifies
 * java.util.Observable observers with it. A message is first tagged with PLANE_TAG when it is
 * lowest priority in a conversation that ImUtils.isPlGroupConversation accepts. handleMessage then
 * looks only at its first element and hands it to MessageDispatcher by type, with extra steps for
 * one fixed sender, custom red packet messages and custom group system notices. The instance is a
 * lazily built double-checked singleton, and clear unregisters it so the next getInstance builds
 * and registers a fresh one.
 */
package com.tencent.PmdCampus.presenter.im.event;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.presenter.ChatPresenterImpl;
import com.tencent.PmdCampus.presenter.im.CustomMessage;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageDispatcher;
import com.tencent.PmdCampus.presenter.im.MyTopicManager;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessagePriority;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageEvent extends Observable implements TIMMessageListener {

    // 飞机市场群中最低优先级消息的标志位
    public static final int PLANE_TAG = 999;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MessageEvent instance;
    private MessageDispatcher mDispatcher;

    private MessageEvent() {
        // Registration happens as soon as the instance exists; clear undoes it.
        TIMManager.getInstance().addMessageListener(this);
        mDispatcher = new MessageDispatcher();
    }

    private static void addPlaneTagIfNeed(TIMMessage message) {
        // Runs before handling and notifying, so the dispatcher and observers see the PLANE_TAG
        // custom int; any exception here is logged and the message is still handled.
        try {
            if (ImUtils.isPlGroupConversation(message.getConversation())) {
                if (message.getPriority() == TIMMessagePriority.Lowest) {
                    message.setCustomInt(PLANE_TAG);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private TIMMessage convert(TIMMessage msg) {
        return null;
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    private static void printTIMGroupSystemElem(TIMGroupSystemElem elem) {
        String logInfo = "";
        logInfo += "groupId=" + elem.getGroupId() + ",";
        logInfo += "subType=" + elem.getSubtype() + ",";
        logInfo += "opReason=" + elem.getOpReason() + ",";
        logInfo += "opUser=" + elem.getOpUser() + ",";
        logInfo += "platform=" + elem.getPlatform() + ",";
        logInfo += "opGroupMemberInfo=" + elem.getOpGroupMemberInfo() + ",";
        logInfo += "opUserInfo=" + elem.getOpUserInfo() + ",";
        // The raw user data bytes are decoded as UTF-8 only for the log line.
        logInfo += "userData=" + new String(elem.getUserData(), Charset.forName("UTF-8")) + ",";
        Logger.i(logInfo);
    }

    private static void printTIMGroupTipsElem(TIMGroupTipsElem elem) {
        String logInfo = "";
        logInfo += "groupId=" + elem.getGroupId() + ",";
        logInfo += "type=" + elem.getType() + ",";
        logInfo += "opUserInfo=" + elem.getOpUserInfo() + ",";
        logInfo += "opUser=" + elem.getOpUser() + ",";
        logInfo += "opUserInfo=" + elem.getOpUserInfo() + ",";
        logInfo += "opGroupMemberInfo=" + elem.getOpGroupMemberInfo() + ",";
        logInfo += "tipsType=" + elem.getTipsType() + ",";
        logInfo += "userList=" + elem.getUserList() + ",";
        Logger.i(logInfo);
    }

    private void handleMessage(TIMMessage message) {
        // Only the first element decides the handling; both callers check that the element count
        // is above zero before calling.
        final TIMElem elem = message.getElement(0);
        final TIMElemType elemType = elem.getType();

        // Messages from this one fixed sender get the extra handling below and then still fall
        // through to the type checks that follow.
        if ("333F29941C8B84CFC7EF4FB09CF648DF".equals(message.getSender())) {
            String type = "";
            String postID = "";
            if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                CustomMessage customMessage = new CustomMessage(customElem);
                type = customMessage.getType();
                try {
                    // postid is read from the element's UTF-8 JSON payload; bad JSON is logged and
                    // leaves postID empty, which sends the message to the mark-read branch.
                    postID = new JSONObject(new String(customElem.getData(), Charset.forName("UTF-8"))).optString("postid");
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }

            // A followbbs message with a post id adds one to that post's reply count, resets both
            // clicked flags in NewVersionPref and marks the find tab unread; every other message
            // from this sender only marks its conversation read.
            if ("followbbs".equals(type) && !TextUtils.isEmpty(postID)) {
                MyTopicManager.getInstance(CampusApplication.getCampusApplicationContext()).increaseNewReplyNum(postID, 1);
                NewVersionPref newVersionPref = CampusApplication.getCampusApplication().getPrefManager().getPref(NewVersionPref.class);
                newVersionPref.setMyClicked(false);
                newVersionPref.setFollowedClicked(false);
                MyTopicManager.getInstance(CampusApplication.getCampusApplicationContext()).setFindTabRead(false);
                MyTopicManager.getInstance(CampusApplication.getCampusApplicationContext()).setNewReplyNum(1);
            } else {
                message.getConversation().setReadMessage();
            }
        }

        if (elemType == TIMElemType.Custom) {
            final TIMCustomElem cusElem = (TIMCustomElem) elem;
            CustomMessage customMessage = new CustomMessage(cusElem);

            // Custom messages that CustomMessage does not accept are neither flagged nor
            // dispatched, though observers still receive them.
            if (customMessage.isValid()) {
                final boolean isNewRedPacket = customMessage.isNewRedPacket();
                final boolean isC2CSystemMsg = customMessage.isC2CSystem();

                // 新红包或单聊系统消息时在会话草稿中记下待处理红包
                if (isNewRedPacket || isC2CSystemMsg) {
                    // An existing draft is reused so its content is kept and only the pending red
                    // packet flag is set; without one, a new draft is built from null.
                    if (message.getConversation().hasDraft()) {
                        TIMMessageDraft draftToSave = ImUtils.setPendingRedPacket(message.getConversation().getDraft(), true);
                        message.getConversation().setDraft(draftToSave);
                    } else {
                        TIMMessageDraft draftToSave = ImUtils.setPendingRedPacket(null, true);
                        message.getConversation().setDraft(draftToSave);
                    }
                }

                mDispatcher.dispatchSystemMessage(message, customMessage);
            }
        } else if (elemType == TIMElemType.GroupSystem) {
            TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
            Logger.i("group system msg");
            printTIMGroupSystemElem(groupSystemElem);
            // Only the custom-info subtype is stored and dispatched; other group system notices
            // are only logged.
            if (groupSystemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO) {
                final TIMConversation conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.Group, groupSystemElem.getGroupId());
                // The message is flagged and saved into its group conversation before it is
                // dispatched.
                ChatPresenterImpl.addSendToMeFlag(message, groupSystemElem.getGroupId(), TIMConversationType.Group.ordinal());
                conversation.saveMessage(message, TIMConversation.getTag(), false);
                mDispatcher.dispatchMessage(message);
            }
        } else if (elemType == TIMElemType.GroupTips) {
            Logger.i("group tips msg");
            printTIMGroupTipsElem((TIMGroupTipsElem) elem);
        } else {
            mDispatcher.dispatchMessage(message);
        }
    }

    public void clear() {
        // After this, a later getInstance builds and registers a new instance; observers added to
        // this instance stay attached to it and do not move to the new one.
        if (instance != null) {
            TIMManager.getInstance().removeMessageListener(this);
            instance = null;
        }
    }

    public void onNewMessage(TIMMessage message) {
        // setChanged comes first, so notifyObservers always fires, even for a null or element-less
        // message, which observers then receive without any handling.
        setChanged();
        if (message != null && message.getElementCount() > 0) {
            addPlaneTagIfNeed(message);
            handleMessage(message);
        }
        notifyObservers(message);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Unlike onNewMessage, messages without elements are skipped entirely, and observers are
        // not notified of them.
        for (TIMMessage message : list) {
            if (message.getElementCount() > 0) {
                setChanged();
                addPlaneTagIfNeed(message);
                handleMessage(message);
                notifyObservers(message);
            }
        }
        return false;
    }
}
