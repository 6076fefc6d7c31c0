/*
 * Shows a list of recommended users below a header of three group cards, and moves a ViewFlipper
 * between states as data arrives. onCreate wires the views, then initData inflates the header
 * once, attaches an adapter and calls loadRecommendData. That method shows flipper child 1 and
 * starts two UserTask requests that report back to this activity. In onLoadData, request code 256
 * fills the group cards from a list of GroupInfo, and code 260 fills the adapter and shows child
 * 0, or shows child 3 for an unexpected payload. Every onAsyncCallback shows child 2, and tapping
 * the failure text reloads.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.RecommendUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.friend.dao.GroupInfo;
import com.tencent.PmdCampus.module.user.event.ProfileLists;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.common.activity.GroupActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.common.friends.SchoolFriendsAdapter;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.uaf.async.AsyncResult;

import java.util.List;

/**
 * 推荐关注列表
 */
public class RecommendActivity extends AsyncActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        UserListener {

    /** 页面切换器 **/
    private ViewFlipper contentFlipper;

    /** 推荐数据列表 **/
    private PullToRefreshListView recommendListView;

    /** 关注全部 **/
    private Button followAllButton;

    /** 请求失败文案 **/
    private TextView failedText;

    /** 推荐用户列表 */
    private List<UserInfo> users;

    /** 适配器 **/
    private SchoolFriendsAdapter adapter;

    /**
     * Click targets for the three header cards. In this code they get this activity as their
     * listener only from bindGroup, which keeps the groups lookups in onClick within range.
     */
    private RelativeLayout groupOneLayout;
    private RelativeLayout groupTwoLayout;
    private RelativeLayout groupThreeLayout;

    /**
     * Count and name views of the first card, bound to groups index 0.
     */
    private ImageView tongyuanImage;
    private TextView tongyuanNumText;
    private TextView tongyuanContentText;

    /**
     * Views of the second card, bound to groups index 2, not 1.
     */
    private ImageView tongjiImage;
    private TextView tongjiNumText;
    private TextView tongjiContentText;

    /**
     * Views of the third card, bound to groups index 1; onClick uses the same crossed mapping, so
     * the two places must change together.
     */
    private ImageView tongyuanTongjiImage;
    private TextView tongyuanTongjiNumText;
    private TextView tongyuanTongjiContentText;

    /** 相同学缘列表 **/
    private List<GroupInfo> groups;

    /**
     * Inflated once by getHeaderView and then kept, so the card fields and the later findViewById
     * lookups in onLoadData all point into the same header.
     */
    private View headerView;

