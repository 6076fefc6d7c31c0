/*
 * Builds a tabbed pager: a horizontally scrollable row of text tabs, with a sliding cursor line
 * and a ViewPager of fragments beneath them. Callers construct the view, call init to choose the
 * fragment manager and read the screen width, apply any style setters, then call setViews.
 * setViews inflates the layout, creates one tab per title/fragment pair and wires up the pager.
 * Page changes flow from the ViewPager into MyOnPageChangeListener, which recolors the tabs,
 * scrolls the tab strip, moves the cursor and notifies the OnIgamePageChangedListener. currentTab,
 * tabWidth and mTabViews are shared by that listener, the tab click handlers and the public
 * methods.
 */
package com.tencent.igame.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

public class IgameViewPager extends LinearLayout {

    ViewPager mPager;
    HorizontalScrollView hsTitleBar;
    ImageView cursor;

    private IgameFragmentPagerAdapter mAdapter;

    private List mListFragment;
    private List mListTitles;
    private Fragment mFragment;

    /**
     * Count of tabs actually built: the smaller of the two list sizes, raised to 1 when it is
     * zero.
     */
    int tabNumber = 0; // Default

    /**
     * One RelativeLayout per tab, in pager order, so an index in this list is also a page index.
     */
    List mTabViews = new ArrayList();

    private LinearLayout mTitles;

    private int screenWidth = 0;

    /**
     * With more tabs than this, the strip scrolls instead of dividing the screen width evenly.
     */
    private int maxInScreen = 3; // Default

    private int resLayout = R.layout.igame_widget_viewpager; // Default

    /**
     * Width in pixels of each tab and of the cursor; every cursor offset below is a multiple of
     * it.
     */
    int tabWidth = 0;

    private float textSizeRes = 16; // Default

    /**
     * Index of the highlighted tab, starting at 0; onPageSelected and setCurrentItem both compare
     * against it before doing any work.
     */
    int currentTab = 0;

    private LinearLayout mTitleBar;

    private ImageView titleDivider;

    /**
     * Serves both as the view tag for findViewWithTag and as the view id, so the badge can be laid
     * out RIGHT_OF the name; the id only has to be unique inside each tab's RelativeLayout.
     */
    private static final int TAG_TAB_NAME = 1;

    private static final int TAG_TAB_NEW = 2;

    private FragmentManager fragmentManager;


    int defaultTextColor = getResources().getColor(R.color.igame_tab_text_default_color);
    int selectedTextColor = getResources().getColor(R.color.igame_tab_text_selected_color);
    /**
     * A value of -1 in these fields means unset, in which case the layout's own background is
     * kept.
     */
    private int dividerColor = -1;
    private int scrollColor = getResources().getColor(R.color.igame_tab_line_color);
    private int cursorBackground = -1;
    private int pageBackgroundColor = -1;
    private int tabBackgroundColor = -1;
    /**
     * Left and right padding of the cursor, in pixels.
     */
    private int cursorPadding = 0;
    private int cursorHeight = 0;

    /**
     * Height of the tab row in pixels; initData sets it to 37dp.
     */
    private int tabHeight = 0;

    public OnIgamePageChangedListener onIgamePageChangedListener;

    public IgameViewPager(Context context) {
        super(context);
        initData(context);
    }

    public IgameViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public IgameViewPager(FragmentActivity activity) {
        super(activity);
        initData(activity);
    }

    public IgameViewPager(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        initData(activity);
    }

    /**
     * Converts the default cursor height (2dp) and tab row height (37dp) to pixels; at density 3.0
     * these become 6 and 111.
     */
    private void initData(Context context) {
        cursorHeight = (int) (2 * SystemUtils.getDensity(context));
        tabHeight = (int) (37 * SystemUtils.getDensity(context));
    }

    /**
     * Must run before setViews, because it sets fragmentManager, which the adapter needs, and
     * screenWidth, which sizes the tabs. A non-null fragment hosts the pages in its child fragment
     * manager; otherwise the activity's manager is used.
     */
    public void init(FragmentActivity activity, Fragment fragment) {
        mFragment = fragment;
        mListTitles = new ArrayList();
        mListFragment = new ArrayList();
        if (mFragment != null) {
            fragmentManager = mFragment.getChildFragmentManager();
        } else {
            fragmentManager = activity.getSupportFragmentManager();
        }
        screenWidth = SystemUtils.getScreenWidth(activity);
    }

