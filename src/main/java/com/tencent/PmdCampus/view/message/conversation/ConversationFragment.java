/*
 * Lists the user's message conversations in a pull-to-refresh list, loading them page by page
 * through MessageHelper and taking the replies as a MessageListener. A load with startTime 0
 * fetches the first page and replaces the adapter's data; a nonzero startTime, taken from the last
 * row's timestamp, fetches a later page. The view flipper switches between the list, a pending
 * page and an empty page as replies arrive. Tapping a row opens a group or single chat,
 * long-pressing opens a one-item menu that deletes the row, and an unread-message local broadcast
 * triggers a quiet reload.
 */
package com.tencent.PmdCampus.view.message.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.common.widget.UgcLongClickDialog;
import com.tencent.PmdCampus.view.message.chat.ConversationAdapter;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.PmdCampus.view.order.ReplyActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.xlistview.XListView;
import com.tencent.uaf.async.AsyncResult;

public class ConversationFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MessageListener,
        XListView.IXListViewListener
{
    private RelativeLayout actionBarRoot;

    private ViewFlipper viewFlipper;

    private XListView listView;

    private ConversationAdapter adapter;

    private TextView failedText;

    private TextView noMoreDataText;

    private TextView deleteText;

    private UgcLongClickDialog actionMenu;

    /**
     * Row chosen by the last long press; the menu handler deletes it and onDeleteConversation
     * removes it and adjusts the unread total. Null until the first long press.
     */
    Conversation selectedConversation;

    /**
     * Cursor of the load in flight: 0 for the first page, otherwise the timestamp passed to
     * loadConversation. onConversation reads it to decide whether to replace the adapter's data.
     */
    private long startTime = 0;

    Context mContext;
    /**
     * The host activity must be an AsyncActivity, or the cast in onCreateView throws
     * ClassCastException; it serves the adapter, menu, stats and message queries.
     */
    AsyncActivity abs;

    /**
     * Created with the fragment, but registered only in initData and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new ConversationRefreshReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        abs = (AsyncActivity) getActivity();
        // Views built in initViews, such as deleteText, use this application context, not the
        // activity.
        mContext = IGameApplication.getIGameApplicationContext();
        return inflater.inflate(R.layout.campus_common_load_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Every return to the fragment reloads the first page and shows the pending page.
        loadMessages(0);
    }
    
    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        if (selected)
        {
            // Each time the tab becomes selected, the receiver is registered and a first-page load
            // starts.
            initData();
        }
    }

    protected void initViews(View view)
    {
        actionBarRoot = (RelativeLayout) view.findViewById(R.id.activity_actionbar_root_rl);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.common_load_activity_vf_layout);
        listView = (XListView) view.findViewById(R.id.common_load_activity_lv_list);
        failedText = (TextView) view.findViewById(R.id.common_load_activity_tv_failed);
        noMoreDataText = (TextView) view.findViewById(R.id.campus_list_no_more_data_tv);
        adapter = new ConversationAdapter(abs);
        adapter.setInflater(abs.getLayoutInflater());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Both pull directions start enabled; onConversation turns load-more off once a reply
        // reports the last page.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDividerHeight(0);
        failedText.setOnClickListener(this);
        // Starts on child 3, the page used for empty and failed states, until a load switches it.
        viewFlipper.setDisplayedChild(3);

        // Sizes scale with screen density; for example, 20 dp of padding becomes 40 px at density
        // 2.
        deleteText = new TextView(mContext);
        deleteText.setText("删除");
        deleteText.setTextColor(Color.WHITE);
        deleteText.setBackgroundColor(Color.BLACK);
        deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        deleteText.setGravity(Gravity.CENTER);
        deleteText.setPadding((int) (20 * SystemUtils.getDensity(mContext)),
                (int) (8 * SystemUtils.getDensity(mContext)),
                (int) (20 * SystemUtils.getDensity(mContext)),
                (int) (8 * SystemUtils.getDensity(mContext)));

        String[] strs = {
            "删除"
        };
        // The menu has one entry; its click handler deletes selectedConversation and its dismiss
        // handler does nothing.
        actionMenu = new UgcLongClickDialog(abs, strs);
        actionMenu.setOnItemClickListener(new ConversationItemClickListener(this));
        actionMenu.setOnDismissListener(new ConversationDismissListener(this));

        actionBarRoot.setVisibility(View.GONE);
    }

    protected void initData()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("campus_broadcast_action_unread_message");
        // Only the unread-message action reaches the receiver, which calls refresh.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
        loadMessages(0);
    }

    private void loadMessages(long startTime)
    {
        // startTime is stored before the request so onConversation can tell which page the reply
        // belongs to.
        this.startTime = startTime;
        if (startTime == 0)
        {
            // Only a first-page load shows child 1; a load-more keeps the current list on screen.
            viewFlipper.setDisplayedChild(1);
        }
        MessageHelper.loadConversation(mContext, this, startTime);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.common_load_activity_tv_failed:
                // Tapping the failure text retries from the first page.
                loadMessages(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMessage(MessageResult result)
    {
    }

    @Override
    public void onConversation(MessageResult result)
    {
        // Both pull indicators stop, whichever kind of load produced this reply.
        listView.stopLoadMore();
        listView.stopRefresh();

        // The list page is shown for any later page, even an empty one, and for a first page with
        // at least one conversation; a first page that is null or empty shows the empty page.
        if (startTime != 0 || (result.getConversations() != null && result.getConversations().size() != 0))
        {
            // A later page holds only conversations the first page already lists.
            if (startTime == 0)
            {
                adapter.setConversations(result.getConversations());
            }
            adapter.notifyDataSetChanged();
            viewFlipper.setDisplayedChild(0);

            // A last-page reply disables pull-to-load-more; any other reply re-enables it.
            if (result.isLastPage())
            {
                listView.setPullLoadEnable(false);
            }
            else
            {
                listView.setPullLoadEnable(true);
            }
        }
        else
        {
            // On an empty first page, child 3 is shown with the no-messages text.
            viewFlipper.setDisplayedChild(3);
            noMoreDataText.setText("暂无消息");
        }
    }

    @Override
    public void onAsyncCallback(int method, AsyncResult result)
    {
        super.onAsyncCallback(method, result);
        listView.stopLoadMore();
        listView.stopRefresh();
        // Existing rows stay visible; the empty page is shown only when nothing is listed yet.
        if (adapter.getCount() == 0)
        {
            viewFlipper.setDisplayedChild(3);
        }
    }

    @Override
    public void onRefresh()
    {
        loadMessages(0);
    }

    @Override
    public void onLoadMore()
    {
        // The last row's timestamp becomes the cursor. If the bottom row's timestamp is T,
        // loadMessages(T) sets startTime to T, so no pending page is shown and the reply is
        // treated as a later page.
        loadMessages(((Conversation) adapter.getConversations().get(adapter.getCount() - 1)).getTimestamp());
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {

        // Positions count one leading row before the conversations, so position 1 maps to
        // conversation 0; positions outside the list, such as that leading row, are ignored.
        position--;
        if (position < 0 || position >= adapter.getConversations().size())
        {
            return;
        }

        Conversation conversation = (Conversation) adapter.getConversations().get(position);

        String uid = conversation.getId();
        
        if (!TextUtils.isEmpty(uid))
        {
            // An id containing an underscore marks a group chat, which is opened with the id and
            // the conversation's user name.
            if (uid.contains("_"))
            {
                String orderName = conversation.getUserName();
                StatUtils.trackEvent(abs, "campus_message_click_group_chat");
                ChatActivity.launchGroupChat(abs, uid, orderName);
            }
            else
            {   
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("userName", conversation.getUserName());
                intent.putExtra("userIcon", conversation.getUserIcon());
                // A single chat is started with request code 1, so onActivityResult reloads the
                // first page when it returns.
                startActivityForResult(intent, 1);
            }
        }
        else
        {
            // A conversation with an empty id opens ReplyActivity instead of a chat.
            startActivity(new Intent(mContext, ReplyActivity.class));
        }

        // Whatever was opened, a conversation with a user id also has its messages queried.
        if (!TextUtils.isEmpty(conversation.getUserId()))
        {
            MessageHelper.queryMessage(abs, this, conversation);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        // 长按弹出删除界面

        position--;
        // Uses the same one-row offset as onItemClick; out-of-range presses are consumed without
        // opening the menu.
        if (position < 0 || position >= adapter.getConversations().size())
        {
            return true;
        }

        // The selected conversation is used by onDeleteConversation and is matched there by id.
        selectedConversation = (Conversation) adapter.getConversations().get(position);

        actionMenu.show();

        // Returning true consumes the long press, so onItemClick is not also called for it.
        return true;
    }

    @Override
    public void onDeleteConversation(MessageResult result)
    {
        // The conversation with the selected id is removed, then the unread count is subtracted
        // from the saved new-message total. For example, 3 unread adds -3.
        adapter.removeConversation(selectedConversation);
        adapter.notifyDataSetChanged();
        if (selectedConversation != null)
        {
            MessagePrefs.addNewMsgNum(mContext, -selectedConversation.getUnreadCount());
        }
    }

    @Override
    public void onSendMsg(MessageResult result)
    {
    }

    @Override
    public void onQueryUnreadMsgNum(MessageResult result)
    {
    }

    @Override
    public void onGetMessageCount(MessageResult result)
    {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                // Request code 1 comes from opening a single chat; any other code is ignored.
                loadMessages(0);
                break;
            default:
                break;
        }
    }

    public void refresh()
    {
        // Broadcast-driven reload: it asks for the first page without showing the loading page.
        startTime = 0;
        MessageHelper.loadConversation(mContext, this, 0);
    }

    @Override
    public void onDestroy()
    {
        try
        {
            // The receiver is registered only once the tab is selected, so an
            // IllegalArgumentException from unregistering is logged rather than allowed to stop
            // destruction.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
        catch (IllegalArgumentException e)
        {
            Logger.e(e);
        }
        super.onDestroy();
    }

}
