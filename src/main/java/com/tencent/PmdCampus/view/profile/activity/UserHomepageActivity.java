/*
 * Shows one user's profile page. The uid comes from the launch extra, then the first path segment
 * of a link, then the logged-in session. On every resume it calls UserSession.bindAccount while
 * the ViewFlipper shows child 1. onGetUserInfo stores the user in mUser and binds all views, and
 * onAsyncCallback shows child 2 until a first load succeeds, then child 0. The follow button
 * either sends a follow request or opens a confirmation dialog. onLoadData maps request codes to
 * follow or unfollow results, updates mUser locally, saves the state to preferences and posts it
 * on the event bus.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.Relation;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.prefs.HomepageResultPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.PmdCampus.view.order.activity.OthersOrderlistActivity;
import com.tencent.igame.widget.flowlayout.FlowLayout;
import com.tencent.igame.widget.image.Image;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Views registered in setupView all route to the single onClick switch below, which dispatches on
 * the view id.
 */
public class UserHomepageActivity extends AsyncActivity implements View.OnClickListener {
	/**
	 * Extra key used by launchMe for the uid string; the key's text differs from what it carries,
	 * so senders should use this constant rather than the literal.
	 */
	public static final String USER_UID = "userInfo";

	/**
	 * Resolved once in readUserUidFromIntent; used for loading, the own-page check and every list
	 * or detail screen launched from here.
	 */
	String userUid;
	private ImageView headIcon, sexIcon;
	private ImageView noTagImg, followIcon;

	private TextView failedTextView, schoolText, makeHelpCountText, takeHelpCountText;
	private TextView authText, ratingText, signatureText, tagCountText, tagsTitleText;
	private TextView albumTitleText, noTagText, followText, followerCountText, pvText, followNumText;
	private TextView flowerNumText;
	private TextView tagCircleText1, tagCircleText2, tagCircleText3, tagCircleText4, tagCircleText5, tagCircleText6, tagCircleText7, tagCircleText8;
	private RelativeLayout albumLayout, tagLayout, followLayout, messageLayout;
	private RelativeLayout tagCircleLayout1, tagCircleLayout2, tagCircleLayout3, tagCircleLayout4, tagCircleLayout5, tagCircleLayout6, tagCircleLayout7, tagCircleLayout8;
	private LinearLayout albumLinearLayout;

	/**
	 * Stays true until the first non-null user arrives; onAsyncCallback uses it to choose the
	 * error page (child 2) or the content (child 0).
	 */
	private boolean firstLoad = true;

	private ViewFlipper viewFlipper;
	private FlowLayout tagsFlowLayout;
	private View bottomBar;
	MessageDialog cancelFollowDialog;

	/**
	 * Set in bindTags when the page uid equals the logged-in uid; forwarded to the tags screen.
	 */
	private boolean isMyself;

	/**
	 * Raw list whose elements are cast to Tag wherever they are read.
	 */
	private List tags;
	/**
	 * Null until onGetUserInfo delivers a user; bindUserInfo and the click handlers dereference
	 * it.
	 */
	User mUser;

