/*
 * Chooses which ActionBase handles an incoming IM message. The single shared factory checks the
 * MessageInfo flags in a fixed order and builds a new action for the first one that matches. A
 * message with no TIMMessage, or with no matching flag, gets the shared NoopAction. The result is
 * therefore never null, and callers can call execute on it directly.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;

public class ActionFactory {

    private static final ActionFactory INSTANCE = new ActionFactory();

    public static ActionFactory getInstance() {
        return INSTANCE;
    }

    private ActionFactory() {
    }

    /**
     * Order settles overlaps: a message that is both isBothLike and isC2cSystem becomes a
     * MutualLikeAction. A null data throws at getMessage. Every match except the fallback returns
     * a fresh action holding the given context.
     */
    public ActionBase createAction(Context context, MessageInfo data) {
        TIMMessage message = data.getMessage();
        if (message == null) {
            return NoopAction.getInstance();
        }

        ActionBase action;

        if (data.isAnonymRecommend()) {
            action = new AnonymRecommendAction(context, data);
        } else if (data.isBothLike()) {
            action = new MutualLikeAction(context, data);
        } else if (data.isC2cSystem()) {
            action = new UpdateSessionAction(context, data);
        } else if (data.isFollowBbs()) {
            action = new PostClickAction(context, data);
        } else if (data.isApplyJoin() || data.isPassJoin()) {
            action = new TeamJoinAction(context, data);
        } else if (data.isHeadAuthPass()) {
            action = new HeadPassAction(context, data);
        } else if (data.isHeadAuthReject()) {
            action = new HeadNoPassAction(context, data);
        } else if (data.isJobAuthPass()) {
            action = new VerifyPassAction(context, data);
        } else if (data.isJobAuthReject()) {
            action = new VerifyNoPassAction(context, data);
        } else if (data.isNewRedPacket()) {
            action = new RedPacketAction(context, data);
        } else if (data.isReceiveGift()) {
            action = new ContactSyncAction(context, data);
        } else if (data.isSystemGiveGift()) {
            action = new ContactSyncAltAction(context, data);
        } else {
            action = NoopAction.getInstance();
        }

        return action;
    }

}
