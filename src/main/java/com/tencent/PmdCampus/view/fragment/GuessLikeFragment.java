/*
 * Drives the guess-who-likes-you screen. onCreateView wires two presenters, shows progress and
 * asks for guess users, and onGetGuessUser then shows an error page, an empty page, or the content
 * with up to four user slots, a background picture and the remaining draw count. Tapping a slot
 * submits a guess, and onGuessResult reconciles the draw count, opens the result screen and
 * reloads the users. The draw button asks the draw presenter for a draw. mAwardNum is shared by
 * the load, guess, draw and bus-event paths. The isGuessing and isDrawing flags drop repeat taps
 * until the matching callback arrives.
 */
package com.tencent.PmdCampus.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.IntEvent;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.DrawPresenter;
import com.tencent.PmdCampus.presenter.DrawPresenterImpl;
import com.tencent.PmdCampus.presenter.GuessPresenter;
import com.tencent.PmdCampus.presenter.GuessPresenterImpl;
import com.tencent.PmdCampus.view.CouponListActivity;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.GuessResultActivity;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.WebActivity;

import java.util.ArrayList;
import java.util.List;
import rx.subscriptions.CompositeSubscription;

public class GuessLikeFragment extends LoadingStateFragment implements View.OnClickListener, DrawPresenter.DrawView, GuessPresenter.GuessView {
    /**
     * Web page opened both by the introduction link and by the button on the empty page.
     */
    private static final String GUESS_LIKE_INTRODUCE = "http://articles.example/guess-like-introduce";
    /**
     * Web page opened by the avatar-change tips link.
     */
    private static final String HEADER_COURSE_PATH = "http://links.example/header-course";
    private RelativeLayout mRlRoot;
    private ImageView mImgActivity;
    private TextView mTvIntroduce;

    //抽奖机会
    private TextView mTvDraw;
    /**
     * Container of the draw button and count; it is hidden whenever the response turns drawing
     * off.
     */
    private RelativeLayout mRlDraw;

    /**
     * These three lists run in parallel, indexed by slot 0 to 3. A slot's tag is its index, which
     * also indexes mUserList.
     */
    private List<RelativeLayout> mUserRlList;
    private List<ImageView> mUserImgList;
    private List<TextView> mUserTvList;
    private List<User> mUserList;
    private LinearLayout mLlUsersRoot;
    private TextView mTvNoUser;
    /**
     * Set when a guess is submitted and cleared in onGuessResult; taps on slots in between are
     * ignored.
     */
    private boolean isGuessing;

    private RequestManager mRequestManager;
    private GuessPresenter mGuessLikePresenter;
    private DrawPresenter mDrawPresenter;
    private TextView mTvEmptyDraw;
    /**
     * Avatar crop size in pixels, 200dp scaled by density. For example, density 3 gives 600, so
     * URLs ask for a 600x600 crop.
     */
    private int mItemWidth;
    /**
     * Slot index of the guess in flight, read back in onGuessResult to attach the guessed user.
     */
    private int mClickPosition;
    private TextView mTvAwardNum;
    /**
     * Holds the event-bus subscription made in onCreateView and is cleared in onDestroyView.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private boolean isDrawing;
    /**
     * Local copy of the remaining draw count. onGuessResult compares it with the server's count to
     * decide whether the guess earned a draw.
     */
    private int mAwardNum;

    public static GuessLikeFragment getInstance() {
        return new GuessLikeFragment();
    }

