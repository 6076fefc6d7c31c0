/*
 * Wraps the user-related calls of UserApi, plus the image-host upload and the Weixin token
 * requests, all built from the request parameter map inherited from RequestParams. Most methods
 * follow one pattern: they call addTicketParams to add ticket data to that map, build a fresh
 * UserApi over it, and return its response object. The Weixin path runs fetchTopPenId or
 * refreshWxAccessToken into handleWxLogin. That method fills login parameters, queries login
 * state, and then persists the user, keys and registration flag through UserSession and the
 * preference helpers. Several methods send nothing when the map holds no uid and return result
 * code 81 instead, and a few update the cached session user, the feed cache or the message store
 * after a zero result code. Because calls share the one map, the values fillLoginParams writes are
 * the ones the following queryLoginState call sends.
 */
package com.tencent.PmdCampus.module.user.service;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.QueryFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.Reply;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.base.params.RequestParams;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.message.logic.MessageService;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.upload.net.request.PicUploadRequest;
import com.tencent.PmdCampus.module.upload.result.PicUploadResult;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.AuthInfo2;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.CollegeData;
import com.tencent.PmdCampus.module.user.event.ProfileLists;
import com.tencent.PmdCampus.module.user.event.ProfileModel;
import com.tencent.PmdCampus.module.user.event.SchoolSearchResult;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.auth.AuthCodeRequest;
import com.tencent.PmdCampus.module.user.auth.RefreshTokenRequest;
import com.tencent.PmdCampus.module.user.auth.UserApi;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;
import com.tencent.PmdCampus.module.user.friend.store.GroupStore;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.module.user.prefs.WeixinLoginPrefs;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.view.common.feed.CacheDatabase;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.result.CheckIdResult;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;

import org.json.JSONException;

/**
 * Extends RequestParams to reuse its context, params map and the init, addTicketParams and
 * fillLoginParams helpers; it declares no fields of its own.
 */
public class UserService extends RequestParams {

    /**
     * Passes uid, token and ticket straight to the superclass; unlike the other constructors, it
     * does not call init here.
     */
    public UserService(Context context, String uid, String token, Ticket ticket) throws UserKeyLostException {
        super(context, uid, token, ticket);
    }

    /**
     * Calls init only when nologin is true; with false, the instance keeps only what the
     * single-argument superclass constructor set up.
     */
    public UserService(Context context, boolean nologin) throws UserKeyLostException {
        super(context);
        if (nologin) {
            this.init();
        }
    }

    /**
     * Sets requireUid from requireLogicConn and only then calls init.
     */
    public UserService(boolean requireLogicConn, Context context) throws UserKeyLostException {
        super(context);
        this.setRequireUid(requireLogicConn);
        this.init();
    }

    /**
     * Always runs init; like the other constructors, it declares UserKeyLostException from the
     * superclass or init.
     */
    public UserService(Context context) throws UserKeyLostException {
        super(context);
        this.init();
    }

    /**
     * Queries login state with the current params, and on result code 0 or 3703 stamps the user as
     * type 1 and saves it in UserSession; any other code is returned untouched with nothing saved.
     */
    public UserDetail login() throws NetErrorException, SocketException, IOException {
        UserApi api = new UserApi(this.params);
        UserDetail response = api.queryLoginState();
        if (response.getResultCode() == 0 || response.getResultCode() == 3703) {
            // For 3703 the response's user is replaced by a new one built from the uid and eid
            // already in params, and the not-registered flag is set; code 0 clears that flag
            // instead.
            if (response.getResultCode() == 3703) {
                response.setUser(new User());
                response.getUser().setUid((String) this.params.get("uid"));
                response.getUser().setEncodeUid((String) this.params.get("eid"));
                AppPrefs.setUserNotRegistered(this.context, true);
            } else {
                AppPrefs.setUserNotRegistered(this.context, false);
            }
            response.getUser().setType(1);
            UserSession.getInstance(this.context).saveUser(this.context, response.getUser());
        }
        return response;
    }

