/*
 * Exposes the user command set on top of ApiClient. Most public methods encode their arguments
 * with a shared UserProtocolCodec and send them under a fixed command id through the inherited
 * sendRequest, often casting the result to UserDetail. dispatchResponse, reached through the
 * createResponse hook, picks a codec parser for the reply bytes by those same ids. A second group
 * of methods skips sendRequest. Each one opens its own TcpConnection, writes one encoded frame,
 * reads one reply, parses it with a fresh codec built from params and reports sizes and start time
 * through applyTiming.
 */
package com.tencent.PmdCampus.module.user.auth;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.http.ApiClient;
import com.tencent.PmdCampus.module.base.net.http.TcpConnection;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.Reply;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.AuthInfo2;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.CollegeData;
import com.tencent.PmdCampus.module.user.event.ProfileModel;
import com.tencent.PmdCampus.module.user.event.SchoolSearchResult;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class UserApi extends ApiClient {
    /**
     * Built once from the constructor's header and reused by every sendRequest-based method and by
     * dispatchResponse; the TcpConnection methods build their own codec instead.
     */
    private UserProtocolCodec requestFactory;

    public UserApi(HashMap header) {
        super(header);
        this.requestFactory = new UserProtocolCodec(header);
    }

    @Override
    protected CheckIdResult createResponse(int cmd, int sequence, byte[] data) throws IOException {
        return dispatchResponse(cmd, sequence, data);
    }

    // maps a command id to the matching response parser
    protected UserDetail dispatchResponse(int cmd, int sequence, byte[] data) throws IOException {
        UserDetail retval = null;
        // Each case selects the parser for that command's reply, e.g. 2610 goes to parseLoginRsp
        // and 2676 to parseDelPictureRsp; ids 2652 and 2653 each have one case though two senders
        // use each.
        switch (cmd) {
            case 2649:
                retval = requestFactory.parseRequireEditRsp(data);
                break;
            case 2610:
                retval = requestFactory.parseLoginRsp(data);
                break;
            case 2615:
                retval = requestFactory.parseGetUserInfoRsp(data);
                break;
            case 2648:
                retval = requestFactory.parseQueryAlbumRsp(data);
                break;
            case 2639:
                retval = requestFactory.parseGetCouponRsp(data);
                break;
            case 2638:
                retval = requestFactory.parseQueryCouponRsp(data);
                break;
            case 2678:
                retval = requestFactory.parseMyFeedRsp(data);
                break;
            case 2656:
                retval = requestFactory.parseQueryFeedRsp(data);
                break;
            case 2623:
                retval = requestFactory.parseLogoutRsp(data);
                break;
            case 2611:
                retval = requestFactory.parseRegisterRsp(data);
                break;
            case 2617:
                retval = requestFactory.parseSetUserInfoRsp(data);
                break;
            case 2622:
                retval = requestFactory.parseSetOrderPushRsp(data);
                break;
            case 2650:
                retval = requestFactory.parseRecommendUserRsp(data);
                break;
            case 2652:
                retval = requestFactory.parseFollowUserRsp(data);
                break;
            case 2653:
                retval = requestFactory.parseUnFollowUserRsp(data);
                break;
            case 2651:
                retval = requestFactory.parseQueryMyFollowRsp(data);
                break;
            case 2655:
                retval = requestFactory.parseQueryNewFriendRsp(data);
                break;
            case 2675:
                retval = requestFactory.parseQueryRelationRsp(data);
                break;
            case 2657:
                retval = requestFactory.parseQueryFriendInAppRsp(data);
                break;
            case 2661:
                retval = requestFactory.parseUpdateGroupChatAnnounceRsp(data);
                break;
            case 2659:
                retval = requestFactory.parseQuitGroupChatRsp(data);
                break;
            case 2654:
                retval = requestFactory.parseQueryGroupMemberRsp(data);
                break;
            case 2664:
                retval = requestFactory.parseQuerySchoolAnnounceRsp(data);
                break;
            case 2676:
                retval = requestFactory.parseDelPictureRsp(data);
                break;
            case 2669:
                retval = requestFactory.parseGetShowRsp(data);
                break;
            case 2670:
                retval = requestFactory.parseQueryShowRsp(data);
                break;
            case 2671:
                retval = requestFactory.parseThumbRsp(data);
                break;
            case 2672:
                retval = requestFactory.parseReplyRsp(data);
                break;
            case 2673:
                retval = requestFactory.parseQueryThumbRsp(data);
                break;
            case 2674:
                retval = requestFactory.parseQueryReplyRsp(data);
                break;
            case 2667:
                retval = requestFactory.parseQueryFansRsp(data);
                break;
            case 2666:
                retval = requestFactory.parseQueryFollowUserRsp(data);
                break;
            default:
                // Ids not listed fall back to the base parser; its result is cast, so it must be a
                // UserDetail or a ClassCastException is thrown.
                return (UserDetail) super.createResponse(cmd, sequence, data);
        }
        return retval;
    }

    public UserDetail queryUser(int adminUid) throws NetErrorException, SocketException, IOException {
        // Sends command 2649 with adminUid encoded by encodeRequireEditReq; dispatchResponse maps
        // the reply to parseRequireEditRsp.
        return (UserDetail) sendRequest(2649, requestFactory.encodeRequireEditReq(adminUid));
    }

    public UserDetail queryLoginState() throws NetErrorException, SocketException, IOException {
        // Takes no arguments, so the whole 2610 request body comes from the codec; the reply maps
        // to parseLoginRsp.
        return (UserDetail) sendRequest(2610, requestFactory.encodeLoginReq());
    }

    /**
     * Does not go through sendRequest or dispatchResponse: one connect, write and read on a new
     * connection, with the reply parsed by parseEmptyRsp rather than by command id.
     */
    public UserDetail logout() throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        // Built from the inherited params, not from the shared requestFactory.
        UserProtocolCodec codec = new UserProtocolCodec(params);
        byte[] reqData = codec.encodeNullReq();

        // The connection must be open before write, and read returns the single reply to that
        // write.
        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        UserDetail response = codec.parseEmptyRsp(retData);
        // A null request or reply counts as length 0, e.g. a missing reply gives a response size
        // of 0; the start time comes from the connection.
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public UserDetail searchUser(String user) throws NetErrorException, SocketException, IOException {
        // Command 2615, built by encodeGetUserInfoReq and answered by parseGetUserInfoRsp.
        return (UserDetail) sendRequest(2615, requestFactory.encodeGetUserInfoReq(user));
    }

    public UserDetail setUserState(int userState, String userName) throws NetErrorException, SocketException, IOException {
        // userState and userName go into encodeQueryAlbumReq under 2648; the reply goes to
        // parseQueryAlbumRsp.
        return (UserDetail) sendRequest(2648, requestFactory.encodeQueryAlbumReq(userState, userName));
    }

    public UserDetail uploadPicture(Picture picture) throws NetErrorException, SocketException, IOException {
        // Sends command 2676 with the picture encoded by encodeDelPictureReq; the reply goes to
        // parseDelPictureRsp.
        return (UserDetail) sendRequest(2676, requestFactory.encodeDelPictureReq(picture));
    }

    public UserDetail verifySchool(College college, int from, User user) throws NetErrorException, SocketException, IOException {
        // college, from and user are encoded together by encodeQueryGroupMemberReq under 2654.
        return (UserDetail) sendRequest(2654, requestFactory.encodeQueryGroupMemberReq(college, from, user));
    }

    public UserDetail updateProfile(String gid, UserInfo userInfo) throws NetErrorException, SocketException, IOException {
        // gid and userInfo are encoded by encodeQueryFollowUserReq under 2666 and parsed by
        // parseQueryFollowUserRsp.
        return (UserDetail) sendRequest(2666, requestFactory.encodeQueryFollowUserReq(gid, userInfo));
    }

    public UserDetail updateProfileExtra(String secret, UserInfo userInfo) throws NetErrorException, SocketException, IOException {
        // Command 2667 with encodeQueryFansReq; the reply goes to parseQueryFansRsp.
        return (UserDetail) sendRequest(2667, requestFactory.encodeQueryFansReq(secret, userInfo));
    }

    public UserDetail queryStats(int page) throws NetErrorException, SocketException, IOException {
        // page is passed unchanged to encodeQueryCouponReq under 2638.
        return (UserDetail) sendRequest(2638, requestFactory.encodeQueryCouponReq(page));
    }

    public UserDetail queryByName(String name) throws NetErrorException, SocketException, IOException {
        // name is encoded by encodeGetCouponReq under 2639.
        return (UserDetail) sendRequest(2639, requestFactory.encodeGetCouponReq(name));
    }

    public UserDetail setPrivacy(boolean enable) throws NetErrorException, SocketException, IOException {
        // The flag is encoded by encodeSetOrderPushReq under 2622 and parsed by
        // parseSetOrderPushRsp.
        return (UserDetail) sendRequest(2622, requestFactory.encodeSetOrderPushReq(enable));
    }

    public UserDetail bindAccount(User user, int mode, String source) throws NetErrorException, SocketException, IOException {
        // Only mode 1 sends command 2611 through encodeRegisterReq; any other value, e.g. 0 or 2,
        // sends 2617 through encodeSetUserInfoReq. source is encoded in both cases.
        if (mode == 1)
            return (UserDetail) sendRequest(2611, requestFactory.encodeRegisterReq(user, source));
        return (UserDetail) sendRequest(2617, requestFactory.encodeSetUserInfoReq(user, source));
    }

    public ProfileModel fetchDetail(AuthInfo2 authInfo) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // The same single-exchange pattern as logout, with authInfo encoded by encodeAuthReq.
        byte[] reqData = codec.encodeAuthReq(authInfo);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        // parseBaseRsp is also used by fetchConfig, which holds its result as a ServerResponse.
        ProfileModel response = codec.parseBaseRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public ServerResponse fetchConfig() throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // Takes no arguments; the frame comes from encodeNullReq2 and the reply is read by
        // parseBaseRsp.
        byte[] reqData = codec.encodeNullReq2();

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        ServerResponse response = codec.parseBaseRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public ServerResponse register(int gradeId, String identityPrefix, String identitySuffix,
                                   String reserve2) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // All four arguments are passed to encodeStubReq as given; parseStubRsp reads the reply.
        byte[] reqData = codec.encodeStubReq(gradeId, identityPrefix, identitySuffix, reserve2);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        ServerResponse response = codec.parseStubRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public ServerResponse checkToken(String verify) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // verify is encoded by encodeStubReq2, and the reply is read by the matching
        // parseStubRsp2.
        byte[] reqData = codec.encodeStubReq2(verify);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        ServerResponse response = codec.parseStubRsp2(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public SchoolSearchResult loginWithPassword(String provinceId, String cityId) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // provinceId and cityId go to encodeGetAllSchoolReq, and the reply is parsed into a
        // SchoolSearchResult.
        byte[] reqData = codec.encodeGetAllSchoolReq(provinceId, cityId);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        SchoolSearchResult response = codec.parseGetAllSchoolRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public CollegeData bindSchoolInfo(School school) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // school is encoded by encodeGetCollegeReq, and the reply comes back as CollegeData.
        byte[] reqData = codec.encodeGetCollegeReq(school);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        CollegeData response = codec.parseGetCollegeRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public ServerResponse queryBy(String phone) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // phone is encoded by encodeGetSecurityCodeReq; parseGetSecurityCodeRsp reads the reply.
        byte[] reqData = codec.encodeGetSecurityCodeReq(phone);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        ServerResponse response = codec.parseGetSecurityCodeRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public BalanceInfo fetchSettings() throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // Takes no arguments; encodeGetBalanceReq builds the frame and parseGetBalanceRsp yields a
        // BalanceInfo.
        byte[] reqData = codec.encodeGetBalanceReq();

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        BalanceInfo response = codec.parseGetBalanceRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public BalanceInfo fetchRecords(int path, long millis) throws NetErrorException, SocketException, IOException {
        TcpConnection connection = new TcpConnection();
        UserProtocolCodec codec = new UserProtocolCodec(params);
        // path and millis go to encodeWithdrawReq; the reply is parsed into the same BalanceInfo
        // type that fetchSettings returns.
        byte[] reqData = codec.encodeWithdrawReq(path, millis);

        connection.connect();
        connection.write(reqData);

        byte[] retData = connection.read();
        BalanceInfo response = codec.parseWithdrawRsp(retData);
        applyTiming(response, (reqData == null ? 0 : reqData.length), (retData == null ? 0 : retData.length), connection.getStartTime());
        return response;
    }

    public UserDetail requestLogout() throws NetErrorException, SocketException, IOException {
        // Command 2623 built by encodeLogoutReq, unlike logout, which uses its own connection and
        // parser.
        return (UserDetail) sendRequest(2623, requestFactory.encodeLogoutReq());
    }

    public CheckIdResult postUserInfo(UserInfo userInfo) throws NetErrorException, SocketException, IOException {
        // Returned without a cast, so the caller gets whatever sendRequest yields for 2657.
        return sendRequest(2657, requestFactory.encodeQueryFriendInAppReq(userInfo));
    }

    public CheckIdResult queryWithType(String campusId, long millis, String secret, int icon) throws NetErrorException, SocketException, IOException {
        // Declared as CheckIdResult but cast to UserDetail first, so a reply of another type
        // throws ClassCastException here rather than in the caller.
        return (UserDetail) sendRequest(2661, requestFactory.encodeUpdateGroupChatAnnounceReq(campusId, millis, secret, icon));
    }

    public CheckIdResult queryWithDate(String gid, long millis, int reason) throws NetErrorException, SocketException, IOException {
        // Casts the same way as queryWithType, under command 2659 with encodeQuitGroupChatReq.
        return (UserDetail) sendRequest(2659, requestFactory.encodeQuitGroupChatReq(gid, millis, reason));
    }

    public CheckIdResult getUserStatus() throws NetErrorException, SocketException, IOException {
        // Takes no arguments and returns the 2664 result without a cast.
        return sendRequest(2664, requestFactory.encodeQuerySchoolAnnounceReq());
    }

    public CheckIdResult sendNotice(String source, long millis) throws NetErrorException, SocketException, IOException {
        // source and millis go to encodeGetShowReq under 2669, and the result is returned without
        // a cast.
        return sendRequest(2669, requestFactory.encodeGetShowReq(source, millis));
    }

    public CheckIdResult likeShow(Show show, int flag) throws NetErrorException, SocketException, IOException {
        // show and flag are encoded by encodeQueryShowReq under 2670.
        return sendRequest(2670, requestFactory.encodeQueryShowReq(show, flag));
    }

    public CheckIdResult deleteShow(Show show) throws NetErrorException, SocketException, IOException {
        // Command 2671 with only the show, built by encodeThumbReq.
        return sendRequest(2671, requestFactory.encodeThumbReq(show));
    }

    public CheckIdResult submitReply(Show show, Order order, Reply reply) throws NetErrorException, SocketException, IOException {
        // show, order and reply are encoded by encodeReplyReq under 2672.
        return sendRequest(2672, requestFactory.encodeReplyReq(show, order, reply));
    }

    public CheckIdResult uploadThumb(Show show, Thumb thumb) throws NetErrorException, SocketException, IOException {
        // Command 2673 with show and thumb, built by encodeQueryThumbReq.
        return sendRequest(2673, requestFactory.encodeQueryThumbReq(show, thumb));
    }

    public CheckIdResult replyOrder(Show show, Order order, Reply reply) throws NetErrorException, SocketException, IOException {
        // Takes the same three arguments as submitReply but sends 2674 through
        // encodeQueryReplyReq.
        return sendRequest(2674, requestFactory.encodeQueryReplyReq(show, order, reply));
    }

    public UserDetail queryByTime(long timeStamp) throws NetErrorException, SocketException, IOException {
        // timeStamp goes to encodeQueryMyFollowReq under 2651.
        return (UserDetail) sendRequest(2651, requestFactory.encodeQueryMyFollowReq(timeStamp));
    }

    public UserDetail queryUsersBatch(List biaojiList) throws NetErrorException, SocketException, IOException {
        // The raw List is handed unchanged to encodeQueryRelationReq under 2675.
        return (UserDetail) sendRequest(2675, requestFactory.encodeQueryRelationReq(biaojiList));
    }

    public UserDetail queryUsersByIds(List feedList) throws NetErrorException, SocketException, IOException {
        // Shares command 2652 with queryUsersByList, and only the encoder differs, so both replies
        // go through parseFollowUserRsp.
        return (UserDetail) sendRequest(2652, requestFactory.encodeFollowUserReq(feedList));
    }

    public UserDetail queryUsersByList(List userList) throws NetErrorException, SocketException, IOException {
        return (UserDetail) sendRequest(2652, requestFactory.encodeFollowUserReq2(userList));
    }


    public UserDetail uploadUserInfo(UserInfo userInfo) throws NetErrorException, SocketException, IOException {
        // Command 2653 with encodeUnFollowUserReq2; saveUser sends the same id but also clears
        // local session data.
        return (UserDetail) sendRequest(2653, requestFactory.encodeUnFollowUserReq2(userInfo));
    }

    public UserDetail saveUser(User user) throws NetErrorException, SocketException, IOException {
        // The reply is parsed by parseUnFollowUserRsp, the same parser uploadUserInfo uses.
        UserDetail response = (UserDetail) sendRequest(2653, requestFactory.encodeUnFollowUserReq(user));
        // Local data is removed only when the server returns result code 0; with any other code
        // the session is left unchanged.
        if (response.getResultCode() == 0) {
            // The UserInfo handed to removeUserInfo carries only the user's uid, and the second
            // argument is null.
            UserInfo userInfo = new UserInfo.Builder().uid(user.getUid()).build();
            UserSession.removeUserInfo(context, null, userInfo);
        }
        return response;
    }

    public UserDetail postFeed(Feed feed) throws NetErrorException, SocketException, IOException {
        // feed is encoded by encodeQueryFeedReq under 2656.
        return (UserDetail) sendRequest(2656, requestFactory.encodeQueryFeedReq(feed));
    }

    public UserDetail replyFeed(String secret, Feed feed, int userState) throws NetErrorException, SocketException, IOException {
        // secret, feed and userState go to encodeQueryMyFeedReq under 2678.
        return (UserDetail) sendRequest(2678, requestFactory.encodeQueryMyFeedReq(secret, feed, userState));
    }

    public UserDetail queryFeeds() throws NetErrorException, SocketException, IOException {
        // Takes no arguments; command 2650 is answered by parseRecommendUserRsp.
        return (UserDetail) sendRequest(2650, requestFactory.encodeRecommendUserReq());
    }

    public CheckIdResult fetchFeedList() throws NetErrorException, SocketException, IOException {
        // Returns the 2655 result without a cast.
        return sendRequest(2655, requestFactory.encodeQueryNewFriendReq());
    }
}
