package com.tencent.PmdCampus.presenter.im.msg.digest;

import android.text.TextUtils;

import com.tencent.TIMElem;
import com.tencent.TIMGroupTipsElem;

/**
 * One-line texts of system elements of a chat.
 */
public class MessageDigest {
    /** What a group tip says: who joined, quit, was removed, or that the group info changed. */
    public static String getGroupTipsText(TIMElem elem) {
        TIMGroupTipsElem tips = (TIMGroupTipsElem) elem;
        String users = TextUtils.join("、", tips.getUserList());
        switch (tips.getTipsType()) {
            case Join:
                return users + "加入了群聊";
            case Quit:
                return tips.getOpUser() + "退出了群聊";
            case Kick:
                return users + "被移出了群聊";
            case SetAdmin:
                return users + "成为了管理员";
            case CancelAdmin:
                return users + "不再是管理员";
            case ModifyGroupInfo:
                return "群资料已修改";
            default:
                return "群成员资料已修改";
        }
    }
}