    /**
     * Sends the ticketed params through UserApi.requestLogout and returns that reply unchanged.
     */
    public UserDetail fetchUserInfo() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).requestLogout();
    }

    /**
     * Exchanges an authorization code and pid at the Weixin host's codetoppenid.php endpoint, then
     * hands the result to handleWxLogin, which performs the full login and persistence.
     */
    public UserDetail fetchTopPenId(String code, int pid) throws NetErrorException, SocketException, UserKeyLostException,
            IOException, JSONException {
        AuthCodeRequest request = new AuthCodeRequest(this.context, this.params, code, pid);
        CheckIdResult response = request.request(AppConfig.getWxHttpHost() + "codetoppenid.php");
        return handleWxLogin(response);
    }

    /**
     * Sends the same request as fetchTopPenId but stops after it: no login-state query, no saving
     * and no change to UserTask.refreshing.
     */
    public UserDetail fetchTopPenIdResult(String code, int pid) throws IOException,
            JSONException {
        AuthCodeRequest request = new AuthCodeRequest(this.context, this.params, code, pid);
        CheckIdResult checkIdResult = request.request(AppConfig.getWxHttpHost() + "codetoppenid.php");
        UserDetail userResponse = new UserDetail();
        // The instanceof check guards the cast; a zero code carried by some other CheckIdResult
        // subtype falls to the else branch and comes back as code 0 in an otherwise empty detail.
        if (checkIdResult.getResultCode() == 0 && checkIdResult instanceof UserDetail) {
            userResponse = (UserDetail) checkIdResult;
        } else {
            userResponse.setResultCode(checkIdResult.getResultCode());
            userResponse.setResultMsg(checkIdResult.getResultMsg());
        }
        return userResponse;
    }


    /**
     * Requires a stored refresh token; an empty one throws UserKeyLostException before any request
     * is made.
     */
    public UserDetail refreshWxAccessToken() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        Logger.d("debug1126", "refreshWxAccessToken start");
        WxKey wxKey = UserSession.loadWxKey(this.context);
        if (TextUtils.isEmpty(wxKey.getRefreshToken())) {
            throw new UserKeyLostException();
        }
        RefreshTokenRequest request = new RefreshTokenRequest(this.context, this.params);
        request.setRefreshToken(wxKey.getRefreshToken());

        CheckIdResult checkIdResult = request.request(AppConfig.getWxHttpHost() + "refreshaccesstoken.php");
        // The success timestamp is written only for result code 0, and before handleWxLogin runs,
        // so it is recorded even if the later login-state query fails.
        if (checkIdResult.getResultCode() == 0) {
            AppPrefs.setLastRefreshTokenSuccessTimestamp(this.context, System.currentTimeMillis());
        }
        UserDetail userResponse = handleWxLogin(checkIdResult);
        Logger.d("debug1126", "refreshWxAccessToken userResponse:" + checkIdResult.getResultCode());
        return userResponse;
    }

    /**
     * Turns a Weixin token response into a logged-in session: it checks the response, loads uid,
     * encoded uid, access token and signature into params via fillLoginParams with type 2, queries
     * login state, and on code 0 or 3703 saves the user, eid, encode key and Weixin key. Each of
     * its three return paths clears UserTask.refreshing while holding the UserTask class lock; an
     * exception thrown partway leaves the flag as it was.
     */
    private UserDetail handleWxLogin(CheckIdResult checkIdResult) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UserDetail userResponse = new UserDetail();
        if (checkIdResult.getResultCode() == 0 && checkIdResult instanceof UserDetail) {
            userResponse = (UserDetail) checkIdResult;
            // A zero result without a user is reported as code 84 and goes no further.
            if (userResponse.getUser() == null) {
                userResponse.setResultCode(84);
                synchronized (UserTask.class) {
                    UserTask.refreshing = false;
                }
                return userResponse;
            }
            // Must run before the UserApi below is built, since that API reads the params this
            // call fills.
            this.fillLoginParams(userResponse.getUser().getUid(), userResponse.getUser()
                    .getEncodeUid(), userResponse.getUser().getWxKey().getAccessToken(),
                    userResponse.getSignature(), 2);
            // The Weixin key, signature and encoded uid are taken from the token response now,
            // because userResponse is replaced by the login-state reply and that reply's user then
            // gets this key set onto it.
            WxKey wxKey = userResponse.getUser().getWxKey();
            String signature = userResponse.getSignature();
            String ticket = userResponse.getUser().getEncodeUid();
            wxKey.getOpenId();
            // A missing signature or encoded uid also ends with code 84, after fillLoginParams has
            // already written into params.
            if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(ticket)) {
                userResponse.setResultCode(84);
                synchronized (UserTask.class) {
                    UserTask.refreshing = false;
                }
                return userResponse;
            }
            UserApi api = new UserApi(this.params);
            userResponse = api.queryLoginState();
            // 3703 is accepted like 0 here, so the user is saved in both cases, and the flag below
            // records which one it was.
            if (userResponse.getResultCode() == 0 || userResponse.getResultCode() == 3703) {
                userResponse.getUser().setType(2);
                userResponse.getUser().setWxKey(wxKey);
                UserInfoPrefs.setUserEid(this.context, ticket);
                UserInfoPrefs.setUserEncodeKey(this.context, signature);
                UserSession.getInstance(this.context).saveUser(this.context,
                        userResponse.getUser());
                WeixinLoginPrefs.setUserWxKey(this.context, wxKey.toJsonObject().toString());
            }

            // Any login-state code other than 3703 clears the not-registered flag, failures
            // included.
            if (userResponse.getResultCode() == 3703) {
                AppPrefs.setUserNotRegistered(this.context, true);
            } else {
                AppPrefs.setUserNotRegistered(this.context, false);
            }
        } else {
            // A non-zero or wrongly typed token response is passed through by code and message
            // only.
            userResponse.setResultCode(checkIdResult.getResultCode());
            userResponse.setResultMsg(checkIdResult.getResultMsg());
        }
        synchronized (UserTask.class) {
            UserTask.refreshing = false;
        }
        return userResponse;
    }

    /**
     * Returns code 81 without any request when params hold no uid; otherwise it sends the ticketed
     * params through UserApi.logout and returns that reply unchanged.
     */
    public UserDetail fetchUserState() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UserDetail userResponse = new UserDetail();
        if (TextUtils.isEmpty((CharSequence) this.params.get("uid"))) {
            userResponse.setResultCode(81);
        } else {
            this.addTicketParams();
            UserApi api = new UserApi(this.params);
            userResponse = api.logout();
            if (userResponse.getResultCode() == 0) {
            }
        }

        return userResponse;
    }

    /**
     * As in most pass-through methods here, addTicketParams runs first and can throw
     * UserKeyLostException before any network call; the UserApi.searchUser reply is returned as
     * is.
     */
    public UserDetail getUserByKey(String userName) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).searchUser(userName);
    }

    /**
     * The page number goes straight to UserApi.queryStats with no range check.
     */
    public UserDetail fetchListPage(int page) throws NetErrorException, SocketException, UserKeyLostException,
            IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryStats(page);
    }

    public UserDetail queryByCode(String code) throws NetErrorException, SocketException, UserKeyLostException,
            IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryByName(code);
    }

    /**
     * Forwards type and key unchanged to UserApi.setUserState.
     */
    public UserDetail queryByTypeAndKey(int type, String key) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).setUserState(type, key);
    }

    /**
     * Hands the picture to UserApi.uploadPicture as is; unlike updateUserProfile, no separate
     * image-host upload happens here.
     */
    public UserDetail uploadPicture(Picture mSelectedEditPic) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).uploadPicture(mSelectedEditPic);
    }

    /**
     * Forwards college, isAuth and user to UserApi.verifySchool; no cached session state is
     * updated on success.
     */
    public UserDetail submitCollege(College college, int isAuth, User user) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).verifySchool(college, isAuth, user);
    }

    /**
     * Differs from saveUserInfo only in the UserApi call: updateProfile here, updateProfileExtra
     * there.
     */
    public UserDetail saveUserInfoByKey(String key, UserInfo info) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).updateProfile(key, info);
    }

    public UserDetail saveUserInfo(String key, UserInfo info) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).updateProfileExtra(key, info);
    }

    /**
     * Uploads a local icon first if needed, then sends the user through UserApi.bindAccount and
     * merges the returned fields into the cached session user. Returns code 81 with no request
     * when params hold no uid or user is null.
     */
    public UserDetail updateUserProfile(User user, int type, String key) throws NetErrorException,
            SocketException, UserKeyLostException, IOException, JSONException {
        UserDetail userResponse = new UserDetail();
        if (TextUtils.isEmpty((CharSequence) this.params.get("uid")) || user == null) {
            userResponse.setResultCode(81);
            return userResponse;
        }
        // Only an icon that is non-empty and not already an http or https URL is treated as a
        // local file and uploaded to the image host.
        if (!TextUtils.isEmpty(user.getIcon()) && !user.getIcon().startsWith("http://")
                && !user.getIcon().startsWith("https://")) {
            List<String> uploadfilename = new ArrayList<String>();
            uploadfilename.add(user.getIcon());
            PicUploadRequest picUploadRequest = new PicUploadRequest(this.context, this.params, uploadfilename);
            CheckIdResult picUploadResult = picUploadRequest.request(AppConfig.getImageHost());
            // If the upload fails, the returned detail carries the upload's code and the profile
            // call is never made.
            if (picUploadResult.getResultCode() != 0 || !(picUploadResult instanceof PicUploadResult)) {
                userResponse.setResultCode(picUploadResult.getResultCode());
                return userResponse;
            }
            // Each returned URL overwrites the icon, so with several URLs the last one wins; a
            // one-file upload leaves the single uploaded URL.
            for (String url : ((PicUploadResult) picUploadResult).getUrls()) {
                user.setIcon(url);
            }
        }

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.bindAccount(user, type, key);
        User userTemp = userResponse.getUser();
        // A field is copied into the session user only when the reply has it set, so blanks in the
        // reply never erase cached values. For example, a sex of 0 keeps the cached sex, while
        // signature is copied whenever it is non-null, so an empty signature does clear the cached
        // one.
        if (userResponse.getResultCode() == 0) {
            User sessionUser = UserSession.getInstance(this.context).getUser();
            if (!TextUtils.isEmpty(userTemp.getIcon())) {
                sessionUser.setIcon(userTemp.getIcon());
            }
            if (!TextUtils.isEmpty(userTemp.getName())) {
                sessionUser.setName(userTemp.getName());
            }
            if (!TextUtils.isEmpty(userTemp.getNick())) {
                sessionUser.setNick(userTemp.getNick());
            }
            if (userTemp.getSex() != 0) {
                sessionUser.setSex(userTemp.getSex());
            }
            if (userTemp.getSignature() != null) {
                sessionUser.setSignature(userTemp.getSignature());
            }
            if (!TextUtils.isEmpty(userTemp.getArea())) {
                sessionUser.setArea(userTemp.getArea());
            }
            if (!TextUtils.isEmpty(userTemp.getMoblie())) {
                sessionUser.setMoblie(userTemp.getMoblie());
            }
            if (!TextUtils.isEmpty(userTemp.getEncodeUid())) {
                sessionUser.setEncodeUid(userTemp.getEncodeUid());
            }

            // Saves the merged session user, not the reply's user.
            UserSession.getInstance(this.context).saveUser(this.context, sessionUser);
        }
        return userResponse;
    }

    /**
     * Forwards the flag to UserApi.setPrivacy; the cached session user is not touched.
     */
    public UserDetail setPrivacy(boolean Privacy) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).setPrivacy(Privacy);
    }

    /**
     * Uploads every local image in the auth info, swaps the list for the returned URLs, and only
     * then submits it through UserApi.fetchDetail.
     */
    public ProfileModel uploadUserPhotos(AuthInfo2 user) throws NetErrorException, SocketException,
            UserKeyLostException, IOException, JSONException {
        ProfileModel response = new ProfileModel();
        if (TextUtils.isEmpty((CharSequence) this.params.get("uid")) || user == null) {
            response.setResultCode(81);
            return response;
        }
        List<String> localImages = user.getAuthurl();
        // Only local files are accepted here
        for (String url : localImages) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                throw new IllegalStateException();
            }
        }
        List<String> remoteImages = this.uploadImages(localImages);
        // Keep only the returned entries that are network URLs
        List<String> remoteOk = new ArrayList<String>();
        if (!CollectionUtils.isEmpty(remoteImages)) {
            for (String temp : remoteImages) {
                if (URLUtil.isNetworkUrl(temp)) {
                    remoteOk.add(temp);
                }
            }
        }

        // All-or-nothing: three local paths with only two network URLs returned gives code -2 and
        // the message below, and no profile request is sent.
        if (remoteOk.size() == localImages.size()) {
            user.setAuthurl(remoteOk);
            this.addTicketParams();
            UserApi api = new UserApi(this.params);
            response = api.fetchDetail(user);
        } else {
            response.setResultCode(-2);
            response.setResultMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
            return response;
        }
        return response;
    }

    /**
     * With a uid present, calls UserApi.fetchConfig and, on code 0, marks the cached session user
     * as signed and saves it; without a uid it returns 81 and sends nothing.
     */
    public ServerResponse signIn() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        ServerResponse response = new ServerResponse();
        if (TextUtils.isEmpty((CharSequence) this.params.get("uid"))) {
            response.setResultCode(81);
        } else {
            this.addTicketParams();
            UserApi api = new UserApi(this.params);
            response = api.fetchConfig();
            if (response.getResultCode() == 0) {
                User user = UserSession.getInstance(this.context).getUser();
                user.setIsSigned(true);
                UserSession.getInstance(this.context).saveUser(this.context, user);
            }
        }
        return response;
    }

    /**
     * Passes sourceType, account, location and uid to UserApi.register; the uid argument here is
     * the caller's value, not the uid in params.
     */
    public ServerResponse bindAccount(int sourceType, String account, String location, String uid)
            throws NetErrorException, SocketException, UserKeyLostException, IOException {
        ServerResponse response = new ServerResponse();
        if (TextUtils.isEmpty((CharSequence) this.params.get("uid"))) {
            response.setResultCode(81);
        } else {
            this.addTicketParams();
            UserApi api = new UserApi(this.params);
            response = api.register(sourceType, account, location, uid);
            // On success the session user stores account as its bind id and the uid argument as
            // its bind name.
            if (response.getResultCode() == 0) {
                User user = UserSession.getInstance(this.context).getUser();
                user.setBindId(account);
                user.setBindName(uid);
                UserSession.getInstance(this.context).saveUser(this.context, user);
            }
        }
        return response;
    }

    /**
     * Mirrors bindAccount: after a zero code from UserApi.checkToken, the session user's bind id
     * and name are set to empty strings and saved.
     */
    public ServerResponse unbindAccount(String uid) throws NetErrorException, SocketException, UserKeyLostException,
            IOException {
        ServerResponse response = new ServerResponse();
        if (TextUtils.isEmpty((CharSequence) this.params.get("uid"))) {
            response.setResultCode(81);
        } else {
            this.addTicketParams();
            UserApi api = new UserApi(this.params);
            response = api.checkToken(uid);
            if (response.getResultCode() == 0) {
                User user = UserSession.getInstance(this.context).getUser();
                user.setBindId("");
                user.setBindName("");
                UserSession.getInstance(this.context).saveUser(this.context, user);
            }
        }
        return response;
    }

    /**
     * Forwards account and password to UserApi.loginWithPassword and returns its reply unchanged.
     */
    public SchoolSearchResult queryFriendRelation(String account, String pw) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).loginWithPassword(account, pw);
    }

    /**
     * Forwards the school to UserApi.bindSchoolInfo and returns its CollegeData unchanged.
     */
    public CollegeData submitSchool(School school) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).bindSchoolInfo(school);
    }

    /**
     * Passes uids as one string to UserApi.queryBy; no splitting happens here.
     */
    public ServerResponse queryCampusInfo(String uids) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryBy(uids);
    }

    /**
     * Uploads the given local paths to the image host in one request, using the current params but
     * without calling addTicketParams first. Returns the URL list from a successful
     * PicUploadResult, or null rather than an empty list for a non-zero code or any other result
     * type, so callers must handle null.
     */
    public List uploadImages(List localImages) throws IOException, JSONException {
        PicUploadRequest picUploadRequest = new PicUploadRequest(this.context, this.params, localImages);
        List<String> remoteImages = null;
        CheckIdResult picUploadResult = picUploadRequest.request(AppConfig.getImageHost());
        if (picUploadResult.getResultCode() == 0 && picUploadResult instanceof PicUploadResult) {
            remoteImages = ((PicUploadResult) picUploadResult).getUrls();
        }
        return remoteImages;
    }

    public UserDetail fetchFeedByType(int mDataType) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryUser(mDataType);
    }

    public UserDetail fetchUserById(long uid) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryByTime(uid);
    }

    /**
     * Sends the ids list as one batch through UserApi.queryUsersBatch.
     */
    public UserDetail fetchUsersByIds(List pids) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryUsersBatch(pids);
    }

    /**
     * Builds a reply from the local friend and group stores with no network call: command 259,
     * code 0, with the friends as records and the groups as items. addTicketParams still runs
     * first and can throw UserKeyLostException.
     */
    public CheckIdResult getFriendAndGroupCache() throws UserKeyLostException {
        this.addTicketParams();

        FriendStore friendStore = FriendStore.getInstance(this.context);
        List records = friendStore.getFriends();

        GroupStore groupStore = GroupStore.getInstance(this.context);
        List items = groupStore.getGroups();

        ProfileLists profileLists = new ProfileLists();
        profileLists.setRecords(records);
        profileLists.setItems(items);
        Logger.e("RelationFragment", "queryMyFriendAndGroupFromLocalCache group size is " + items.size());
        profileLists.setEnabled(true);

        ServerResponse checkIdResult = new ServerResponse();
        checkIdResult.setCommand(259);
        checkIdResult.setResultCode(0);
        checkIdResult.setData(profileLists);
        return checkIdResult;
    }

    public UserDetail queryUsersByList(List puids) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryUsersByList(puids);
    }

    /**
     * Returns the UserApi.uploadUserInfo reply typed as a plain CheckIdResult.
     */
    public CheckIdResult modifyUserInfo(UserInfo userInfo) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).uploadUserInfo(userInfo);
    }

    public UserDetail fetchUserIds(List puids) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        UserDetail userResponse;

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.queryUsersByIds(puids);
        return userResponse;
    }

    /**
     * Sends the whole user via UserApi.saveUser; unlike updateUserProfile, it neither uploads an
     * icon nor updates the cached session user.
     */
    public UserDetail updateUser(User user) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        UserDetail userResponse;

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.saveUser(user);

        return userResponse;
    }

    /**
     * Queries feeds through one fixed cache slot. When scheduleType is true and cached bytes
     * exist, they are decoded and returned as a code-0 detail marked not from network, and no
     * request is sent.
     */
    public UserDetail queryFeed(Feed feed, boolean scheduleType) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        UserDetail userResponse = null;
        CacheDatabase cacheDatabase = CacheDatabase.getInstance(this.context);
        final String cacheKey = "QueryFeedReq_2956";

        byte[] buffer = cacheDatabase.get(cacheKey);
        if (scheduleType && buffer != null) {
            try {
                QueryFeedRsp responseEvent = QueryFeedRsp.ADAPTER.decode(buffer);
                userResponse = new UserDetail();
                userResponse.setResultCode(0);
                userResponse.setData(responseEvent);
                userResponse.setFromNetwork(false);
                return userResponse;
            } catch (Exception e) {
                cacheDatabase.remove(cacheKey);
            }
        }

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.postFeed(feed);
        userResponse.setFromNetwork(true);

        // Only a code-0 reply with data and a non-empty feed list is written to the cache, so an
        // empty or failed reply leaves the previous entry in place for the next scheduled call.
        if ((userResponse.getResultCode() != 0) || (userResponse.getData() == null)) {
            return userResponse;
        }

        // The cast relies on postFeed's data being a QueryFeedRsp whenever the code is 0 and data
        // is present.
        QueryFeedRsp responseEvent = (QueryFeedRsp) userResponse.getData();
        if (CollectionUtils.isEmpty(responseEvent.feeds)) {
            return userResponse;
        }

        cacheDatabase.put(cacheKey,
                QueryFeedRsp.ADAPTER.encode(responseEvent));

        return userResponse;
    }

    /**
     * The reply is always marked as from network, since nothing here reads a cache.
     */
    public UserDetail replyFeed(String feedId, Feed feed, int feedType) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UserDetail userResponse;

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.replyFeed(feedId, feed, feedType);

        userResponse.setFromNetwork(true);
        return userResponse;
    }

    public BalanceInfo queryMyShowList() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        BalanceInfo userResponse;
        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.fetchSettings();

        return userResponse;
    }

    /**
     * Forwards mDataType and commentId to UserApi.fetchRecords.
     */
    public BalanceInfo queryShowByPage(int mDataType, long commentId) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        BalanceInfo userResponse;
        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.fetchRecords(mDataType, commentId);

        return userResponse;
    }

    public UserDetail fetchDynamics() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        UserDetail userResponse;

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.queryFeeds();
        return userResponse;
    }

    public CheckIdResult fetchNotices() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        CheckIdResult userResponse;

        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        userResponse = userApi.fetchFeedList();
        return userResponse;
    }

    /**
     * Forwards to UserApi.postUserInfo; compare modifyUserInfo, which uses uploadUserInfo with the
     * same argument.
     */
    public CheckIdResult checkUserInfo(UserInfo userInfo) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).postUserInfo(userInfo);
    }

    /**
     * Returns the same kind of local-only reply as getFriendAndGroupCache, but with command 272
     * and friends only; no group list is set.
     */
    public CheckIdResult getCachedFriends() throws UserKeyLostException {
        this.addTicketParams();

        FriendStore friendStore = FriendStore.getInstance(this.context);
        List records = friendStore.getFriends();

        ProfileLists profileLists = new ProfileLists();
        profileLists.setRecords(records);
        profileLists.setEnabled(true);

        ServerResponse checkIdResult = new ServerResponse();
        checkIdResult.setCommand(272);
        checkIdResult.setResultCode(0);
        checkIdResult.setData(profileLists);
        return checkIdResult;
    }

    /**
     * Forwards toUid, minMsgTime, msg and source in that order to UserApi.queryWithType.
     */
    public CheckIdResult sendMessageToUser(String toUid, long minMsgTime,
                                           String msg, int source) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).queryWithType(toUid, minMsgTime, msg, source);
    }

    /**
     * On a zero code, the local message store drops the entry keyed by 16_, sid and lastReadTime
     * joined with underscores; for example, sid abc and 1000 give 16_abc_1000. A failure leaves
     * the entry in place.
     */
    public CheckIdResult sendChatMessage(String sid, long lastReadTime,
                                         int type) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        CheckIdResult checkIdResult = userApi.queryWithDate(sid, lastReadTime, type);
        if (checkIdResult.getResultCode() == 0) {
            MessageService messageService = new MessageService(this.context);
            messageService.clearByKey("16_" + sid + "_" + lastReadTime);
        }
        return checkIdResult;
    }

    public CheckIdResult fetchHomeData() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).getUserStatus();
    }

    /**
     * Forwards messageId and msgkey to UserApi.sendNotice.
     */
    public CheckIdResult deleteMessage(String messageId, long msgkey) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).sendNotice(messageId, msgkey);
    }

    /**
     * The reply is flagged as from network before it is returned, as replyFeed does.
     */
    public CheckIdResult praiseShow(Show show, int action) throws NetErrorException, SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        UserApi userApi = new UserApi(this.params);
        CheckIdResult checkIdResult = userApi.likeShow(show, action);
        checkIdResult.setFromNetwork(true);
        return checkIdResult;
    }

    public CheckIdResult deleteShow(Show show) throws NetErrorException, SocketException,
            UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).deleteShow(show);
    }

    /**
     * Takes the same arguments as submitOrderReply and differs only in calling UserApi.submitReply
     * instead of replyOrder.
     */
    public CheckIdResult submitShowReply(Show show, Order order, Reply reply) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).submitReply(show, order, reply);
    }

    /**
     * Forwards show and thumb to UserApi.uploadThumb and returns its reply unchanged.
     */
    public CheckIdResult thumbShow(Show show, Thumb thumb) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).uploadThumb(show, thumb);
    }

    public CheckIdResult submitOrderReply(Show show, Order order, Reply reply) throws NetErrorException,
            SocketException, UserKeyLostException, IOException {
        this.addTicketParams();
        return new UserApi(this.params).replyOrder(show, order, reply);
    }

}