	/**
	 * The userInfo argument is the uid string, stored under USER_UID.
	 */
	public static void launchMe(Context context, String userInfo) {
		Bundle bundle = ViewUtils.createStringBundle(USER_UID, userInfo);
		ViewUtils.startActivityWithBundle(context, bundle, UserHomepageActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login is not required to open the page; actions that need login check isLoggedIn
		// themselves.
		setNeedLogin(false);
		getToolBar().setVisibility(View.GONE);
		setSubContentView(R.layout.activity_setting_homepage);
		// Views must be found before initData and onResume touch them, and initData runs before
		// Android calls onResume, so userUid is set before the first load.
		setupView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the page returns to the foreground, so changes made on other screens
		// appear.
		loadUserInfo();
	}

	/**
	 * 设置顶部fake actionbar
	 */
	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();

			// Only called from bindUserInfo, after mUser is assigned, so the nick is available.
			setFakeActionBarTitle(mUser.getNick());
			String userUId = UserSession.getInstance(this).getEncodeUid();
			// The right-hand edit text is shown only when the displayed user's encoded uid equals
			// the session's.
			if (TextUtils.equals(mUser.getEncodeUid(), userUId)) {
				setFakeActionbarRightText("编辑");
				setFakeActionbarRightVisiable(View.VISIBLE);
			}
			setFakeActionbarOnRightClickListener(new UserHomepageActionbarListener(this));
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		viewFlipper = (ViewFlipper) findViewById(R.id.activity_setting_user_homepage_vf_root);
		tagsFlowLayout = (FlowLayout) findViewById(R.id.activity_setting_user_homepage_tags_fl);

		headIcon = (ImageView) findViewById(R.id.activity_setting_user_homepage_headicon);
		headIcon.setOnClickListener(this);
		sexIcon = (ImageView) findViewById(R.id.activity_setting_user_homepage_sex_icon);
		schoolText = (TextView) findViewById(R.id.activity_setting_user_homepage_school);

		makeHelpCountText = (TextView) findViewById(R.id.activity_setting_user_homepage_make_help_count);
		makeHelpCountText.setOnClickListener(this);
		takeHelpCountText = (TextView) findViewById(R.id.activity_setting_user_homepage_take_help_count);
		takeHelpCountText.setOnClickListener(this);

		authText = (TextView) findViewById(R.id.activity_setting_user_homepage_authentication);
		ratingText = (TextView) findViewById(R.id.activity_setting_user_homepage_kaopu);
		signatureText = (TextView) findViewById(R.id.activity_setting_user_homepage_signature);
		// Tapping the failure text retries the load through loadUserInfo.
		failedTextView = (TextView) findViewById(R.id.campus_user_homepage_activity_tv_failed);
		failedTextView.setOnClickListener(this);

		tagsTitleText = (TextView) findViewById(R.id.activity_setting_user_homepage_tags_text);
		tagCountText = (TextView) findViewById(R.id.activity_setting_user_homepage_tag_tv);
		noTagImg = (ImageView) findViewById(R.id.activity_setting_user_homepage_no_tag_img);

		bottomBar = findViewById(R.id.activity_setting_homepage_bottom_bar);
		messageLayout = (RelativeLayout) findViewById(R.id.message);
		followLayout = (RelativeLayout) findViewById(R.id.follow);
		followIcon = (ImageView) findViewById(R.id.campus_setting_activity_follow_img);
		followText = (TextView) findViewById(R.id.campus_setting_activity_text_follow);
		messageLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);

