/*
 * Builds a common screen frame: a custom bar inside a Toolbar, above a container into which
 * subclasses add their page through the setSubContentView overloads. onCreate inflates the frame,
 * makes the Toolbar the support action bar, then fills it with a custom bar. The bar's title, left
 * back area, right button and search box are cached in fields and wired to overridable hooks. The
 * many setters only reach these views after onCreate has run; before that their null checks make
 * them do nothing. The title layout depends on the style field and on the right button's text, so
 * changing that text recomputes the title margins.
 */
package com.tencent.igame.base.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.igame.base.R;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;

/**
 * 封装actionbar统一处理的Activity父类
 */
public class BaseActionBarActivity extends BaseActivity {
    /**
     * timestamp
     */
    long mLastClickTime = 0;

    private Toolbar mToolBar;
    /**
     * Container below the toolbar that receives the subclass page; it is set in onCreate.
     */
    private LinearLayout mLayout;

    private LinearLayout mLlBack;
    private ImageView mIvArrowBack;
    private LinearLayout mLlOpen;
    private TextView mTvTitle;
    private TextView mTvOpen;
    private ImageView mIvOpen;

    private LinearLayout mLlSearch;
    private EditText mEtSearch;
    private ImageView mIvSearch;
    /**
     * Last watcher added through addTitleSearchEditTextChangedListener, kept so that the next call
     * can remove it first.
     */
    private TextWatcher watcher;

    /**
     * actionbar的模式,居中模式和标准模式
     */
    protected static final int ACTIONBAR_STYLE_NORMAL = 1;
    protected static final int ACTIONBAR_STYLE_CENTER = 2;

    /**
     * actionbar的模式
     */
    private int style = ACTIONBAR_STYLE_CENTER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(getClass().getName() + " onCreate");

        // The frame layout must be set before the findViewById lookups below, which would
        // otherwise find nothing.
        setContentView(R.layout.igame_common_base_activity);
        mLayout = (LinearLayout) findViewById(R.id.common_base_activity_layout);

