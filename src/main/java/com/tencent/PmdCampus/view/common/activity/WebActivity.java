package com.tencent.PmdCampus.view.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.module.download.DownloadInfo;
import com.tencent.PmdCampus.module.download.DownloadManager;
import com.tencent.PmdCampus.module.share.prefs.SharePrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.view.ActionbarClickObserver;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.CallBackActivity;
import com.tencent.PmdCampus.view.common.feed.ShareDialogFragment;
import com.tencent.PmdCampus.view.common.widget.ButtonListDialog;
import com.tencent.PmdCampus.view.common.widget.ButtonListItemListener;
import com.tencent.PmdCampus.view.order.activity.ShareWrapper;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.URLTools;
import com.tencent.igame.widget.dialog.BaseDialog;
import com.tencent.PmdCampus.view.dialog.ShareDialog;
import com.tencent.uaf.async.AsyncResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内嵌网页页面
 */
public class WebActivity extends CallBackActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * 页面风格：普通风格
     */
    public static final int PAGESTYLE_NORMAL = 0;

    /**
     * 页面风格：不显示底部导航栏风格
     */
    public static final int PAGESTYLE_NO_BOTTOMBAR = 1;

    /**
     * 显示底部导航栏参数名称
     */
    public static final String INTENT_DATA_NEED_BOTTOM_BAR = "bottombar";

    /**
     * 页面样式参数名称,取值为 PAGESTYLE_NORMAL 或 PAGESTYLE_NO_BOTTOMBAR
     */
    public static final String INTENT_DATA_PAGESTYLE = "PageStyle";

    /**
     * 页面跳转URL参数名称
     */
    public static final String INTENT_DATA_URL = "URL";

    /**
     * 页面标题名称
     */
    public static final String INTENT_DATA_TITLE = "title";

    /**
     * 页面是否显示回退按钮变关闭
     */
    public static final String INTENT_ACTIONBAR_BACK_OR_CLOSE = "back_or_close";

    /**
     * 是否需要登录参数名称
     */
    public static final String INTENT_DATA_NEEDLOGIN = "NeedLogin";

    /**
     * 未登录页面URL后缀
     */
    public static final String URL_NO_LOGIN_END = "igame.qq.com/wx-app/topic-new/no-login.php";

    /**
     * Login jump endpoint that openUrlFromQQ loads with a query built from keyindex, optional
     * daid, clientuin, optional clientkey and u1, where u1 carries the target page URL.
     */
    public static final String URL_PTLOGIN = "http://ptlogin2.qq.com/jump";

    /**
     * 是否需要进入和退出的页面特效参数名称
     */
    public static final String INTENT_DATA_NEED_ANIM = "anim";

    /**
     * 充值成功返回的URL参数名称
     */
    public static final String OFFICIAL_ORDER_SUCCESS_URL = "official_order_success_url";

    /**
     * js回调方法名参数名称
     */
    public static final String INTENT_DATA_CALLBACK = "callback";

    /**
     * 和js交互,关闭webview
     */
    private static final String HEAD_URL_TO_CLOSE_WEBVIEW = "pmdcampus://close";
    /**
     * Codes returned by judgeUrlAction; 0, the default, means no custom action, so the WebView
     * loads the URL itself.
     */
    private static final int ACTION_CODE_TO_CLOSE_WEBVIEW = 0x01;

    /**
     * 和js交互,调用分享
     */
    private static final String HEAD_URL_TO_SHARE_DIALOG = "pmdcampus://share";
    private static final int ACTION_CODE_TO_SHARE_DIALOG = 0x02;

    /**
     * 分享相关参数名称
     */
    public static final String INTENT_DATA_NEEDSHARE = "needShare";
    public static final String INTENT_DATA_SHAREURL = "shareUrl";
    public static final String INTENT_DATA_SHARETITLE = "shareTitle";
    public static final String INTENT_DATA_SHARECONTENT = "shareContent";
    public static final String INTENT_DATA_SHAREIMAGE = "shareImage";

    /**
     * 和js交互,调用其他activity
     */
    private static final String HEAD_URL_TO_OPEN_ACTIVITY = "pmdcampus://";
    private static final int ACTION_CODE_TO_OPEN_ACTIVITY = 0x03;

    private static final String URL_EXCHANGE_GIFT_SUCCESS = "exchange-gift-success.php";

    /**
     * Request code whose result onActivityResult handles by calling the page's callback,
     * reloading, or leaving the page.
     */
    public static final int ACTIVITY_JUMP_FROM_WEB_TO_BIND = 100;

    /** Result set when the page itself closes the screen. */
    public static final int INTENT_DATA_CALLBACK_FINISH = RESULT_FIRST_USER;

    /**
     * Read from the intent in onCreate before setupView, which uses it to show the bottom bar;
     * PAGESTYLE_NO_BOTTOMBAR in initData can hide the bar again.
     */
    private boolean needBottombar = false;

    String title;

    /**
     * Starts as the intent title and is replaced by each non-empty page title from
     * onReceivedTitle; getShareTitle falls back to it.
     */
    String mTitle;

    private RelativeLayout mRlBottomBar;

    private TextView mLlFailed;

    ImageButton mIbBack, mIbRefresh;

    WebView mWvContent;
    ViewFlipper mVfContent;

    private ShareDialog shareDialog;

    /**
     * Pending file-chooser callback from the WebView. While it is set, new chooser requests are
     * ignored; onActivityResult delivers the result and clears it.
     */
    ValueCallback mUploadMessage;

    /**
     * Request code for the image picker started by openFileChooser.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Created anew on each initData call that has a non-empty URL; null until then.
     */
    private ShareWrapper mWrapper;

    // 当前页面地址
    String mCurrentURL = "";

    // 分享链接
    private String mShareURL = "";
    private String mShareTitle = "";
    private String mShareContent = "";
    private String mShareImage = "";

    // 打开其他activity
    private String mToActivityName = "";
    /**
     * These are fields, so values parsed by an earlier toOpenActivity call stay in place when a
     * later URL lacks the "?uid=" or "&ctime=" markers.
     */
    private String mToActivityUid = "";
    private String mToActivityCtime = "";

    // 加载进度条
    ProgressBar mPbProgress;

    // 显示方式
    int mPageStyle = PAGESTYLE_NORMAL;

    // 登录状态
    private boolean isLogin = false;

    // 处理双击回退逻辑
    private long mLastPressBackTimestamp = 0;
    // 进入页面动画效果
    private boolean mNeedFinishAnim = false;

    /**
     * When false, setupFakeActionbar swaps the actionbar's back icon for a close icon.
     */
    private boolean showBackNotClose = false;//页面是否显示回退按钮变关闭

    /**
     * Opens a page that needs login (INTENT_DATA_NEEDLOGIN true), with no bottom bar and the close
     * icon. Page style and animation keep their defaults.
     */
    public static void lanuchWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_DATA_NEEDLOGIN, true);
        intent.putExtra(INTENT_DATA_NEED_BOTTOM_BAR, false);
        intent.putExtra(INTENT_DATA_TITLE, title);
        intent.putExtra(INTENT_ACTIONBAR_BACK_OR_CLOSE, false);
        intent.putExtra(INTENT_DATA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, but login is not required and backOrClose picks the back
     * icon (true) or the close icon (false).
     */
    public static void lanuchWeb(Context context, String url, String title, boolean backOrClose) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_DATA_NEEDLOGIN, false);
        intent.putExtra(INTENT_DATA_NEED_BOTTOM_BAR, false);
        intent.putExtra(INTENT_DATA_TITLE, title);
        intent.putExtra(INTENT_ACTIONBAR_BACK_OR_CLOSE, backOrClose);
        intent.putExtra(INTENT_DATA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Adds needShare, which controls whether the actionbar's right-hand share text is shown.
     */
    public static void lanuchWeb(Context context, String url, String title, boolean backOrClose, boolean needShare) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_DATA_NEEDLOGIN, false);
        intent.putExtra(INTENT_DATA_NEED_BOTTOM_BAR, false);
        intent.putExtra(INTENT_DATA_TITLE, title);
        intent.putExtra(INTENT_ACTIONBAR_BACK_OR_CLOSE, backOrClose);
        intent.putExtra(INTENT_DATA_NEEDSHARE, needShare);
        intent.putExtra(INTENT_DATA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            // showBackNotClose and needShare are read in onCreate before this runs, so both are
            // already set here.
            if (!showBackNotClose)
                setFakeActonbarBackIcon(R.drawable.campus_order_close);
            setFakeActionbarRightText("分享");
            // The share entry is always created but only shown when the intent asked for sharing.
            // Clicking it opens ShareDialogFragment.
            setFakeActionbarRightVisiable(needShare ? View.VISIBLE : View.GONE);
            setFakeActionbarOnRightClickListener(new ActionbarClickObserver() {

                @Override
                public void onFackActionbarClick() {
                    showShareDialog();
                }
            });

        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set from INTENT_DATA_NEEDSHARE in onCreate; only setupFakeActionbar reads it.
     */
    private boolean needShare = false;

    final void showShareDialog() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.show(getSupportFragmentManager(), "share");
    }

    /**
     * 设置要分享的数据
     *
     * @param url
     * @param title
     * @param content
     */
    public void initShareContent(String url, String title, String content) {
        mShareURL = url;
        mShareTitle = title;
        mShareContent = content;
    }

    /**
     * Returns null until initData has run with a non-empty URL.
     */
    public ShareWrapper getShareActivityWrapper() {
        return this.mWrapper;
    }

    private static final String DEFAULT_ICON_URL = "http://ossweb-img.qq.com/images/campus/logo/logo80.png";

    public String getShareUrl() {
        return TextUtils.isEmpty(mShareURL) ? getCurrentUrl()
                : mShareURL.startsWith("http://") == false && mShareURL.startsWith("https://") == false
                && mShareURL.startsWith("ftp://") == false ? "http://" + mShareURL : mShareURL;
    }

    /**
     * Uses DEFAULT_ICON_URL when no image came from a share link; otherwise it adds the scheme the
     * same way getShareUrl does.
     */
    public String getSharePicUrl() {
        return TextUtils.isEmpty(mShareImage) ? DEFAULT_ICON_URL
                : mShareImage.startsWith("http://") == false && mShareImage.startsWith("https://") == false
                && mShareImage.startsWith("ftp://") == false ? "http://" + mShareImage : mShareImage;
    }

    /**
     * Prefers the title from a share link, else the latest page or intent title, which may be
     * null.
     */
    public String getShareTitle() {
        return TextUtils.isEmpty(mShareTitle) ? mTitle : mShareTitle;
    }

    /**
     * An empty share content falls back to the default text string resource.
     */
    public String getShareContent() {
        return TextUtils.isEmpty(mShareContent) ? getResources().getString(
                R.string.campus_web_activity_share_default_content_text) : mShareContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is hidden because the fake actionbar from setupFakeActionbar takes its
        // place.
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_common_web_activity);

        // Flags are read before setupView, which needs needBottombar. setupView must run before
        // initData, which uses mRlBottomBar, mWvContent and mPbProgress. setupFakeActionbar comes
        // last and reads needShare and showBackNotClose.
        needShare = getIntent().getBooleanExtra(INTENT_DATA_NEEDSHARE, false);
        needBottombar = getIntent().getBooleanExtra(INTENT_DATA_NEED_BOTTOM_BAR, false);
        showBackNotClose = getIntent().getBooleanExtra(INTENT_ACTIONBAR_BACK_OR_CLOSE, false);
        mTitle = getIntent().getStringExtra(INTENT_DATA_TITLE);
        setupView();
        initData();
        setupFakeActionbar();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent must return the new intent so that initData reads the new URL and flags.
        setIntent(intent);
        initData();
        String PageUrls[] = intent.getStringArrayExtra(INTENT_DATA_URL);

    }

    @Override
    public void finish() {
        // The transition is applied right after finish so that the exit animation is used only
        // when the intent asked for it.
        super.finish();
        if (mNeedFinishAnim)
            overridePendingTransition(R.anim.igame_slide_hold, R.anim.igame_center_out);
    }

    @Override
    protected void setupView() {
        super.setupView();

        // The bar stays in its layout default unless needBottombar is true. initData may hide it
        // afterwards for PAGESTYLE_NO_BOTTOMBAR.
        mRlBottomBar = (RelativeLayout) findViewById(R.id.common_web_activity_rl_bar);
        if (needBottombar) {
            mRlBottomBar.setVisibility(View.VISIBLE);
        }
        mIbBack = (ImageButton) findViewById(R.id.common_web_activity_bar_ib_back);
        mIbBack.setOnClickListener(this);
        mIbRefresh = (ImageButton) findViewById(R.id.common_web_activity_bar_ib_refresh);
        mIbRefresh.setOnClickListener(this);

        mVfContent = (ViewFlipper) findViewById(R.id.common_web_activity_vf_content);

        mLlFailed = (TextView) findViewById(R.id.common_load_page_ll_failed);
        mLlFailed.setOnClickListener(this);

        mPbProgress = (ProgressBar)findViewById(R.id.common_web_activity_pb_progress);

        mWvContent = (WebView) findViewById(R.id.common_web_activity_wv_content);
        // 开启JavaScript支持
        mWvContent.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        mWvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置指定UA
        String ua = mWvContent.getSettings().getUserAgentString();
        // The " PmdCampus" token added to the default user agent lets pages see in the header that
        // they run inside this app.
        mWvContent.getSettings().setUserAgentString(ua + " PmdCampus");

        mWvContent.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());

        // 移除远程代码接口
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists only from API level 11, hence the version check.
            mWvContent.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // 启用DOM存储
        mWvContent.getSettings().setDomStorageEnabled(true);

        // 加大缓存文件的大小
        mWvContent.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        // 设置缓存路径, 当前应用的缓存路径
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // The application cache lives in the app's private cache directory, capped above at
        // 1024*1024*8 = 8,388,608 bytes.
        mWvContent.getSettings().setAppCachePath(appCachePath);

        // 允许访问文件
        mWvContent.getSettings().setAllowFileAccess(true);
        // 启用应用缓存
        mWvContent.getSettings().setAppCacheEnabled(true);

        // 设置可以支持缩放
        mWvContent.getSettings().setSupportZoom(true);

        // 扩大比例的缩放,适配手机屏幕
        mWvContent.getSettings().setUseWideViewPort(true);

        // 自适应屏幕
        mWvContent.getSettings().setLoadWithOverviewMode(true);

        // Sees every navigation, keeps the bottom back button in step with history, and updates
        // the close button and mCurrentURL when a page finishes.
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Logger.i(url);
                // Returning true means the link was handled here and the WebView does not load it.
                // Only the default case returns false and lets the load go ahead.
                switch (judgeUrlAction(url)) {
                    case ACTION_CODE_TO_CLOSE_WEBVIEW:
                        // The result is set before finish so that the caller receives
                        // INTENT_DATA_CALLBACK_FINISH.
                        setResult(INTENT_DATA_CALLBACK_FINISH);
                        finish();
                        break;
                    case ACTION_CODE_TO_SHARE_DIALOG:
                        toShareDialog(url);
                        break;
                    case ACTION_CODE_TO_OPEN_ACTIVITY:
                        if (isExchangeGiftSuccess(url)) {
                            setResult(INTENT_DATA_CALLBACK_FINISH);
                            finish();
                        } else {
                            toOpenActivity(view, url);
                        }
                        break;
                    default:
                        // Ordinary links refresh the back button state, then load normally.
                        checkAndRefreshBack();
                        return false;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkAndRefreshBack();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Recorded so that getCurrentUrl and later reloads use the page actually reached,
                // which may differ from the intent URL after redirects.
                mCurrentURL = url;
                checkAndRefreshBack();
                refreshCloseBackImage();
                // The check is case-sensitive and matches any URL whose text starts with "https".
                if (url.startsWith("https")) {
                    DialogUtils.showTokenNegDialog(WebActivity.this, null, null,
                        getString(R.string.net_error_cannot_support_https));
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the actionbar's left button and close button so the user can leave, and
                // switches the flipper to its child at index 1. Clicking mLlFailed reloads the
                // page.
                setFakeActionbarBackOrCloseVisibility(View.VISIBLE);
                setTopExitBtnVisibility(View.VISIBLE);
                mVfContent.setDisplayedChild(1);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        mWvContent.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored so that the intent title is kept.
                if (!TextUtils.isEmpty(title))
                    WebActivity.this.mTitle = title;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbProgress.setProgress(newProgress);
                // The bar hides at 100 and shows again for any lower value, so each new load makes
                // it reappear.
                if (newProgress >= 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                }
            }

            // Not marked @Override: the WebView finds these overloads by name and signature. Every
            // overload ends here and asks for images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // A chooser is already open; the new callback is dropped and never receives a
                // value.
                if (mUploadMessage != null) {
                    return;
                }

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            // Overloads with different parameters; acceptType and capture are ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                openFileChooser(uploadMsg);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                // Only one custom view at a time; a second one is rejected at once through its own
                // callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                mCustomView = view;
                mCustomView.setVisibility(View.GONE);

                // The view is added to the window's decor view at full size, so it covers the
                // whole activity, including the actionbar.
                mCustomViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(mCustomView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCustomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {

                super.onHideCustomView();
                // Nothing is showing, so there is no callback to notify.
                if (mCustomView == null) {
                    return;
                }

                mCustomView.setVisibility(View.GONE);

                ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);

                mCustomView = null;

                // The WebView is told the view is gone only after it has been removed and the
                // field cleared, so a new custom view can then be accepted.
                mCustomViewCallback.onCustomViewHidden();
            }
        });
        mWvContent.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                        final String mimetype, long contentLength) {
                // Reuses the inherited progressDialog as a yes/no prompt before any download
                // starts.
                progressDialog.setTitle("提示");
                progressDialog.setMessage("确定要下载吗？");
                progressDialog.setRightButton("下载", new BaseDialog.IgameDialogOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        progressDialog.dismiss();
                        // When DialogUtils returns no DownloadInfo, nothing is queued and no
                        // notification is shown.
                        DownloadInfo info = DialogUtils.downloadByBrowserOrClient(WebActivity.this, url);
                        if (null != info) {
                            DialogUtils.showDownloadingNotification(info.file, info.url, WebActivity.this);
                            DownloadManager.getInstance(WebActivity.this).addTask(info, 0);
                        }

                    }
                });
                // The left button has empty text and only dismisses the prompt.
                progressDialog.setLeftButton("", new BaseDialog.IgameDialogOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        progressDialog.dismiss();
                    }
                });
                progressDialog.show();

            }
        });

        // Long presses go to onLongClick, which offers the save dialog for images.
        mWvContent.setOnLongClickListener(this);


        // Built once with a single "save image" entry. onLongClick sets mImageUrl before showing
        // it.
        List<String> itemList = new ArrayList<String>();
        itemList.add("保存图片");
        mSaveDialog = new ButtonListDialog(this);
        mSaveDialog.setTitleVisibility(View.GONE);
        mSaveDialog.setList(itemList);
        mSaveDialog.setItemClickListener(new ButtonListItemListener() {

            @Override
            public void onItemClick(int index) {
                mSaveDialog.dismiss();
                // mPbProgress is passed along with the image URL and bitmap; onAsyncCallback
                // reports the saved path when action type 36 succeeds.
                DialogUtils.saveImage(WebActivity.this, mPbProgress, mImageUrl, mBitmap);
            }
        });
    }

    /**
     * Maps a URL to one of the ACTION_CODE constants. It returns 0 for null, empty or ordinary
     * URLs.
     */
    final int judgeUrlAction(String url) {
        int returnCode = 0;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(HEAD_URL_TO_CLOSE_WEBVIEW)) {
                returnCode = ACTION_CODE_TO_CLOSE_WEBVIEW;
            } else if (url.startsWith(HEAD_URL_TO_SHARE_DIALOG)) {
                returnCode = ACTION_CODE_TO_SHARE_DIALOG;
            } else if (url.startsWith(HEAD_URL_TO_OPEN_ACTIVITY)) {
                returnCode = ACTION_CODE_TO_OPEN_ACTIVITY;
            }
        }
        return returnCode;
    }

    final void toShareDialog(final String url) {
        // If decoding fails, the raw URL is parsed as it is.
        String URLQueryString = url;
        try {
            URLQueryString = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int indexOfDivider2 = URLQueryString.indexOf("?title=");
        int indexOfDivider3 = URLQueryString.indexOf("&content=");
        if (indexOfDivider2 > -1 && indexOfDivider3 > -1 && indexOfDivider3 > indexOfDivider2)
            mShareTitle = URLQueryString.substring(indexOfDivider2 + "?title=".length(), indexOfDivider3);

        int indexOfDivider4 = URLQueryString.indexOf("&picurl=");
        if (indexOfDivider3 > -1 && indexOfDivider4 > -1 && indexOfDivider4 > indexOfDivider3)
            mShareContent = URLQueryString.substring(indexOfDivider3 + "&content=".length(), indexOfDivider4);

        int indexOfDivider5 = URLQueryString.indexOf("&url=");
        if (indexOfDivider4 > -1 && indexOfDivider5 > -1 && indexOfDivider5 > indexOfDivider4)
            mShareImage = URLQueryString.substring(indexOfDivider4 + "&picurl=".length(), indexOfDivider5);

        int indexOfDivider6 = URLQueryString.indexOf("&callback=");
        if (indexOfDivider5 > -1 && indexOfDivider6 > -1 && indexOfDivider6 > indexOfDivider5)
            mShareURL = URLQueryString.substring(indexOfDivider5 + "&url=".length(), indexOfDivider6);

        // The callback is everything after "&callback=", or empty when the marker is absent.
        String callback = "";
        if (indexOfDivider6 > -1) {
            callback = URLQueryString.substring(indexOfDivider6 + "&callback=".length());
        }
        // The callback stored in SharePrefs is read back in onResume, once sharing returns to this
        // activity, and cleared after use.
        showShareDialog();
        SharePrefs.setCallback(this, callback);
    }

    final void toOpenActivity(WebView view, final String url) {
        int indexOfDivider1 = url.indexOf("?uid=");
        int indexOfDivider2 = url.indexOf("&ctime=");
        if (indexOfDivider1 > -1 && indexOfDivider2 > -1 && indexOfDivider2 > indexOfDivider1)
            mToActivityUid = url.substring(indexOfDivider1 + "?uid=".length(), indexOfDivider2);
        if (indexOfDivider2 > -1)
            mToActivityCtime = url.substring(indexOfDivider2 + "&ctime=".length());

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));

        if (!TextUtils.isEmpty(mToActivityUid) && !TextUtils.isEmpty(mToActivityCtime)) {
            i.putExtra("order_maker_uid", mToActivityUid);
            // Long.valueOf throws NumberFormatException when the ctime text is not a whole number.
            // The extras are added only when both values are non-empty.
            i.putExtra("order_ctm", Long.valueOf(mToActivityCtime));
        }
        startActivity(i);
    }

    /**
     * Suffix match only, so a query string after the page name prevents a match.
     */
    final boolean isExchangeGiftSuccess(final String url) {
        return url.endsWith(URL_EXCHANGE_GIFT_SUCCESS);
    }

    @Override
    protected void initData() {
        super.initData();

        // DownloadManager keeps this activity until onDestroy calls clearActivity.
        DownloadManager.getInstance(this).setActivity(this);

        isLogin = UserSession.getInstance(this).isLoggedIn();
        // Runs again on onNewIntent and re-reads every flag from the current intent.
        mPageStyle = getIntent().getIntExtra(INTENT_DATA_PAGESTYLE, PAGESTYLE_NORMAL);
        mNeedFinishAnim = getIntent().getBooleanExtra(INTENT_DATA_NEED_ANIM, false);

        // A no-bottombar style hides the bar even if INTENT_DATA_NEED_BOTTOM_BAR was true.
        if (mPageStyle == PAGESTYLE_NO_BOTTOMBAR) {
            mRlBottomBar.setVisibility(View.GONE);
        }

        // 根据需要登录和是否登录组织使用URL
        mCurrentURL = getIntent().getStringExtra(INTENT_DATA_URL);
        // A missing or empty URL ends the screen without loading anything or creating mWrapper.
        if (TextUtils.isEmpty(mCurrentURL)) {
            WebActivity.this.finish();
        } else {
            // 补全缺少的协议头
            if (mCurrentURL.startsWith("http://") == false && mCurrentURL.startsWith("https://") == false
                && mCurrentURL.startsWith("ftp://") == false) {
                mCurrentURL = "http://" + mCurrentURL;
            }

            // 需要登录
            needLogin = getIntent().getBooleanExtra(INTENT_DATA_NEEDLOGIN, false);

            // 不需要登录且未登录的情况下直接显示
            if (!needLogin && !UserSession.getInstance(this).isLoggedIn()) {
                // No login needed and no session: the page loads without cookie preparation.
                mWvContent.loadUrl(mCurrentURL);
            } else {
                // 需要登录但是未登录的情况下
                if (needLogin && !UserSession.getInstance(this).isLoggedIn()) {
                    // Login required but no session: a toast is shown and the screen finishes.
                    showToast("登录失效，请重新登录再打开连接");
                    WebActivity.this.finish();
                }

                // Session cookies are removed first so that the cookies written by
                // openUrlFromWechat or openUrlFromQQ replace those of an earlier account.
                clearCookie();

                mPbProgress.setVisibility(View.VISIBLE);

                //如果是微信账号登陆，直接使用accesstoken登录
                if ( UserSession.getInstance(this).isLoggedIn() && UserSession.getInstance(this).getType() == 2){
                    // A session of type 2 loads through cookies built from the stored WxKey.
                    openUrlFromWechat();
                } else {
                    // 如果不是微信账号登隆，使用QQ账号登录
                    Ticket ticket = getTicket(32);
                    // A cached ticket is used only while its aVh value is later than the current
                    // time in seconds. Otherwise getWebTicketFromNet(0) runs, and its answer
                    // arrives in OnGetStWithoutPasswd.
                    if (ticket != null && ticket.aVh > System.currentTimeMillis() / 1000) {
                        openUrlFromQQ(ticket.aVf);
                    } else {
                        getWebTicketFromNet(0);
                    }
                }
            }

            // handleWxIntent receives the current intent and ShareWrapper.noOpHandler.
            mWrapper = new ShareWrapper(this);
            mWrapper.handleWxIntent(getIntent(), ShareWrapper.noOpHandler);
        }
    }

    private void clearCookie() {
        // On older Android versions, CookieSyncManager.createInstance must be called before
        // CookieManager is used. Only session cookies are removed; persistent ones stay.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop, removal is asynchronous and reports success to the callback; earlier
        // versions use the synchronous removeSessionCookie.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    Logger.d("清楚cookie：---" + aBoolean);
                }
            });
        } else {
            cookieManager.removeSessionCookie();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 分享完成后回调
        if (!TextUtils.isEmpty(SharePrefs.getCallback(this))) {
            // The page callback gets the share result and message. clear in finally ensures the
            // stored callback fires at most once, even if the JavaScript call throws.
            try {
                this.callShareJsMethod(SharePrefs.getCallback(this), SharePrefs.getResult(this),
                    SharePrefs.getMsg(this));
            } finally {
                SharePrefs.clear(this);
            }
        } else if (!TextUtils.isEmpty(SharePrefs.getCallback(this)) && SharePrefs.getType(this) != 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ret", SharePrefs.getResult(this));
                jsonObject.put("source_type", SharePrefs.getType(this));
                this.callJsMethod(SharePrefs.getCallback(this), jsonObject.toString());
                switch (SharePrefs.getResult(this)) {
                    case 0:
                        showToast(R.string.errcode_success);
                        break;
                    case 1:
                        showToast(R.string.errcode_cancel);
                        break;
                    case -1:
                        showToast("分享失败");
                        break;
                }
            } catch (JSONException e) {
                Logger.e(e);
            } finally {
                SharePrefs.clear(this);
            }
        }

        // 只有登录状态改变，如注销再登陆后才会走这个方法
        if (!isLogin == UserSession.getInstance(WebActivity.this).isLoggedIn()) {
            // The condition parses as (!isLogin) == isLoggedIn(), which holds exactly when the
            // login state has changed since the last snapshot. For example, isLogin false and now
            // logged in gives true == true. The page then reloads with the new state.
            isLogin = UserSession.getInstance(WebActivity.this).isLoggedIn();
            // 根据需要登录和是否登录组织使用URL
            if (!needLogin && !UserSession.getInstance(WebActivity.this).isLoggedIn())
                mWvContent.loadUrl(mCurrentURL);
            else {

                mPbProgress.setVisibility(View.VISIBLE);

                //如果是微信账号登陆，直接使用accesstoken登录
                if ( UserSession.getInstance(this).isLoggedIn() && UserSession.getInstance(this).getType() == 2){
                    openUrlFromWechat();
                } else {
                    // 如果不是微信账号登隆，使用QQ账号登录
                    Ticket ticket = getTicket(32);
                    if (ticket != null && ticket.aVh > System.currentTimeMillis() / 1000) {
                        openUrlFromQQ(ticket.aVf);
                    } else {
                        getWebTicketFromNet(0);
                    }
                }
            }
        }

        // 调用onResume
        try {
            // Called by reflection: getMethod throws when the method is absent, and that
            // exception, like any other thrown here, is logged instead of crashing onResume.
            mWvContent.getClass().getMethod("onResume").invoke(mWvContent, (Object[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 调用onPause
        try {
            // Pauses the WebView through reflection, with the same logging on failure as in
            // onResume.
            mWvContent.getClass().getMethod("onPause").invoke(mWvContent, (Object[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops downloads and releases the activity held by DownloadManager. The WebView is
        // detached and destroyed before super.onDestroy.
        DownloadManager.getInstance(this).clear();
        DownloadManager.getInstance(this).clearActivity();
        if (mWvContent != null) {
            mWvContent.getSettings().setBuiltInZoomControls(true);
            mWvContent.setVisibility(View.GONE);
            mWvContent.removeAllViews();
            mWvContent.destroy();
        }
        super.onDestroy();
    }

    // 处理连续返回操作
    @Override
    public void onPressLeft() {
        hideSearchSoftInputFromWindow();
        // Two presses within 500 ms go to super.onPressLeft. Pressing at t=1000 with the last
        // press at 0 goes back or finishes; pressing again at t=1300 gives 300 ≤ 500, so super
        // handles it. The timestamp is updated on every press.
        if ((System.currentTimeMillis() - mLastPressBackTimestamp) > 500) {

            // 关闭Fake的搜索条件
            setTitleSearchVisibility(View.GONE);
            //如果可以后退，就执行后退动作
            if (mWvContent.canGoBack()) {
                setTitleButtonText("");
                mWvContent.goBack();
            } else {
                finish();
            }
        } else {
            // A quick second press is passed to the base class instead of stepping back through
            // history again.
            super.onPressLeft();
        }
        mLastPressBackTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons act on WebView history; checkAndRefreshBack disables back when there is
            // no history.
            case R.id.common_web_activity_bar_ib_back:
                mWvContent.goBack();
                break;

            case R.id.common_web_activity_bar_ib_refresh:
            // The refresh button and the failure text both reload the current page.
            case R.id.common_load_page_ll_failed:
                mWvContent.reload();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Shows shareDialog only when it exists and the activity is not finishing; other items
            // go only to super.
            case 10:
                if (!isFinishing() && shareDialog != null)
                    shareDialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            // Back is always consumed here, so it follows onPressLeft's history and double-press
            // rules instead of closing the activity directly.
            case KeyEvent.KEYCODE_BACK:
                onPressLeft();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void shareCompleteCallBack(int type) {
        // Runs the page function shareCompleteCallback with the numeric type, for example
        // "javascript:shareCompleteCallback(1)".
        if (mWvContent != null)
            mWvContent.loadUrl("javascript:shareCompleteCallback(" + type + ")");
    }

    /**
     * Once the page can go back, the close button shows beside back so the screen can be left at
     * once.
     */
    final void refreshCloseBackImage() {
        setTopExitBtnVisibility(mWvContent.canGoBack() ? View.VISIBLE : View.GONE);
    }

    final void setFakeActionbarBackOrCloseVisibility(int visibility) {
        // Shows or hides the fake actionbar's left button.
        findViewById(R.id.activity_actionbar_left).setVisibility(visibility);
    }

    final void setTopExitBtnVisibility(int visibility) {
        // Shows or hides the fake actionbar's close text.
        findViewById(R.id.activity_actionbar_close_tv).setVisibility(visibility);
    }

    final void checkAndRefreshBack() {
        // Updates the bottom bar's back button: enabled with the normal icon when there is
        // history, otherwise disabled with the greyed icon.
        if (mWvContent.canGoBack()) {
            mIbBack.setEnabled(true);
            mIbBack.setImageResource(R.drawable.activity_web_bar_btn_back_normal);
        } else {
            mIbBack.setEnabled(false);
            mIbBack.setImageResource(R.drawable.activity_web_bar_btn_back_disable);
        }
    }

    private void openUrlFromQQ(byte[] ticket) {


        List<NameValuePair> params;
        // Hosts outside qq.com, or pages without a host, load directly. Only qq.com hosts go
        // through the URL_PTLOGIN jump.
        if (mCurrentURL != null && !isQQHost(mCurrentURL)){
            mWvContent.loadUrl(mCurrentURL);
            return;
        }else {
            params = new ArrayList<NameValuePair>();
            // The target is appended to the jump URL as u1, so the login endpoint opens it after
            // setting its cookies.
            params.add(new BasicNameValuePair("keyindex", "19"));
            if (mCurrentURL.startsWith("http://s.p.qq.com/") || mCurrentURL.startsWith("https://s.p.qq.com/")
                    || mCurrentURL.startsWith("http://buluo.qq.com") || mCurrentURL.startsWith("https://buluo.qq.com")) {
                params.add(new BasicNameValuePair("daid", "371"));
            }
            params.add(new BasicNameValuePair("clientuin", getUserManager().getUid()));
            // clientkey is omitted when the ticket is null or empty, as with the empty array that
            // OnGetStWithoutPasswd passes when no ticket exists.
            if (ticket != null && ticket.length != 0) {
                params.add(new BasicNameValuePair("clientkey", DialogUtils.toHex(ticket)));
            }
            params.add(new BasicNameValuePair("u1", mCurrentURL));
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are written for the .igame.qq.com domain and synced before the jump URL is
            // loaded, so the request already carries them.
            cookieManager.setCookie("igame.qq.com", "wx_nick_campus=" + UserSession.getInstance(this).getName() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wx_head_campus=" + UserSession.getInstance(this).getName() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wx_sex_campus=" + UserSession.getInstance(this).getName() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wt_uin=" + UserSession.getInstance(this).getUid() + ";Domain=.igame.qq.com;");
            // wt_skey is set only when a ticket exists for the user's uid; it holds that ticket's
            // aVf bytes as hex.
            Ticket tk = getTicket(UserSession.getInstance(this).getUid());
            if (tk != null)
                cookieManager.setCookie("igame.qq.com", "wt_skey=" + DialogUtils.toHex(tk.aVf) + ";Domain=.igame.qq.com;");
            CookieSyncManager.getInstance().sync();

            mWvContent.loadUrl(URLTools.getURL(URL_PTLOGIN, params));
        }

    }

    private static boolean isQQHost(String url) {
        // The host is lower-cased and must be qq.com or end in ".qq.com". "x.qq.com" matches;
        // "xqq.com" and a URL without a host do not.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("qq.com") || host.endsWith(".qq.com");
    }

    private void openUrlFromWechat(){
        // Without a WxKey, no cookies are written and the URL still loads.
        WxKey key = UserSession.getInstance(this).getWxKey();
        if (key != null){
            Logger.i("Set Cookie: UID=" + UserSession.getInstance(this).getUid() + ";");
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie("igame.qq.com", "UID=" + UserSession.getInstance(this).getUid() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "ACCESS_TOKEN=" + key.getAccessToken() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "UTYPE=2;Domain=.igame.qq.com;");

            cookieManager.setCookie("igame.qq.com", "wx_nick_campus=" + UserSession.getInstance(this).getUser().getName() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wx_head_campus=" + UserSession.getInstance(this).getIcon() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wx_sex_campus=" + UserSession.getInstance(this).getUser().getSex() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wx_openid_campus=" + UserSession.getInstance(this).getUid() + ";Domain=.igame.qq.com;");
            cookieManager.setCookie("igame.qq.com", "wx_access_token_campus=" + key.getAccessToken() + ";Domain=.igame.qq.com;");

            CookieSyncManager.getInstance().sync();
        }
        // Loads mCurrentURL directly; only the cookies above, when a WxKey exists, differ from a
        // plain load.
        mWvContent.loadUrl(mCurrentURL);
    }

    @Override
    public void OnGetStWithoutPasswd(String uin, long dwSrcAppid, long dwDstAppid, int dwMainSigMap,
                                     long dwSubDstAppid, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
        // Called once getWebTicketFromNet completes. It then loads through openUrlFromQQ, with or
        // without a ticket.
        super.OnGetStWithoutPasswd(uin, dwSrcAppid, dwDstAppid, dwMainSigMap, dwSubDstAppid, userSigInfo, ret, errMsg);

        // 传递ticket
        Ticket ticket = getTicket(32);
        if (ticket != null) {
            openUrlFromQQ(ticket.aVf);
        } else {
            // An empty array makes openUrlFromQQ omit clientkey.
            openUrlFromQQ(new byte[0]);
        }
    }

    @Override
    protected void refreshTokenSuccess() {
        super.refreshTokenSuccess();
        // After a successful token refresh, cookies are rebuilt from the current WxKey and the
        // page reloads.
        openUrlFromWechat();
    }

    Bitmap mBitmap;
    String mImageUrl;
    ButtonListDialog mSaveDialog;

    @Override
    public void onAsyncCallback(int actionType, AsyncResult result) {
        super.onAsyncCallback(actionType, result);
        // Every async result dismisses the shared progress dialog, whatever its action type.
        progressDialog.dismiss();
        // Action type 4 succeeding is treated as a token refresh and reloads through
        // openUrlFromWechat.
        if (actionType == 4 && result.errorCode == 0) {
            refreshTokenSuccess();
        }
        if (actionType == 36
            && result.errorCode == 0) {
            // For action type 36, result.data holds the saved image path. The media-scan broadcast
            // adds that file to the device's media index.
            showToast(getString(R.string.image_imgdetails_activity_already_saved, result.data));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File((String) result.data)));
            sendBroadcast(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The chooser result goes to the pending WebView callback.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            super.onActivityResult(requestCode, resultCode, intent);
            if (null == mUploadMessage)
                return;
            Uri result = null;
            try {
                // A cancelled pick or missing data sends null, which tells the WebView the choice
                // ended with no file.
                if ((intent != null) && (resultCode == RESULT_OK)) {
                    result = intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
            } catch (IllegalStateException e) {
                Logger.e(e);
            }
            // Cleared in every case so that openFileChooser accepts the next request.
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            super.onActivityResult(requestCode, resultCode, intent);
            initData();
        } else if (requestCode == ACTIVITY_JUMP_FROM_WEB_TO_BIND) {
            super.onActivityResult(requestCode, resultCode, intent);
            // On success the page's callback runs, or the current URL reloads when no callback was
            // given. Any other result leaves the page through onPressLeft.
            if (resultCode == ACTIVITY_RESULT_SUCCESS) {
                String callback = intent.getStringExtra(INTENT_DATA_CALLBACK);
                if (!TextUtils.isEmpty(callback)) {
                    callJsMethod(callback);
                }else {
                    mWvContent.loadUrl(mCurrentURL);
                }
            } else
                onPressLeft();
        }
    }

    @Override
    public void callJsMethod(String methodName) {
        if (null != mWvContent && !TextUtils.isEmpty(methodName)) {
            // Builds "javascript:name()", so a method name "refresh" calls refresh() in the page.
            // Null or empty names, or a missing WebView, do nothing.
            StringBuilder buf = new StringBuilder();
            buf.append("javascript:").append(methodName).append("()");
            mWvContent.loadUrl(buf.toString());
        }
    }

    @Override
    public void callJsMethod(String methodName, String... param) {
        if (null != mWvContent && !TextUtils.isEmpty(methodName)) {
            StringBuilder buf = new StringBuilder();
            // Every parameter is joined with ", " inside one pair of quotes. Parameters "1" and
            // "x" give name('1, x'), a single string argument.
            buf.append("javascript:").append(methodName).append("('");
            for (int i = 0; i < param.length; i++) {
                if (i != 0)
                    buf.append(", ");
                buf.append(param[i]);
            }
            buf.append("')");
            mWvContent.loadUrl(buf.toString());
        }
    }

    public void callShareJsMethod(String methodName, int ret, String msg) {
        if (null != mWvContent && !TextUtils.isEmpty(methodName)) {
            StringBuilder buf = new StringBuilder();
            // Passes two quoted arguments: ret 0 and msg "ok" give "javascript:cb('0','ok')".
            buf.append("javascript:").append(methodName).append("('");
            buf.append(ret + "','" + msg);
            buf.append("')");
            mWvContent.loadUrl(buf.toString());
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty title falls back to the field title.
        if (TextUtils.isEmpty(title))
            super.setTitle(this.title);
        else
            super.setTitle(title);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof WebView) {
            // A null hit-test result leaves the long press unhandled.
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result)
                return false;

            int type = result.getType();
            switch (type) {
                case WebView.HitTestResult.IMAGE_TYPE:
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    // For image hits, getExtra returns the image's URL. mBitmap is cleared so that
                    // saving works from that URL.
                    mImageUrl = result.getExtra();
                    mBitmap = null;
                    // The dialog is shown only when the hit carried a non-empty image URL.
                    if (null != mBitmap || !TextUtils.isEmpty(mImageUrl))
                        mSaveDialog.show();
                    // Image long presses are consumed even when no URL was found, so the WebView's
                    // default handling does not run.
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public String getCurrentUrl() {
        // Prefers the WebView's own URL, which can be null before anything has loaded; mCurrentURL
        // is used only when the view is missing.
        return null != mWvContent ? mWvContent.getUrl() : mCurrentURL;
    }
}