    /**
     * setupView must run before initData, because initData attaches the header and the adapter to
     * the list that setupView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_recommend_activity);
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    public void setupView() {
        // 页面切换器
        contentFlipper = (ViewFlipper) findViewById(R.id.campus_recommend_activity_content_vf);
        // 设置推荐用户列表
        recommendListView = (PullToRefreshListView) findViewById(R.id.campus_recommend_activity_xlistview);

        // Pull-to-refresh gestures are off, so the only reload path is loadRecommendData.
        recommendListView.setMode(Mode.DISABLED);

        followAllButton = (Button) findViewById(R.id.campus_recommend_activity_follow_all_btn);
        failedText = (TextView) findViewById(R.id.campus_recommend_activity_tv_failed);

        // Item clicks go to onItemClick, while the follow-all button and the failure text both go
        // to onClick.
        recommendListView.setOnItemClickListener(this);
        followAllButton.setOnClickListener(this);
        failedText.setOnClickListener(this);
    }

    /**
     * Inflates the header and caches every card view on the first call; later calls return the
     * same view without new lookups.
     */
    private View getHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.campus_recomment_activity_groups_layout, null, false);
            groupOneLayout = (RelativeLayout) headerView.findViewById(R.id.campus_recommend_activity_group_rl_one);
            tongyuanImage = (ImageView) headerView.findViewById(R.id.campus_recommend_activity_tongyuan_img);
            tongyuanNumText = (TextView) headerView.findViewById(R.id.campus_recommend_activity_tongyuan_num);
            tongyuanContentText = (TextView) headerView.findViewById(R.id.campus_recommend_activity_tongyuan_content);

            groupTwoLayout = (RelativeLayout) headerView.findViewById(R.id.campus_recommend_activity_group_rl_two);
            tongjiImage = (ImageView) headerView.findViewById(R.id.campus_recommend_activity_tongji_img);
            tongjiNumText = (TextView) headerView.findViewById(R.id.campus_recommend_activity_tongji_num);
            tongjiContentText = (TextView) headerView.findViewById(R.id.campus_recommend_activity_tongji_content);

            groupThreeLayout = (RelativeLayout) headerView.findViewById(R.id.campus_recommend_activity_group_rl_three);
            tongyuanTongjiImage = (ImageView) headerView
                    .findViewById(R.id.campus_recommend_activity_tongyuan_tongji_img);
            tongyuanTongjiNumText = (TextView) headerView
                    .findViewById(R.id.campus_recommend_activity_tongyuan_tongji_num);
            tongyuanTongjiContentText = (TextView) headerView
                    .findViewById(R.id.campus_recommend_activity_tongyuan_tongji_content);
        }
        return headerView;
    }

    @Override
    public void initData() {
        View view = getHeaderView();
        // The header is added before setAdapter, so it takes list position 0 and shifts every user
        // row down by one, which onItemClick undoes.
        recommendListView.getRefreshableView().addHeaderView(view);

        adapter = new SchoolFriendsAdapter(this);
        adapter.setFollowEnabled(true);
        recommendListView.setAdapter(adapter);
        // The load starts only after the adapter exists, because a code-260 response writes
        // straight into it.
        loadRecommendData();
    }

    @Override
    public void onClick(View v) {
        // Each group case passes the card's GroupInfo name and its school, college and grade ids
        // to GroupActivity, turning each null Integer into 0; for example, school 5, college null
        // and grade 2 launch with 5, 0, 2.
        switch (v.getId()) {
        case R.id.campus_recommend_activity_follow_all_btn:// 关注全部
            // Opens IndexActivity and records a stat event; this activity is not finished here.
            startActivity(new Intent(this, IndexActivity.class));
            StatUtils.trackEvent(this, "campus_recommand_ok");
            break;
        case R.id.campus_recommend_activity_tv_failed:// 点击加载失败后的文案按钮
            loadRecommendData();
            break;
        case R.id.campus_recommend_activity_group_rl_one:
            GroupActivity.lanuchMe(RecommendActivity.this,
                    groups.get(0).getName(),
                    groups.get(0).getSchoolId() == null ? 0 : groups.get(0).getSchoolId().intValue(),
                    groups.get(0).getCollegeId() == null ? 0 : groups.get(0)
                            .getCollegeId().intValue(),
                    groups.get(0).getGrade() == null ? 0 : groups.get(0).getGrade().intValue());
            break;
        case R.id.campus_recommend_activity_group_rl_two:
            // Card two reads groups index 2, matching how onLoadData bound it.
            GroupActivity.lanuchMe(RecommendActivity.this,
                    groups.get(2).getName(),
                    groups.get(2).getSchoolId() == null ? 0 : groups.get(2).getSchoolId().intValue(),
                    groups.get(2).getCollegeId() == null ? 0 : groups.get(2)
                            .getCollegeId().intValue(),
                    groups.get(2).getGrade() == null ? 0 : groups.get(2).getGrade().intValue());
            break;
        case R.id.campus_recommend_activity_group_rl_three:
            // Card three reads groups index 1, again matching its binding.
            GroupActivity.lanuchMe(RecommendActivity.this,
                    groups.get(1).getName(),
                    groups.get(1).getSchoolId() == null ? 0 : groups.get(1).getSchoolId().intValue(),
                    groups.get(1).getCollegeId() == null ? 0 : groups.get(1)
                            .getCollegeId().intValue(),
                    groups.get(1).getGrade() == null ? 0 : groups.get(1).getGrade().intValue());
            break;
        default:
            break;
        }
    }

    @Override
    protected void setupFakeActionbar() {
        // If the layout has no action bar, the exception is printed and the title is not set, but
        // the activity carries on.
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("他们也在这里");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐用户数据.
     */
    private void loadRecommendData() {
        // Child 1 stays on screen while the requests run; a tap on the failure text comes back
        // here and shows it again.
        contentFlipper.setDisplayedChild(1);
        // Two separate UserTask instances each report to this activity through onLoadData and
        // onAsyncCallback.
        new UserTask().queryUpdates(this, this, 0L);
        new UserTask().refresh(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is built in initData during onCreate, so it already exists here; it
        // refreshes its relation state every time the screen returns.
        adapter.refreshClickedRelation();
    }

    @Override
    public void onLoadData(ServerResponse serverResponse) {
        // The two request codes arrive independently; each branch updates only its own part of the
        // screen.
        switch (serverResponse.getRequestCode()) {
        case 256:// 学缘分组
            if (serverResponse instanceof UserDetail) {
                UserDetail response = (UserDetail) serverResponse;
                if (response.getData() instanceof ProfileLists) {
                    ProfileLists profile = (ProfileLists) response.getData();
                    // groups is replaced on every code-256 response, and all three card listeners
                    // are cleared before rebinding, so cards from an earlier response stop
                    // reacting.
                    groups = profile.getItems();
                    groupOneLayout.setOnClickListener(null);
                    groupTwoLayout.setOnClickListener(null);
                    groupThreeLayout.setOnClickListener(null);
                    if (groups != null) {
                        // Three groups fill every card; one group fills card one and turns the
                        // other two into empty placeholders; a null list or any other size, zero
                        // included, leaves the cards without listeners.
                        if (groups.size() == 3) {
                            bindGroup(
                                    groupOneLayout,
                                    tongyuanImage,
                                    tongyuanNumText,
                                    tongyuanContentText,
                                    groups.get(0));
                            bindGroup(
                                    groupTwoLayout,
                                    tongjiImage,
                                    tongjiNumText,
                                    tongjiContentText,
                                    groups.get(2));
                            bindGroup(
                                    groupThreeLayout,
                                    tongyuanTongjiImage,
                                    tongyuanTongjiNumText,
                                    tongyuanTongjiContentText,
                                    groups.get(1));
                        } else if (groups.size() == 1) {
                            bindGroup(
                                    groupOneLayout,
                                    tongyuanImage,
                                    tongyuanNumText,
                                    tongyuanContentText,
                                    groups.get(0));

                            // The tip and empty-text views are looked up here because
                            // getHeaderView does not cache them.
                            TextView groupTwoTibText = (TextView) headerView
                                    .findViewById(R.id.campus_recommend_activity_tongji_text);
                            TextView groupTwoEmptyText = (TextView) headerView
                                    .findViewById(R.id.campus_recommend_activity_tongji_empty);

                            showEmptyGroup(
                                    groupTwoTibText,
                                    tongjiNumText,
                                    tongjiContentText,
                                    groupTwoEmptyText);

                            TextView groupThreeTibText = (TextView) headerView
                                    .findViewById(R.id.campus_recommend_activity_tongyuan_tongji_text);
                            TextView groupThreeEmptyText = (TextView) headerView
                                    .findViewById(R.id.campus_recommend_activity_tongyuan_tongji_empty);

                            showEmptyGroup(
                                    groupThreeTibText,
                                    tongyuanTongjiNumText,
                                    tongyuanTongjiContentText,
                                    groupThreeEmptyText);

                            // Card two stays without a listener, while card three gets a
                            // RecommendPersonalInfoClickListener built with this activity instead
                            // of the group handler.
                            groupTwoLayout.setOnClickListener(null);
                            groupThreeLayout
                                    .setOnClickListener(new RecommendPersonalInfoClickListener(RecommendActivity.this));
                        }
                    }
                }
            }
            break;
        case 260:// 推荐用户
            if (serverResponse instanceof UserDetail) {
                UserDetail response = (UserDetail) serverResponse;
                if (response.getData() instanceof RecommendUserRsp) {
                    RecommendUserRsp recommendRsp = (RecommendUserRsp) response.getData();
                    // The adapter and users share the response's list, so onItemClick indexes
                    // exactly the rows on screen.
                    users = recommendRsp.users;
                    adapter.setUserInfoList(users);
                    adapter.notifyDataSetChanged();
                    contentFlipper.setDisplayedChild(0);
                } else {
                    // A code-260 response that is not a UserDetail carrying a RecommendUserRsp
                    // shows child 3 instead of the list.
                    contentFlipper.setDisplayedChild(3);
                }
            } else {
                contentFlipper.setDisplayedChild(3);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Binds a card only when info is non-null, making this activity its listener and setting the
     * count text; a member count of 12 gives 共12人. A null info leaves the card without a listener.
     */
    private void bindGroup(RelativeLayout layout, ImageView img, TextView numText, TextView contentText,
            GroupInfo info) {
        if (info != null) {
            layout.setOnClickListener(this);
            numText.setText("共" + info.getMemberCount() + "人");
            contentText.setText(info.getName());
        }
    }

    /**
     * Hides a card's tip, count and name, and shows its empty-state text in their place.
     */
    private void showEmptyGroup(TextView tipText, TextView numText, TextView contentText, TextView emptyText) {
        tipText.setVisibility(View.GONE);
        numText.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncCallback(int what, AsyncResult result) {
        // Every async callback switches to child 2, whatever its code or result.
        contentFlipper.setDisplayedChild(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored, as are clicks before users arrive; otherwise
        // position 3 maps to users index 2, whose uid goes as the userInfo string to
        // UserHomepageActivity.
        if (users == null || position < 1) {
            return;
        }
        /** 跳转到个人主页 */
        ViewUtils.startActivityWithBundle(RecommendActivity.this,
                ViewUtils.createStringBundle("userInfo", users.get(position - 1).uid),
                UserHomepageActivity.class);
        StatUtils.trackEvent(RecommendActivity.this, "campus_recommand_home");
    }
}