    /**
     * Left empty because loading starts directly in onCreateView and again on retry.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupView looks up every view in the view returned here, so the base layout must contain
        // those ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRequestManager = Glide.with(this);
        mGuessLikePresenter = new GuessPresenterImpl(this);
        mGuessLikePresenter.attachView(this);
        // The draw presenter takes the host as a BaseActivity, so this cast requires such a host
        // activity.
        mDrawPresenter = new DrawPresenterImpl(this, (BaseActivity) getActivity());
        mDrawPresenter.attachView(this);
        setupView(view);
        // Progress stays up until onGetGuessUser hides it, whatever the outcome.
        showProgress(true);
        mGuessLikePresenter.loadGuessUser();
        // An IntEvent on the bus carries a new remaining draw count and replaces the local one,
        // which also re-enables or disables the draw button.
        EventBus.getInstance().register(mCompositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof IntEvent) {
                    mAwardNum = ((IntEvent) event).getValue();
                    initAwardNum(mAwardNum);
                }
            }
        });
        return view;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_guess_like;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.activity_guess_like_empty_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGuessLikePresenter != null) {
            mGuessLikePresenter.detachView();
        }
        if (mDrawPresenter != null) {
            mDrawPresenter.detachView();
        }
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.clear();
        }
        // Nulling this makes the next setupView inflate the empty-page stub of the new view
        // instead of keeping a TextView from the destroyed one.
        mTvEmptyDraw = null;
    }

    private void setupView(View view) {
        mRlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        // The content root stays hidden until a response that has fans arrives.
        mRlRoot.setVisibility(View.GONE);
        mImgActivity = (ImageView) view.findViewById(R.id.img_main);

        mTvIntroduce = (TextView) view.findViewById(R.id.tv_go_to_introduce);
        mTvIntroduce.setOnClickListener(this);

        mRlDraw = (RelativeLayout) view.findViewById(R.id.rl_go_to_reward);
        view.findViewById(R.id.tv_go_to_exchange).setOnClickListener(this);

        mTvDraw = (TextView) view.findViewById(R.id.btn_go_to_reward);
        mTvDraw.setOnClickListener(this);
        mTvAwardNum = (TextView) view.findViewById(R.id.tv_go_to_reward);
        // Starts at zero, so the draw button is disabled until a server count comes in.
        initAwardNum(0);
        mTvNoUser = (TextView) view.findViewById(R.id.tv_no_user);
        mLlUsersRoot = (LinearLayout) view.findViewById(R.id.ll_guess_user_root);
        mUserRlList = new ArrayList<>();
        mUserRlList.add((RelativeLayout) view.findViewById(R.id.rl_guess_user_1));
        mUserRlList.add((RelativeLayout) view.findViewById(R.id.rl_guess_user_2));
        mUserRlList.add((RelativeLayout) view.findViewById(R.id.rl_guess_user_3));
        mUserRlList.add((RelativeLayout) view.findViewById(R.id.rl_guess_user_4));

        // Tag i is read back by mOnItemClickListener as the index into mUserList.
        for (int i = 0; i < mUserRlList.size(); i++) {
            mUserRlList.get(i).setTag(i);
            mUserRlList.get(i).setOnClickListener(mOnItemClickListener);
        }
        mUserImgList = new ArrayList<>();
        mUserImgList.add((ImageView) view.findViewById(R.id.img_header_1));
        mUserImgList.add((ImageView) view.findViewById(R.id.img_header_2));
        mUserImgList.add((ImageView) view.findViewById(R.id.img_header_3));
        mUserImgList.add((ImageView) view.findViewById(R.id.img_header_4));

        mUserTvList = new ArrayList<>();
        mUserTvList.add((TextView) view.findViewById(R.id.tv_recommend_1));
        mUserTvList.add((TextView) view.findViewById(R.id.tv_recommend_2));
        mUserTvList.add((TextView) view.findViewById(R.id.tv_recommend_3));
        mUserTvList.add((TextView) view.findViewById(R.id.tv_recommend_4));
        mItemWidth = (int) (200 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
        // 空页面加载
        if (mTvEmptyDraw == null) {
            ViewStub vsEmpty = (ViewStub) view.findViewById(R.id.vs_empty);
            View root = vsEmpty.inflate();
            mTvEmptyDraw = (TextView) root.findViewById(R.id.tv_go_to_like);
        }
        view.findViewById(R.id.tv_complete_info).setOnClickListener(this);
        //更换头像
        view.findViewById(R.id.tv_go_change_header).setOnClickListener(this);
        view.findViewById(R.id.tv_go_change_header_tips).setOnClickListener(this);
    }

    private boolean showDraw;

    /**
     * Renders the count with the number in bold through Html.fromHtml. The draw button is enabled
     * only for a positive count: 3 enables it, while 0 or a negative number disables it.
     */
    private void initAwardNum(int awardNum) {
        mTvAwardNum.setText(Html.fromHtml("你有<b>" + awardNum + "</b>次抽奖机会"));
        if (awardNum <= 0) {
            mTvDraw.setEnabled(false);
        } else {
            mTvDraw.setEnabled(true);
        }
    }

