/*
 * Handles a message carrying a postid. It adds 1 to that post's count in TopicManager, sets both
 * NewVersionPref clicked flags to false, and marks the TopicManager find tab and bbs as unread.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.TopicManager;

class PostClickAction extends ActionBase
{
    PostClickAction(Context context, MessageInfo data){
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        String postid = data.getStringField("postid");

        // A missing or empty postid skips every update. The work uses the application context
        // rather than the action's context, and setFollowBbsMessage stores 1.
        if(!TextUtils.isEmpty(postid))
        {
            Context context = CampusApplication.getAppContext();
            TopicManager.getInstance(context).addCount(postid, 1);
            NewVersionPref newVersionPref = CampusApplication.getInstance().getServiceLocator()
                    .getService(NewVersionPref.class);
            newVersionPref.setMyClicked(false);
            newVersionPref.setFollowedClicked(false);
            TopicManager.getInstance(context).setFindTabRead(false);
            TopicManager.getInstance(context).setFindBbsRead(false);
            TopicManager.getInstance(context).setFollowBbsMessage(1);
        }
    }
}