		albumLinearLayout = (LinearLayout) findViewById(R.id.activity_user_homepage_album_ll);
		tagLayout = (RelativeLayout) findViewById(R.id.activity_setting_user_homepage_tag_layout_rl);
		albumTitleText = (TextView) findViewById(R.id.activity_setting_user_homepage_album_title);
		noTagText = (TextView) findViewById(R.id.activity_setting_user_homepage_no_tag_tv);
		albumLayout = (RelativeLayout) findViewById(R.id.activity_setting_user_homepage_album_rl);
		// Eight fixed tag slots, each a layout plus a text view; bindTags fills as many as it has
		// tags, up to eight.
		tagCircleLayout1 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_1);
		tagCircleText1 = (TextView) findViewById(R.id.user_tag_circle_tv_1);
		tagCircleLayout2 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_2);
		tagCircleText2 = (TextView) findViewById(R.id.user_tag_circle_tv_2);
		tagCircleLayout3 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_3);
		tagCircleText3 = (TextView) findViewById(R.id.user_tag_circle_tv_3);
		tagCircleLayout4 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_4);
		tagCircleText4 = (TextView) findViewById(R.id.user_tag_circle_tv_4);
		tagCircleLayout5 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_5);
		tagCircleText5 = (TextView) findViewById(R.id.user_tag_circle_tv_5);
		tagCircleLayout6 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_6);
		tagCircleText6 = (TextView) findViewById(R.id.user_tag_circle_tv_6);
		tagCircleLayout7 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_7);
		tagCircleText7 = (TextView) findViewById(R.id.user_tag_circle_tv_7);
		tagCircleLayout8 = (RelativeLayout) findViewById(R.id.user_tag_circle_rl_8);
		tagCircleText8 = (TextView) findViewById(R.id.user_tag_circle_tv_8);

		pvText = (TextView) findViewById(R.id.activity_setting_user_homepage_text_pv);
		followNumText = (TextView) findViewById(R.id.activity_setting_user_homepage_text_fnum);
		followerCountText = (TextView) findViewById(R.id.activity_setting_user_homepage_text_lnum);
		flowerNumText = (TextView) findViewById(R.id.activity_setting_user_homepage_text_flowernum);

	}

	@Override
	protected void initData() {
		super.initData();

		readUserUidFromIntent(getIntent());


	}

	private void readUserUidFromIntent(Intent intent) {
		try {
			// getStringExtra yields null when the extra is absent; a caught exception also leaves
			// userUid null, so the fallbacks below apply.
			userUid = intent.getStringExtra(UserHomepageActivity.USER_UID);
		} catch (Exception ex) {

		}

		// This one fixed uid value makes the activity finish.
		if (TextUtils.equals(userUid, "0021071BD6835EFEB9ED38D3369F6EDBB2FE6505A0A92C93")) {
			finish();
		}

		// 没有传入uid时从链接路径中读取
		if (TextUtils.isEmpty(userUid)) {
			// Deep-link fallback: the first path segment is taken as the uid, e.g. a path
			// "/abc/def" gives "abc".
			Uri data = getIntent().getData();
			if (data != null) {
				List<String> params = data.getPathSegments();
				if (params != null && params.size() > 0) {
					userUid = params.get(0);
				}
			}
		}

		if (TextUtils.isEmpty(userUid)) {
			// With no uid supplied, the page shows the logged-in user's own profile.
			userUid = UserSession.getInstance(this).getEncodeUid();
		}

		// Not logged in and no uid: nothing to show, so the page closes.
		if (TextUtils.isEmpty(userUid)) {
			finish();
		}
	}

	private void loadUserInfo() {
		// Child 1 is the loading view; child 0 is the content and child 2 the failure view, as set
		// in the callbacks.
		viewFlipper.setDisplayedChild(1);
		// This activity is passed as the listener; results come back through the overridden
		// onGetUserInfo and onAsyncCallback.
		UserSession.bindAccount(this, this, userUid);
	}

	private void bindUserInfo() {
		setupFakeActionbar();

		// Only sex value 1 gets the male icon; every other value, including 0, gets the female
		// icon.
		if (mUser.getSex() == 1) {
			sexIcon.setImageResource(R.drawable.campus_order_item_male);
		} else {
			sexIcon.setImageResource(R.drawable.campus_order_item_female);
		}

		// Joins the available parts with four spaces, e.g. school "A", college "B", grade 2015
		// gives "A    B    2015级"; a grade of 0 is left out.
		StringBuilder schoolStrBuild = new StringBuilder();
		if (mUser.getSchool() != null && !TextUtils.isEmpty(mUser.getSchool().getName())) {

			schoolStrBuild.append(mUser.getSchool().getName());
		}

		if (mUser.getCollege() != null && !TextUtils.isEmpty(mUser.getCollege().getName())) {
			schoolStrBuild.append("    ");
			schoolStrBuild.append(mUser.getCollege().getName());
		}

		if (mUser.getGrade() != 0) {
			schoolStrBuild.append("    ");
			schoolStrBuild.append(mUser.getGrade() + "级");
		}
		schoolText.setText(schoolStrBuild.toString());

		makeHelpCountText.setText("发布" + "  " + String.valueOf(mUser.getMakeCount()));
		takeHelpCountText.setText("参与" + "  " + String.valueOf(mUser.getTakeCount()));

		authText.setVisibility(mUser.getAuth() == 1 ? View.VISIBLE : View.GONE);
		// Rating is held in tenths of a percent and divided as a float, e.g. 985 shows "靠谱 98.5%".
		ratingText.setText("靠谱 " + mUser.getRating() / 10f + "%");

		// A null or empty signature is replaced by placeholder text.
		String signatureStr = TextUtils.isEmpty(mUser.getSignature()) ? "这个人很懒哦，什么都没留下" : mUser.getSignature();
		signatureText.setText(signatureStr);

		new GlideImageUtils().loadCircleImageWithBorder(this, 0.5f, mUser.getIcon(), R.drawable.igame_user_icon_cicle_default, headIcon);

		// Album and tags are rebuilt on every bind, since a bind runs after each resume's reload.
		bindAlbum();
		bindTags();

		pvText.setText(Integer.toString(mUser.getPv()));
		followNumText.setText(Integer.toString(mUser.getFnum()));
		followerCountText.setText(Integer.toString(mUser.getLnum()));
		flowerNumText.setText(Integer.toString(mUser.getTnum()));

		// Runs last so the follow button, follower count and saved follow state match the freshly
		// loaded relation.
		updateFollowState();
	}

	private boolean isFollowing() {
		// follow is compared only after both null checks, so a missing relation or field counts as
		// not following and never unboxes null; only the value 1 means following.
		return mUser.getRelation() != null && mUser.getRelation().follow != null && mUser.getRelation().follow == 1;
	}

	/**
	 * 绑定标签
	 */
	private void bindTags() {

		tags = mUser.getTags();
		String title;
		// 登录的用户是自己的
		String loginUserUid = UserSession.getInstance(this).getEncodeUid();
		// On the user's own page the bottom bar is hidden; on other pages it shows only for a
		// logged-in viewer.
		if (TextUtils.equals(userUid, loginUserUid)) {
			title = getResources().getString(R.string.user_homepage_tags_title_myself);
			isMyself = true;
			bottomBar.setVisibility(View.GONE);
		} else {
			title = getResources().getString(R.string.user_homepage_tags_title);
			if (UserSession.getInstance(this).isLoggedIn()) {
				bottomBar.setVisibility(View.VISIBLE);
			} else {
				bottomBar.setVisibility(View.GONE);
			}
		}

		// A null or empty tag list shows a count of 0 and the no-tag placeholder instead of the
		// slots.
		if (tags == null || tags.size() == 0) {
			tagCountText.setText("0");
			tagsTitleText.setText(title);
			noTagImg.setVisibility(View.VISIBLE);
			noTagText.setVisibility(View.VISIBLE);
			tagLayout.setVisibility(View.GONE);

		} else {

			tagCountText.setText(String.valueOf(tags.size()));
			tagsTitleText.setText(title);
			noTagImg.setVisibility(View.GONE);
			noTagText.setVisibility(View.GONE);
			tagLayout.setVisibility(View.VISIBLE);
			// Fixed at eight entries, and unfilled entries stay null and hide their slot. For
			// example, 3 tags show slots 0–2 and hide 3–7, while 10 tags show the first 8 and the
			// count text says 10.
			String[] tagArray = new String[8];
			for (int i = 0, length = (tags.size() > 8 ? 8 : tags.size()); i < length; i++) {
				tagArray[i] = ((Tag) tags.get(i)).getText();
			}

			// 填充标签
			List<RelativeLayout> tagCircleList = new ArrayList<RelativeLayout>();
			tagCircleList.add(tagCircleLayout1);
			tagCircleList.add(tagCircleLayout2);
			tagCircleList.add(tagCircleLayout3);
			tagCircleList.add(tagCircleLayout4);
			tagCircleList.add(tagCircleLayout5);
			tagCircleList.add(tagCircleLayout6);
			tagCircleList.add(tagCircleLayout7);
			tagCircleList.add(tagCircleLayout8);

			List<TextView> tagCircleTextList = new ArrayList<TextView>();
			tagCircleTextList.add(tagCircleText1);
			tagCircleTextList.add(tagCircleText2);
			tagCircleTextList.add(tagCircleText3);
			tagCircleTextList.add(tagCircleText4);
			tagCircleTextList.add(tagCircleText5);
			tagCircleTextList.add(tagCircleText6);
			tagCircleTextList.add(tagCircleText7);
			tagCircleTextList.add(tagCircleText8);

			for (int i = 0; i < tagArray.length; i++) {
				// A slot whose tag text is empty is hidden the same way as an unused slot.
				if (!TextUtils.isEmpty(tagArray[i])) {
					tagCircleList.get(i).setVisibility(View.VISIBLE);
					tagCircleTextList.get(i).setText(tagArray[i]);
				} else {
					tagCircleList.get(i).setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * 绑定图片专辑
	 */
	private void bindAlbum() {

		// Cleared first because this runs on every reload; otherwise thumbnails would pile up.
		albumLinearLayout.removeAllViews();
		final List<Picture> pictures = mUser.getPictureList();
		// A null or empty picture list hides the whole album section and returns before any
		// thumbnails are built.
		if (mUser.getPictureList() == null || mUser.getPictureList().size() <= 0) {
			albumTitleText.setText("0");
			albumLayout.setVisibility(View.GONE);
			return;
		}

		// The title shows the server's total picture count, which can exceed the number of
		// thumbnails shown.
		albumTitleText.setText(String.valueOf(mUser.getTotalPicture()));
		albumLayout.setVisibility(View.VISIBLE);

		// At most four square thumbnails of 78dp, each after the first with a 5dp left margin,
		// e.g. at density 2.0 that is a 156px side and a 10px margin.
		for (int i = 0, length = (pictures.size() > 4 ? 4 : pictures.size()); i < length; i++) {
			ImageView iconImg = new ImageView(this);
			int dimension = (int) (78.0f * getDensity());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dimension, (int) (78.0f * getDensity()));
			if (i != 0) {
				param.setMargins((int) (5.0f * getDensity()), 0, 0, 0);
			}
			iconImg.setLayoutParams(param);
			albumLinearLayout.addView(iconImg);

			String photoUrl = pictures.get(i).getUrl();
			new GlideImageUtils().loadCircleImageWithBorder(this, 0.0f, photoUrl, R.drawable.bg_nopic_gray, iconImg);

			// Each listener gets the full picture list and its own index.
			iconImg.setOnClickListener(new PictureListClickListener(this, pictures, i));
		}

	}

	@Override
	public void onGetUserInfo(User user) {
		super.onGetUserInfo(user);
		dismissProgressDialog();
		// Late results arriving after destroy are dropped so views of a dead activity are not
		// touched.
		if (isDestroyed) {
			return;
		}
		if (user != null) {
			viewFlipper.setDisplayedChild(0);
			// After one success, later failures in onAsyncCallback return to the content instead
			// of the error page.
			firstLoad = false;
			mUser = user;
			bindUserInfo();
			// Writes the freshly fetched user back into the session store.
			UserSession.updateUserInfo(this, this, User.userToUserInfo(user));
		}
	}

	@Override
	public void onClick(View v) {
		final String userNick, userIcon;
		Intent intent;
		switch (v.getId()) {
			case R.id.activity_setting_user_homepage_headicon:
				ArrayList<Image> pics = new ArrayList<Image>();
				Image image = new Image();
				// The avatar opens in the image viewer as a one-item list starting at page 0.
				image.setNetURL(mUser.getIcon());
				pics.add(image);
				intent = new Intent(this, ImgDetailsActivity.class);
				intent.putExtra("imageList", pics);
				intent.putExtra("currentPage", 0);
				intent.putExtra("needHideNum", true);
				intent.putExtra("needSave", true);
				this.startActivity(intent);
				break;

			case R.id.activity_setting_user_homepage_label_fnum_ll:
				StatUtils.trackEvent(this, "campus_mine_enter_my_follower_list");
				// 关注
				FollowersOrFansActivity.launchMe(this, userUid, 1);
				break;

			case R.id.user_homepage_lnum_ll:
				StatUtils.trackEvent(this, "campus_mine_enter_my_fens_follower_list");
				// 粉丝
				FollowersOrFansActivity.launchMe(this, userUid, 2);
				break;

			case R.id.user_homepage_flowernum_ll:
				StatUtils.trackEvent(this, "campus_my_flowers_click");
				break;

			case R.id.activity_setting_user_homepage_make_help_count:
				// Viewing the order lists needs login; otherwise a toast is shown and nothing is
				// launched.
				if (!UserSession.getInstance(this).isLoggedIn()) {
					showSuperToast("登录后才能查看", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
					return;
				}
				OthersOrderlistActivity.lanuchOthersOrderlistActivity(this, 3, userUid);

				break;
			case R.id.activity_setting_user_homepage_take_help_count:
				if (!UserSession.getInstance(this).isLoggedIn()) {
					showSuperToast("登录后才能查看", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
					return;
				}
				OthersOrderlistActivity.lanuchOthersOrderlistActivity(this, 4, userUid);
				break;
			case R.id.activity_setting_user_homepage_album_rl:
				// 相册
				intent = new Intent(this, UserPhotosActivity.class);
				intent.putExtra("intent_data_user_uid", userUid);
				intent.putExtra("intent_data_photos_num", mUser.getTotalPicture());
				startActivity(intent);
				StatUtils.trackEvent(this, "campus_home_pic_more");
				break;

			case R.id.activity_setting_user_homepage_tags_rl:
				// 标签
				if (tags != null && tags.size() > 0) {
					ArrayList<Tag> tagList = new ArrayList<Tag>();
					for (Tag tag : (List<Tag>) tags) {
						tagList.add(tag);
					}
					intent = new Intent(this, UserTagsActivity.class);
					intent.putExtra("intent_data_tag_str_list", tagList);
					intent.putExtra("intent_data_is_myself", isMyself);
					intent.putExtra("intent_data_tags_num", tagList.size());
					startActivity(intent);

					StatUtils.trackEvent(this, "campus_home_impress");

				}
				break;

			case R.id.follow:
				// When already following, the tap opens the confirmation dialog instead of sending
				// a request.
				if (isFollowing()) {
					showCancelFollowDialog();
					return;
				}

				// The progress dialog is dismissed again in onLoadData or onAsyncCallback.
				progressDialog.show();
				List<UserInfo> ui = new ArrayList<UserInfo>();
				// The follow request carries only the target user's encoded uid.
				ui.add(new UserInfo.Builder().uid(mUser.getEncodeUid()).build());
				UserSession.getInstance(this).uploadItems(this, this, ui);

				StatUtils.trackEvent(this, "campus_home_follow");
				break;

			case R.id.message:

				// The chat screen receives the target's encoded uid, nick and icon URL.
				intent = new Intent(this, ChatActivity.class);
				intent.putExtra("uid", mUser.getEncodeUid());
				userNick = mUser.getNick();
				intent.putExtra("userName", userNick);
				userIcon = mUser.getIcon();
				intent.putExtra("userIcon", userIcon);
				startActivity(intent);
				StatUtils.trackEvent(this, "campus_home_message");
				break;

			case R.id.campus_user_homepage_activity_tv_failed:
				loadUserInfo();
				break;

			default:
				break;
		}
	}

	private void showCancelFollowDialog() {
		// The dialog is built once on first use and reused on later taps.
		if (cancelFollowDialog == null) {
			cancelFollowDialog = new MessageDialog(this);
			cancelFollowDialog.setText(R.string.user_homepage_cancle_follow_text);
			cancelFollowDialog.setLeftButton("算了", new DismissClickListener(this));
			cancelFollowDialog.setRightButton("确定", new ConfirmClickListener(this));
		}
		cancelFollowDialog.show();
	}

	@Override
	public void onAsyncCallback(int requestCode, AsyncResult asyncResult) {
		super.onAsyncCallback(requestCode, asyncResult);
		dismissProgressDialog();
		if (isDestroyed) {
			return;
		}
		// When this callback runs, the page shows the error view if nothing has loaded yet,
		// otherwise it returns to the content so a failed follow keeps the profile visible.
		if (firstLoad) {
			viewFlipper.setDisplayedChild(2);
		} else {
			viewFlipper.setDisplayedChild(0);
		}
	}

	@Override
	public void onLoadData(ServerResponse response) {
		super.onLoadData(response);
		dismissProgressDialog();
		if (isDestroyed) {
			return;
		}

		// Three request codes each mean a follow or an unfollow result; any other code changes
		// nothing here.
		switch (response.getRequestCode()) {
			case 245:
			case 257:
			case 2652:
				onFollowSuccess();
				// After a follow, the session copy of the user is updated with the changed
				// relation and count.
				UserSession.modifyUserInfo(this, this, User.userToUserInfo(mUser));
				break;

			case 246:
			case 258:
			case 2653:
				onUnfollowSuccess();
				break;
		}
	}

	private void onFollowSuccess() {
		// A relation with follow set to 1 is what isFollowing checks; the other fields are zero.
		mUser.setRelation(new Relation(1, 0L, 0, 0));
		// The follower count is updated locally without a reload, e.g. 10 becomes 11.
		mUser.setLnum(mUser.getLnum() + 1);
		updateFollowState();
	}

	private void onUnfollowSuccess() {
		mUser.setRelation(null);
		// The count never goes below zero: 0 stays 0 on unfollow.
		if (mUser.getLnum() > 0) mUser.setLnum(mUser.getLnum() - 1);
		updateFollowState();
	}

	private void updateFollowState() {
		int followState = 0;
		if (isFollowing()) {
			followText.setText(R.string.order_detail_activity_order_bar_btn_uf);
			followIcon.setImageResource(R.drawable.campus_announcement_close);
			followText.setTextColor(getResources().getColor(R.color.campus_user_homepage_text_signature));
			followerCountText.setText(Integer.toString(mUser.getLnum()));
			followLayout.setBackgroundResource(R.drawable.igame_item_selector);
			followState = 1;
		} else {
			followText.setText(R.string.order_detail_activity_order_bar_btn_f);
			followIcon.setImageResource(R.drawable.ic_follow);
			followText.setTextColor(getResources().getColor(R.color.campus_user_homepage_text_rating));
			followerCountText.setText(Integer.toString(mUser.getLnum()));
			followLayout.setBackgroundResource(R.drawable.campus_order_item_call);
			followState = 0;
		}
		// Stores 1 for following and 0 for not following, then posts the current user wrapped in
		// UserHolder on the event bus.
		HomepageResultPrefs.setFollowState(this, followState);
		EventBusHolder.post(new UserHolder(mUser));
	}
}