    /**
     * When the server allows drawing, the empty-page button opens the introduction page; otherwise
     * the button is hidden.
     */
    private void setupEmptyListener(boolean showDraw) {
        if (showDraw) {
            mTvEmptyDraw.setOnClickListener(this);
        } else {
            mTvEmptyDraw.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. The introduction link and the empty-page button share one branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_to_introduce:
            case R.id.tv_go_to_like:
                WebActivity.WebParam param = new WebActivity.WebParam(GUESS_LIKE_INTRODUCE);
                WebActivity.launchMe(getActivity(), param);
                break;
            case R.id.btn_go_to_reward:// 进行抽奖
                // Drawing requires a logged-in user. isDrawing stays set until onDrawResult or
                // onDrawError, so double taps send one request.
                if (AuthGuard.checkLogin(getActivity())) {
                    if (isDrawing) {
                        return;
                    }
                    isDrawing = true;
                    mDrawPresenter.draw();
                }
                break;
            case R.id.tv_go_to_exchange: //兑换
                CouponListActivity.start(getActivity());
                break;
            case R.id.tv_go_change_header_tips:
                WebActivity.WebParam webParam = new WebActivity.WebParam(HEADER_COURSE_PATH);
                WebActivity.launchMe(getActivity(), webParam);
                break;
            case R.id.tv_go_change_header: //更换头像
                HeaderDetailActivity.LaunchParams launchParams = new HeaderDetailActivity.LaunchParams();
                launchParams.showEditHeaderDialog = true;
                HeaderDetailActivity.launchMe(getActivity(), launchParams);
                break;
            case R.id.tv_complete_info: //完善资料
                startActivity(EditPersonalInfoActivity.getCallingIntent(getActivity(), 1000));
                break;
        }
    }

    // 加载错误按钮的点击事件
    @Override
    protected void onErrorAction() {
        // Retrying from the error page repeats the same guess-user request.
        super.onErrorAction();
        mGuessLikePresenter.loadGuessUser();
    }

    @Override
    public void onGetGuessUser(GuessLikeResponse response) {
        showProgress(false);

        if (response == null) {
            setError("加载失败，请重试");
            showErrorPage();
            return;
        }
        if (!response.isHave_fans()) {
            //显示空页面
            showEmptyPage();
            //为空布局添加点击事件
            setupEmptyListener(response.isShow_draw());
            return;
        }
        //更新抽奖的次数
        mAwardNum = response.getRest_draw();
        initAwardNum(mAwardNum);
        // Fewer than four users hides the whole slot row and shows the no-user text instead. For
        // example, three users show only the text, so initUserLayout is reached only with four or
        // more.
        if (response.getUsers() == null || response.getUsers().size() < 4) {
            mTvNoUser.setVisibility(View.VISIBLE);
            mLlUsersRoot.setVisibility(View.GONE);
        } else {
            mTvNoUser.setVisibility(View.GONE);
            mLlUsersRoot.setVisibility(View.VISIBLE);
            mUserList = response.getUsers();
            initUserLayout(response.getUsers());
        }
        mRlRoot.setVisibility(View.VISIBLE);
        showContentPage();
        showDraw = response.isShow_draw();
        // A server picture takes precedence, using the no-draw background as its placeholder.
        // Without one, the local background is chosen by showDraw.
        if (!TextUtils.isEmpty(response.getDraw_pic_url())) {
            GlideUtils.loadImageNoAnimate(mRequestManager, response.getDraw_pic_url(), R.drawable.bg_activity_guess_like_main_no_draw, mImgActivity);
        } else {
            if (showDraw) {
                mImgActivity.setImageResource(R.drawable.bg_activity_guess_like_main);
            } else {
                mImgActivity.setImageResource(R.drawable.bg_activity_guess_like_main_no_draw);
            }
        }
        // When drawing is off, the introduction link and the draw area are hidden.
        if (!showDraw) {
            mTvIntroduce.setVisibility(View.GONE);
            mRlDraw.setVisibility(View.GONE);
        }
    }

