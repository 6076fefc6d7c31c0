/*
 * Runs the user module's server and local friend-store requests through one reusable task object,
 * then routes each successful result to a listener callback. Each public entry method calls start
 * with the context and callback, sets requestCode, stores its arguments in instance fields, and
 * calls execute. doRequest then switches on requestCode to a fetch method that reads those fields
 * and calls UserService, OrderManager or FriendStore. onResult switches on the same code to pick a
 * UserListener, SchoolSearchListener or CollegeListener method, or the plain AsyncCallback. Fields
 * such as uid, type, amount, code, refreshFlag and payload are shared by several requests, so a
 * fetch sees whatever the latest entry call stored. The static refreshing flag, guarded by the
 * class lock, keeps token refreshes from overlapping across all instances.
 */
package com.tencent.PmdCampus.module.user.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.Reply;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.base.task.LoginRetryRequest;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.order.presenter.OrderManager;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.CollegeData;
import com.tencent.PmdCampus.module.user.event.ProfileModel;
import com.tencent.PmdCampus.module.user.event.SchoolSearchResult;
import com.tencent.PmdCampus.module.user.event.SimpleProfile;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.listener.CollegeListener;
import com.tencent.PmdCampus.module.user.listener.SchoolSearchListener;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.module.user.dataobject.AuthInfo2;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.service.UserService;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;
import com.tencent.uaf.callback.AsyncCallback;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;

import org.json.JSONException;

/**
 * 处理用户模块的接口
 */
public class UserTask extends LoginRetryRequest {
    /**
     * Shared by every UserTask instance. refreshToken sets it under the UserTask.class lock, and
     * onResult clears it under the same lock for request code 4.
     */
    public static boolean refreshing = false;

    // 登录
    private String uid;
    /**
     * Stored only by login and read only by fetchLogin, which passes it with uid and ticket to the
     * four-argument UserService constructor.
     */
    private String sessionKey;
    private Ticket ticket;

    // 搜索学校
    private String province;
    /**
     * Besides being sent by fetchSchoolSearch, onResult case 2 tests whether it is empty to tell
     * the listener whether this was a text search.
     */
    private String match;

    // 提交学校
    private School school;

    // 微信登录
    private String code;
    /**
     * Holds different meanings per request: the login type for wxLogin and getWxToken, the
     * third-party kind for bindAccount, the resend index for submitFeed, and the type argument for
     * countNewFriends, verifyCode and queryByUidTime.
     */
    private int type;

    /**
     * 登录
     * @param context Context上下文
     * @param callback 回调接口
     * @param uid 用户id
     * @param sessionKey 登录票据
     * @param ticket 登录ticket
     */
    public void login(Context context, AsyncCallback callback, String uid, String sessionKey, Ticket ticket) {
        // Every entry method keeps this order: start, set requestCode, store the arguments, then
        // execute. The fetch chosen by requestCode reads the stored fields, so they must be set
        // before execute.
        start(context, callback);
        requestCode = 1;
        this.uid = uid;
        this.sessionKey = sessionKey;
        this.ticket = ticket;
        execute();
    }

