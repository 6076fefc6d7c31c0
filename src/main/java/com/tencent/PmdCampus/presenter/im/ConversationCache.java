/*
 * Keeps the last message per peer and the name per group in memory, falling back to GroupInfo for
 * names it lacks.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import java.util.HashMap;

public class ConversationCache {

    private HashMap<String,Message> mLastMessageMap;
    private HashMap<String, String> mGroupNameMap;

    public ConversationCache(){
        mLastMessageMap = new HashMap<>();
        mGroupNameMap = new HashMap<>();
    }

    public void putLastMessage(String peer, Message message){
        mLastMessageMap.put(peer,message);
    }

    public void putGroupName(String groupId, String name){
        mGroupNameMap.put(groupId, name);
    }

    public Message getLastMessage(String peer){
        return mLastMessageMap.get(peer);
    }

    public String getGroupName(String groupId){
        String name = mGroupNameMap.get(groupId);

        // A null or empty cached name falls back to the GroupInfo singleton, so putting "" for a
        // group never hides a name GroupInfo knows.
        return TextUtils.isEmpty(name) ? GroupInfo.getInstance().getGroupName(groupId) : name;
    }

}