    /**
     * Style setters have to be called before this, because initView reads their fields once; each
     * call inflates the layout into this view again. The adapter receives every fragment, so pages
     * beyond the shorter list get no tab.
     */
    public void setViews(List listTitles, List listFragment) {
        mListTitles = listTitles;
        mListFragment = listFragment;
        mAdapter = new IgameFragmentPagerAdapter(fragmentManager, mListFragment);
        tabNumber = mListTitles.size() > mListFragment.size() ? mListFragment
            .size() : mListTitles.size();
        initView();
    }


    private void initView() {
        // Attaches the inflated layout as children of this LinearLayout; every findViewById below
        // depends on the ids in that layout.
        LayoutInflater.from(getContext()).inflate(resLayout, this, true);
        hsTitleBar = (HorizontalScrollView) findViewById(R.id.widget_viewpager_tab_hs_bar);
        mTitleBar = (LinearLayout) findViewById(R.id.widget_viewpager_tab_bar);
        mPager = (ViewPager) findViewById(R.id.widget_viewpager_pager);
        mTitles = (LinearLayout) findViewById(R.id.widget_viewpager_tab);
        cursor = (ImageView) findViewById(R.id.widget_viewpager_cursor);
        titleDivider = (ImageView) findViewById(R.id.divider);

        // initTabWidth must run first, because the tab views and the cursor below are sized from
        // tabWidth.
        initTabWidth();
        initUserCursor();
        initTab();
        initPageBackground();

        // With zero or one page the tab row is hidden and mTabViews stays empty, so
        // setCurrentItem, updateNewCount and updateTitles later do nothing.
        if (tabNumber <= 1) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabNumber; i++) {

                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                relativeLayout.setLayoutParams(
                    new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));