    /**
     * The UserDetail it returns is stored by doRequest as a CheckIdResult. onResult case 1 then
     * hands it to onLoginSuccess.
     */
    public UserDetail fetchLogin() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context, uid, sessionKey, ticket).login();
    }

    // 退出登录
    public void logout(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 39321;
        execute();
    }

    /**
     * The request sent for logout is UserService.fetchUserInfo. On success, onResult code 39321
     * passes the UserDetail result to onLoginout.
     */
    public UserDetail fetchLogout() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).fetchUserInfo();
    }

    // 搜索学校
    public void searchSchool(Context context, AsyncCallback callback, String province, String match) {
        start(context, callback);
        requestCode = 2;
        this.province = province;
        this.match = match;
        execute();
    }

    public SchoolSearchResult fetchSchoolSearch() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends province and match through queryFriendRelation. The result must be a
        // SchoolSearchResult for onResult case 2 to reach the SchoolSearchListener.
        return new UserService(context).queryFriendRelation(province, match);
    }

    // 获取学校的学院
    public void getColleges(Context context, AsyncCallback callback, School school) {
        start(context, callback);
        requestCode = 6;
        this.school = school;
        execute();
    }

    public CollegeData fetchColleges() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Reads the school stored by getColleges. onResult case 6 forwards a CollegeData result to
        // CollegeListener.onGetCollege.
        return new UserService(context).submitSchool(school);
    }

    // 微信登录
    public void wxLogin(Context context, AsyncCallback callback, String code, int type) {
        start(context, callback);
        requestCode = 3;
        this.code = code;
        this.type = type;
        execute();
    }

    public UserDetail fetchWxLogin() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        // Builds UserService with the (context, false) form, as fetchWxToken and fetchRefreshLogin
        // also do. Code 3 shares onResult's branch with code 1, so success also reaches
        // onLoginSuccess.
        return new UserService(context, false).fetchTopPenId(code, type);
    }

    /**
     * 从微信接口获取到code后，将其发给服务器
     * @param context Context上下文
     * @param callback 回调接口
     * @param code 回调结果中获取到的code
     * @param type 请求的种类
     */
    public void getWxToken(Context context, AsyncCallback callback, String code, int type) {
        start(context, callback);
        requestCode = 11;
        this.code = code;
        this.type = type;
        execute();
    }

    public UserDetail fetchWxToken() throws UserKeyLostException, IOException, JSONException {
        // On success, onResult code 11 gives the listener only the wx key read from the returned
        // detail's user, not the whole UserDetail.
        return new UserService(context, false).fetchTopPenIdResult(code, type);
    }

    /**
     * 刷新微信token，距上次刷新不足10分钟时不发请求
     * @param context Context上下文
     * @param callback 回调接口
     */
    public void refreshToken(Context context, AsyncCallback callback) {
        start(context, callback);
        // requestCode is set to 4 before the refreshing check. A call that returns early therefore
        // still leaves this instance on code 4.
        requestCode = 4;
        synchronized (UserTask.class) {
            if (refreshing) {
                return;
            }
            // The flag is set under the class lock and before the time check. A second
            // refreshToken call from any instance or thread therefore returns at the check above
            // while this call's request is in flight.
            refreshing = true;
            // The request goes out only when at least 600000 ms (ten minutes) have passed since
            // the last successful refresh saved in AppPrefs. For example, with a last success at
            // 1,000,000, a call at 1,300,000 takes the else branch and a call at 1,600,000
            // executes.
            if (AppPrefs.getLastRefreshTokenSuccessTimestamp(context) + 600000L <= System.currentTimeMillis()) {
                execute();
            } else {
                // Clearing the flag here keeps a skipped refresh from blocking later calls. When
                // the request is sent, the flag is cleared in onResult instead.
                refreshing = false;
            }
        }
    }

    public UserDetail fetchRefreshLogin() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        // A successful refresh reaches onLoginSuccess through onResult case 4, the same listener
        // method used for login and WeChat login.
        return new UserService(context, false).refreshWxAccessToken();
    }

    private CheckIdResult fetchUserSession() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Reached only through request code 5. onResult passes result.getData() for that code to
        // the generic onAsyncCallback rather than a listener method.
        return new UserService(context).fetchUserState();
    }

    /**
     * 通过用户的id获取用户个人信息
     * @param context Context上下文
     * @param callback 回调函数
     * @param accountId 查询的账户id
     */
    public void getUserInfo(Context context, AsyncCallback callback, String accountId) {
        start(context, callback);
        requestCode = 12;
        // The account id goes into the uid field that login, queryAlbum, the feed, message and
        // order requests also write, so a later entry call overwrites it.
        this.uid = accountId;
        execute();
    }

    private CheckIdResult fetchAccountInfo() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // onResult case 12 passes only the User from the returned UserDetail to onGetUserInfo.
        return new UserService(false, context).getUserByKey(uid);
    }

    /**
     * 获取优惠券列表
     * @param context Context上下文
     * @param callback 回调函数
     * @param start  拉数据开始的起点
     */
    public void queryCoupons(Context context, AsyncCallback callback, int start) {
        start(context, callback);
        requestCode = 241;
        // The int parameter shadows the field named start, hence this.start. The call
        // start(context, callback) above still resolves to the method, because Java keeps method
        // and field names apart.
        this.start = start;
        execute();
    }

    /**
     * Paging offset written by queryCoupons and queryAlbum. onResult case 241 reports a first page
     * when it is 0, so start 0 gives true and start 20 gives false.
     */
    private int start;

    private CheckIdResult fetchCouponList() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(false, context).fetchListPage(start);
    }

    /**
     * 获取优惠券的详情
     * @param context Context上下文
     * @param callback 回调函数
     * @param couponId 优惠券的id
     */
    public void getCouponDetail(Context context, AsyncCallback callback, String couponId) {
        start(context, callback);
        requestCode = 242;
        // The coupon id is stored in the id field that bindAccount and getUserById also write.
        this.id = couponId;
        execute();
    }

    private CheckIdResult fetchCouponDetail() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // On success, onResult case 242 forwards only the order held in the returned UserDetail to
        // onGetCouponDetail.
        return new UserService(false, context).queryByCode(id);
    }

    // 更新个人信息
    private User user;
    /**
     * Read by fetchUpdateUser and again in onResult case 7. There a value of 1 also sets the
     * not-registered preference to false.
     */
    private int updateType;

    /**
     * 更新用户信息
     * @param context Context上下文
     * @param callback 回调接口
     * @param user 需要更新的用户数据
     * @param updateType 更新类型
     */
    public void updateUserInfo(Context context, AsyncCallback callback, User user, int updateType) {
        start(context, callback);
        requestCode = 7;
        this.user = user;
        this.updateType = updateType;
        execute();
    }

    /**
     * Same request code 7 as updateUserInfo, but it also takes the bundle's "security_code" entry
     * into code. A null bundle leaves code as it was.
     */
    public void updateUserInfoWithCode(Context context, AsyncCallback callback, User user, int updateType, Bundle bundle) {
        start(context, callback);
        requestCode = 7;
        this.user = user;
        this.updateType = updateType;
        if (null != bundle) {
            code = bundle.getString("security_code");
        }
        execute();
    }

    private CheckIdResult fetchUpdateUser() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        // updateUserInfo does not touch code. This call therefore sends whatever code this
        // instance last stored, from WeChat login, verifyCode or a bundle, or null if none was
        // ever set.
        return new UserService(context).updateUserProfile(user, updateType, code);
    }

    /**
     * 用户隐私数据
     * @param context Context上下文
     * @param callback 回调函数
     * @param privacyFlag 请求参数
     */
    public void queryPrivacy(Context context, AsyncCallback callback, boolean privacyFlag) {
        start(context, callback);
        requestCode = 31;
        // Code 31 is in onResult's shared onLoadData group, so the result of setPrivacy must be a
        // ServerResponse.
        this.privacyFlag = privacyFlag;
        execute();
    }

    private boolean privacyFlag;

    private CheckIdResult fetchPrivacy() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).setPrivacy(privacyFlag);
    }

    // 查询照片墙
    private boolean refreshFlag;

    /**
     * refreshFlag stored here is passed by onResult case 243 to onQueryAlbum. queryGroupMembers,
     * saveUserInfo and submitUserInfo also write this field.
     */
    public void queryAlbum(Context context, AsyncCallback callback, int start, String uid, boolean refreshFlag) {
        start(context, callback);
        requestCode = 243;
        this.start = start;
        this.uid = uid;
        this.refreshFlag = refreshFlag;
        execute();
    }

    private CheckIdResult fetchAlbum() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends the offset and uid through queryByTypeAndKey. Success reaches onQueryAlbum with
        // the picture list and verified flag from the returned UserDetail.
        return new UserService(false, context).queryByTypeAndKey(start, uid);
    }

    // 提交照片墙
    public void uploadPicture(Context context, AsyncCallback callback, Picture picture) {
        start(context, callback);
        requestCode = 250;
        this.picture = picture;
        execute();
    }

    private Picture picture;

    private CheckIdResult fetchUploadPicture() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(false, context).uploadPicture(picture);
    }

    /**
     * 身份验证，上传用户认证资料
     * @param context Context上下文
     * @param callback 回调接口
     * @param authInfo 用户认证数据资料
     */
    public void checkId(Context context, AsyncCallback callback, AuthInfo2 authInfo) {
        start(context, callback);
        requestCode = 15;
        // The AuthInfo2 travels in the shared payload field and fetchCheckId casts it back.
        // onResult case 15 calls onCheckID only when the result is a ProfileModel.
        payload = authInfo;
        execute();
    }

    private CheckIdResult fetchCheckId() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        return new UserService(context).uploadUserPhotos((AuthInfo2) payload);
    }

    // 账号与设置
    private CheckIdResult fetchSettings() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Reached only through request code 8. onResult passes result.getData() for it straight to
        // onAsyncCallback.
        return new UserService(context).signIn();
    }

    // 账号与设置
    private String id;
    private String key;
    private String name;

    /**
     * 绑定第三方账号
     * @param context Context上下文
     * @param callback 回调函数
     * @param type 第三方的种类
     * @param third_uid  第三方账号id
     * @param at   accessToken 访问令牌
     * @param rt   refreshToken 刷新令牌
     */
    public void bindAccount(Context context, AsyncCallback callback, int type, String third_uid, String at, String rt) {
        start(context, callback);
        requestCode = 9;
        this.type = type;
        // third_uid, at and rt are kept in the id, key and name fields. fetchBindAccount passes
        // them to bindAccount in the order type, id, key, name.
        this.id = third_uid;
        this.key = at;
        this.name = rt;
        execute();
    }

    private CheckIdResult fetchBindAccount() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // On success, onResult code 9 forwards result.getData() to onAsyncCallback rather than a
        // listener method.
        return new UserService(context).bindAccount(type, id, key, name);
    }

    /**
     * 按id查询
     * @param context Context上下文
     * @param callback 回调函数
     * @param id 查询的id
     */
    public void getUserById(Context context, AsyncCallback callback, String id) {
        start(context, callback);
        requestCode = 14;
        this.id = id;
        execute();
    }

    private CheckIdResult fetchUserById() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends the id stored by getUserById. onResult case 14 needs a ServerResponse, and the
        // listener then receives a newly constructed User rather than data taken from the result.
        return new UserService(context).queryCampusInfo(id);
    }

    private CheckIdResult fetchRemoveById() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Reached only through request code 10 and reads the shared id field. onResult hands its
        // getData() to onAsyncCallback.
        return new UserService(context).unbindAccount(id);
    }

    // 各请求共用的参数
    private Object payload;

    /**
     * 按类型获取动态项
     * @param context Context上下文
     * @param callback 回调函数
     * @param forceFlag 动态项的类型编码
     */
    public void queryFeedByType(Context context, AsyncCallback callback, int forceFlag) {
        start(context, callback);
        requestCode = 244;
        // The int is boxed into an Integer in payload. fetchTagItem casts it back with (int),
        // which unboxes it.
        this.payload = forceFlag;
        execute();
    }

    public CheckIdResult fetchTagItem() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).fetchFeedByType((int) payload);
    }

    /**
     * 按时间戳查询更新
     * @param context Context上下文
     * @param callback 回调函数
     * @param timeStamp 最近刷新的时间戳
     */
    public void queryUpdates(Context context, AsyncCallback callback, long timeStamp) {
        start(context, callback);
        requestCode = 256;
        this.timeStamp = timeStamp;
        execute();
    }

    private long timeStamp;

    public CheckIdResult fetchTimelineItems() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends the stored timeStamp through fetchUserById. Code 256 is in onResult's onLoadData
        // group.
        return new UserService(context).fetchUserById(timeStamp);
    }

    // 批量查询（用户信息）
    private List idList;

    public CheckIdResult fetchBatchList() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Reads the idList field that batchQuery stores. This fetch runs when doRequest sees code
        // 276.
        return new UserService(context).fetchUsersByIds(idList);
    }

    // 本地缓存
    /**
     * 读取缓存
     * @param context Context上下文
     * @param callback 回调函数
     * */
    public void buildCache(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 259;
        execute();
    }

    public CheckIdResult fetchAll() throws UserKeyLostException {
        // Reads cached friend and group data and is declared to throw only UserKeyLostException,
        // unlike the network fetches. A code 259 result goes to onLoadData.
        return new UserService(context).getFriendAndGroupCache();
    }

    /**
     * 批量寻找用户
     * @param context Context上下文
     * @param callback 回调函数
     * @param list  用户id列表
     */
    public void batchQuery(Context context, AsyncCallback callback, List list) {
        start(context, callback);
        requestCode = 257;
        // The list is kept as given in idList and read later by the fetch.
        this.idList = list;
        execute();
    }

    public CheckIdResult fetchBatchQuery() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).queryUsersByList(idList);
    }

    // 查询学院成员
    private College college;
    private int grade;

    /**
     * Stores college, grade, user and refreshFlag. The user field is also written by
     * updateUserInfo, so a later call of either replaces it.
     */
    public void queryGroupMembers(Context context, AsyncCallback callback, College college, int grade, User user, boolean refreshFlag) {
        start(context, callback);
        requestCode = 512;
        this.college = college;
        this.grade = grade;
        this.user = user;
        this.refreshFlag = refreshFlag;
        execute();
    }

    private CheckIdResult fetchGroupMembers() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // onResult case 512 unpacks members, coupons, count and verified from the returned
        // UserDetail and adds refreshFlag for onQueryGroupMembers.
        return new UserService(true, context).submitCollege(college, grade, user);
    }

    // 保存用户信息
    private Feed feed;
    private UserInfo userInfo;

    public void saveUserInfo(Context context, AsyncCallback callback, String uid, UserInfo userInfo, boolean refreshFlag) {
        start(context, callback);
        requestCode = 513;
        this.uid = uid;
        this.userInfo = userInfo;
        this.refreshFlag = refreshFlag;
        execute();
    }

    private CheckIdResult fetchSaveUserInfo() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // saveUserInfo and submitUserInfo store the same fields. They differ only in request code
        // (513 or 514) and the UserService method called: saveUserInfoByKey here, saveUserInfo in
        // fetchSubmitUserInfo.
        return new UserService(true, context).saveUserInfoByKey(uid, userInfo);
    }

    public void submitUserInfo(Context context, AsyncCallback callback, String uid, UserInfo userInfo, boolean refreshFlag) {
        start(context, callback);
        requestCode = 514;
        this.uid = uid;
        this.userInfo = userInfo;
        this.refreshFlag = refreshFlag;
        execute();
    }

    private CheckIdResult fetchSubmitUserInfo() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(true, context).saveUserInfo(uid, userInfo);
    }

    public CheckIdResult fetchUserDetail() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Dispatched for code 258. It reads the userInfo field last stored by saveUserInfo,
        // submitUserInfo, updateFriend, saveFriendInfo or removeFriend.
        return new UserService(context).modifyUserInfo(userInfo);
    }

    // 刷新动态
    /**
     * 刷新动态
     * @param context Context上下文
     * @param callback 回调函数
     */
    public void refresh(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 260;
        execute();
    }

    public CheckIdResult fetchRefresh() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Code 260 result is routed by onResult to onLoadData as a ServerResponse.
        return new UserService(context).fetchDynamics();
    }

    @Override
    public CheckIdResult requestData() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        // Only delegates to the superclass. doRequest's default branch calls this same superclass
        // method for codes it does not list.
        return super.requestData();
    }

    @Override
    protected CheckIdResult doRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        CheckIdResult result;
        // Maps the code set by the entry method to one fetch and returns that fetch's result
        // unchanged. Any exception thrown by a fetch propagates out of doRequest.
        switch (requestCode) {
            case 1:
                result = fetchLogin();
                break;
            case 2:
                result = fetchSchoolSearch();
                break;
            case 3:
                result = fetchWxLogin();
                break;
            case 4:
                result = fetchRefreshLogin();
                break;
            case 5:
                result = fetchUserSession();
                break;
            case 6:
                result = fetchColleges();
                break;
            case 7:
                result = fetchUpdateUser();
                break;
            case 8:
                result = fetchSettings();
                break;
            case 9:
                result = fetchBindAccount();
                break;
            case 10:
                result = fetchRemoveById();
                break;
            case 11:
                result = fetchWxToken();
                break;
            case 12:
                result = fetchAccountInfo();
                break;
            case 14:
                result = fetchUserById();
                break;
            //身份验证
            case 15:
                result = fetchCheckId();
                break;
            case 31:
                result = fetchPrivacy();
                break;
            case 96:
                result = fetchBalance();
                break;
            case 97:
                result = fetchWithdraw();
                break;
            case 241:
                result = fetchCouponList();
                break;
            case 242:
                result = fetchCouponDetail();
                break;
            case 243:
                result = fetchAlbum();
                break;
            case 244:
                result = fetchTagItem();
                break;
            case 245:
                result = fetchBatchOperate();
                break;
            case 246:
                result = fetchSaveUser();
                break;
            case 247:
                result = fetchUpdateFeed();
                break;
            case 248:
                result = fetchUpdateDetail();
                break;
            case 249:
                result = fetchHistory();
                break;
            case 250:
                result = fetchUploadPicture();
                break;
            case 251:
                result = fetchSubmitFeed();
                break;
            case 256:
                result = fetchTimelineItems();
                break;
            case 257:
                result = fetchBatchQuery();
                break;
            case 258:
                result = fetchUserDetail();
                break;
            case 259:
                result = fetchAll();
                break;
            case 260:
                result = fetchRefresh();
                break;
            case 261:
                result = buildCount();
                break;
            case 262:
                result = buildGroupList();
                break;
            case 263:
                result = fetchLoadMore();
                break;
            case 264:
                result = saveLocal();
                break;
            case 265:
                result = clearLocal();
                break;
            case 272:
                result = fetchCurrentUser();
                break;
            case 273:
                result = updateLocal();
                break;
            case 274:
                result = fetchVerify();
                break;
            case 275:
                result = fetchByUidTime();
                break;
            case 276:
                result = fetchBatchList();
                break;
            case 512:
                result = fetchGroupMembers();
                break;
            case 513:
                result = fetchSaveUserInfo();
                break;
            case 514:
                result = fetchSubmitUserInfo();
                break;
            case 769:
                result = fetchOrders();
                break;
            case 772:
                result = fetchStatus();
                break;
            case 773:
                result = fetchShowInfo();
                break;
            case 774:
                result = fetchShowShowInfo();
                break;
            case 775:
                result = fetchShowOrderReply();
                break;
            case 776:
                result = fetchLike();
                break;
            case 777:
                result = fetchSubmitShowOrder();
                break;
            case 39321:
                result = fetchLogout();
                break;
            default:
                // Codes without a case, for example 13, fall back to the superclass requestData.
                result = super.requestData();
                break;
        }
        return result;
    }

    @Override
    public void onResult(CheckIdResult result) {
        // The superclass handling runs first, before the refresh flag is released and before any
        // success filtering.
        super.onResult(result);
        // The refresh flag is cleared before the null and result-code check, so a null or failed
        // refresh result still releases it.
        if (requestCode == 4) {
            synchronized (UserTask.class) {
                refreshing = false;
            }
        }
        // Listeners hear only about successes. A null result, a null callback, or any nonzero
        // result code returns here without a listener call.
        if (null == result || null == callback || 0 != result.getResultCode()) {
            return;
        }
        // Stamps the result with this instance's request code before it reaches a listener,
        // replacing any code a local fetch set.
        result.setRequestCode(requestCode);
        switch (requestCode) {
            case 1:
            case 3:
                // Codes 1 and 3 both end in onLoginSuccess. Because of the instanceof checks, a
                // result or callback of another type is dropped without a call.
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onLoginSuccess((UserDetail) result);
                }
                break;
            case 2:
                // The second argument is true only for a non-empty match, so a null or "" search
                // string reports false.
                if (result instanceof SchoolSearchResult && callback instanceof SchoolSearchListener) {
                    ((SchoolSearchListener) callback).onSearchSchool((SchoolSearchResult) result, !TextUtils.isEmpty(match));
                }
                break;
            case 4:
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onLoginSuccess((UserDetail) result);
                }
                break;
            case 5:
            case 8:
            case 9:
            case 10:
                // For these codes the callback gets only result.getData() through onAsyncCallback,
                // so any AsyncCallback works and no listener subtype is needed.
                callback.onAsyncCallback(requestCode, result.getData());
                break;
            case 6:  //获取大学专业
                if (result instanceof CollegeData && callback instanceof CollegeListener) {
                   ((CollegeListener) callback).onGetCollege((CollegeData) result);
                }
                break;
            case 7:
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    // Only updateType 1 changes the AppPrefs flag, and this happens before
                    // onUpdateUserInfo is called.
                    if (updateType == 1) {
                        AppPrefs.setUserNotRegistered(context, false);
                    }
                    ((UserListener) callback).onUpdateUserInfo((UserDetail) result);
                }
                break;
            case 11:
                // The listener gets only the wx key from the detail's user, not the detail itself.
                if (result instanceof UserDetail && callback instanceof UserListener){
                    ((UserListener) callback).onGetWxToken(((UserDetail) result).getUser().getWxKey());
                }
                break;
            case 12://获取用户信息
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onGetUserInfo(((UserDetail) result).getUser());
                }
                break;
            case 14:
                // Unlike code 12, this branch accepts a ServerResponse and does not read user data
                // from the result.
                if (result instanceof ServerResponse && callback instanceof UserListener) {
                    ((UserListener) callback).onGetUserInfo(new User());
                }
                break;
            case 15:
                // onCheckID receives the whole result object, but only when it is a ProfileModel.
                if (result instanceof ProfileModel && callback instanceof UserListener) {
                    ((UserListener) callback).onCheckID(result);
                }
                break;
            case 31:
            case 244:
            case 245:
            case 246:
            case 247:
            case 248:
            case 249:
            case 250:
            case 251:
            case 256:
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 272:
            case 274:
            case 275:
            case 276:
            case 513:
            case 514:
            case 769:
            case 772:
            case 773:
            case 774:
            case 775:
            case 776:
            case 777:
                // Every code in this group goes to onLoadData. The cast has no instanceof check,
                // so a result that is not a ServerResponse would throw ClassCastException here.
                if (callback instanceof UserListener) {
                    ServerResponse response = (ServerResponse) result;
                    response.setRequestCode(requestCode);
                    // refreshFlag is never reset between requests. Codes that do not set it pass
                    // on the value from the last entry method that did, or false on a fresh
                    // instance.
                    response.setCacheable(refreshFlag);
                    ((UserListener) callback).onLoadData(response);
                }
                break;
            case 96:
                // Codes 96 and 97 both need a BalanceInfo. 96 calls onGetBalance and 97 calls
                // onWithDrawSucc.
                if (result instanceof BalanceInfo && (callback instanceof UserListener)) {
                    ((UserListener)callback).onGetBalance(((BalanceInfo) result));
                }
                break;
            case 97:
                if (result instanceof BalanceInfo && callback instanceof UserListener) {
                    ((UserListener)callback).onWithDrawSucc((BalanceInfo) result);
                }
                break;
            case 241:
                // The first-page flag is this.start == 0, and verified comes from the same
                // UserDetail as the coupons.
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onQueryCoupons(((UserDetail) result).getCoupons(), this.start == 0, ((UserDetail) result).isVerified());
                }
                break;
            case 242:
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onGetCouponDetail(((UserDetail) result).getOrder());
                }
                break;
            case 243:
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onQueryAlbum(((UserDetail) result).getPictureList(), ((UserDetail) result).isVerified(), refreshFlag);
                }
                break;
            case 512:
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onQueryGroupMembers(((UserDetail) result).getMembers(), ((UserDetail) result).getCoupons(), ((UserDetail) result).getCount(), ((UserDetail) result).isVerified(), refreshFlag);
                }
                break;
            case 39321:
                if (result instanceof UserDetail && callback instanceof UserListener) {
                    ((UserListener) callback).onLoginout((UserDetail) result);
                }
                break;
            // Codes with no case here, such as 264, 265 and 273 for the local friend writes, get
            // no listener call even on success.
            default:
                break;
        }
    }

    // 获取用户余额
    /**
     * 查询用户余额
     * @param context Context上下文
     * @param callback 回调函数
     * */
    public void getBalance(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 96;
        execute();
    }

    private CheckIdResult fetchBalance() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends queryMyShowList. A BalanceInfo result is what onResult case 96 needs to call
        // onGetBalance.
        return new UserService(context).queryMyShowList();
    }

    // 提现
    private long amount;
    /**
     * amount is shared with verifyCode, queryByUidTime and queryOrderStatus, each of which
     * overwrites it.
     */
    private int withdrawType;

    public void withdraw(Context context, AsyncCallback callback, int withdrawType, long amount) {
        start(context, callback);
        requestCode = 97;
        this.withdrawType = withdrawType;
        this.amount = amount;
        execute();
    }

    private CheckIdResult fetchWithdraw() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Passes withdrawType and amount through queryShowByPage. Success reaches onWithDrawSucc
        // through onResult case 97.
        return new UserService(context).queryShowByPage(withdrawType,amount);
    }

    //批量操作（用户）
    public void batchOperate(Context context, AsyncCallback callback, List list) {
        start(context, callback);
        requestCode = 245;
        // The list is kept in payload and cast back to List by fetchBatchOperate.
        payload = list;
        execute();
    }

    private CheckIdResult fetchBatchOperate() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).fetchUserIds((List)payload);
    }

    // 更新用户
    public void saveUser(Context context, AsyncCallback callback, User user) {
        start(context, callback);
        requestCode = 246;
        // The User goes into payload, not the user field used by updateUserInfo and
        // queryGroupMembers.
        payload = user;
        execute();
    }

    private CheckIdResult fetchSaveUser() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).updateUser((User)payload);
    }

    // 查询动态
    public void updateFeed(Context context, AsyncCallback callback, Feed feed, boolean flag) {
        start(context, callback);
        requestCode = 247;
        // Feed and flag are packed as a Pair, with the boolean boxed. fetchUpdateFeed unpacks
        // first and second in that order.
        payload = Pair.create(feed, flag);
        execute();
    }

    private CheckIdResult fetchUpdateFeed() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Unchecked cast: payload must hold a Pair of Feed and Boolean when code 247 runs, or a
        // ClassCastException follows.
        Pair<Feed, Boolean> pair = (Pair<Feed, Boolean>) payload;
        return new UserService(false, context).queryFeed(pair.first, pair.second);
    }

    // 发动态
    public void submitFeed(Context context, AsyncCallback callback, String account, Feed feed, int resendIdx) {
        start(context, callback);
        requestCode = 251;
        this.uid = account;
        this.feed = feed;
        // The resend index is kept in the shared type field and sent as the third argument of
        // replyFeed.
        this.type = resendIdx;
        execute();
    }

    private CheckIdResult fetchSubmitFeed() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(false, context).replyFeed(uid, feed, type);
    }

    // 本地：新好友数目
    public void countNewFriends(Context context, AsyncCallback callback, int type) {
        start(context, callback);
        requestCode = 261;
        this.type = type;
        execute();
    }

    /**
     * Answers from the local FriendStore without a network call. Result code 0 lets onResult pass
     * it to onLoadData, with the long count boxed as the response data.
     */
    private CheckIdResult buildCount() {
        ServerResponse response = new ServerResponse();
        response.setResultCode(0);
        long count = FriendStore.getInstance(context).countNewFriends(type);
        response.setRequestCode(261);
        response.setData(count);
        return response;
    }

    // 本地：新好友列表
    public void loadNewFriends(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 262;
        execute();
    }

    /**
     * Wraps the list from FriendStore.getNewFriends(0) in a SimpleProfile marked enabled and
     * returns it as the data of a successful response.
     */
    private CheckIdResult buildGroupList() {
        ServerResponse response = new ServerResponse();
        response.setResultCode(0);
        SimpleProfile profile = new SimpleProfile();
        List list = FriendStore.getInstance(context).getNewFriends(0);
        response.setRequestCode(262);
        profile.setEntries(list);
        profile.setEnabled(true);
        response.setData(profile);
        return response;
    }

    // 获取更多（消息）
    public void loadMore(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 263;
        execute();
    }

    private CheckIdResult fetchLoadMore() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Code 263 goes through onResult's onLoadData group.
        return new UserService(context).fetchNotices();
    }

    // 本地：更新好友（信息）
    public void updateFriend(Context context, AsyncCallback callback, UserInfo userInfo) {
        start(context, callback);
        requestCode = 264;
        this.userInfo = userInfo;
        execute();
    }

    /**
     * Writes userInfo through FriendStore.updateFriend, then reports success stamped 264. Any
     * exception from FriendStore propagates out of doRequest.
     */
    public CheckIdResult saveLocal() {
        FriendStore.getInstance(context).updateFriend(userInfo);
        ServerResponse response = new ServerResponse();
        response.setResultCode(0);
        response.setRequestCode(264);
        return response;
    }

    // 本地：保存好友信息
    public void saveFriendInfo(Context context, AsyncCallback callback, UserInfo userInfo) {
        start(context, callback);
        requestCode = 265;
        this.userInfo = userInfo;
        execute();
    }

    public CheckIdResult clearLocal() {
        // Stores userInfo through FriendStore.saveFriendInfo and returns a successful response
        // stamped 265.
        FriendStore.getInstance(context).saveFriendInfo(userInfo);
        ServerResponse response = new ServerResponse();
        response.setResultCode(0);
        response.setRequestCode(265);
        return response;
    }

    // 本地：删除好友
    public void removeFriend(Context context, AsyncCallback callback, UserInfo userInfo) {
        start(context, callback);
        requestCode = 273;
        this.userInfo = userInfo;
        execute();
    }

    public CheckIdResult updateLocal() {
        // The response is stamped 265. onResult then overwrites it with this instance's
        // requestCode, 273, which matches no listener case.
        FriendStore.getInstance(context).removeFriend(userInfo);
        ServerResponse response = new ServerResponse();
        response.setResultCode(0);
        response.setRequestCode(265);
        return response;
    }

    //编辑详细信息
    public void updateUserDetail(Context context, AsyncCallback callback, UserInfo userinfo) {
        start(context, callback);
        requestCode = 248;
        payload = userinfo;
        execute();
    }

    private CheckIdResult fetchUpdateDetail() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // The UserInfo from payload is sent through checkUserInfo. Code 248 goes to onLoadData.
        return new UserService(context).checkUserInfo((UserInfo) payload);
    }

    // 本地：读取用户
    public void loadCurrentUser(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 272;
        execute();
    }

    public CheckIdResult fetchCurrentUser() throws UserKeyLostException {
        // Reads cached data through getCachedFriends for code 272 and can throw only
        // UserKeyLostException.
        return new UserService(context).getCachedFriends();
    }

    // 校验验证码
    public void verifyCode(Context context, AsyncCallback callback, String uid, long amount, String code, int type) {
        start(context, callback);
        requestCode = 274;
        this.uid = uid;
        this.amount = amount;
        // verifyCode overwrites uid, amount, code and type. A later updateUserInfo on this
        // instance will send this code.
        this.code = code;
        this.type = type;
        execute();
    }

    public CheckIdResult fetchVerify() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends uid, amount, code and type through sendMessageToUser. Code 274 goes to onLoadData.
        return new UserService(context).sendMessageToUser(uid, amount, code, type);
    }

    // 按用户和时间查询
    public void queryByUidTime(Context context, AsyncCallback callback, String uid, long amount, int type) {
        start(context, callback);
        requestCode = 275;
        this.uid = uid;
        this.amount = amount;
        this.type = type;
        execute();
    }

    public CheckIdResult fetchByUidTime() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).sendChatMessage(uid, amount, type);
    }

    // 订单列表
    private Boolean orderFlag;

    /**
     * orderFlag is a Boolean field filled from this boolean. fetchOrders passes it to
     * OrderManager.queryChatOrders, the only fetch built on OrderManager.
     */
    public void loadOrders(Context context, AsyncCallback callback, boolean flag) {
        start(context, callback);
        requestCode = 769;
        orderFlag = flag;
        execute();
    }

    public CheckIdResult fetchOrders() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).queryChatOrders(orderFlag);
    }

    // 获取首页数据
    public void loadHomeData(Context context, AsyncCallback callback) {
        start(context, callback);
        requestCode = 249;
        execute();
    }

    private CheckIdResult fetchHistory() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Code 249 is dispatched here and its result goes to onLoadData.
        return new UserService(context).fetchHomeData();
    }

    // 查询订单状态
    public void queryOrderStatus(Context context, String account, long number, AsyncCallback callback) {
        // The parameters come in the order context, account, number, callback. account goes into
        // uid and number into amount.
        start(context, callback);
        requestCode = 772;
        this.uid = account;
        this.amount = number;
        execute();
    }

    private CheckIdResult fetchStatus() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Sends uid and amount through deleteMessage. Code 772 goes to onLoadData.
        return new UserService(context).deleteMessage(uid, amount);
    }

    // 获取展示信息（具体）
    public void queryShowInfo(Context context, Show show, int showRequestCode, AsyncCallback callback) {
        start(context, callback);
        requestCode = 773;
        // showRequestCode travels inside the payload to getShowInfo. The dispatch code stays 773.
        payload =  Pair.create(show, showRequestCode);
        execute();
    }

    private CheckIdResult fetchShowInfo() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Unchecked cast: payload must be the Pair of Show and Integer built by queryShowInfo.
        Pair<Show, Integer> pair = (Pair<Show, Integer>) payload;
        return new UserService(context).praiseShow(pair.first, pair.second);
    }

    // 查看展示（信息）
    public void loadShow(Context context, Show show, AsyncCallback callback) {
        start(context, callback);
        requestCode = 774;
        // The Show is stored directly in payload. fetchShowShowInfo casts it back and calls
        // deleteShow.
        payload = show;
        execute();
    }

    private CheckIdResult fetchShowShowInfo() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new UserService(context).deleteShow((Show) payload);
    }

    private CheckIdResult fetchShowOrderReply() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Needs payload to be an Object[] with a Show, an Order and a Reply at indexes 0, 1 and 2.
        // A shorter array throws ArrayIndexOutOfBoundsException, and wrong element types throw
        // ClassCastException.
        Object[] array = (Object[]) payload;
        Show show = (Show) array[0];
        Order order = (Order) array[1];
        Reply reply = (Reply) array[2];
        return new UserService(context).submitShowReply(show, order, reply);
    }

    // 展示中的点赞
    public void likeShow(Context context, Show show, Thumb thumb, AsyncCallback callback) {
        start(context, callback);
        requestCode = 776;
        // Show and Thumb are packed as a Pair. fetchLike unpacks first and second in that order.
        payload = Pair.create(show, thumb);
        execute();
    }

    private CheckIdResult fetchLike() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        Pair<Show, Thumb> pair = (Pair<Show, Thumb>) payload;
        return new UserService(context).thumbShow(pair.first, pair.second);
    }

    // 提交展示回复
    private CheckIdResult fetchSubmitShowOrder() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        // Same payload layout as fetchShowOrderReply, but sends the parts through submitOrderReply
        // for code 777.
        Object[] array = (Object[]) payload;
        Show show = (Show) array[0];
        Order order = (Order) array[1];
        Reply reply = (Reply) array[2];
        return new UserService(context).submitOrderReply(show, order, reply);
    }
}