    /**
     * Fills at most four slots, since only four slot views exist. Each avatar is cropped to an
     * mItemWidth square, and each slot's text is the user's first recommendation description.
     */
    private void initUserLayout(List<User> userList) {
        int size = userList.size();
        if (userList.size() > 4) {//support最大数量4个
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            mUserRlList.get(i).setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCorners5dpAlt15(mRequestManager, ImageUrlUtils.toCropUrl(userList.get(i).getHead(), mItemWidth, mItemWidth), 0, mUserImgList.get(i));
            mUserTvList.get(i).setText(userList.get(i).getRecommenddesc().get(0).getDesc());
        }
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Slot index assigned in setupView.
            int tag = (int) v.getTag();
            if (AuthGuard.checkLogin(getActivity())) {
                if (isGuessing) {
                    return;
                }
                isGuessing = true;
                ((BaseActivity) getActivity()).showProgressDialog("等待结果中...");
                mClickPosition = tag;
                // mUserList was set from the same response that filled the visible slots, so the
                // tag indexes the user shown in the tapped slot.
                mGuessLikePresenter.submitGuess(mUserList.get(tag).getUid());
            }
        }
    };


    @Override
    public void onGuessResult(GuessResultResponse response) {
        ((BaseActivity) getActivity()).dismissProgressDialog();
        isGuessing = false;
        if (response != null) {
            //如果库里的抽奖机会大于本地抽机机会
            if (mAwardNum < response.getRest_draw()) {
                response.setHasAward(true);
                mAwardNum = response.getRest_draw();
                initAwardNum(mAwardNum);
            } else {
                response.setRest_draw(mAwardNum);
            }
            response.setUser(mUserList.get(mClickPosition));
            response.setShowDraw(showDraw);
            GuessResultActivity.launchMe(getActivity(), response);
            // Reloads the users so the slots are refreshed after each guess.
            mGuessLikePresenter.loadGuessUser();
        }
    }

    @Override
    public void onDrawResult(DrawResultResponse response) {
        isDrawing = false;
        if (response == null) {
            return;
        } else {
            mAwardNum = response.getRest_draw();
            initAwardNum(mAwardNum);
        }
    }

    @Override
    public void onDrawError() {
        isDrawing = false;
    }

    /**
     * Spaces a grid: column 0 gets 17dp left and 5dp right, column 1 gets 5dp left and 17dp right,
     * and both get 15dp bottom. With spanCount 2, adapter position 3 is column 1. Any column 2 or
     * higher gets no offsets.
     */
    class GridItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private float density;

        GridItemDecoration(int spanCount, float density) {
            this.spanCount = spanCount;
            this.density = density;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int column = parent.getChildAdapterPosition(view) % spanCount;
            if (column == 0) {
                outRect.left = (int) (17 * density);
                outRect.right = (int) (5 * density);
                outRect.bottom = (int) (15 * density);
            }
            if (column == 1) {
                outRect.left = (int) (5 * density);
                outRect.right = (int) (17 * density);
                outRect.bottom = (int) (15 * density);
            }
        }
    }
}
