package com.tencent.PmdCampus.view.message.chat;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.widget.face.FaceTools;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the conversation list.
 */
public class ConversationAdapter extends BaseAsyncAdapter {
    /**
     * Package-visible so AvatarClickListener can read the list directly.
     */
    List conversations;

    private LayoutInflater inflater;
    private HashMap drafts;
    
    /**
     * The inflater is not set here; setInflater must be called before the first getView.
     */
    public ConversationAdapter(AsyncActivity activity){
    	super(activity);
    }
    
    public List getConversations() {
        return conversations;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setConversations(List conversations) {
        this.conversations = conversations;
    }

    /**
     * Removes the first conversation with the same id as the given one. A null argument, or an
     * id not in the list, removes nothing.
     */
    public void removeConversation(Conversation conversation) {
        for (int i = 0; conversation != null && i < conversations.size(); i++) {
            if (TextUtils.equals(((Conversation) conversations.get(i)).getId(), conversation.getId())) {
                conversations.remove(i);
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return conversations == null ? 0 : conversations.size();
    }

    @Override
    public Object getItem(int i) {
        return conversations == null ? null : conversations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Unlike getCount, this is not null-guarded; it relies on getCount returning 0 for a null
        // list, so no row is requested.
        Conversation conversation = (Conversation) conversations.get(i);
        if (conversation != null) {
        
            // An empty user id marks the reply-summary row. Its layout is inflated fresh each time
            // and never tagged.
            if (TextUtils.isEmpty(conversation.getUserId())) {
            	convertView = inflater.inflate(R.layout.campus_conversation_reply_item, null);
            
            TextView replyContent=(TextView) convertView.findViewById(R.id.campus_conversation_item_iv_replycontent);
            TextView replyNum=(TextView) convertView.findViewById(R.id.campuse_conversation_item_tv_replynum);
            
    		replyContent.setText(FaceTools.getInstace(activity).getExpressionString(activity, conversation.getLastMessage(), 20));
    		
    		// A zero count uses GONE here, while normal rows use INVISIBLE and keep the badge's
    		// space.
    		if(conversation.getUnreadCount() == 0){
    			replyNum.setVisibility(View.GONE);
    		}else{
    			replyNum.setVisibility(View.VISIBLE);
    			replyNum.setText(conversation.getUnreadCount()+"");
    		}
            } else {
                convertView = createItemView(i, convertView, conversation);
            }
        }

        return convertView;
    }

    private View createItemView(int i, View convertView, Conversation conversation) {
        ConversationItemHolder holder = new ConversationItemHolder(this);

        // An untagged view, such as a recycled reply-summary row, is re-inflated rather than cast
        // to a holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.campus_conversation_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.campuse_conversation_item_iv_headicon);
            holder.nickText = (TextView) convertView.findViewById(R.id.campuse_conversation_item_tv_nick);
            holder.contentText = (TextView) convertView.findViewById(R.id.campuse_conversation_item_tv_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.campuse_conversation_item_tv_pubtime);
            holder.unreadText = (TextView) convertView.findViewById(R.id.campuse_conversation_item_tv_reddot);

            convertView.setTag(holder);
        } else {
            holder = (ConversationItemHolder) convertView.getTag();
        }

        // The listener is rebound on every bind, so a recycled row always carries its current
        // position.
        bindAvatarClick(i, holder);

        // A user id containing "_" gets the fixed group icon instead of a loaded avatar.
        if(conversation.getUserId().contains("_")){
        	holder.avatar.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_conversation_fragment_group_icon));
        }else{
        	loadCircleImage(ImageUrlUtils.resizeImageUrl(conversation.getAvatarUrl(), 1), holder.avatar,
                    true);
        }
        holder.nickText.setText(conversation.getUserName());
        // Drafts are re-read from prefs for each row, so a saved draft shows on the next bind.
        drafts = (HashMap) MessagePrefs.getDrafts(activity);
        if (drafts.containsKey(conversation.getId())) {
        	// A draft for this conversation id replaces the last message, shown after a colored
        	// marker through Html.fromHtml.
        	holder.contentText.setText(Html.fromHtml("<font color='#ff8e82'>\u3010\u8349\u7a3f\u3011</font>"+(String)drafts.get(conversation.getId())));
        } else {
        	holder.contentText.setText(FaceTools.getInstace(activity).getExpressionString(activity, conversation.getLastMessage(), 20));
        }
        
        // The last time is a Long; when it is null, the time text is not set.
        if(conversation.getLastTime() != null){
        	holder.timeText.setText(TimeUtils.calTimesBefore(conversation.getLastTime().longValue()));
        }
        

        if (conversation.getUnreadCount() == 0) {
            holder.unreadText.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadText.setVisibility(View.VISIBLE);
        }
        
        // Counts above 99 are capped in the badge. For example, 150 shows "99+" and 99 shows "99".
        if (conversation.getUnreadCount() > 99){
    		holder.unreadText.setText("99+");
    	}else{
    		holder.unreadText.setText(conversation.getUnreadCount()+"");
    	}
        return convertView;
    }

    private void bindAvatarClick(int position, ConversationItemHolder holder) {
    	holder.avatar.setOnClickListener(new AvatarClickListener(this, position));
}


}
