/*
 * Keeps the signed-in user's profile as a JSON object mirrored in UserInfoPrefs, behind one lazily
 * created shared instance whose getters fall back to empty defaults instead of null. saveUser and
 * setSessionToken update memory and prefs together. clear wipes prefs, WeChat data, web cookies
 * and the heartbeat, then drops the shared instance so the next getInstance reloads from prefs.
 * Static helpers keep a short login history and the WeChat key in their own prefs. Most remaining
 * methods forward a request to a fresh UserTask, whose answer comes back through an AsyncCallback.
 */
package com.tencent.PmdCampus.module.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.user.dataobject.AuthInfo2;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.prefs.LoginHistoryPrefs;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.module.user.prefs.WeixinLoginPrefs;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.igame.tools.log.Logger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.b_2;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.LinkedList;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object; clear sets it back to null.
     */
    private static volatile UserSession instance = null;
    /**
     * Starts as an empty object, so before any load or save every getter returns its empty
     * default.
     */
    private JSONObject userJson = new JSONObject();

    /**
     * The context is used only on first creation; later calls ignore it. A null context on first
     * creation builds an instance with an empty token and user, and that instance stays until
     * clear.
     */
    public static UserSession getInstance(Context context) {
        if (null == instance) {
            synchronized (UserSession.class) {
                if(null == instance) {
                    if(null != context){
                        instance = new UserSession(context);
                    }else{
                        instance = new UserSession();
                    }
                }
            }
        }

        return instance;
    }

    public UserSession(Context context) {
        // The stored token and user JSON are loaded once here; later pref changes made outside
        // this class are not seen until clear forces a new instance.
        sessionToken = UserInfoPrefs.getUserSingleOnlineKey(context);
        try {
            // An empty stored string keeps the empty JSON; a string that isn't valid JSON is
            // logged and also leaves it empty.
            if(!UserInfoPrefs.getUserKey(context).equals("")){
                userJson = new JSONObject(UserInfoPrefs.getUserKey(context));
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

	/**
	 * Written by the context constructor and setSessionToken, always together with the matching
	 * pref.
	 */
	private String sessionToken;

	public UserSession() {
		sessionToken = "";
	}
	
	public String getUid() {
		// optString already defaults to "", so a missing or empty "uid" both give "".
		return userJson == null ? "" : TextUtils.isEmpty(userJson.optString("uid", "")) ? "" : userJson.optString("uid", "");
	}
	
	public String getEncodeUid() {
		return userJson == null ? "" : TextUtils.isEmpty(userJson.optString("encodeUid", "")) ? "" : userJson.optString("encodeUid", "");
	}
	
	public int getType() {
		// optInt gives 0 when "type" is absent; 1 is returned only when userJson itself is null.
		return userJson == null ? 1 : userJson.optInt("type");
	}
	
	public WxKey getWxKey() {
		WxKey key = new User(userJson).getWxKey();
		// Callers always get a WxKey object, an empty one when the user JSON holds none.
		return key == null ? new WxKey() : key;
	}

	public String getDeviceId(Context context) {
		// Reads the pref directly, so it reflects the latest setSessionToken even from an instance
		// whose field predates it.
		return UserInfoPrefs.getUserSingleOnlineKey(context);
	}
	
	public String getName() {
		return userJson == null ? "" : TextUtils.isEmpty(userJson.optString("name","")) ? "" : userJson.optString("name","");
	}
	
	public String getIcon() {
		return userJson == null ? "" : TextUtils.isEmpty(userJson.optString("icon","")) ? "" : userJson.optString("icon","");
	}
	
	public User getUser() {
		User user = new User();
		// Builds a new User from the JSON on each call, so edits to the returned object don't
		// reach the session until passed to saveUser.
		return userJson == null ? user : new User(userJson);
	}
	
	public void saveUser(Context context, User user) {
		// A null user is ignored and the previous user stays in memory and prefs.
		if (user != null) {
			userJson = user.toJsonObject();
			UserInfoPrefs.setUserKey(context, userJson.toString());
		}
	}

	public void setSessionToken(Context context, String token) {
		sessionToken = token;
		UserInfoPrefs.setUserSingleOnlineKey(context, token);
	}
	
	/**
	 * Order matters: memory and prefs are reset before web data and the heartbeat, and the shared
	 * instance is dropped last. Anyone still holding this object keeps working on the emptied
	 * JSON.
	 */
	public void clear(Context context) {	
		userJson = new JSONObject();
		UserInfoPrefs.init(context);
		WeixinLoginPrefs.clear(context);
		clearWebData(context);
		MessageHelper.cancelHeartBeat(context);
		instance = null;
	}
	
	public static void clearWebData(Context context){
		b_2.hx(context);
		// Removes every cookie held by the WebView SDK's CookieManager, not only this app's login
		// cookies.
		CookieManager.getInstance().removeAllCookie();
	}
	
	public void clearLoginData(Context context){		
		DialogUtils dialogUtils=new DialogUtils(context);
		// Uses the uid current at call time, so call this before clear empties the user.
		dialogUtils.ClearUserLoginData(getUid(), DialogUtils.mAppid);
	}
	
	/**
	 * A stored value that isn't valid JSON is logged and yields a WxKey built from an empty
	 * object, never null.
	 */
	public static WxKey loadWxKey(Context context) {
		JSONObject userJson = new JSONObject();
		try {
			userJson = new JSONObject(WeixinLoginPrefs.getUserWxKey(context));
		} catch (JSONException e) {
			Logger.e(e);
		}
		return new WxKey(userJson);
	}
	
	public static void clearCachedInfo(Context context){
		WeixinLoginPrefs.setUserWxKey(context, "");	
	}
	
	public boolean isLoggedIn() {
		// Both uid and encodeUid must be non-empty; a user with only one of them counts as logged
		// out.
		return userJson != null && !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getEncodeUid());
	}
	
	// Puts the account first in the stored login history; an existing entry for it
	// (or one without an account) is dropped, otherwise the oldest once there are at least 3.
	public static void recordAccount(Context context, String account) {
		// Empty or null accounts are not recorded.
		if (TextUtils.isEmpty(account)) {
			return;
		}
		JSONArray jsonArray = new JSONArray();
		String history = LoginHistoryPrefs.getLoginHistory(context);
		List<JSONObject> tmpList = new LinkedList<JSONObject>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("account", account);
			jsonObject.put("timestamp", System.currentTimeMillis());
			if (!TextUtils.isEmpty(history)) {
				try {
					boolean hasTargetAccount = false;
					int oldestIndex = -1;
					// If this parse fails, the exception fires before the loop adds anything, so
					// the saved history becomes just the new entry.
					final JSONArray oldArray = new JSONArray(LoginHistoryPrefs.getLoginHistory(context));
					for (int i = 0; i < oldArray.length(); ++i) {
						JSONObject object = oldArray.optJSONObject(i);
						// Null entries are skipped and so dropped from the rewritten history.
						if (object == null) {
							continue;
						}
						// Once the account has been found, later entries are copied unchecked and
						// take no part in the oldest search.
						if (hasTargetAccount) {
							tmpList.add(object);
							continue;
						}
						String acc = object.optString("account");
						if (!TextUtils.isEmpty(acc) && !account.equals(acc)) {
							// Eviction only runs when the stored array already holds 3 or more
							// entries, so a history of 1 or 2 simply grows by one.
							if (oldArray.length() >= 3) {
								if (oldestIndex == -1) {
									oldestIndex = i;
								} else if (object.optLong("timestamp") < oldArray.optJSONObject(oldestIndex).optLong("timestamp")) {
									oldestIndex = i;
								}
							}
						} else {
							hasTargetAccount = true;
							// The matching entry overrides any oldest candidate found so far, so
							// re-recording B from A, B, C gives B, A, C with B's new timestamp and
							// nothing else evicted.
							oldestIndex = i;
						}
						tmpList.add(object);
					}
					if (oldestIndex >= 0) {
						tmpList.remove(oldestIndex);
					}
				} catch (JSONException e) {
					Logger.e(e);
				}
			}
			// The new entry always goes first, keeping the list newest-first by insertion.
			tmpList.add(0, jsonObject);
			for (JSONObject object : tmpList) {
				jsonArray.put(object);
			}
			LoginHistoryPrefs.setLoginHistory(context, jsonArray.toString());
		} catch (JSONException e) {
			Logger.e(e);
		}
	}

	public static void loginByTicket(Context context, AsyncCallback callback,String account, String loginSig, Ticket ticket) {
		// Each request method below makes a fresh UserTask per call, so no task state carries
		// between requests; results arrive only through the callback, never as a return value.
		new UserTask().login(context, callback, account, loginSig, ticket);
	}
	
	public static void logout(Context context, AsyncCallback callback) {
		new UserTask().logout(context,callback);
	}
	
	public static void requestVerifyCode(Context context, AsyncCallback callback, String account, int area) {
		new UserTask().wxLogin(context, callback, account, area);
	}
	
	public static void checkVerifyCode(Context context, AsyncCallback callback, String account, int code) {
		new UserTask().getWxToken(context, callback, account, code);
	}
	
	public static void refreshUserInfo(Context context, AsyncCallback callback) {
		new UserTask().refreshToken(context, callback);
	}

	// Pay login before paying (QQ): logs the signed-in QQ account in again with its local tickets;
	// the answer reaches the callback's onLoginSuccess. Without tickets nothing is sent.
	public static void requestPayLogin(Context context, AsyncCallback callback) {
		String uin = getInstance(context).getUid();
		DialogUtils helper = new DialogUtils(context);
		Ticket appTicket = helper.GetLocalTicket(uin, DialogUtils.mAppid, 64);
		Ticket scTicket = helper.GetLocalTicket(uin, DialogUtils.mAppid, 128);
		// When either ticket is missing the callback is never invoked, so callers must not wait on
		// it.
		if (appTicket != null && scTicket != null) {
			// The first ticket's aVf bytes are hex-encoded and passed as the login signature,
			// while the second ticket goes over whole.
			loginByTicket(context, callback, uin, DialogUtils.toHex(appTicket.aVf), scTicket);
		}
	}

	// Pay login before paying (WeChat): refreshes the WeChat access token, answered in onLoginSuccess.
	public static void requestWxPayLogin(Context context, AsyncCallback callback) {
		// Shares the same path as refreshUserInfo; only the caller's handling of the answer
		// differs.
		refreshUserInfo(context, callback);
	}
	
	public static void bindAccount(Context context, AsyncCallback callback, String account) {
		new UserTask().getUserInfo(context, callback, account);
	}

	public static void uploadUser(Context context, AsyncCallback callback, User user, int type) {
		new UserTask().updateUserInfo(context, callback, user, type);
	}

    public static void uploadUserWithExtras(Context context, AsyncCallback callback, User user, int type, Bundle extras) {
        new UserTask().updateUserInfoWithCode(context, callback, user, type, extras);
    }
	
	public static void setVisibility(Context context, AsyncCallback callback, boolean locationVisible) {
		new UserTask().queryPrivacy(context, callback, locationVisible);
	}
	
	public static void submitProfile(Context context, AsyncCallback callback, AuthInfo2 info) {
		new UserTask().checkId(context, callback, info);
	}
	
	public static void submitCertification(Context context, AsyncCallback callback,int peopleType, String universityType, String schoolID, String realName) {
		new UserTask().bindAccount(context, callback, peopleType, universityType, schoolID, realName);
	}
	
	public static void updateSchool(Context context, AsyncCallback callback, School school) {
		new UserTask().getColleges(context, callback, school);
	}
	
	public static void updateField(Context context, AsyncCallback callback, String fieldName, String fieldValue) {
		new UserTask().searchSchool(context, callback, fieldName, fieldValue);
	}
	
	public static void updateNickname(Context context, AsyncCallback callback, String nickname) {
		new UserTask().getUserById(context, callback, nickname);
	}
	
	/**
	 * Returns the negation of the AppPrefs flag, so it is true exactly when that flag reports the
	 * user as registered.
	 */
	public static boolean isNotVerified(Context context) {
		return !AppPrefs.isUserNotRegistered(context);
	}
	
	public static void queryFeedsPage(Context context, AsyncCallback callback, int nextPage) {
		new UserTask().queryCoupons(context, callback, nextPage);
	}

    public static void deleteItem(Context context, AsyncCallback callback, String couponId) {
        new UserTask().getCouponDetail(context, callback, couponId);
    }
	
	public static void sendMessage(Context context, AsyncCallback callback, int index, String callId, boolean selfStatus) {
		new UserTask().queryAlbum(context, callback, index, callId, selfStatus);
	}
	
	public static void uploadPicture(Context context, AsyncCallback callback, Picture picture) {
		new UserTask().uploadPicture(context, callback, picture);
	}
	
	public static void deleteById(Context context, AsyncCallback callback, int callId) {
		new UserTask().queryFeedByType(context, callback, callId);
	}
	
	public static void uploadPictures(Context context, AsyncCallback callback, List pictures) {
		new UserTask().batchOperate(context, callback, pictures);
	}
	
	public static void sendUser(Context context, AsyncCallback callback, User user) {
		new UserTask().saveUser(context, callback, user);
	}
	
	/**
	 * Passes the given feed with false; publishDraftFeed below sends null with true, leaving
	 * UserTask to supply the content.
	 */
	public static void publishFeed(Context context, AsyncCallback callback, Feed feed) {
		new UserTask().updateFeed(context, callback, feed, false);
	}

    public static void publishDraftFeed(Context context, AsyncCallback callback) {
        new UserTask().updateFeed(context, callback, null, true);
    }

    public static void sendUserInfo(Context context, AsyncCallback callback, UserInfo userInfo) {
        new UserTask().updateUserDetail(context, callback, userInfo);
    }
	
	public static void joinCollege(Context context, AsyncCallback callback, College college, int expiredTime, User user, boolean isFresher) {
		new UserTask().queryGroupMembers(context, callback, college, expiredTime, user, isFresher);
	}

    /**
     * Takes the same arguments as updateUserInfoForAccount below; the two differ only in which
     * UserTask method receives them.
     */
    public static void sendUserInfoForAccount(Context context, AsyncCallback callback, String account, UserInfo userInfo, final boolean authuserInfo) {
        new UserTask().saveUserInfo(context, callback, account, userInfo, authuserInfo);
    }

    public static void updateUserInfoForAccount(Context context, AsyncCallback callback, String account, UserInfo userInfo, final boolean authuserInfo) {
        new UserTask().submitUserInfo(context, callback, account, userInfo, authuserInfo);
    }

    public static void updateUserInfo(Context context, AsyncCallback callback, UserInfo userInfo) {
        new UserTask().updateFriend(context, callback, userInfo);
    }

    public static void modifyUserInfo(Context context, AsyncCallback callback, UserInfo userInfo) {
        new UserTask().saveFriendInfo(context, callback, userInfo);
    }

    public static void removeUserInfo(Context context, AsyncCallback callback, UserInfo userInfo) {
        new UserTask().removeFriend(context, callback, userInfo);
    }

    public static void sendFeedComment(Context context, AsyncCallback callback, String feedId, Feed feed, int index) {
        new UserTask().submitFeed(context, callback, feedId, feed, index);
    }

    public static void syncUser(Context context, AsyncCallback callback) {
        new UserTask().getBalance(context, callback);
    }

    public static void queryById(Context context, AsyncCallback callback, int albumId, long offset) {
        new UserTask().withdraw(context, callback, albumId, offset);
    }
	
	/**
	 * Declared as an instance method like the next few, yet it reads no instance state; call it
	 * through getInstance.
	 */
	public void queryByTime(Context context, AsyncCallback callback, long timeStamp) {
		new UserTask().queryUpdates(context, callback, timeStamp);
	}
	
	public void uploadItems(Context context, AsyncCallback callback, List list) {
		new UserTask().batchQuery(context, callback, list);
	}
	
	public void fetchList(Context context, AsyncCallback callback) {
		new UserTask().buildCache(context, callback);
	}
	
	public void fetchDetail(Context context, AsyncCallback callback) {
		new UserTask().loadCurrentUser(context, callback);
	}
	
	public void fetchPage(Context context, AsyncCallback callback, int startIndex) {
		new UserTask().countNewFriends(context, callback, startIndex);
	}
	
	public static void loadMessages(Context context, AsyncCallback callback) {
		new UserTask().loadNewFriends(context, callback);
	}
	
	public void loadHistory(Context context, AsyncCallback callback) {
		new UserTask().loadMore(context, callback);
	}
	
	public static void clearNotifications(Context context, AsyncCallback callback) {
		new UserTask().loadHomeData(context, callback);
	}

    public static void reportEvent(Context context, AsyncCallback callback, String question, long answer, String number, int action) {
        new UserTask().verifyCode(context, callback, question, answer, number, action);
    }    

    public static void reportEventAt(Context context, AsyncCallback callback, long timestamp, String eventName, int level) {
        // The arguments are reordered here: eventName goes before timestamp in the call.
        new UserTask().queryByUidTime(context, callback, eventName, timestamp, level);
    }
    

    /**
     * Unlike most methods here, the callback comes last, as in the three Show methods below.
     */
    public static void sendRequest(Context context, String requestId, long offset, AsyncCallback callback) {
        new UserTask().queryOrderStatus(context, requestId, offset, callback);
    }
    
    public static void sendShow(Context context,Show show,int type, AsyncCallback callback){
    	new UserTask().queryShowInfo(context, show, type, callback);
    }

    public static void sendShowOnly(Context context,Show show, AsyncCallback callback){
    	new UserTask().loadShow(context, show, callback);
    }
    
    /**
     * Passes the show and thumb through unchanged; this class performs no checks on them.
     */
    public static void sendShowWithThumb(Context context,Show show,Thumb thumb, AsyncCallback callback){
    	new UserTask().likeShow(context, show,thumb, callback);
    }
}