                TextView tabName = new TextView(getContext());
                RelativeLayout.LayoutParams layoutParamsTabName = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParamsTabName.addRule(RelativeLayout.CENTER_IN_PARENT);
                tabName.setLayoutParams(layoutParamsTabName);
                tabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeRes);
                tabName.setTextColor(defaultTextColor);
                tabName.setText((CharSequence) mListTitles.get(i));
                tabName.setTag(TAG_TAB_NAME);
                tabName.setId(TAG_TAB_NAME);

                TextView tabNew = new TextView(getContext());
                RelativeLayout.LayoutParams layoutParamsNew = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Places the badge to the right of the name, found through the id set on tabName.
                layoutParamsNew.addRule(RelativeLayout.RIGHT_OF, TAG_TAB_NAME);
                layoutParamsNew.addRule(RelativeLayout.CENTER_VERTICAL);
                int margin = (int)(3 * SystemUtils.getDensity(getContext()));
                layoutParamsNew.setMargins(margin, margin, margin, margin);
                tabNew.setLayoutParams(layoutParamsNew);
                // The badge text is 5dp smaller than the tab name, and the badge stays hidden
                // until updateNewCount shows it.
                tabNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeRes - 5);
                tabNew.setTextColor(Color.WHITE);
                tabNew.setBackgroundResource(R.drawable.tab_new_bg);
                tabNew.setVisibility(View.GONE);
                tabNew.setGravity(Gravity.CENTER);
                tabNew.setTag(TAG_TAB_NEW);

                relativeLayout.addView(tabName);
                relativeLayout.addView(tabNew);

                mTitles.addView(relativeLayout);
                mTabViews.add(relativeLayout);

                ((View) mTabViews.get(i)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the page index from the clicked view's position in mTabViews; the
                        // pager then fires onPageSelected, which handles the recoloring.
                        mPager.setCurrentItem(mTabViews.indexOf(v));
                    }
                });
            }

            // Highlights the starting tab here, because onPageSelected skips any position equal to
            // currentTab.
            TextView currentTabView = (TextView) ((RelativeLayout) mTabViews
                .get(currentTab))
                .findViewWithTag(TAG_TAB_NAME);
            currentTabView.setTextColor(selectedTextColor);
        }


        InitImageView();

        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(currentTab);
    }

    private void initPageBackground() {
        if (pageBackgroundColor != -1) {
            mPager.setBackgroundColor(pageBackgroundColor);
        }
    }

    private void initUserCursor() {
        // A positive value is used as a drawable resource id; otherwise a flat ColorDrawable of
        // scrollColor fills the cursor.
        if (cursorBackground > 0) {
            cursor.setImageResource(cursorBackground);
        } else {
            cursor.setImageDrawable(new ColorDrawable(scrollColor));
        }
    }

    private void initTab() {
        // Fixes the row height at tabHeight pixels while the width wraps its content, so with more
        // than maxInScreen tabs the row grows past the screen and the HorizontalScrollView
        // scrolls.
        mTitles.setLayoutParams(
            new LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight));

        if (tabBackgroundColor != -1) {
            mTitleBar.setBackgroundColor(tabBackgroundColor);
        }

        if (dividerColor != -1) {
            titleDivider.setBackgroundColor(dividerColor);
        }
    }

    /**
     * 设置滚动条,使滚动条与标签宽度相等
     */
    private void InitImageView() {
        // A zero translation leaves the matrix as the identity; the cursor is moved later through
        // its left margin, not through this matrix.
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0);
        cursor.setImageMatrix(matrix);
        // The cursor spans one tab width, and its padding narrows the drawn line inside that
        // width. onPageScrolled later casts and edits these LinearLayout params.
        LayoutParams params = new LayoutParams(tabWidth, cursorHeight);
        cursor.setLayoutParams(params);
        cursor.setPadding(cursorPadding, 0, cursorPadding, 0);
    }

    /**
     * 初始化tab spec
     */
    private void initTabWidth() {
        // Zero pages are counted as one, which avoids a division by zero below.
        tabNumber = tabNumber == 0 ? 1 : tabNumber;
        // With screenWidth 1080, 3 tabs get 360 each; 5 tabs with maxInScreen 3 get (int)(1080 /
        // 3.5) = 308, so three and a half tabs fill the screen.
        if (tabNumber <= maxInScreen) {
            tabWidth = screenWidth / tabNumber;
        } else {
            tabWidth = (int) (screenWidth / (maxInScreen + 0.5f));
        }
    }

    /**
     * 自定义的viewpager滑动监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Does nothing when the page already matches currentTab, which is the case after
            // setCurrentItem and for the initial page.
            if (position != currentTab) {
                // The external listener is called before currentTab is updated.
                if (onIgamePageChangedListener != null) {
                    onIgamePageChangedListener.onPageChanged(position);
                }
                //所有标签置回默认颜色
                for (int i = 0; i < mTabViews.size(); i++) {
                    TextView tabView = (TextView) ((RelativeLayout) mTabViews
                        .get(i))
                        .findViewWithTag(TAG_TAB_NAME);
                    tabView.setTextColor(defaultTextColor);
                }

                //滑动后标签变成选中颜色
                if (position < mTabViews.size()) {
                    TextView tabView = (TextView) ((RelativeLayout) mTabViews
                        .get(position))
                        .findViewWithTag(TAG_TAB_NAME);
                    tabView.setTextColor(selectedTextColor);
                }

                // Built from the old and new tab offsets, e.g. 0 to 720 when moving from tab 0 to
                // tab 2 with tabWidth 360; the cursor's position itself comes from the margin set
                // in onPageScrolled.
                Animation animation = new TranslateAnimation(
                    currentTab * tabWidth, tabWidth * position, 0, 0);
                currentTab = position;
                // 水平滚动条,使选中标签的前一个标签靠左
                hsTitleBar.scrollTo(tabWidth * (position - 1), 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //滑动后标签变成选中颜色
                        TextView tabView = (TextView) ((RelativeLayout) mTabViews
                            .get(currentTab))
                            .findViewWithTag(TAG_TAB_NAME);
                        // Reads currentTab when the animation ends, which is not the captured
                        // position if another page was selected in the meantime.
                        tabView.setTextColor(selectedTextColor);
                    }
                });
            }
        }

        /**
         * 标签滑动监听,滚动跟随手指
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // The cursor's left margin follows the drag continuously: position 1 at offset 0.5
            // with tabWidth 360 puts it at 540 pixels.
            float leftMargin = (position + positionOffset) * tabWidth;
            // The cast depends on InitImageView having given the cursor LinearLayout params.
            LayoutParams layoutParams = (LayoutParams) cursor
                .getLayoutParams();
            layoutParams.setMargins((int) leftMargin, 0, 0, 0);
            cursor.setLayoutParams(layoutParams);
        }


        @Override
        public void onPageScrollStateChanged(int position) {
        }

    }

    /**
     * 选择某个标签
     */
    public void setCurrentItem(int position) {
        // Ignored before setViews, for out-of-range positions, when no tabs exist, and when the
        // position is already selected.
        if (mPager == null || position < 0 || position >= mTabViews.size()
            || position == currentTab) {
            return;
        }

        TextView view = (TextView) ((RelativeLayout) mTabViews.get(currentTab)).findViewWithTag(TAG_TAB_NAME);
        view.setTextColor(defaultTextColor);

        Animation animation = new TranslateAnimation(
            currentTab * tabWidth, tabWidth * position, 0, 0);

        // currentTab is set before the pager moves, so the onPageSelected call that follows sees
        // an equal position and returns early; that is why this method recolors the tabs itself,
        // and onIgamePageChangedListener is not called on this path.
        currentTab = position;
        animation.setFillAfter(false);
        // A zero duration without fill-after leaves the cursor placed by the margin that
        // onPageScrolled sets.
        animation.setDuration(0);
        cursor.startAnimation(animation);
        // Passing false switches the page without the smooth scroll.
        mPager.setCurrentItem(position, false);

        TextView currentTabView = (TextView) ((RelativeLayout) mTabViews.get(currentTab))
            .findViewWithTag(TAG_TAB_NAME);
        currentTabView.setTextColor(selectedTextColor);
    }

    /**
     * 返回选中的页面
     */
    public int getCurrentItem() {
        // Valid only after setViews has created mPager.
        return mPager.getCurrentItem();
    }

    /**
     * adapter预加载数量
     */
    public void setOffscreenPageLimit(int limit) {
        // Number of pages kept loaded on each side of the current page; this needs mPager, which
        // setViews creates.
        mPager.setOffscreenPageLimit(limit);
    }

    /**
     * 更新新增数量，传入的值小于等于0，则无新增
     */
    public void updateNewCount(int position, int count) {
        // Does nothing while the tab row is hidden (one page or fewer) or when the position is
        // past the last tab.
        if (mTitleBar != null
            && mTitleBar.getVisibility() == View.VISIBLE
            && mTabViews != null && position < mTabViews.size()) {
            TextView tab = (TextView) ((RelativeLayout) mTabViews.get(position))
                .findViewWithTag(TAG_TAB_NEW);
            if (tab != null) {
                if (count > 0) {
                    tab.setVisibility(View.VISIBLE);
                    // A count above 99, e.g. 150, is shown as "99+"; a count of zero or less hides
                    // the badge.
                    if (count > 99) {
                        tab.setText("99+");
                    } else {
                        tab.setText(String.valueOf(count));
                    }
                } else {
                    tab.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新tab的title
     */
    public void updateTitles(List titles) {
        if (mTitleBar != null
            && mTitleBar.getVisibility() == View.VISIBLE
            && mTabViews != null) {
            // When tabs exist, the list must hold exactly one title per tab, or
            // IllegalArgumentException is thrown; while the row is hidden the call is ignored.
            if (titles.size() != mTabViews.size()) {
                throw new IllegalArgumentException();
            }

            for (int i = 0; i < titles.size(); i++) {
                TextView view = (TextView) ((RelativeLayout) mTabViews.get(i)).findViewWithTag(TAG_TAB_NAME);
                if (view != null) {
                    view.setText((CharSequence) titles.get(i));
                }
            }
        }
    }

    //set method
    public void setDefaultTextColor(int defaultTextColor) {
        // Read when the tabs are built and again on each selection change, so a later call applies
        // as tabs are next recolored.
        this.defaultTextColor = defaultTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Note: TextSize unit DP
     *
     * @param textSize textSize
     */
    public void setTextSize(int textSize) {
        // The unit is dp; the badge uses this size minus 5.
        this.textSizeRes = textSize;
    }

    /**
     * Read only by initView, so it must be set before setViews.
     */
    public void setScollColor(int scrollColor) {
        this.scrollColor = scrollColor;
    }

    /**
     * A drawable resource id, used only when it is positive, and read only when setViews builds
     * the cursor.
     */
    public void setCursorBackground(int cursorBackground) {
        this.cursorBackground = cursorBackground;
    }

    public void setTabBackgroundColor(int tabBackgroundColor) {
        this.tabBackgroundColor = tabBackgroundColor;
    }

    public void setPageBackgroundColor(int pageBackgroundColor) {
        this.pageBackgroundColor = pageBackgroundColor;
    }

    /**
     * Acts directly on the divider view, so unlike setTitleDividerColor it needs setViews to have
     * run first.
     */
    public void setTitleDividerVisibility(int visibility) {
        titleDivider.setVisibility(visibility);
    }

    public void setTitleDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setCursorPadding(int cursorPadding) {
        this.cursorPadding = cursorPadding;
    }

    /**
     * In pixels, replacing the 2dp default; it is read only when setViews builds the cursor.
     */
    public void setCursorHeight(int cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    /**
     * In pixels, replacing the 37dp default; it is read only by initTab during setViews.
     */
    public void setTabHeight(int pixelHeight) {
        this.tabHeight = pixelHeight;
    }

    public void setOnIgamePageChangedListener(
        OnIgamePageChangedListener onIgamePageChangedListener) {
        this.onIgamePageChangedListener = onIgamePageChangedListener;
    }
}
