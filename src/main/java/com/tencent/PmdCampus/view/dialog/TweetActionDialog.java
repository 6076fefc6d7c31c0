/*
 * Shows a bottom sheet of actions for one piece of content: forwarding, sharing to WeChat and QQ,
 * reporting, shielding, and owner or manager actions such as delete, edit and flagging. A static
 * factory or setTweet fills the tweet and the share fields, and init lays out and sizes the
 * buttons and hides the WeChat options when they are unsupported. onClick sends each button to a
 * share call, an activity launch, a shield request or a callback on the ActionListener, and almost
 * every branch then dismisses the dialog. Shield requests run on the io scheduler and report back
 * on the main thread through toasts and EventBus events. QQ share results come back through the
 * IUiListener methods, which also close the dialog.
 */
package com.tencent.PmdCampus.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UgcApi;
import com.tencent.PmdCampus.busevent.FeedEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.ShareUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.BaseDialog;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.view.ForwardActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.ReportActivity;
import com.tencent.PmdCampus.view.SelectTeamActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

public class TweetActionDialog extends BaseDialog implements View.OnClickListener, IUiListener {

	/**
	 * Log tag used for every exception this dialog logs.
	 */
	private static final String TAG = TweetActionDialog.class.getSimpleName();

	/** 底部操作栏 */
	private LinearLayout bottomOperationBar;

	/** 操作事件监听器 */
	private ActionListener listener;
	/** 分享的内容 */
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	/**
	 * Raw image address; onClick crops a local copy for each share and never changes this field.
	 */
	private String shareImage;
	/**
	 * When false, the tv_wechat_bbs and tv_qq_bbs shares use shareContent as their title even if a
	 * title is set; only forShareData changes it.
	 */
	private boolean showTitle = true;
	
	/**
	 * Null when built through forShareData; then report falls back to the listener, and the shield
	 * buttons send nothing before dismissing.
	 */
	private Tweet tweet;

	/**
	 * 操作回调接口
	 */
	public interface ActionListener {
		void onClickSetting();
		void onClickDelete();
		void onClickReport();
		void onClickEdit();
		void onShareSuccess();
	}

	/** 加精、取消加精、从学校移除操作监听器 */
	public interface TweetManageListener extends ActionListener {
		void onAddNiceFlag();
		void onRemoveNiceFlag();
		void onRemoveFromSchool();
	}

	public TweetActionDialog(Context context) {
		super(context);
	}

	/**
	 * 根据Feed创建Dialog
	 */
	public static TweetActionDialog forFeed(Context context, PoPoFeed feed) {
		// Wraps the feed in a new Tweet with no tweet id set here, so report and shield go on to
		// the feed's popoid and creator whenever the tweet id is empty.
		Tweet tweet = new Tweet();
		tweet.setPopo(feed);
		tweet.setType(100);// feed
		TweetActionDialog dialog = new TweetActionDialog(context);
		// setTweet also derives the share fields and the listener, so a setListener call must come
		// after the factory returns or it is overwritten.
		dialog.setTweet(tweet);
		return dialog;
	}

	/**
	 * 根据BBS帖子创建Dialog
	 */
	public static TweetActionDialog forPosts(Context context, Posts posts) {
		// Same wrapping for a BBS post; onClick then reaches the post id and its creator through
		// getBbs.
		Tweet tweet = new Tweet();
		tweet.setBbs(posts);
		tweet.setType(300);//BBS
		TweetActionDialog dialog = new TweetActionDialog(context);
		dialog.setTweet(tweet);
		return dialog;
	}

	/**
	 * 根据已有数据创建Dialog
	 */
	public static TweetActionDialog forTweet(Context context, Tweet tweet) {
		// The caller's Tweet is stored as given, and its share info is built through setTweet.
		TweetActionDialog dialog = new TweetActionDialog(context);
		dialog.setTweet(tweet);
		return dialog;
	}