        mToolBar = (Toolbar) findViewById(R.id.common_base_activity_toolbar);
        // The Toolbar becomes the support action bar before the custom view is added, so option
        // items such as home reach onOptionsItemSelected.
        setSupportActionBar(mToolBar);
        // Every title, button and search setter below depends on the fields that initToolBar fills
        // in here.
        initToolBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i(getClass().getName() + " onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(getClass().getName() + " onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(getClass().getName() + " onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(getClass().getName() + " onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(getClass().getName() + " onDestroy");
    }

    /**
     * 设置actionbar下方的页面布局
     */

    protected void setSubContentView(int resId) {
        // The layout is inflated with no parent; setSubContentView(View, int) replaces its layout
        // params anyway.
        setSubContentView(getLayoutInflater().inflate(resId, null));
    }

    /**
     * With the stripe flag the container gets the shared background color; without it 0 is passed,
     * which leaves the container background as it is.
     */
    protected void setSubContentView(final int resId, boolean isShowStripe) {
        View view = getLayoutInflater().inflate(resId, null);
        if (isShowStripe) {
            setSubContentView(view, getResources().getColor(R.color.igame_bg_color));
        } else {
            setSubContentView(view, 0);
        }
    }

    protected void setSubContentView(View v) {
        setSubContentView(v, getResources().getColor(R.color.igame_bg_color));
    }

    protected void setSubContentView(final int resId, final int parentBackgroundColor) {
        setSubContentView(getLayoutInflater().inflate(resId, null), parentBackgroundColor);
    }

    /**
     * Appends rather than replaces, so calling it twice leaves both views in the container. A
     * color of 0 means keep the current background, so a fully transparent color cannot be set
     * through here.
     */
    protected void setSubContentView(View v, final int parentBackgroundColor) {

        if (0 != parentBackgroundColor) {
            mLayout.setBackgroundColor(parentBackgroundColor);
        }

        // Weight 1 lets the page take the space left in the container along its orientation.
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        mLayout.addView(v);
    }

    /**
     * InitToolBar
     */

    private void initToolBar() {
        // The custom bar is inflated without a parent and then added to the Toolbar at full width
        // and wrapped height.
        View mToolbarCenterId = getLayoutInflater().inflate(R.layout.igame_common_actionbar, null);
        final Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Clears the Toolbar's default start and end insets so that the custom bar reaches both
        // edges.
        mToolBar.setContentInsetsAbsolute(0, 0);
        mToolBar.addView(mToolbarCenterId, layoutParams);

        mTvTitle = (TextView) mToolbarCenterId.findViewById(R.id.common_actionbar_tv_content);
        mLlBack = (LinearLayout) mToolbarCenterId.findViewById(R.id.common_actionbar_ll_back);
        mIvArrowBack = (ImageView) mToolbarCenterId.findViewById(R.id.common_actionbar_iv_back);
        mLlOpen = (LinearLayout) mToolbarCenterId.findViewById(R.id.common_actionbar_ll_start);
        mIvOpen = (ImageView) mToolbarCenterId.findViewById(R.id.common_actionbar_iv_start);
        mTvOpen = (TextView) mToolbarCenterId.findViewById(R.id.common_actionbar_tv_start);
        mLlSearch = (LinearLayout) mToolbarCenterId.findViewById(R.id.common_actionbar_ll_search);
        mEtSearch = (EditText) mToolbarCenterId.findViewById(R.id.common_actionbar_et_search);
        mIvSearch = (ImageView) mToolbarCenterId.findViewById(R.id.common_actionbar_iv_search);

        // Keeps the keyboard down for the search field while the bar is being built.
        hideSearchSoftInputFromWindow();
        // Search input is single-type text with every character capitalised and no suggestions.
        mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        /**
         * 设置控件的点击事件
         */
        initClickEvent();

    }

    /**
     * 控件的点击事件，子类重载次接口来对控件的点击事件进行处理
     */
    protected void initClickEvent() {
        /**
         * 设置标题的双击事件
         */

        mTvTitle.setOnClickListener(new View.OnClickListener() {

            // A click within 1000 ms of the previous one counts as a double press. The first click
            // never fires, because mLastClickTime starts at 0. Every click, firing or not, resets
            // the timestamp, so clicks at 0, 600 and 1100 ms fire at 600 and again at 1100. A gap
            // of 1100 ms only records the time.
            @Override
            public void onClick(View v) {

                long time = System.currentTimeMillis();
                if (time - mLastClickTime < 1000) {
                    onDoublePressTitle();
                    mLastClickTime = System.currentTimeMillis();
                } else {
                    mLastClickTime = System.currentTimeMillis();
                }
            }
        });
        /**
         * 设置标题的返回按钮点击事件
         */

        mLlBack.setOnClickListener(new View.OnClickListener() {
            // Both the back area and its arrow icon go to onPressLeft, so overriding that one
            // method covers both.
            @Override
            public void onClick(View v) {
                onPressLeft();
            }
        });

        /**
         * 设置标题的返回图标点击事件
         */

        mIvArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressLeft();
            }
        });

        /**
         * 设置标题的监听回调事件，子类需要实现此接口来监听点击事件
         */
        mLlOpen.setOnClickListener(new View.OnClickListener() {
            // The right-hand container leads to onPressButton, which is empty here; onPressRight
            // is reached only through the options menu.
            @Override
            public void onClick(View v) {
                onPressButton();
            }
        });

    }

    /**
     * 设置相关的View
     */

    protected void setupView() {
    }

    /**
     * 初始化相关数据
     */

    protected void initData() {
    }

    /**
     * 设置标题的排版，居中模式，标准模式
     *
     * @param style 排版类型 ACTIONBAR_STYLE_NORMAL:标准模式，
     *              ACTIONBAR_STYLE_CENTER:居中模式
     */
    protected void setActionBarTitleStyle(final int style) {
        // The style is stored even when the title view is missing, so later calls from
        // setTitleButtonText reuse it.
        this.style = style;
        if (null != mTvTitle) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            switch (style) {
                case ACTIONBAR_STYLE_CENTER:
                    // Center mode reserves equal space on both sides: one title-size width per
                    // character of the right button text, plus 35 dp. For example, 4 characters at
                    // a 48 px title size and density 3 give 4*48 + 105 = 297 px on each side, so
                    // the title is centered over the whole bar.
                    params.leftMargin = (int) (mTvOpen.getText().length() * mTvTitle.getTextSize() + 35 * SystemUtils.getDensity(this));
                    params.rightMargin = params.leftMargin;
                    mTvTitle.setGravity(Gravity.CENTER);
                    mTvTitle.setPadding(0, 0, 0, 0);
                    break;
                // Any value other than ACTIONBAR_STYLE_CENTER lands here. The title sits between
                // the back area and the right button, left aligned with a 10 dp start padding.
                case ACTIONBAR_STYLE_NORMAL:
                default:
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.common_actionbar_ll_back);
                    params.addRule(RelativeLayout.LEFT_OF, R.id.common_actionbar_ll_start);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    mTvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    mTvTitle.setPadding((int) (10 * SystemUtils.getDensity(this)), 0, 0, 0);
                    break;
            }

            // New params are built on each call, so earlier rules and margins are replaced.
            mTvTitle.setLayoutParams(params);
        }
    }

    /**
     * 获取ToolBar
     */

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * 设置actionbar是否显示
     */
    public void setActionBarVisibility(final int Visibility) {
        // Any value other than VISIBLE, INVISIBLE included, hides the toolbar with GONE, so it
        // gives up its space.
        if (View.VISIBLE != Visibility && mToolBar != null) {
            mToolBar.setVisibility(View.GONE);
        } else if (mToolBar != null) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否可以返回
     */

    public void setActionBarBackEnable(final boolean enable) {
        // A disabled arrow becomes INVISIBLE, not GONE, so the bar keeps its spacing.
        setTitleBackEnable(enable);
        if (null != mIvArrowBack) {
            mIvArrowBack.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置标题返回按钮背景是否能点击
     */
    public void setTitleBackEnable(final boolean enabled) {
        if (null != mLlBack) {
            mLlBack.setClickable(enabled);
        }

        if (null != mIvArrowBack) {
            mIvArrowBack.setClickable(!enabled);
        }
    }

    /**
     * 设置标题返回按钮背景图片
     */
    public void setTitleBackResource(final int resid) {
        // The same background goes on both the back area and its arrow.
        if (null != mLlBack) {
            mLlBack.setBackgroundResource(resid);
        }

        if (null != mIvArrowBack) {
            mIvArrowBack.setBackgroundResource(resid);
        }
    }

    /**
     * 设置标题返回按钮图标图片
     */

    public void setTitleArrowResource(final int resid) {
        if (null != mIvArrowBack) {
            mIvArrowBack.setImageResource(resid);
        }
    }

    /**
     * 设置标题返回按钮图标是否显示
     */
    public void setTitleArrowVisibility(int visibility) {
        if (null != mIvArrowBack) {
            mIvArrowBack.setVisibility(visibility);
        }
    }

    public void setTitleArrowParams(LinearLayout.LayoutParams params) {
        if (null != mIvArrowBack) {
            mIvArrowBack.setLayoutParams(params);
        }
    }

    public void setTitleArrowPadding(int left, int top, int right, int bottom) {
        if (null != mIvArrowBack) {
            mIvArrowBack.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 设置标题显示字符串
     */
    @Override
    public void setTitle(CharSequence title) {
        // Text is set only while the Toolbar exists, both on the Toolbar itself and on the custom
        // title view; calls before onCreate are dropped.
        if (null != mToolBar) {
            mToolBar.setTitle(title);
            if (null != mTvTitle) {
                mTvTitle.setText(title);
            }
        }
    }

    /**
     * 设置标题显示字符串资源ID
     */
    @Override
    public void setTitle(int titleId) {
        if (null != mToolBar) {
            mToolBar.setTitle(titleId);
            if (null != mTvTitle) {
                mTvTitle.setText(titleId);
            }
        }
    }

    /**
     * 设置标题显示颜色
     */

    @Override
    public void setTitleColor(int textColor) {
        // Colors only the custom title view, not the Toolbar's own title.
        if (null != mTvTitle) {
            mTvTitle.setTextColor(textColor);
        }
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleSize(float size) {
        if (null != mTvTitle) {
            // The single-argument TextView.setTextSize takes the size in scaled pixels.
            mTvTitle.setTextSize(size);
        }
    }

    /**
     * 按照单位设置标题字体大小
     */
    public void setTitleSize(int unit, int size) {
        if (null != mTvTitle) {
            mTvTitle.setTextSize(unit, size);
        }
    }

    /**
     * 设置右侧按钮显示文字内容
     */
    public void setTitleButtonText(CharSequence text) {
        if (null != mTvOpen) {
            mTvOpen.setText(text);
        }
        // The button text length feeds the center-mode title margins, so the title layout is
        // recomputed after every text change, even when mTvOpen is missing.
        setActionBarTitleStyle(style);
    }

    /**
     * 设置右侧按钮显示文字字符串资源ID
     */
    public void setTitleButtonText(int textId) {

        if (null != mTvOpen) {
            mTvOpen.setText(textId);
        }
        setActionBarTitleStyle(style);
    }

    /**
     * 设置右侧按钮显示文字颜色
     */
    public void setTitleButtonTextColor(int textColor) {
        if (null != mTvOpen) {
            mTvOpen.setTextColor(textColor);
        }
    }

    /**
     * 设置右侧按钮是否显示
     */
    public void setTitleButtonVisibility(int visibility) {
        if (null != mLlOpen) {
            mLlOpen.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧按钮背景图片
     */
    public void setTitleButtonBackgroundResource(int resid) {
        if (null != mLlOpen) {
            mLlOpen.setBackgroundResource(resid);
        }
    }

    /**
     * 设置右侧按钮字体大小
     */
    public void setTitleButtonTextSize(float size) {
        if (null != mTvOpen) {
            mTvOpen.setTextSize(size);
        }
    }

    /**
     * 按照单位设置右侧按钮字体大小
     *
     * @param unit 传递单位
     * @param size 传递大小
     */
    public void setTitleButtonTextSize(int unit, float size) {
        if (null != mTvOpen) {
            mTvOpen.setTextSize(unit, size);
        }
    }

    /**
     * 设置四周边距
     */
    public void setTitleButtonMargin(int margin) {
        if (null != mLlOpen) {
            // New params pin the container to the parent's right edge, with the same margin on all
            // four sides; any earlier rules on it are replaced.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin;
            params.bottomMargin = margin;
            mLlOpen.setLayoutParams(params);
        }
    }

    /**
     * 设置标题显示
     */
    public void setTitleTextVisibility(int visibility) {
        if (null != mTvTitle) {
            mTvTitle.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧按钮背景颜色
     */
    public void setTitleButtonBackgroundColor(int resource) {
        if (null != mLlOpen) {
            mLlOpen.setBackgroundColor(resource);
        }
    }

    /**
     * 设置右侧按钮图片是否显示
     */
    public void setTitleButtonImageVisibility(int visibility) {
        if (null != mIvOpen) {
            mIvOpen.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧按钮的图片资源
     */
    public void setTitleButtonImageResource(int resource) {
        if (null != mIvOpen) {
            // Resource 0 skips loading and hides the icon with GONE; any other id loads the icon
            // and shows it.
            if (0 != resource) {
                mIvOpen.setImageResource(resource);
            }
            mIvOpen.setVisibility(0 == resource ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置标题搜索框显示
     */
    public void setTitleSearchVisibility(int visibility) {
        if (null != mLlSearch) {
            mLlSearch.setVisibility(visibility);

            // Showing the box moves focus into the field and asks for the keyboard implicitly; any
            // other visibility hides the keyboard.
            if (View.VISIBLE == visibility) {
                mEtSearch.requestFocus();
                InputMethodManager iMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                iMM.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT);
            } else {
                hideSearchSoftInputFromWindow();
            }
        }
    }

    /**
     * 获取标题搜索框显示状态
     */
    public int getTitleSearchVisibility() {
        // Reports GONE when the bar has not been built.
        return null != mLlSearch ? mLlSearch.getVisibility() : View.GONE;
    }

    /**
     * 设置标题搜索框文字
     */
    public void setTitleSearchEditTextText(CharSequence charSequence) {
        if (null != mEtSearch) {
            mEtSearch.setText(charSequence);
        }
    }

    /**
     * 设置标题搜索框背景图片
     */
    public void setTitleSearchBackgroundResource(int resID) {
        if (null != mLlSearch) {
            // Resource 0 hides the whole search box and any other id shows it, so this setter also
            // controls visibility, without touching the keyboard.
            mLlSearch.setVisibility(0 == resID ? View.GONE : View.VISIBLE);
            mLlSearch.setBackgroundResource(resID);
        }
    }

    /**
     * 设置标题搜索框图标图片
     */
    public void setTitleSearchIconResource(int resID) {
        if (null != mIvSearch) {
            // The icon is set as a background, not as the image; resource 0 hides it.
            mIvSearch.setVisibility(0 == resID ? View.GONE : View.VISIBLE);
            mIvSearch.setBackgroundResource(resID);
        }
    }

    /**
     * 设置标题搜索框hint文字
     */
    public void setTitleSearchEditTextHint(String hint) {

        if (null != mEtSearch) {
            mEtSearch.setHint(hint);
        }
    }

    /**
     * 获取搜索框搜索词
     */
    public String getTitleSearchEditText() {
        // Returns an empty string when the field does not exist yet.
        return null != mEtSearch ? mEtSearch.getText().toString() : "";
    }

    /**
     * 设置回调监听
     */
    public void addTitleSearchEditTextChangedListener(TextWatcher textWatcher) {
        if (null != mEtSearch) {
            // Only one watcher added through this method stays attached: the previous one is
            // removed before the new one is added and remembered.
            if (null != watcher) {
                mEtSearch.removeTextChangedListener(watcher);
            }
            mEtSearch.addTextChangedListener(textWatcher);
            watcher = textWatcher;
        }
    }

    /**
     * 软键盘的监听回调
     */

    public void setOnSearchEditorActionListener(TextView.OnEditorActionListener listener) {
        if (null != mEtSearch) {
            mEtSearch.setOnEditorActionListener(listener);
        }
    }

    /**
     * Public alias of hideSearchSoftInputFromWindow.
     */
    public void hideSoftInputFromWindow() {
        hideSearchSoftInputFromWindow();
    }

    /**
     * 隐藏软键盘
     */

    public void hideSearchSoftInputFromWindow() {
        if (null != mEtSearch) {
            InputMethodManager iMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            iMM.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * 返回按钮监听事件
     */
    protected void onPressLeft() {
        // By default, going back closes the activity. This runs from the back area, its arrow and
        // the home menu item.
        finish();
    }

    /**
     * 右侧按钮监听事件 ，设置一个item
     */
    protected void onPressRight() {
    }

    /**
     * 右侧按钮事件
     */

    protected void onPressButton() {
    }

    /**
     * 双击标题事件
     */
    protected void onDoublePressTitle() {
    }

    /**
     * actionbar的相关事件
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 0 maps to onPressRight and the home item to onPressLeft. The method always
        // returns whatever super returns.
        switch (item.getItemId()) {
            case 0:
                onPressRight();
                break;
            case android.R.id.home:
                onPressLeft();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
