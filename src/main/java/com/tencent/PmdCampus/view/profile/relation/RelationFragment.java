/*
 * Shows the friends tab: a list whose header rows (new friends with a count badge, QQ friends, a
 * title, one view per group, and a create-class row) sit above the friend records. It also has a
 * letter sidebar and a search bar that toggles a mask. Data comes from UserSession requests that
 * name this fragment as receiver; onLoadData switches on the response's request code to rebuild
 * the whole list, replace only the records, or update the badge. Selecting the tab asks for the
 * friend list, and once a 256 response has set needRefresh, each resume re-requests details. The
 * fragment also listens on the any-thread bus for follow broadcasts and reports the new-friend
 * count to a host that implements FriendNumberListener.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.squareup.otto.Subscribe;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.ProfileLists;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.profile.adapter.FriendAdapter;
import com.tencent.PmdCampus.view.profile.adapter.GroupAdapter;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.sidebar.SideBar;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RelationFragment extends BaseFragment
    implements android.view.View.OnClickListener
{

    private static final String TAG = RelationFragment.class.getName();
    private ViewFlipper searchFlipper;
    private ViewFlipper contentFlipper;
    private EditText searchInput;
    private TextView newFriendNumView;
    private ListView searchFriendsListView;
    private View newFriendItem;
    private View qqFriendsItem;
    private View searchMask;
    private SideBar mSideBar;
    /**
     * friendAdapter and friendListView are package-private so SideBarListener can turn a letter
     * into a list row.
     */
    FriendAdapter friendAdapter;
    ListView friendListView;
    /**
     * Set in onAttach; some request helpers check it for null before use.
     */
    AsyncActivity asyncActivity;
    private GroupAdapter groupAdapter;
    /**
     * 0 shows the idle search bar, 1 shows the input with the mask; toggleSearch flips between
     * them.
     */
    private int searchMode = 0;
    /**
     * Every header view added by buildFriendList, kept so clearHeaders can remove exactly those
     * before a rebuild.
     */
    private List headerViews = new ArrayList();
    /**
     * Set by the first 256 response; from then on onResume re-requests details instead of only
     * creating adapters.
     */
    private boolean needRefresh = false;
    /**
     * onCreateView can run more than once, and unregistering happens only in onDestroy, so this
     * flag keeps the fragment from registering twice.
     */
    private boolean busRegistered = false;
    /**
     * The spacer footer currently attached, kept so a rebuild can remove it before adding a new
     * one.
     */
    private View footerSpacer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = null;
        Logger.e(TAG, "onCreateView");
        // An existing view is returned as it is; only a newly inflated view goes through
        // initViews.
        view = getView();
        if(view == null)
        {
            view = inflater.inflate(com.tencent.PmdCampus.R.layout.campus_relation_fragment, container, false);
            initViews(view);
        }
        if(!busRegistered)
        {
            EventBusHolder.ANY_THREAD_BUS.register(this);
            busRegistered = true;
        }
        return view;
    }

    @Override
    public boolean canPop() {
        Logger.e(TAG, "refreshData");
        return super.canPop();
    }

    @Override
    public void onStart()
    {
        Logger.e(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity)
    {
        Logger.e(TAG, "onAttach");
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not an AsyncActivity.
        asyncActivity = (AsyncActivity)activity;
    }

    @Override
    public void onClick(View view)
    {
        // Both the idle search bar and its close button toggle search mode; other ids are ignored.
        switch(view.getId()) {
	        case R.id.campus_common_search_rl_init:
	        case R.id.campus_common_search_input_close:
	        	toggleSearch();
	            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Until needRefresh is set, a resume only makes sure both adapters exist for the data
        // handlers and buildFriendList.
        if(needRefresh) {
            refreshFriends();
        } else {
            Logger.e(TAG, "onResume");
            if(groupAdapter == null)
                groupAdapter = new GroupAdapter(asyncActivity);
            if(friendAdapter == null)
                friendAdapter = new FriendAdapter(asyncActivity);
        }
    }

    private void refreshFriends()
    {
        // Does nothing when the fragment is not attached.
        if(asyncActivity != null)
            UserSession.getInstance(asyncActivity).fetchDetail(asyncActivity, this);
    }

    private void loadFriendList()
    {
        // Asks for the page at 0; asyncActivity must already be set, since it is used without a
        // check.
        UserSession.getInstance(asyncActivity).fetchPage(asyncActivity, this, 0);
    }

    private void reloadOnFollow()
    {
        // A follow broadcast only triggers this first-page request; the headers stay as they are.
        loadFriendList();
    }

    @Override
    public void setSelected(boolean flag)
    {
        Logger.e(TAG, "setSelected");
        // Deselection does nothing; each selection asks for the friend list again.
        if(!flag)
            return;
        else
        	requestFriendUpdate();
    }

    private void requestFriendUpdate()
    {
        if(asyncActivity != null)
            UserSession.getInstance(asyncActivity).fetchList(asyncActivity, this);
    }

    private void loadNewFriendEvent()
    {
        if(asyncActivity == null)
        {
            return;
        } else
        {
        	 // The last stored query time is passed to queryByTime.
        	 long lastQueryTime = MessagePrefs.getLastQueryFriendTime(asyncActivity);
             UserSession.getInstance(asyncActivity).queryByTime(asyncActivity, this, lastQueryTime);
        }
    }

    private void toggleSearch()
    {
        // Any value other than 0 flips back to 0.
        if(searchMode == 0)
            searchMode = 1;
        else
            searchMode = 0;
        setSearchMode(searchMode);
    }

    private void setSearchMode(int mode)
    {
        switch(mode)
        {
        case 0:
            searchFlipper.setDisplayedChild(0);
            // Leaving search clears the typed text and shows the sidebar again.
            searchInput.setText("");
            searchMask.setVisibility(View.GONE);
            mSideBar.setVisibility(View.VISIBLE);
            break;

        case 1:
            searchFlipper.setDisplayedChild(1);
            searchMask.setVisibility(View.VISIBLE);
            // In search mode the sidebar is hidden behind the mask.
            mSideBar.setVisibility(View.GONE);
            break;

        // Other modes only show the idle bar; the mask, input and sidebar keep their state.
        default:
            searchFlipper.setDisplayedChild(0);
            break;
        }
    }

    @Override
    public void onDestroy()
    {
        Logger.e(TAG, "onDestroy");
        super.onDestroy();
        // Paired with the one-time register in onCreateView.
        EventBusHolder.ANY_THREAD_BUS.unregister(this);
    }

    @Override
    public void onAsyncCallback(int requestCode, AsyncResult result)
    {
        Logger.e(TAG, "onAsyncCallback");
    }

    @Override
    public void onLoadData(ServerResponse response)
    {
        Logger.e(TAG, "onLoadData");
        super.onLoadData(response);
        switch(response.getRequestCode())
        {
        // Full load: rebuild groups and records, request the first page, and mark the fragment so
        // later resumes refetch details.
        case 256:
            handleFriendsData(response);
            loadFriendList();
            needRefresh = true;
            return;

        // Same rebuild, then a new-friend query and a first-page request, without setting
        // needRefresh.
        case 259:
            handleFriendsData(response);
            loadNewFriendEvent();
            loadFriendList();
            return;

        case 272:
            // Records only; headers and groups are left as they are.
            handleFriendsUpdate(response);
            return;

        case 261:
            // The data must be a Long; unboxing a null throws. This case then falls into the
            // default return.
            updateNewFriendCount((Long)response.getData());

        default:
            return;
        }
    }

    private void updateNewFriendCount(long count)
    {
        // Does nothing until addNewFriendHeader has created the badge.
        if(newFriendNumView == null) {
            return;
        } else {
            // 0 hides the badge; counts above 99 show as 99+, e.g. 150 shows 99+ and 42 shows 42.
            if(count == 0L){
                newFriendNumView.setVisibility(View.GONE);
            } else {
                if (count > 99L)
                    newFriendNumView.setText("99+");
                else
                    newFriendNumView.setText(count + "");
                newFriendNumView.setVisibility(View.VISIBLE);
            }
            // The host gets the count even when the badge is hidden; a long above
            // Integer.MAX_VALUE wraps in this cast.
            notifyFriendNumber((int)count);
            return;
        }
    }

    final void hideNewFriendCount()
    {
        // Only hides the badge; callers report the count separately through notifyFriendNumber.
        newFriendNumView.setVisibility(View.GONE);
    }

    final void onSearchTextChanged(String s)
    {
    }

    private void handleFriendsData(CheckIdResult result)
    {
        // Responses whose data is null, not a ProfileLists, or not enabled leave the list
        // unchanged.
        if(result.getData() != null && (result.getData() instanceof ProfileLists))
        {
            ProfileLists friends = (ProfileLists)result.getData();
            if(friends.isEnabled())
            {
                List groups = friends.getItems();
                // Groups are set before buildFriendList because it turns each group into a header
                // row.
                groupAdapter.setGroups(groups);
                List friendList = friends.getRecords();
                friendAdapter.setFriends(friendList);
                buildFriendList();
                friendAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handleFriendsUpdate(CheckIdResult result)
    {
        if(result.getData() != null && (result.getData() instanceof ProfileLists))
        {
            ProfileLists friends = (ProfileLists)result.getData();
            if(friends.isEnabled())
            {
                List list = friends.getRecords();
                friendAdapter.setFriends(list);
                Logger.i("devuser", (new StringBuilder("updateFriendList=")).append(list.size()).toString());
                friendAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews(View view)
    {
    	//得到搜索图片框
        searchFlipper = (ViewFlipper)view.findViewById(R.id.campus_common_search_vf);
        //得到数据页
        contentFlipper = (ViewFlipper)view.findViewById(R.id.campus_relation_fragment_content_vf);
      //遮面层
        searchMask = contentFlipper.findViewById(R.id.campus_relation_fragment_search_init_mengban);
      //点击取消方法监听层
       view.findViewById(R.id.campus_common_search_input_close).setOnClickListener(this);
       //点击搜索
       view.findViewById(R.id.campus_common_search_rl_init).setOnClickListener(this);
       //框
       searchInput = (EditText)view.findViewById(R.id.campus_common_search_input);
       // Text changes go to a SearchTextWatcher built with this fragment.
       searchInput.addTextChangedListener(new SearchTextWatcher(this));
       //好友表
      friendListView = (ListView)contentFlipper.findViewById(R.id.campus_ralation_fragment_mine_group_and_friends_lv);
      searchFriendsListView = (ListView)contentFlipper.findViewById(R.id.campus_relation_fragment_search_friends_lv);
       TextView letterView = (TextView)contentFlipper.findViewById(R.id.campus_common_have_friend_tv_letter);
       //字母索引栏,与好友表绑定
        mSideBar = (SideBar)contentFlipper.findViewById(R.id.campus_relation_fragment_sb_bar);
        mSideBar.setTextColor(getResources().getColor(R.color.campus_text_black_light_color));
        mSideBar.setTextsize(12);
        mSideBar.setTextView(letterView);//绑定 TextView
        // Touching a letter scrolls friendListView through SideBarListener.
        mSideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
    }

    /**
     * Builds the headers in a fixed order: new friends, QQ friends, title, one row per group, and
     * the create-class row. Every one is a ListView header, so SideBarListener can shift adapter
     * positions by getHeaderViewsCount.
     */
    private void buildFriendList()
    {
        clearHeaders();
        // The adapter is detached first because older Android versions allow addHeaderView only
        // before setAdapter.
        friendListView.setAdapter(null);
        addNewFriendHeader();
        addQqFriendHeader();
        android.view.LayoutInflater inflater = asyncActivity.getLayoutInflater();
        View titleView = inflater.inflate(R.layout.campus_friend_title_item, null);
        friendListView.addHeaderView(titleView);
        headerViews.add(titleView);
        Logger.e(TAG, (new StringBuilder("group size is ")).append(groupAdapter.getCount()).toString());
        for(int i = 0; i < groupAdapter.getCount(); i++)
        {
            // Each group view is built once, with no convertView or parent, and kept as a fixed
            // header, so group rows are never recycled.
            View groupView = groupAdapter.getView(i, null, null);
            friendListView.addHeaderView(groupView);
            headerViews.add(groupView);
        }

        View createClassView = inflater.inflate(R.layout.campus_create_my_class_item, null);
        createClassView.setOnClickListener(new ComingSoonClickListener(this));
        friendListView.addHeaderView(createClassView);
        headerViews.add(createClassView);
        TextView textView = new TextView(asyncActivity);
        // The spacer is 10 dp in pixels, e.g. density 3.0 gives a 30 px height.
        AbsListView.LayoutParams layoutparams = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(10F * SystemUtils.getDensity(asyncActivity)));
        textView.setLayoutParams(layoutparams);
        // Removing the previous spacer keeps one footer after each rebuild.
        if(footerSpacer != null)
            friendListView.removeFooterView(footerSpacer);
        footerSpacer = textView;
        friendListView.addFooterView(textView);
        friendListView.setAdapter(friendAdapter);
    }

    private void addQqFriendHeader()
    {
        qqFriendsItem = asyncActivity.getLayoutInflater().inflate(R.layout.campus_qq_friend_item, null);
        friendListView.addHeaderView(qqFriendsItem);
        headerViews.add(qqFriendsItem);
        qqFriendsItem.setOnClickListener(new QQFriendsClickListener(this));
    }

    private void addNewFriendHeader()
    {
        newFriendItem = asyncActivity.getLayoutInflater().inflate(R.layout.campus_new_friend_item, null);
        // newFriendNumView is repointed to the badge in the newest header, so badge updates reach
        // the row that is shown.
        newFriendNumView = (TextView)newFriendItem.findViewById(R.id.campus_relation_new_friend_num);
        friendListView.addHeaderView(newFriendItem);
        headerViews.add(newFriendItem);

        newFriendItem.setOnClickListener(new NewFriendsClickListener(this));
    }

    private void clearHeaders()
    {
        // Removes only the views recorded in headerViews; the record is cleared either way.
        if(friendListView.getHeaderViewsCount() > 0)
        {
            View view;
            // The update clause removes each view after the body has taken it from the iterator.
            for(Iterator iterator = headerViews.iterator(); iterator.hasNext(); friendListView.removeHeaderView(view))
                view = (View)iterator.next();

        }
        headerViews.clear();
    }

    @Subscribe
    public void onEvnet(Intent intent)
    {
        if(intent == null)
            return;
        // Only intents with this follow action are acted on; null and other actions are ignored.
        if("broadcast_action_someone_follow_me".equals(intent.getAction()))
        {
            reloadOnFollow();
            return;
        }
    }

    final void notifyFriendNumber(int number)
    {
        FragmentActivity activity = getActivity();
        // Nothing is reported while the fragment is detached.
        if(activity == null)
            return;
        try
        {
            ((FriendNumberListener)activity).onGetFriendNumber(number);
            return;
        }
        catch(ClassCastException e)
        {
            Logger.e(e);
        }
    }
}
