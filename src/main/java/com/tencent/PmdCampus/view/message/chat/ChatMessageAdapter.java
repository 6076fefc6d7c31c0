/*
 * Binds a list of MessageEntity objects to rows of ChatActivity's chat list. Messages from other
 * users appear on ViewFlipper child 0, and the current user's own messages on child 1. getView
 * reuses a MessageViewHolder kept as the row's tag, then sets visibility, content (text with faces
 * and links, or an image), the order card, send status and click listeners for each message. The
 * listener classes in this package hold this adapter and reach chatActivity, selectedMessage and
 * the two menus through it. The long-click listeners set selectedMessage before a menu shows, and
 * the menu actions read it. getView and setStatusImage use inflater, messageList and
 * signUpStatusMap directly, so setInflater, setMessageList and setSignUpStatusMap come before any
 * row is drawn.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.common.utils.LinkClickMovementMethod;
import com.tencent.PmdCampus.common.utils.SpanUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.common.utils.TouchAreaUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.common.widget.UgcLongClickDialog;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.igame.widget.face.FaceTools;

import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends BaseAsyncAdapter
{
    /**
     * Only 0 (hide the nickname and status views on both sides) and 100 (show them) change
     * visibility; any other value leaves what a recycled row already had.
     */
    private int chatType;
    ChatActivity chatActivity;
    /**
     * Set by MessageLongClickListener or TextLongClickListener just before a menu opens, then read
     * by the copy and kick actions.
     */
    MessageEntity selectedMessage;
    UgcLongClickDialog copyMenu;
    /**
     * copyMenu has one item. copyKickMenu has two, dispatched by CopyKickItemClickListener: index
     * 0 copies, and any other index opens the kick dialog.
     */
    UgcLongClickDialog copyKickMenu;
    /**
     * Keyed by uid; an Integer value of 1 makes setStatusImage show the campus_chat_baoming
     * drawable.
     */
    private Map signUpStatusMap;
    private List messageList;
    private LayoutInflater inflater;
    /**
     * Encoded uid of the session, read once in the constructor; getView compares each sender uid
     * with it to choose the side of the row.
     */
    private String myUserId;

	/**
	 * 文本长按copy显示的菜单
	 */
    public ChatMessageAdapter(ChatActivity context)
    {
        super(context);
        chatActivity = context;
        myUserId = UserSession.getInstance(chatActivity).getEncodeUid();
        String copyItems[] = {
            "\u590D\u5236"
        };
        copyMenu = new UgcLongClickDialog(context, copyItems);
        // Both menus are built once here and shared by all rows; the long-click listener decides
        // per press which one opens.
        copyMenu.setOnItemClickListener(new CopyItemClickListener(this));
        String copyKickItems[] = {
            "\u590D\u5236", "\u8E22\u51FA"
        };
        copyKickMenu = new UgcLongClickDialog(context, copyKickItems);
        copyKickMenu.setOnItemClickListener(new CopyKickItemClickListener(this));
    }

    public void setSignUpStatusMap(Map map)
    {
        signUpStatusMap = map;
    }

    public void setChatType(int chatType)
    {
        this.chatType = chatType;
    }

    public List getMessageList()
    {
        return messageList;
    }

    public void setMessageList(List list)
    {
        messageList = list;
    }

    public void setChatActivity(ChatActivity chatActivity)
    {
        this.chatActivity = chatActivity;
    }

    public void setInflater(LayoutInflater layoutinflater)
    {
        inflater = layoutinflater;
    }

    /**
     * Returns 0 until a list is set, so the chat shows no rows before setMessageList.
     */
    public int getCount()
    {
        return messageList != null? messageList.size(): 0;
    }

    /**
     * An index at or past the end yields null instead of an exception.
     */
    public Object getItem(int i)
    {
        return i < messageList.size()? messageList.get(i): null;
    }

    /**
     * The position is the id, so ids shift when messages are inserted above a row.
     */
    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A holder is created on every call but replaced when a recycled view already carries one
        // in its tag.
        MessageViewHolder message = new MessageViewHolder(this);
        if(view != null && view.getTag() != null)
        {
            message = (MessageViewHolder)view.getTag();
        } else
        {
            // Inflated against the chat list for layout params but not attached, since the list
            // attaches returned rows itself.
            view = inflater.inflate(R.layout.campus_chat_item, chatActivity.getmLvChatList(), false);
            message.bubbleLayout = (RelativeLayout)view.findViewById(R.id.campuse_chat_item_rl_chat);
            message.viewFlipper = (ViewFlipper)view.findViewById(R.id.campuse_chat_item_vf_msg_dialog);
            message.rightIcon = (ImageView)view.findViewById(R.id.campuse_chat_left_dialog_item_iv_headicon);
            message.subtitleText = (TextView)view.findViewById(R.id.campuse_chat_left_dialog_item_tv_nickname);
            message.replyIcon = (ImageView)view.findViewById(R.id.campuse_chat_left_dialog_item_iv_shenfen);
            message.titleText = (TextView)view.findViewById(R.id.campuse_chat_left_dialog_item_tv_content);
            message.leftIcon = (ImageView)view.findViewById(R.id.campuse_chat_left_dialog_item_iv_content);
            message.badgeIcon = (ImageView)view.findViewById(R.id.campuse_chat_right_dialog_item_iv_headicon);
            message.badgeText = (TextView)view.findViewById(R.id.campuse_chat_right_dialog_item_tv_nickname);
            message.statusIcon = (ImageView)view.findViewById(R.id.campuse_chat_right_dialog_item_iv_shenfen);
            message.replyCountText = (TextView)view.findViewById(R.id.campuse_chat_right_dialog_item_tv_content);
            message.thumbnail = (ImageView)view.findViewById(R.id.campuse_chat_right_dialog_item_iv_content);
            message.timeText = (TextView)view.findViewById(R.id.campuse_chat_item_tv_time);
            message.actionIcon = (ImageView)view.findViewById(R.id.campuse_chat_right_dialog_item_iv_status);
            message.progressBar = (ProgressBar)view.findViewById(R.id.campuse_chat_right_dialog_item_progressBar);
            message.actionIcon2 = (ImageView)view.findViewById(R.id.campuse_chat_left_dialog_item_iv_line);
            message.actionText = (TextView)view.findViewById(R.id.campuse_chat_left_dialog_item_tv_order_content);
            message.secondaryLayout = (RelativeLayout)view.findViewById(R.id.campus_chat_left_dialog_item_rl);
            message.secondaryIcon = (ImageView)view.findViewById(R.id.campuse_chat_right_dialog_item_iv_line);
            message.secondaryText = (TextView)view.findViewById(R.id.campuse_chat_right_dialog_item_tv_order_content);
            message.contentLayout = (RelativeLayout)view.findViewById(R.id.campus_chat_right_dialog_item_rl);
            message.footerLayout = (RelativeLayout)view.findViewById(R.id.campuse_chat_left_dialog_item_rl_order_content);
            message.headerLayout = (RelativeLayout)view.findViewById(R.id.campuse_chat_right_dialog_item_rl_order_content);
            // Keeping the holder as the tag lets later binds skip all findViewById lookups.
            view.setTag(message);
        }
        if(chatType == 0)
        {
            message.subtitleText.setVisibility(View.GONE);
            message.replyIcon.setVisibility(View.GONE);
            message.badgeText.setVisibility(View.GONE);
            message.statusIcon.setVisibility(View.GONE);
        } else
        if(chatType == 100)
        {
            message.subtitleText.setVisibility(View.VISIBLE);
            message.replyIcon.setVisibility(View.VISIBLE);
            message.badgeText.setVisibility(View.VISIBLE);
            message.statusIcon.setVisibility(View.VISIBLE);
        }
        MessageEntity message2 = (MessageEntity)messageList.get(i);
        // The label is reset first because a recycled row may still show it. It is shown on the
        // first row, and when the gap to the previous message's timestamp exceeds 180: 1000 then
        // 1181 shows it, while 1000 then 1180 does not.
        message.timeText.setVisibility(View.GONE);
        if(i == 0)
        {
            message.timeText.setVisibility(View.VISIBLE);
        } else
        if(i - 1 >= 0 && i - 1 < messageList.size())
        {
            MessageEntity previousMessage = (MessageEntity)messageList.get(i - 1);
            if(message2.getTimestamp().longValue() - previousMessage.getTimestamp().longValue() > 180L)
            {
                message.timeText.setVisibility(View.VISIBLE);
            }
        }
        // Any sender uid other than myUserId is drawn with the views on flipper child 0; own
        // messages fill the child 1 views instead.
        if(!message2.getSenderUid().equals(myUserId))
        {
            loadCircleImage(ImageUrlUtils.resizeImageUrl(message2.getUserIcon(), 1), message.rightIcon, true);
            message.subtitleText.setText(message2.getUserName());
            setStatusImage(message.replyIcon, message2.getSenderUid());
            message.timeText.setText(TimeUtils.formatTime(message2.getTimestamp().longValue()));
            // A null content type counts as text (type 1). Type 2 is an image whose content is
            // loaded as its URL. Any other type leaves both views as the recycled row had them.
            if(message2.getContentType() == null || message2.getContentType().intValue() == 1)
            {
                // Face codes are expanded with size argument 20, then SpanUtils.linkify marks
                // links, and LinkClickMovementMethod makes them tappable.
                message.titleText.setText(SpanUtils.linkify(FaceTools.getInstace(chatActivity).getExpressionString(chatActivity, message2.getContent(), 20), 0xffffffff));
                message.titleText.setMovementMethod(LinkClickMovementMethod.getInstance());
                // Incoming text uses MessageLongClickListener, which can open the kick menu; own
                // text uses TextLongClickListener, which opens copy only.
                message.titleText.setOnLongClickListener(new MessageLongClickListener(this, message2));
                message.titleText.setVisibility(View.VISIBLE);
                message.leftIcon.setVisibility(View.GONE);
            } else
            if(message2.getContentType().intValue() == 2)
            {
                loadImage(message2.getContent(), message.leftIcon);
                message.leftIcon.setOnClickListener(new ImagePreviewClickListener(this, message2));
                message.titleText.setVisibility(View.GONE);
                message.leftIcon.setVisibility(View.VISIBLE);
            }
            message.viewFlipper.setDisplayedChild(0);
            // Selection is switched off while the order footer shows and back on otherwise,
            // because a recycled row may carry either state.
            if(isOrderMessage(message2))
            {
                message.actionText.setText(message2.getOrderContent());
                message.actionIcon2.setVisibility(View.VISIBLE);
                message.actionText.setVisibility(View.VISIBLE);
                message.footerLayout.setVisibility(View.VISIBLE);
                message.titleText.setTextIsSelectable(false);
            } else
            {
                message.actionIcon2.setVisibility(View.GONE);
                message.actionText.setVisibility(View.GONE);
                message.footerLayout.setVisibility(View.GONE);
                message.titleText.setTextIsSelectable(true);
            }
            message.titleText.setMovementMethod(LinkClickMovementMethod.getInstance());
            // Attached to every incoming row; OrderCardClickListener checks isOrderMessage itself
            // when clicked.
            message.secondaryLayout.setOnClickListener(new OrderCardClickListener(this, message2));
            // the head icon of this fixed account opens no homepage
            if(!"0021071BD6835EFEB9ED38D3369F6EDBB2FE6505A0A92C93".equals(message2.getSenderUid()))
            {
                message.rightIcon.setOnClickListener(new HeadIconItemClickListener(this, message2));
            } else
            {
                // Clearing the listener matters on recycled rows that earlier held another
                // sender's listener.
                message.rightIcon.setOnClickListener(null);
            }
        } else
        {
            // Own rows take name, icon and uid from UserSession rather than from the message
            // entity.
            loadCircleImage(ImageUrlUtils.resizeImageUrl(UserSession.getInstance(chatActivity).getIcon(), 1), message.badgeIcon, true);
            message.badgeText.setText(UserSession.getInstance(chatActivity).getUser().getName());
            setStatusImage(message.statusIcon, UserSession.getInstance(chatActivity).getEncodeUid());
            message.timeText.setText(TimeUtils.formatTime(message2.getTimestamp().longValue()));
            if(message2.getContentType() == null || message2.getContentType().intValue() == 1)
            {
                message.replyCountText.setText(SpanUtils.linkify(FaceTools.getInstace(chatActivity).getExpressionString(chatActivity, message2.getContent(), 20), 0xffffffff));
                message.replyCountText.setMovementMethod(LinkClickMovementMethod.getInstance());
                message.replyCountText.setOnLongClickListener(new TextLongClickListener(this, message2));
                message.replyCountText.setVisibility(View.VISIBLE);
                message.thumbnail.setVisibility(View.GONE);
            } else
            if(message2.getContentType().intValue() == 2)
            {
                loadImage(message2.getContent(), message.thumbnail);
                message.thumbnail.setOnClickListener(new ReplyImageClickListener(this, message2));
                message.replyCountText.setVisibility(View.GONE);
                message.thumbnail.setVisibility(View.VISIBLE);
            }
            message.viewFlipper.setDisplayedChild(1);
            if(isOrderMessage(message2))
            {
                message.secondaryText.setText(message2.getOrderContent());
                message.secondaryIcon.setVisibility(View.VISIBLE);
                message.secondaryText.setVisibility(View.VISIBLE);
                message.headerLayout.setVisibility(View.VISIBLE);
                message.secondaryText.setTextIsSelectable(false);
            } else
            {
                message.secondaryIcon.setVisibility(View.GONE);
                message.secondaryText.setVisibility(View.GONE);
                message.headerLayout.setVisibility(View.GONE);
                message.secondaryText.setTextIsSelectable(true);
            }
            // Status 2 shows the resend icon with an enlarged touch area, and 3 shows the progress
            // bar. INVISIBLE keeps the layout space.
            switch(message2.getSendStatus())
            {
            case 2: 
                message.actionIcon.setImageDrawable(chatActivity.getResources().getDrawable(R.drawable.campus_chat_resend_selector));
                message.actionIcon.setVisibility(View.VISIBLE);
                message.progressBar.setVisibility(View.INVISIBLE);
                TouchAreaUtils.expandTouchArea(chatActivity, message.actionIcon, 10, 10, 30, 0);
                break;

            case 3: 
                message.actionIcon.setVisibility(View.INVISIBLE);
                message.progressBar.setVisibility(View.VISIBLE);
                break;

            default:
                message.actionIcon.setVisibility(View.INVISIBLE);
                message.progressBar.setVisibility(View.INVISIBLE);
                break;
            }
            // The resend, order and head icon listeners are attached on every own row, whatever
            // the send status.
            message.actionIcon.setOnClickListener(new ResendClickListener(this, message2));
            message.contentLayout.setOnClickListener(new OrderDetailClickListener(this, message2));
            message.badgeIcon.setOnClickListener(new HeadIconClickListener(this, message2));
        }
        // A tap on any row's bubble layout hides all input through HideInputClickListener.
        message.bubbleLayout.setOnClickListener(new HideInputClickListener(this));
        return view;
    }
	
    /**
     * Message types 2, 6, 9, 11, 14 and 18 count as order messages; any other type does not.
     */
    final boolean isOrderMessage(MessageEntity message)
    {
        return message.getMsgType().intValue() == 2 || message.getMsgType().intValue() == 6 || message.getMsgType().intValue() == 9 || message.getMsgType().intValue() == 14 ||
            message.getMsgType().intValue() == 11 || message.getMsgType().intValue() == 18;
    }

    /**
     * The instanceof test passes for any non-null chatActivity, so the call is skipped only when
     * it is null.
     */
    final void hideInputPanel()
    {
        if(chatActivity instanceof ChatActivity)
        {
            chatActivity.hideAllInput();
        }
    }

    /**
     * Package-level hook that lets the listener classes redraw the list.
     */
    final void refresh()
    {
        notifyDataSetChanged();
    }

    /**
     * Checks run in order. Sign-up status 1 shows campus_chat_baoming. Otherwise, a uid equal to
     * chatActivity.getmOrderId() shows campus_chat_faqi. Otherwise the view is hidden. A uid
     * matching both checks gets the first drawable.
     */
    private void setStatusImage(ImageView imageview, String uid)
    {
        if(signUpStatusMap.get(uid) != null && ((Integer)signUpStatusMap.get(uid)).intValue() == 1)
        {
            imageview.setImageDrawable(chatActivity.getResources().getDrawable(R.drawable.campus_chat_baoming));
            imageview.setVisibility(View.VISIBLE);
        } else
        if(uid.equals(chatActivity.getmOrderId()))
        {
            imageview.setImageDrawable(chatActivity.getResources().getDrawable(R.drawable.campus_chat_faqi));
            imageview.setVisibility(View.VISIBLE);
        } else
        {
            imageview.setVisibility(View.GONE);
        }
    }

}