	/**
	 * 根据分享参数创建Dialog
	 */
	public static TweetActionDialog forShareData(Context context, ShareData data) {
		// Skips setTweet, so tweet stays null and only the fields copied here drive sharing.
		TweetActionDialog dialog = new TweetActionDialog(context);
		dialog.shareTitle = data.title;
		dialog.shareContent = data.content;
		dialog.shareUrl = data.url;
		dialog.shareImage = data.imageUrl;
		dialog.listener = data.listener;
		// ShareData.showTitle is a plain boolean that defaults to false, so a ShareData whose
		// showTitle is never set turns the title off for the two timeline-style shares.
		dialog.showTitle = data.showTitle;
		return dialog;
	}

	
	private void shieldFeed(final PoPoFeed feed) {
		// The request runs on the io scheduler and both callbacks run on the main thread, where
		// the toasts and the EventBus post happen.
		UgcApi ugcApi = CampusApplication.getInstance().getService(UgcApi.class);
		ugcApi.shieldPopo(feed.getPopoid())
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody v) {
						Toast.makeText(getOwnerActivity(), "屏蔽成功", Toast.LENGTH_SHORT)
								.show();
						// The event is posted only after the request succeeds.
						EventBus.getDefault().post(new FeedEvent(feed));
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						LogUtils.logException(TAG,e);
						// Any exception thrown while showing the failure toast is caught and
						// ignored, so the error path ends after logging.
						try{
							Toast.makeText(getOwnerActivity(), "屏蔽失败", Toast.LENGTH_SHORT)
									.show();
						}catch (Exception ex){
							
						}
					}
				});
	}

	private void shieldPosts(Posts posts) {
		UgcApi ugcApi = CampusApplication.getInstance().getService(UgcApi.class);
		// Shields the post with resource type "post"; unlike shieldFeed and shieldTweet it posts
		// no event, and errors go to onShieldFailed.
		ugcApi.shieldUgc(posts.getPostid(), new RecourceUGCBody("post"))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody v) {
						Toast.makeText(getOwnerActivity(), "屏蔽成功", Toast.LENGTH_LONG)
								.show();
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						onShieldFailed(e);
					}
				});
	}

	private void shieldUser(UGCBody body) {
		UgcApi ugcApi = CampusApplication.getInstance().getService(UgcApi.class);
		// Shields the creator whose uid is in body; success only shows a toast and posts no event.
		ugcApi.shieldAll(body)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody v) {
						Toast.makeText(getOwnerActivity(), "屏蔽成功", Toast.LENGTH_LONG)
								.show();
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						onShieldFailed(e);
					}
				});
	}

	private void shieldTweet(final Tweet tweet) {
		UgcApi ugcApi = CampusApplication.getInstance().getService(UgcApi.class);
		// Same endpoint as shieldPosts, with resource type "tweet" and the tweet id.
		ugcApi.shieldUgc(tweet.getTweetid(), new RecourceUGCBody("tweet"))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody v) {
						Toast.makeText(getOwnerActivity(), "屏蔽成功", Toast.LENGTH_LONG)
								.show();
						// Posted only after the request succeeds, like the feed event. Shielding a
						// post posts no event at all.
						EventBus.getDefault().post(new IdEvent(tweet.getTweetid()));
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						onShieldFailed(e);
					}
				});
	}

	/**
	 * Failure handling shared by shieldPosts, shieldUser and shieldTweet: an HttpException shows
	 * the parsed server message; other errors are logged and show a generic failure toast.
	 */
	private void onShieldFailed(Throwable e) {
		if (e instanceof HttpException) {
			// The second element of the pair is the message that is shown; "系统繁忙" is passed as the
			// fallback text.
			Pair pair = ErrorParser.getErrorPair(e, "系统繁忙");
			Toast.makeText(getOwnerActivity(), (CharSequence) pair.second, Toast.LENGTH_SHORT)
					.show();
			LogUtils.logException(TAG,e);
		} else {
			LogUtils.logException(TAG,e);
			Toast.makeText(getOwnerActivity(), "屏蔽失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 预留的额外初始化，目前为空
	 */
	private void initExtra() {
	}

	/**
	 * 检查微信是否支持
	 */
	private void checkWechatSupport() {
		final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
		// A null API object is treated like an unsupported client.
		if (api == null) {
			hideWechatViews();
			return;
		}
		final int supportApi = api.getWXAppSupportAPI();
		// WeChat options are hidden when the reported support level is below this value, and
		// also when no API object is returned.
		if (supportApi < 0x21020001) {
			hideWechatViews();
		}
	}

	/**
	 * 隐藏微信相关选项
	 */
	private void hideWechatViews() {
		findViewById(R.id.tv_wechat_friend).setVisibility(View.GONE);
		findViewById(R.id.tv_wechat_bbs).setVisibility(View.GONE);
	}

	/**
	 * 查找子View的方法
	 */
	public View findView(int resId) {
		// Public wrapper so callers can reach views such as tv_follow, which init sizes but gives
		// no click listener.
		return findViewById(resId);
	}

	/**
	 * 隐藏底部 操作栏
	 */
	public void hideBottomBar() {
		// Needs init to have run first; before that the field is null.
		bottomOperationBar.setVisibility(View.GONE);
	}

	/**
	 * 设置某个操作按钮的可见性
	 */
	public void setViewVisibility(int visibility, int resId) {
		// A missing view is ignored; note that visibility comes first and the view id second.
		View btn = findViewById(resId);
		if (btn != null) {
			btn.setVisibility(visibility);
		}
	}

	/**
	 * 设置动态
	 */
	public void setTweet(Tweet tweet) {
		// Replaces all four share fields and the listener with the values from
		// TweetShareUtils.buildShareInfo; showTitle is left as it was.
		this.tweet = tweet;
		// 初始化分享
		ShareData shareData = TweetShareUtils.buildShareInfo(tweet);
		shareTitle = shareData.title;
		shareContent = shareData.content;
		shareUrl = shareData.url;
		shareImage = shareData.imageUrl;
		listener = shareData.listener;
	}
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置设置按钮的文字
	 */
	public void setSettingText(String text) {
		TextView settingText = (TextView) findViewById(R.id.tv_setting);
		// When tv_setting is not found, the call does nothing.
		if (settingText != null) {
			settingText.setText(text);
		}
	}
	
	/**
	 * 设置设置按钮的图标
	 */
	public void setSettingIcon(int icon) {
		TextView settingText = (TextView) findViewById(R.id.tv_setting);
		if (settingText != null) {
			// The arguments are left, top, right and bottom drawable ids, with 0 meaning none, so
			// the icon is placed above the text.
			settingText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		}
	}

	@Override
	protected void init() {
		super.init();

		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置窗口背景色
		if (getWindow() != null) {
			// Window features must be requested before content is added, which is why
			// requestWindowFeature comes before setContentView here.
			getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.n_H5)));
		}
		// 设置布局
		setContentView(R.layout.dialog_setting_bottom);

		// 按钮宽度为屏幕宽度的 1/4.5
		final int bitmapWidth = (int) (DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) / 4.5);

		// Every button gets the same width, the display width divided by 4.5 and truncated by the
		// int cast: 1080 gives 240 and 1000 gives 222. Each id must exist in
		// dialog_setting_bottom, since these TextViews are used without a null check.
		TextView tvForwardTweet = (TextView) findViewById(R.id.tv_forward_tweet);
		tvForwardTweet.setWidth(bitmapWidth);
		tvForwardTweet.setOnClickListener(this);
		
		TextView tvForwardTeam = (TextView) findViewById(R.id.tv_forward_team);
		tvForwardTeam.setWidth(bitmapWidth);
		tvForwardTeam.setOnClickListener(this);
		
		TextView tvWeChatFriend = (TextView) findViewById(R.id.tv_wechat_friend);
		tvWeChatFriend.setWidth(bitmapWidth);
		tvWeChatFriend.setOnClickListener(this);
		
		TextView tvWechatBbs = (TextView) findViewById(R.id.tv_wechat_bbs);
		tvWechatBbs.setWidth(bitmapWidth);
		tvWechatBbs.setOnClickListener(this);
		
		TextView tvQQFriends = (TextView) findViewById(R.id.tv_qq_friends);
		tvQQFriends.setWidth(bitmapWidth);
		tvQQFriends.setOnClickListener(this);
		
		TextView tvQQBbs = (TextView) findViewById(R.id.tv_qq_bbs);
		tvQQBbs.setWidth(bitmapWidth);
		tvQQBbs.setOnClickListener(this);	
		
		TextView tvCancel = (TextView) findViewById(R.id.bt_cancel);
		tvCancel.setWidth(bitmapWidth);
		tvCancel.setOnClickListener(this);
		
		// 关注按钮只设置宽度，不响应点击
		TextView tvFollow = (TextView) findViewById(R.id.tv_follow);
		tvFollow.setWidth(bitmapWidth);
		//其他按钮
		TextView tvSetting = (TextView) findViewById(R.id.tv_setting);
		tvSetting.setWidth(bitmapWidth);
		tvSetting.setOnClickListener(this);
		
		TextView tvReport = (TextView) findViewById(R.id.tv_report);
		tvReport.setWidth(bitmapWidth);
		tvReport.setOnClickListener(this);
		
		TextView tvDelete = (TextView) findViewById(R.id.tv_delete);
		tvDelete.setWidth(bitmapWidth);
		tvDelete.setOnClickListener(this);
		
		TextView tvEdit = (TextView) findViewById(R.id.tv_edit);
		tvEdit.setWidth(bitmapWidth);
		tvEdit.setOnClickListener(this);
		
		TextView tvShieldAll = (TextView) findViewById(R.id.tv_shield_all);
		tvShieldAll.setWidth(bitmapWidth);
		tvShieldAll.setOnClickListener(this);
		
		TextView tvShieldThis = (TextView) findViewById(R.id.tv_shield_this);
		tvShieldThis.setWidth(bitmapWidth);
		tvShieldThis.setOnClickListener(this);
		
		TextView tvAddNiceFlag = (TextView) findViewById(R.id.tv_add_nice_flag);
		tvAddNiceFlag.setWidth(bitmapWidth);
		tvAddNiceFlag.setOnClickListener(this);
		
		TextView tvRemoveNiceFlag = (TextView) findViewById(R.id.tv_remove_nice_flag);
		tvRemoveNiceFlag.setOnClickListener(this);
		tvRemoveNiceFlag.setWidth(bitmapWidth);
		
		TextView tvRemoveFromSchool = (TextView) findViewById(R.id.tv_remove_from_school);
		tvRemoveFromSchool.setOnClickListener(this);
		tvRemoveFromSchool.setWidth(bitmapWidth);
		
		// 初始化底部 操作栏
		bottomOperationBar = (LinearLayout)findViewById(R.id.ll_bottom_operation);

		// 微信检查
		checkWechatSupport();
		initExtra();
	}

	@Override
	public void onCancel() {
		// QQ's cancel callback closes the dialog.
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Checked before the switch, so a deleted source blocks every button, cancel included, and
		// only shows the toast before closing.
		if (null != tweet && tweet.isSource_deleted()) {
			Toast.makeText(getOwnerActivity(), "该动态已经被原作者删除", Toast.LENGTH_LONG).show();
			this.dismiss();
			return;
		}

		// A local copy keeps the field raw: a non-empty cloud image becomes a 300 by 300 crop
		// address for this click, while local or empty values are passed on unchanged.
		String shareImage = this.shareImage;
		if (!TextUtils.isEmpty(this.shareImage)) {
			boolean isLocalImage =ImageUrlUtils.isNotCloudImage(this.shareImage);
			if (!isLocalImage) {
				shareImage = ImageUrlUtils.toCropUrl(shareImage, 300, 300);
			}
		}
		switch (v.getId()) {
		case R.id.tv_delete://删除
			if (listener != null) {
				listener.onClickDelete();
			}
			dismiss();
			break;
			
		case R.id.tv_setting://设置
			if (listener != null) {
				listener.onClickSetting();
			}
			dismiss();
			break;
		
		case R.id.bt_cancel://取消
			this.dismiss();
			break;
		
		case R.id.tv_report://举报
			// Uses the first id present, in the order tweet id, popo id, post id; if none is set,
			// nothing is launched. The listener hears onClickReport only when tweet is null.
			if(tweet != null){
				if(!TextUtils.isEmpty(tweet.getTweetid())){
					ReportsBody body = ReportsBody.newTweetoReportInstance(tweet.getTweetid(), "");
					ReportActivity.launchMe(getOwnerActivity(),body);
				}else if(tweet.getPopo() != null && !TextUtils.isEmpty(tweet.getPopo().getPopoid())){
					ReportsBody body = ReportsBody.newPoPoReportInstance(tweet.getPopo().getPopoid(), "");
					ReportActivity.launchMe(getOwnerActivity(),body);
				}else if(tweet.getBbs() != null && !TextUtils.isEmpty(tweet.getBbs().getPostid())) {
					ReportsBody body = ReportsBody.newPostsReportInstance(tweet.getBbs().getPostid(), "");
					ReportActivity.launchMe(getOwnerActivity(),body);
				}
				
			}else if (listener != null) {
				listener.onClickReport();
			}
			dismiss();
			
			break;
	// 转发到动态
		case R.id.tv_forward_tweet:
			// Statistics events are recorded only when the owner is IndexActivity or
			// HomepageActivity; the forward starts either way, even with tweet null.
			if(getOwnerActivity() != null){
				if(getOwnerActivity() instanceof IndexActivity){
					StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "INDEX_TRANSMIT_TO_TWEET_CLICK", new String[0]);
				} else if(getOwnerActivity() instanceof HomepageActivity){
					StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "HOME_PAGE_TRANSMIT_TO_TWEET_CLICK", new String[0]);
				}
			}
			ForwardActivity.start(getContext(), tweet);
			dismiss();
			break;
		
		case R.id.tv_forward_team:
			if(getOwnerActivity() != null){
				if(getOwnerActivity() instanceof IndexActivity){
					StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "INDEX_TRANSMIT_TO_TEAM_CLICK", new String[0]);
				} else if(getOwnerActivity() instanceof HomepageActivity){
					StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "HOME_PAGE_TRANSIMIT_TO_TEAM_CLICK", new String[0]);
				}
			}
			SelectTeamActivity.start(getContext(), tweet);
			dismiss();
			break;
		
		case R.id.tv_wechat_friend:
			// The default is written into the field, so a later timeline share from the same
			// dialog uses it rather than falling back to the content.
			if (TextUtils.isEmpty(shareTitle)) {
				shareTitle = "我看到了篇有意思的帖子，快来看看！";
			}
			ShareUtils.shareToWeChat(getContext(), shareTitle, shareContent, shareUrl, shareImage);
			dismiss();
			break;
			
		case R.id.tv_wechat_bbs:
			if (TextUtils.isEmpty(shareTitle)) {
				// An empty title falls back to the content; with showTitle false the content is
				// used anyway, and the description is passed as an empty string.
				shareTitle = shareContent;
			}
			ShareUtils.shareToTimeline(getContext(), showTitle ? shareTitle : shareContent,
								"", shareUrl, shareImage);
			dismiss();
			break;
			
		case R.id.tv_qq_friends:
			if (TextUtils.isEmpty(shareTitle)) {
				shareTitle = "我看到了篇有意思的帖子，快来看看！";
			}
			// Passing this as the IUiListener routes the QQ result to onComplete, onError and
			// onCancel.
			ShareUtils.shareToQqWithListener(getOwnerActivity(), shareTitle, shareContent, shareUrl, shareImage, "site", "campus",this );
			dismiss();
			break;
		
		case R.id.tv_qq_bbs:
			// The list holds the single cropped image, which may be empty or null when no image
			// was set.
			ArrayList<String> images = new ArrayList<String>();
			images.add(shareImage);
			if (TextUtils.isEmpty(shareTitle)) {
				shareTitle = shareContent;
			}
			ShareUtils.shareImagesToQq(getOwnerActivity(), showTitle ? shareTitle : shareContent, "", shareUrl, images, this);
			dismiss();
			break;
		
	
		case R.id.tv_edit://编辑
			if (listener != null) {
				listener.onClickEdit();
			}
			dismiss();
			break;
		
		case R.id.tv_shield_all:
			if(tweet != null){
				// The uid comes from the first creator found: the tweet's, then the feed's, then
				// the post's; with no uid, no request is sent.
				if(null != tweet.getCreater() && !TextUtils.isEmpty(tweet.getCreater().getUid())){
					UGCBody body = new UGCBody(tweet.getCreater().getUid());
					shieldUser(body);
				} else if(tweet.getPopo() != null && tweet.getPopo().getCreater() != null
						&& !TextUtils.isEmpty(tweet.getPopo().getCreater().getUid()) ){
					UGCBody body = new UGCBody(tweet.getPopo().getCreater().getUid());
					shieldUser(body);
				} else if(tweet.getBbs() != null && tweet.getBbs().getCreater() != null
						&& !TextUtils.isEmpty(tweet.getBbs().getCreater().getUid()) ){
					UGCBody body = new UGCBody(tweet.getBbs().getCreater().getUid());
					shieldUser(body);
				}
			}
			dismiss();
			break;
		case R.id.tv_shield_this:
			if(tweet != null){
				// The dismiss below runs at once, so the request outlives the dialog, and its
				// toasts use getOwnerActivity.
				if(!TextUtils.isEmpty(tweet.getTweetid()) ){
					shieldTweet(tweet);
				} else if(tweet.getPopo() != null && !TextUtils.isEmpty(tweet.getPopo().getPopoid())){
					shieldFeed(tweet.getPopo());
				} else if(tweet.getBbs() != null&& !TextUtils.isEmpty(tweet.getBbs().getPostid())){
					shieldPosts(tweet.getBbs());
				}	
			}
			dismiss();
			break;
		case R.id.tv_add_nice_flag:
			// With a plain ActionListener this and the two buttons below only close the dialog.
			if(listener instanceof TweetManageListener) {
				((TweetManageListener)listener).onAddNiceFlag();
			}
			dismiss();
			break;
		case R.id.tv_remove_nice_flag:
			if(listener instanceof TweetManageListener) {
				((TweetManageListener)listener).onRemoveNiceFlag();
			}
			dismiss();
			break;
		case R.id.tv_remove_from_school:
			if(listener instanceof TweetManageListener) {
				((TweetManageListener)listener).onRemoveFromSchool();
			}
			dismiss();
			break;
		
		default:
			// Any other id leaves the dialog open.
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onComplete(Object o) {
		// Only the two QQ shares reach this, since only they pass this dialog as their listener;
		// onShareSuccess runs before the dismiss.
		if (listener != null) {
			listener.onShareSuccess();
		}
		dismiss();
	}

	@Override
	public void onError(UiError uiError) {
		// The error is not shown; the dialog simply closes.
		dismiss();
	}

	/**
	 * 分享所必须的信息，供特殊需求创建Dialog使用
	 */
	public static class ShareData {
		/**
		 * Copied field by field in forShareData; TweetShareUtils.buildShareInfo also returns one
		 * for setTweet.
		 */
		public String title;
		public String content;
		public String url;
		public String imageUrl;
		public ActionListener listener;
		/**
		 * Defaults to false, unlike the dialog's own field, which starts as true.
		 */
		public boolean showTitle;
	}

}
