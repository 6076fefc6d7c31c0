/*
 * Translates between the app's local user, friend, school, coupon, balance and show objects and
 * binary protocol messages, one encode/parse pair per server command. Each encode method fills a
 * message Builder, serializes it with that message's ADAPTER, and hands the bytes with a command
 * id to the inherited encodeRequest. Each parse method runs the inherited decodeResponse, copies
 * result code, error message and command onto a result object, and decodes the body only when its
 * checks allow. Static converters map fields in both directions and are shared by the encode and
 * parse methods. Several parse methods also write to UserSession, FriendStore, GroupStore or
 * MessagePrefs, so calling them changes stored app state.
 */
package com.tencent.PmdCampus.module.user.net.codec;

import android.text.TextUtils;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.AuthInfo;
import com.tencent.PmdCampus.module.base.net.proto.AuthReq;
import com.tencent.PmdCampus.module.base.net.proto.Balance;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.Coupon;
import com.tencent.PmdCampus.module.base.net.proto.DelPictureReq;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.FollowUserReq;
import com.tencent.PmdCampus.module.base.net.proto.FollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.Follower;
import com.tencent.PmdCampus.module.base.net.proto.GetAllSchoolReq;
import com.tencent.PmdCampus.module.base.net.proto.GetAllSchoolRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetBalanceReq;
import com.tencent.PmdCampus.module.base.net.proto.GetBalanceRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetCollegeReq;
import com.tencent.PmdCampus.module.base.net.proto.GetCollegeRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetCouponReq;
import com.tencent.PmdCampus.module.base.net.proto.GetCouponRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetSecurityCodeReq;
import com.tencent.PmdCampus.module.base.net.proto.GetSecurityCodeRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetShowReq;
import com.tencent.PmdCampus.module.base.net.proto.GetShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetUserInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.GetUserInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.GroupChat;
import com.tencent.PmdCampus.module.base.net.proto.LoginReq;
import com.tencent.PmdCampus.module.base.net.proto.LoginRsp;
import com.tencent.PmdCampus.module.base.net.proto.LogoutReq;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.module.base.net.proto.QueryAlbumReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryAlbumRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryCouponReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryCouponRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFansReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFansRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFeedReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowUserReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFriendInAppReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFriendInAppRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupMemberReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupMemberRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFeedReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFollowReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFollowRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryNewFriendReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryNewFriendRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryRelationReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryRelationRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryReplyRsp;
import com.tencent.PmdCampus.module.base.net.proto.QuerySchoolAnnounceReq;
import com.tencent.PmdCampus.module.base.net.proto.QuerySchoolAnnounceRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryShowReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryThumbReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryThumbRsp;
import com.tencent.PmdCampus.module.base.net.proto.QuitGroupChatReq;
import com.tencent.PmdCampus.module.base.net.proto.RecommendUserReq;
import com.tencent.PmdCampus.module.base.net.proto.RecommendUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.RegisterReq;
import com.tencent.PmdCampus.module.base.net.proto.RegisterRsp;
import com.tencent.PmdCampus.module.base.net.proto.ReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.ReplyRsp;
import com.tencent.PmdCampus.module.base.net.proto.RequireEditReq;
import com.tencent.PmdCampus.module.base.net.proto.RequireEditRsp;
import com.tencent.PmdCampus.module.base.net.proto.School;
import com.tencent.PmdCampus.module.base.net.proto.SetOrderPushReq;
import com.tencent.PmdCampus.module.base.net.proto.SetUserInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.SetUserInfoRsp;
import com.tencent.PmdCampus.module.base.net.proto.ThumbReq;
import com.tencent.PmdCampus.module.base.net.proto.ThumbRsp;
import com.tencent.PmdCampus.module.base.net.proto.UnFollowUserReq;
import com.tencent.PmdCampus.module.base.net.proto.UnFollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.UpdateGroupChatAnnounceReq;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.base.net.proto.WithdrawReq;
import com.tencent.PmdCampus.module.base.net.request.CommRequest;
import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.order.dataobject.Show;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.order.protocol.OrderProtocol;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;
import com.tencent.PmdCampus.module.user.friend.store.GroupStore;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.SchoolSearchResult;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.igame.tools.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields of its own; every request and response goes through encodeRequest and
 * decodeResponse inherited from CommRequest. Each request's command id must match the parse method
 * used on its reply, because parseByCmd picks the body type from the id it is given.
 */
public class UserProtocolCodec extends CommRequest {
    /**
     * The params map is passed unchanged to CommRequest; no method in this class reads it.
     */
    public UserProtocolCodec(HashMap params) {
        super(params);
    }

    /**
     * The login body has no fields set: an empty LoginReq is encoded under command 2610, and
     * parseLoginRsp reads the reply.
     */
    public byte[] encodeLoginReq() {
        return encodeRequest(2610, LoginReq.ADAPTER.encode(new LoginReq.Builder().build()));
    }

    /**
     * Logout also sends an empty body, under command 2623; parseLogoutRsp reads only the envelope
     * of the reply.
     */
    public byte[] encodeLogoutReq() {
        return encodeRequest(2623, LogoutReq.ADAPTER.encode(new LogoutReq.Builder().build()));
    }

    /**
     * Always returns a UserDetail with a User attached, even on failure, carrying the uid and
     * encodeUid from the response envelope rather than from the body.
     */
    public UserDetail parseLoginRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        // This placeholder user is what the caller sees when the body is skipped or carries no
        // user, so the envelope uids are never lost.
        User user = new User();
        data.setUser(user);
        user.setUid(commRsp.uid);
        user.setEncodeUid(commRsp.encodeUid);

        // Operator precedence makes this (code not 0 and not 3703) or no body or empty body.
        // Traced: code 0 with a body goes on to decode; code 3703 with a body also decodes; code 5
        // returns at once; code 0 with a zero-length body returns at once.
        if (data.getResultCode() != 0 && data.getResultCode() != 3703 || commRsp.body == null || commRsp.body.length <= 0)
            return data;

        LoginRsp loginRsp = LoginRsp.ADAPTER.decode(commRsp.body);
        // For result 3703 the body is decoded but the placeholder user is kept, so only result 0
        // replaces it with the converted profile.
        if (data.getResultCode() != 3703 && loginRsp.user != null) {
            user = toUser(loginRsp.user);
            // toUser fills uid and encodeUid from the body's uid; these two lines overwrite both
            // with the envelope values, so the envelope wins.
            user.setUid(commRsp.uid);
            user.setEncodeUid(commRsp.encodeUid);
            data.setUser(user);
        }
        return data;
    }

    /**
     * Reads only the envelope; any body in a logout reply is ignored.
     */
    public UserDetail parseLogoutRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setCmd(commRsp.cmd);
        data.setErrorMsg(commRsp.errorMsg);
        return data;
    }

    /**
     * Always returns null; no command id or body is produced.
     */
    public byte[] encodeNullReq() {
        return null;
    }

    // GetUserInfo
    public byte[] encodeGetUserInfoReq(String uid) {
        GetUserInfoReq.Builder builder = new GetUserInfoReq.Builder();
        UserInfo.Builder infoBuilder = new UserInfo.Builder();
        if (!TextUtils.isEmpty(uid))
            infoBuilder.uid(uid);
        builder.user(infoBuilder.build());
        return encodeRequest(2615, GetUserInfoReq.ADAPTER.encode(builder.build()));
    }

    /**
     * On result 0 with a body, converts the proto user and then layers in fields that live on
     * GetUserInfoRsp itself (signature picture, album pictures, picture total, re-register flag).
     */
    public UserDetail parseGetUserInfoRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2615);
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;

        GetUserInfoRsp getUserInfoRsp = GetUserInfoRsp.ADAPTER.decode(commRsp.body);

        // Every successful reply is pushed into UserSession with the raw proto user before local
        // conversion, so session state changes as a side effect of parsing.
        com.tencent.PmdCampus.module.user.UserSession.updateUserInfo(IGameApplication.getIGameApplicationContext(),
                null, getUserInfoRsp.user);
        User user = toUser(getUserInfoRsp.user);

        // Each optional top-level field is copied only when present, so absent fields keep
        // whatever toUser or the User defaults produced.
        if (getUserInfoRsp.signpicurl != null)
            user.setSignpicurl(getUserInfoRsp.signpicurl);

        // Pictures are copied only for a non-empty list; an empty list leaves the user's picture
        // list untouched.
        if (getUserInfoRsp.pics != null && getUserInfoRsp.pics.size() > 0)
            user.setPictureList(toPictureList(getUserInfoRsp.pics));

        if (getUserInfoRsp.totalpic != null)
            user.setTotalPicture(getUserInfoRsp.totalpic);

        if (getUserInfoRsp.need_register_again != null)
            user.setNeed_register_again(getUserInfoRsp.need_register_again);

        data.setUser(user);
        return data;
    }

    /**
     * Reads only the envelope; the body is never decoded, whatever the result code.
     */
    public UserDetail parseEmptyRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0)
            return data;
        if (commRsp.body == null)
        {
        }
        return data;
    }

    // QueryAlbum
    public byte[] encodeQueryAlbumReq(int start, String uid) {
        QueryAlbumReq.Builder builder = new QueryAlbumReq.Builder();
        builder.start(start);
        UserInfo.Builder infoBuilder = new UserInfo.Builder();
        if (!TextUtils.isEmpty(uid))
            infoBuilder.uid(uid);
        builder.user(infoBuilder.build());
        return encodeRequest(2648, QueryAlbumReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Fills the picture list and maps theend onto setVerified: theend 1 gives true, 0 gives false,
     * and an absent value leaves the flag at its default.
     */
    public UserDetail parseQueryAlbumRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2648);
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;
        QueryAlbumRsp rsp = QueryAlbumRsp.ADAPTER.decode(commRsp.body);
        // toPictureList yields null for a missing or empty list, so callers can get a null picture
        // list on a successful reply.
        data.setPictureList(toPictureList(rsp.pics));
        if (rsp.theend != null)
            data.setVerified((rsp.theend.intValue() == 1));
        return data;
    }

    // Picture
    public byte[] encodeDelPictureReq(Picture picture) {
        DelPictureReq.Builder builder = new DelPictureReq.Builder();
        if (picture != null) {
            com.tencent.PmdCampus.module.base.net.proto.Picture.Builder pictureBuilder = new com.tencent.PmdCampus.module.base.net.proto.Picture.Builder();
            pictureBuilder.url(picture.getUrl());
            if (picture.getOrder() != null) {
                Order.Builder orderBuilder = new Order.Builder();
                orderBuilder.ctime(picture.getOrder().getCtm());
                if (picture.getOrder().getMaker() != null) {
                    UserInfo.Builder infoBuilder = new UserInfo.Builder();
                    // The maker is sent by encodeUid, not uid, matching how toUser stores the wire
                    // uid into encodeUid.
                    infoBuilder.uid(picture.getOrder().getMaker().getEncodeUid());
                    orderBuilder.maker(infoBuilder.build());
                }
                pictureBuilder.order(orderBuilder.build());
            }
            builder.pic(pictureBuilder.build());
        }
        return encodeRequest(2676, DelPictureReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Reads only the envelope; on success the body is not decoded and no picture data is returned.
     */
    public UserDetail parseDelPictureRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2676);

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0) {
            return data;
        }
        if (commRsp.body == null) {
        }
        return data;
    }

    // QueryGroupMember
    public byte[] encodeQueryGroupMemberReq(College college, int grade, User queryUser) {
        QueryGroupMemberReq.Builder builder = new QueryGroupMemberReq.Builder();
        builder.college(toProtoCollege(college));
        builder.grade(grade);

        UserInfo.Builder infoBuilder = new UserInfo.Builder();
        if (queryUser != null && !TextUtils.isEmpty(queryUser.getEncodeUid())) {
            infoBuilder.uid(queryUser.getEncodeUid());
            infoBuilder.joingrouptime(queryUser.getJoinGroupTime());
        }
        builder.luser(infoBuilder.build());
        return encodeRequest(2654, QueryGroupMemberReq.ADAPTER.encode(builder.build()));
    }

    /**
     * The user field is set only for a non-empty uid, while luser is passed through exactly as
     * given, including null. Sent under command 2667's neighbour 2666 and read by
     * parseQueryFollowUserRsp.
     */
    public byte[] encodeQueryFollowUserReq(String queryUser, UserInfo queryLUser) {
        QueryFollowUserReq.Builder builder = new QueryFollowUserReq.Builder();

        UserInfo.Builder infoBuilder = new UserInfo.Builder();
        if (!TextUtils.isEmpty(queryUser)) {
            infoBuilder.uid(queryUser);
            builder.user(infoBuilder.build());
        }

        builder.luser(queryLUser);

        return encodeRequest(2666, QueryFollowUserReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Sets no command on the result. The body is decoded only for result 0 and a non-empty body,
     * and the raw QueryFollowUserRsp is stored via setData for the caller to unpack.
     */
    public UserDetail parseQueryFollowUserRsp(byte[] messageBuf) throws IOException {
        CommResponse commRsp = decodeResponse(messageBuf);
        UserDetail detail = new UserDetail();
        detail.setResultCode(commRsp.resultCode);
        detail.setErrorMsg(commRsp.errorMsg);
        if (commRsp.resultCode == 0 && commRsp.body != null && commRsp.body.length > 0) {
            detail.setData(QueryFollowUserRsp.ADAPTER.decode(commRsp.body));
        }
        return detail;
    }

    /**
     * Same shape as the follow-user request: user only for a non-empty uid, luser passed through
     * unchanged, command 2667.
     */
    public byte[] encodeQueryFansReq(String queryUser, UserInfo queryLUser) {
        QueryFansReq.Builder builder = new QueryFansReq.Builder();

        UserInfo.Builder infoBuilder = new UserInfo.Builder();
        if (!TextUtils.isEmpty(queryUser)) {
            infoBuilder.uid(queryUser);
            builder.user(infoBuilder.build());
        }

        builder.luser(queryLUser);

        return encodeRequest(2667, QueryFansReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Mirrors parseQueryFollowUserRsp: raw QueryFansRsp in setData, decoded only for result 0 with
     * a non-empty body.
     */
    public UserDetail parseQueryFansRsp(byte[] messageBuf) throws IOException {
        CommResponse commRsp = decodeResponse(messageBuf);
        UserDetail detail = new UserDetail();
        detail.setResultCode(commRsp.resultCode);
        detail.setErrorMsg(commRsp.errorMsg);
        if (commRsp.resultCode == 0 && commRsp.body != null && commRsp.body.length > 0) {
            detail.setData(QueryFansRsp.ADAPTER.decode(commRsp.body));
        }
        return detail;
    }

    /**
     * Converts both star and member lists with toUser. Both lists are always set on success, empty
     * when the reply has none; the star list is stored through setCoupons and the members through
     * setMembers, so callers read them from those accessors.
     */
    public UserDetail parseQueryGroupMemberRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2654);

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;

        QueryGroupMemberRsp rsp = QueryGroupMemberRsp.ADAPTER.decode(commRsp.body);
        List starList = new ArrayList();
        if (rsp.stars != null && rsp.stars.size() > 0) {
            int size = rsp.stars.size();
            for (int i = 0; i < size; i++) {
                UserInfo star = rsp.stars.get(i);
                new User();
                starList.add(toUser(star));
            }
        }
        data.setCoupons(starList);
        List memberList = new ArrayList();
        if (rsp.members != null && rsp.members.size() > 0) {
            int size = rsp.members.size();
            for (int i = 0; i < size; i++) {
                UserInfo member = rsp.members.get(i);
                new User();
                memberList.add(toUser(member));
            }
        }
        data.setMembers(memberList);
        // membernum is the total count reported by the server, independent of how many members
        // came back in this reply.
        if (rsp.membernum != null)
            data.setCount(rsp.membernum);
        // theend 1 sets verified to true, 0 to false, and absence leaves it unchanged, the same
        // convention as the album and coupon queries.
        if (rsp.theend != null) {
            data.setVerified((rsp.theend.intValue() == 1));
        }
        return data;
    }

    // QueryCoupon
    public byte[] encodeQueryCouponReq(int start) {
        QueryCouponReq.Builder builder = new QueryCouponReq.Builder();
        builder.start(start);
        return encodeRequest(2638, QueryCouponReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Converted coupons are stored through setTags; toCouponList returns null for an empty reply,
     * so a successful query with no coupons leaves a null list there.
     */
    public UserDetail parseQueryCouponRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2638);

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;

        QueryCouponRsp rsp = QueryCouponRsp.ADAPTER.decode(commRsp.body);
        data.setTags(toCouponList(rsp));
        if (rsp.theend != null)
            data.setVerified((rsp.theend.intValue() == 1));
        return data;
    }

    // GetCoupon
    public byte[] encodeGetCouponReq(String cid) {
        GetCouponReq.Builder builder = new GetCouponReq.Builder();
        Coupon.Builder couponBuilder = new Coupon.Builder();
        couponBuilder.cid(cid);
        builder.coupon(couponBuilder.build());
        return encodeRequest(2639, GetCouponReq.ADAPTER.encode(builder.build()));
    }

    /**
     * The single returned coupon goes through toCoupon and is stored via setOrder; an absent
     * coupon leaves null there.
     */
    public UserDetail parseGetCouponRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2639);

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null) {
            return data;
        }
        GetCouponRsp rsp = GetCouponRsp.ADAPTER.decode(commRsp.body);
        data.setOrder(toCoupon(rsp.coupon));
        return data;
    }

    // SetOrderPush
    public byte[] encodeSetOrderPushReq(boolean enable) {
        SetOrderPushReq.Builder builder = new SetOrderPushReq.Builder();
        builder.off((enable ? 0 : 1));
        return encodeRequest(2622, SetOrderPushReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Reads only the envelope; a success reply carries nothing further.
     */
    public UserDetail parseSetOrderPushRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        data.setCmd(2622);

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null) {
            return data;
        }
        return data;
    }

    // SetUserInfo
    public byte[] encodeSetUserInfoReq(User user, String ticket) {
        SetUserInfoReq.Builder builder = new SetUserInfoReq.Builder();
        builder.user(toUserInfo(user));
        if (!TextUtils.isEmpty(ticket))
            builder.code(ticket);
        return encodeRequest(2617, SetUserInfoReq.ADAPTER.encode(builder.build()));
    }

    // Register
    public byte[] encodeRegisterReq(User user, String ticket) {
        RegisterReq.Builder builder = new RegisterReq.Builder();
        builder.user(toUserInfo(user));
        return encodeRequest(2611, RegisterReq.ADAPTER.encode(builder.build()));
    }

    /**
     * On result 0 with a body, converts the returned user and then overwrites both uids with the
     * envelope values, as parseLoginRsp does.
     */
    public UserDetail parseRegisterRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0 || commRsp.body == null) {
            return data;
        }
        RegisterRsp rsp = RegisterRsp.ADAPTER.decode(commRsp.body);
        User user = toUser(rsp.user);
        user.setUid(commRsp.uid);
        user.setEncodeUid(commRsp.encodeUid);
        data.setUser(user);
        return data;
    }

    /**
     * Same as parseRegisterRsp: the body user is converted and both uids are taken from the
     * envelope.
     */
    public UserDetail parseSetUserInfoRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0 || commRsp.body == null) {
            return data;
        }
        SetUserInfoRsp rsp = SetUserInfoRsp.ADAPTER.decode(commRsp.body);
        User user = toUser(rsp.user);
        user.setUid(commRsp.uid);
        user.setEncodeUid(commRsp.encodeUid);
        data.setUser(user);
        return data;
    }

    // Auth
    public byte[] encodeAuthReq(com.tencent.PmdCampus.module.user.dataobject.AuthInfo2 authInfo) {
        AuthReq.Builder builder = new AuthReq.Builder();
        builder.auth(toAuthInfo(authInfo));
        return encodeRequest(2629, AuthReq.ADAPTER.encode(builder.build()));
    }

    // base data object
    public static AuthInfo toAuthInfo(com.tencent.PmdCampus.module.user.dataobject.AuthInfo2 authInfo) {
        AuthInfo.Builder builder = new AuthInfo.Builder();
        builder.uid(authInfo.getUid());
        builder.name(authInfo.getName());
        if (authInfo.getMobile() != null)
            builder.mobile(authInfo.getMobile());
        builder.school(toProtoSchool(authInfo.getSchool()));

        List<String> authurls = authInfo.getAuthurl();
        if (authurls != null) {
            int count = authurls.size();
            for (int i = 0; i < count; i++)
                builder.authurl.add(authurls.get(i));
        }
        return builder.build();
    }

    /**
     * Like parseEmptyRsp but returns a ProfileModel; the body is never decoded.
     */
    public com.tencent.PmdCampus.module.user.event.ProfileModel parseBaseRsp(byte[] messageBuf) throws IOException {
        com.tencent.PmdCampus.module.user.event.ProfileModel data = new com.tencent.PmdCampus.module.user.event.ProfileModel();

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0)
            return data;
        if (commRsp.body == null)
        {
        }
        return data;
    }

    // Stub
    public byte[] encodeNullReq2() {
        return null;
    }

    /**
     * Reads only the envelope into a plain ServerResponse.
     */
    public ServerResponse parseStubRsp(byte[] messageBuf) throws IOException {
        ServerResponse data = new ServerResponse();

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        return data;
    }

    /**
     * Ignores all four arguments and returns null.
     */
    public byte[] encodeStubReq(int type,
                                String first, String second, String third) {
        return null;
    }

    /**
     * Envelope-only parse into a ServerResponse, identical in behaviour to parseStubRsp.
     */
    public ServerResponse parseStubRsp2(byte[] messageBuf) throws IOException {
        ServerResponse data = new ServerResponse();

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        return data;
    }

    /**
     * Ignores text and returns null.
     */
    public byte[] encodeStubReq2(String text) {
        return null;
    }

    /**
     * Envelope-only parse into a ServerResponse.
     */
    public ServerResponse parseStubRsp2Alt(byte[] messageBuf) throws IOException {
        ServerResponse data = new ServerResponse();

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        return data;
    }

    // GetAllSchool
    public byte[] encodeGetAllSchoolReq(String province, String match) {
        GetAllSchoolReq.Builder builder = new GetAllSchoolReq.Builder();
        if (!TextUtils.isEmpty(province))
            if (TextUtils.isEmpty(match))
                builder.province(province);
        if (!TextUtils.isEmpty(match))
            builder.match(match);
        return encodeRequest(2612, GetAllSchoolReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Keeps only schools with both id and name; schools stays unset when the reply list is missing
     * or empty. Example: three entries, one with a null name, give a list of two.
     */
    public SchoolSearchResult parseGetAllSchoolRsp(byte[] messageData) throws IOException {
        SchoolSearchResult data = new SchoolSearchResult();

        CommResponse commRsp = decodeResponse(messageData);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;
        GetAllSchoolRsp rsp = GetAllSchoolRsp.ADAPTER.decode(commRsp.body);
        if ((rsp.schools != null) && (rsp.schools.size() > 0)) {
            List schools = new ArrayList();
            int len = rsp.schools.size();
            for (int i = 0; i < len; i++) {
                School item = rsp.schools.get(i);
                if ((item.id != null) && (item.name != null)) {
                    com.tencent.PmdCampus.module.user.dataobject.School school = new com.tencent.PmdCampus.module.user.dataobject.School(item.id
                            .intValue(), item.name);
                    schools.add(school);
                }
            }
            data.setSchools(schools);
        }
        return data;
    }

    // GetCollege
    public byte[] encodeGetCollegeReq(com.tencent.PmdCampus.module.user.dataobject.School school) {
        GetCollegeReq.Builder builder = new GetCollegeReq.Builder();

        builder.school(toProtoSchool(school));

        return encodeRequest(2613, GetCollegeReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Same filtering as the school list: colleges missing id or name are dropped, and the list
     * stays unset when the reply has none.
     */
    public com.tencent.PmdCampus.module.user.event.CollegeData parseGetCollegeRsp(byte[] messageData)
            throws IOException {
        com.tencent.PmdCampus.module.user.event.CollegeData data = new com.tencent.PmdCampus.module.user.event.CollegeData();

        CommResponse commRsp = decodeResponse(messageData);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;

        GetCollegeRsp rsp = GetCollegeRsp.ADAPTER.decode(commRsp.body);

        if ((rsp.colleges != null) && (rsp.colleges.size() > 0)) {
            List colleges = new ArrayList();
            int len = rsp.colleges.size();
            for (int i = 0; i < len; i++) {
                com.tencent.PmdCampus.module.base.net.proto.College item = rsp.colleges.get(i);
                if ((item.id != null) && (item.name != null)) {
                    College college = new College(item.id
                            .intValue(), item.name);
                    colleges.add(college);
                }
            }
            data.setColleges(colleges);
        }
        return data;
    }

    // GetSecurityCode
    public byte[] encodeGetSecurityCodeReq(String mobile) {
        GetSecurityCodeReq.Builder builder = new GetSecurityCodeReq.Builder();
        builder.mobile(mobile);
        return encodeRequest(2618, GetSecurityCodeReq.ADAPTER.encode(builder.build()));
    }

    /**
     * On success, the interval from the body is stored via setData; an absent interval leaves data
     * unset.
     */
    public ServerResponse parseGetSecurityCodeRsp(byte[] messageData) throws IOException {
        ServerResponse data = new ServerResponse();
        CommResponse commRsp = decodeResponse(messageData);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;

        GetSecurityCodeRsp rsp = GetSecurityCodeRsp.ADAPTER.decode(commRsp.body);

        if (rsp.interval != null) {
            data.setData(rsp.interval);
        }
        return data;
    }

    // 协议字段转本地数据对象 Proto to entity
    public static Coupon2 toCoupon(Coupon coupon) {
        if (coupon == null)
            return null;
        Coupon2 local = new Coupon2();
        if (coupon.cid != null)
            local.setCid(String.valueOf(coupon.cid));
        if (coupon.name != null)
            local.setName(coupon.name);
        if (coupon.gettime != null)
            local.setTime(coupon.gettime);
        if (coupon.starttime != null)
            local.setStartTime(coupon.starttime);
        if (coupon.endtime != null)
            local.setEndTime(coupon.endtime);
        if (coupon.type != null)
            local.setType(coupon.type);
        if (coupon.status != null)
            local.setStatus(coupon.status);
        if (coupon.amount != null)
            local.setAmount(coupon.amount);
        if (coupon.expire != null)
            local.setExtra(coupon.expire);
        if ((coupon.info != null) && (coupon.info.size() > 0)) {
            List infoList = new ArrayList();
            int size = coupon.info.size();
            for (int j = 0; j < size; j++) {
                Content info = coupon.info.get(j);
                com.tencent.PmdCampus.module.order.dataobject.Content infoObj = new com.tencent.PmdCampus.module.order.dataobject.Content();
                infoObj.setType(info.type);
                infoObj.setText(info.text);
                infoList.add(infoObj);
            }
            local.setContentList(infoList);
        }
        return local;
    }


    /**
     * srcPicture must be non-null, since its fields are read directly. The order goes through
     * OrderProtocol.toOrder; a present show becomes a local Show whose id is the show's ctime and
     * whose text is the show author's uid.
     */
    public static Picture toPicture(com.tencent.PmdCampus.module.base.net.proto.Picture srcPicture) {
        Picture picture = new Picture();
        if (srcPicture.url != null)
            picture.setUrl(srcPicture.url);
        if (srcPicture.order != null)
            picture.setOrder(OrderProtocol.toOrder(srcPicture.order));

        // Logs the raw show message on every call, including when it is null.
        Logger.i("codec_debug", "picture.show=" + srcPicture.show);
        if (srcPicture.show != null) {
            Show show = new Show();
            show.setId(srcPicture.show.ctime);
            if (srcPicture.show.user != null) {
                show.setText(srcPicture.show.user.uid);
            }
            picture.setShow(show);
        }
        return picture;
    }

    /**
     * queryCouponRsp must be non-null. Returns null, not an empty list, when the reply has no
     * coupons; otherwise one toCoupon result per entry, in order.
     */
    public static List toCouponList(QueryCouponRsp queryCouponRsp) {
        if ((queryCouponRsp.coupons != null) && (queryCouponRsp.coupons.size() > 0)) {
            List coupons = new ArrayList();
            int size = queryCouponRsp.coupons.size();
            for (int i = 0; i < size; i++) {
                coupons.add(toCoupon(queryCouponRsp.coupons.get(i)));
            }
            return coupons;
        }
        return null;
    }

    /**
     * Takes a raw List whose elements must be proto Picture messages; any other element type fails
     * the cast. Returns null for a null or empty input.
     */
    public static List toPictureList(List protoList) {
        if ((protoList != null) && (protoList.size() > 0)) {
            List list = new ArrayList();
            int size = protoList.size();
            for (int i = 0; i < size; i++) {
                list.add(toPicture((com.tencent.PmdCampus.module.base.net.proto.Picture) protoList.get(i)));
            }
            return list;
        }
        return null;
    }

    /**
     * Returns null for a null input. uid and encodeUid are both filled from the wire uid, so
     * callers that need envelope uids overwrite them afterwards. Other fields are copied only when
     * present, and absent ones keep the User defaults.
     */
    public static User toUser(UserInfo pbUser) {
        if (pbUser == null) {
            return null;
        }
        User tmpUser = new User();
        tmpUser.setUid(pbUser.uid);

        if (pbUser.name != null) {
            tmpUser.setName(pbUser.name);
        }

        if (pbUser.head != null) {
            tmpUser.setIcon(pbUser.head);
        }

        if (pbUser.gender != null) {
            tmpUser.setSex(pbUser.gender);
        }

        if (pbUser.school != null) {
            // toSchool and toCollege return null when the id is missing, so a present but id-less
            // school still leaves the user's school null.
            tmpUser.setSchool(toSchool(pbUser.school));
        }

        if (pbUser.college != null) {
            tmpUser.setCollege(toCollege(pbUser.college));
        }

        if (pbUser.nick != null) {
            tmpUser.setNick(pbUser.nick);
        }

        if (pbUser.signature != null) {
            tmpUser.setSignature(pbUser.signature);
        }

        if (pbUser.goodcount != null) {
            tmpUser.setGoodCount(pbUser.goodcount);
        }

        if (pbUser.badcount != null) {
            tmpUser.setBadCount(pbUser.badcount);
        }

        if (pbUser.rating != null) {
            tmpUser.setRating(pbUser.rating);
        }

        if (pbUser.mobile != null) {
            tmpUser.setMoblie(pbUser.mobile);
        }

        // makecount is the one counter passed through NumberUtils.toIntOrZero instead of a null
        // check.
        tmpUser.setMakeCount(NumberUtils.toIntOrZero(pbUser.makecount));

        if (pbUser.takecount != null) {
            tmpUser.setTakeCount(pbUser.takecount);

        }
        if (pbUser.signdays != null) {
            tmpUser.setSigndays(pbUser.signdays.intValue());
        }
        if (pbUser.lastsign != null) {
            tmpUser.setLastsign(pbUser.lastsign.intValue());
        }
        if (pbUser.showsign != null) {
            tmpUser.setShowsign(pbUser.showsign);
        }
        // Each proto tag becomes a local Tag with the same count, type and text, in the same
        // order; a missing or empty tag list leaves tags unset.
        if ((pbUser.tags != null) && (pbUser.tags.size() > 0)) {
            List tmpList = new ArrayList();
            for (int i = 0; i < pbUser.tags.size(); i++) {
                Tag tmpTag = new Tag();
                com.tencent.PmdCampus.module.base.net.proto.Tag photoTag = pbUser.tags.get(i);
                tmpTag.setCount(photoTag.count);
                tmpTag.setType(photoTag.type);
                tmpTag.setText(photoTag.text);
                tmpList.add(tmpTag);
            }
            tmpUser.setTags(tmpList);
        }
        if (pbUser.grade != null) {
            tmpUser.setGrade(pbUser.grade);
        }
        if (pbUser.auth != null) {
            tmpUser.setAuth(pbUser.auth);
        }
        if (pbUser.order_push_off != null) {
            tmpUser.setOrderPushOff(pbUser.order_push_off);
        }
        tmpUser.setEncodeUid(pbUser.uid);

        if (pbUser.pv != null) {
            tmpUser.setPv(pbUser.pv);
        }
        if (pbUser.fnum != null) {
            tmpUser.setFnum(pbUser.fnum);
        }
        if (pbUser.lnum != null) {
            tmpUser.setLnum(pbUser.lnum);
        }
        if (pbUser.tnum != null) {
            tmpUser.setTnum(pbUser.tnum);
        }
        if (pbUser.relation != null) {
            tmpUser.setRelation(pbUser.relation);
        }
        if (pbUser.prelation != null) {
            tmpUser.setpRelation(pbUser.prelation);
        }
        if (pbUser.joingrouptime != null) {
            tmpUser.setJoinGroupTime(pbUser.joingrouptime);
        }
        if (pbUser.desc != null) {
            tmpUser.setDesc(pbUser.desc);
        }
        return tmpUser;
    }

    /**
     * Returns null when the school or its id is missing; an empty or null name becomes "".
     * Example: id 12 with a null name gives School(12, "").
     */
    public static com.tencent.PmdCampus.module.user.dataobject.School toSchool(School pbSchool) {
        if ((pbSchool == null) || (pbSchool.id == null)) {
            return null;
        }
        return new com.tencent.PmdCampus.module.user.dataobject.School(pbSchool.id.intValue(),
                TextUtils.isEmpty(pbSchool.name) ? "" : pbSchool.name);
    }

    /**
     * Same rule as toSchool: null without an id, and "" in place of an empty name.
     */
    public static College toCollege(com.tencent.PmdCampus.module.base.net.proto.College pbCollege) {
        if ((pbCollege == null) || (pbCollege.id == null))
            return null;
        return new College(pbCollege.id.intValue(),
                TextUtils.isEmpty(pbCollege.name) ? "" : pbCollege.name);
    }

    // 本地数据对象转协议对象 Entity to PB
    public static UserInfo toUserInfo(User user) {
        UserInfo.Builder builder = new UserInfo.Builder();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUid()))
                builder.uid(user.getUid());
            if (!TextUtils.isEmpty(user.getNick()))
                builder.nick(user.getNick());
            if (!TextUtils.isEmpty(user.getName()))
                builder.name(user.getName());
            if (!TextUtils.isEmpty(user.getIcon()))
                builder.head(user.getIcon());
            if (!TextUtils.isEmpty(user.getMoblie()))
                builder.mobile(user.getMoblie());
            builder.gender(user.getSex());
            if (user.getSchool() != null)
                builder.school(toProtoSchool( user.getSchool()));
            if (user.getCollege() != null)
                builder.college(toProtoCollege(user.getCollege()));
            if (!TextUtils.isEmpty(user.getSignature()))
                builder.signature(user.getSignature());
            // The local boolean becomes 1 when push is off and 0 when it is on, the same encoding
            // encodeSetOrderPushReq uses for its off field.
            builder.order_push_off(user.isOrderPushOff() ? 1 : 0);
            builder.grade(user.getGrade());
        }
        return builder.build();
    }

    /**
     * A null college gives an empty College message rather than null, so builders that take it
     * always receive an object.
     */
    private static com.tencent.PmdCampus.module.base.net.proto.College toProtoCollege(College college) {
        com.tencent.PmdCampus.module.base.net.proto.College.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.College.Builder();
        if (college != null) {
            builder.id(college.getId());
            builder.name(college.getName());
        }
        return builder.build();
    }

    /**
     * A null school gives an empty School message, so every caller gets a non-null object.
     */
    public static School toProtoSchool(com.tencent.PmdCampus.module.user.dataobject.School school) {
        School.Builder builder = new School.Builder();
        if (school != null) {
            builder.id(school.getId());
            builder.name(school.getName());
        }
        return builder.build();
    }

    // GetBalance
    public byte[] encodeGetBalanceReq() {
        return encodeRequest(2624, GetBalanceReq.ADAPTER.encode(new GetBalanceReq.Builder().build()));
    }

    /**
     * On success, the balance message is converted by toBalance; an absent balance leaves it
     * unset.
     */
    public BalanceInfo parseGetBalanceRsp(byte[] messageData) throws IOException {
        BalanceInfo data = new BalanceInfo();
        CommResponse commRsp = decodeResponse(messageData);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.resultCode != 0 || commRsp.body == null)
            return data;

        GetBalanceRsp rsp = GetBalanceRsp.ADAPTER.decode(commRsp.body);
        if (rsp.balance != null) {
            data.setBalance(toBalance(rsp.balance));
        }
        return data;
    }

    /**
     * Returns null for a null message; a message without a balance value yields a NumberHolder
     * left at its default.
     */
    public static com.tencent.PmdCampus.module.user.dataobject.NumberHolder toBalance(Balance pbBalance) {
        if (pbBalance != null) {
            com.tencent.PmdCampus.module.user.dataobject.NumberHolder balance = new com.tencent.PmdCampus.module.user.dataobject.NumberHolder();
            if (pbBalance.balance != null) {
                balance.setValue(pbBalance.balance);
            }
            return balance;
        }
        return null;
    }

    /**
     * amount goes into amt and serverTime into ctime unchanged, under command 2625.
     */
    public byte[] encodeWithdrawReq(int amount, long serverTime) {
        WithdrawReq.Builder builder = new WithdrawReq.Builder();
        builder.amt(amount);
        builder.ctime(serverTime);
        return encodeRequest(2625, WithdrawReq.ADAPTER.encode(builder.build()));
    }

    /**
     * The body is never decoded; only the envelope is returned whatever the result.
     */
    public BalanceInfo parseWithdrawRsp(byte[] messageData) throws IOException {
        BalanceInfo data = new BalanceInfo();
        CommResponse commRsp = decodeResponse(messageData);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.resultCode != 0 || commRsp.body == null) {
        }
        return data;
    }

    /**
     * A null data gives an empty Follower. The user goes through toUserInfo, contents through
     * OrderProtocol.toProtoContent, and ptime is set whenever data is non-null. openid and coupons
     * are not written.
     */
    public static Follower toProtoFollower(Follower2 data) {
        Follower.Builder builder = new Follower.Builder();

        if (data != null) {
            if (data.getmUser() != null) {
                builder.follower(UserProtocolCodec.toUserInfo(data.getmUser()));
            }

            if (data.getContents() != null) {
                // getContents is cast to a list of order Content objects; elements of another type
                // fail here.
                for (com.tencent.PmdCampus.module.order.dataobject.Content c : (List<com.tencent.PmdCampus.module.order.dataobject.Content>) data.getContents()) {
                    builder.info.add(OrderProtocol.toProtoContent(c));
                }
            }

            builder.ptime(data.getPTime());
        }

        return builder.build();
    }

    /**
     * follower must be non-null. Fields are copied only when present, contents and coupons only
     * for non-empty lists, so an empty reply list leaves the local list unset rather than empty.
     */
    public static Follower2 toFollowerData(Follower follower) {
        Follower2 resualt = new Follower2();
        if (follower.follower != null) {
            resualt.setmUser(toUser(follower.follower));
        }
        if (!CollectionUtils.isEmpty(follower.info)) {
            List contents = new ArrayList();
            for (Content content : follower.info) {
                contents.add(OrderProtocol.toContent(content));
            }
            resualt.setContents(contents);
        }
        if (follower.ptime != null) {
            resualt.setPTime(follower.ptime);
        }
        if (follower.openid != null) {
            resualt.setOpenid(follower.openid);
        }
        if (!CollectionUtils.isEmpty(follower.coupons)) {
            List coupons = new ArrayList();
            for (Coupon coupon : follower.coupons) {
                coupons.add(toCoupon(coupon));
            }
            resualt.setCoupons(coupons);
        }
        return resualt;
    }

    // RequireEdit

    public byte[] encodeRequireEditReq(int field) {
        return encodeRequest(2649, RequireEditReq.ADAPTER.encode(new RequireEditReq.Builder().field(field).build()));
    }

    // FollowUser
    public byte[] encodeFollowUserReq(List users) {
        List infos = new ArrayList();
        for (User user : (List<User>) users) {
            infos.add(toUserInfo(user));
        }
        return encodeRequest(2652, FollowUserReq.ADAPTER.encode(new FollowUserReq.Builder().users(infos).build()));
    }

    // UnFollowUser
    public byte[] encodeUnFollowUserReq(User user) {
        return encodeRequest(2653, UnFollowUserReq.ADAPTER.encode(new UnFollowUserReq.Builder().user(toUserInfo(user)).build()));
    }

    // QueryFeed
    public byte[] encodeQueryFeedReq(Feed feed) {
        return encodeRequest(2656, QueryFeedReq.ADAPTER.encode(new QueryFeedReq.Builder().feed(feed).build()));
    }

    /**
     * uid is set without an emptiness check, unlike the other query builders; previous and type
     * are passed through unchanged under command 2678.
     */
    public byte[] encodeQueryMyFeedReq(String uid, Feed previous, int type) {
        QueryMyFeedReq.Builder builder = new QueryMyFeedReq.Builder();

        UserInfo.Builder infoBuilder = new UserInfo.Builder();
        infoBuilder.uid(uid);
        builder.user(infoBuilder.build());
        builder.feed(previous);
        builder.type(type);

        return encodeRequest(2678, QueryMyFeedReq.ADAPTER.encode(builder.build()));
    }

    /**
     * Delegates with 2678, so the body is decoded as QueryMyFeedRsp.
     */
    public UserDetail parseMyFeedRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2678);
    }

    /**
     * Delegates with 2649, so the body is decoded as RequireEditRsp.
     */
    public UserDetail parseRequireEditRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2649);
    }

    /**
     * Delegates with 2656, so the body is decoded as QueryFeedRsp.
     */
    public UserDetail parseQueryFeedRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2656);
    }

    /**
     * Unlike most parsers here, it decodes any non-null body regardless of the result code. The
     * body type comes from cmdId, not from the envelope's cmd. Example: cmdId 2671 gives a
     * ThumbRsp in setData, while cmdId 2610 with a body throws IllegalArgumentException.
     */
    private UserDetail parseByCmd(byte[] messageBuf, int cmdId) throws IOException {
        CommResponse commRsp = decodeResponse(messageBuf);
        UserDetail detail = new UserDetail();
        detail.setResultCode(commRsp.resultCode);
        detail.setErrorMsg(commRsp.errorMsg);
        detail.setCmd(commRsp.cmd);
        // With a null body the switch is skipped, so even an unknown cmdId returns the
        // envelope-only result instead of throwing.
        if (commRsp.body != null) {
            switch (cmdId) {
                case 2649: // RequireEdit
                    detail.setData(RequireEditRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2652: // FollowUser
                    detail.setData(FollowUserRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2653: // UnFollowUser
                    detail.setData(UnFollowUserRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2656: // QueryFeed
                    detail.setData(QueryFeedRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2678: // QueryMyFeed
                    detail.setData(QueryMyFeedRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2657: // QueryFriendInApp
                    detail.setData(QueryFriendInAppRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2669: // GetShow
                    detail.setData(GetShowRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2670: // QueryShow
                    detail.setData(QueryShowRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2671: // Thumb
                    detail.setData(ThumbRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2672: // Reply
                    detail.setData(ReplyRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2673: // QueryThumb
                    detail.setData(QueryThumbRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2674: // QueryReply
                    detail.setData(QueryReplyRsp.ADAPTER.decode(commRsp.body));
                    break;
                case 2664: // QuerySchoolAnnounce
                    detail.setData(QuerySchoolAnnounceRsp.ADAPTER.decode(commRsp.body));
                    break;
                default:
                    throw new IllegalArgumentException("unknown cmd");
            }
        }
        return detail;
    }

    /**
     * rtm is sent as given under command 2651; parseQueryMyFollowRsp later stores the server's
     * returned rtm in MessagePrefs.
     */
    public byte[] encodeQueryMyFollowReq(long rtm) {
        return encodeRequest(2651, QueryMyFollowReq.ADAPTER.encode(new QueryMyFollowReq.Builder().rtm(rtm).build()));
    }

    /**
     * Decodes any non-null body without checking the result code. It then persists groups,
     * followers and rtm in that order, and the returned ProfileLists carries the full stored lists
     * only when something changed.
     */
    public UserDetail parseQueryMyFollowRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.body == null)
            return data;
        QueryMyFollowRsp rsp = QueryMyFollowRsp.ADAPTER.decode(commRsp.body);

        // The two saves are separate statements so both always run; combining them with || would
        // skip saving followers whenever groups changed.
        boolean isGroupChanged = saveGroups(rsp);
        boolean isFollowerChanged = saveFollowers(rsp);
        saveRtm(rsp);
        com.tencent.PmdCampus.module.user.event.ProfileLists myFriendData = new com.tencent.PmdCampus.module.user.event.ProfileLists();
        // Lists are read back from the stores rather than from the reply, so the caller gets the
        // merged stored state, not just this reply's changes.
        if (isFollowerChanged || isGroupChanged) {
            List followers = FriendStore.getInstance(IGameApplication.getIGameApplicationContext())
                    .getFriends();
            List groups = GroupStore.getInstance(IGameApplication.getIGameApplicationContext())
                    .getGroups();
            myFriendData.setRecords(followers);
            myFriendData.setItems(groups);
            Logger.e("RelationFragment", "parseQueryMyFriend group size is " + groups.size());
        }
        // enabled tells the caller whether records and items were filled; when it is false both
        // stay at their defaults.
        myFriendData.setEnabled((isFollowerChanged || isGroupChanged));
        data.setData(myFriendData);
        return data;
    }

    /**
     * A null or empty list leaves users at the builder default; otherwise the given list is used
     * as-is under command 2675.
     */
    public byte[] encodeQueryRelationReq(List encodeUids) {
        QueryRelationReq.Builder builder = new QueryRelationReq.Builder();
        if (encodeUids != null && encodeUids.size() > 0) {
            builder.users(encodeUids);
        }
        QueryRelationReq pbData = builder.build();
        Logger.i("codec_debug", "relationReq=" + pbData.users.size());
        return encodeRequest(2675, QueryRelationReq.ADAPTER.encode(pbData));
    }

    /**
     * Decodes any non-null body without a result-code check and stores the raw users list through
     * setAlbums.
     */
    public UserDetail parseQueryRelationRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        Logger.i("codec_debug", "result.resultCode=" + commRsp.resultCode);
        if (commRsp.body == null)
            return data;

        QueryRelationRsp queryRelationRsp = QueryRelationRsp.ADAPTER.decode(commRsp.body);
        data.setAlbums(queryRelationRsp.users);
        Logger.i("codec_debug", "queryRelationRsp.users=" + queryRelationRsp.users.size());
        return data;
    }

    /**
     * Stores the server's rtm only when the reply carries one, so a reply without rtm keeps the
     * previous stored value.
     */
    private void saveRtm(QueryMyFollowRsp rsp){
        if(rsp != null && rsp.rtm != null){
            MessagePrefs.setLastQueryFriendTime(IGameApplication.getIGameApplicationContext(), rsp.rtm);
        }
    }

    /**
     * Returns true when either list had entries. Additions are written to FriendStore before
     * removals are applied, and both run in the same call.
     */
    private boolean saveFollowers(QueryMyFollowRsp rsp) {
        boolean isChanged = false;
        if (rsp != null && rsp.followers != null && rsp.followers.size() > 0) {
            FriendStore.getInstance(IGameApplication.getIGameApplicationContext())
                    .saveFriendList(rsp.followers);
            isChanged = true;
        }
        if (rsp != null && rsp.removes != null && rsp.removes.size() > 0) {
            FriendStore.getInstance(IGameApplication.getIGameApplicationContext())
            .removeFriends(rsp.removes);
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * A non-empty groups list replaces the stored groups wholesale: clearGroups runs first, then
     * saveGroups. An empty or missing list leaves the stored groups untouched and returns false.
     */
    private boolean saveGroups(QueryMyFollowRsp rsp) {
        boolean isChanged = false;
        if (rsp != null && rsp.groups != null && rsp.groups.size() > 0) {
            GroupStore.getInstance(IGameApplication.getIGameApplicationContext())
                    .clearGroups()
                    .saveGroups(rsp.groups);
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Sends the list exactly as given, with no per-user conversion, under the same command 2652 as
     * encodeFollowUserReq.
     */
    public byte[] encodeFollowUserReq2(List users) {
        return encodeRequest(2652, FollowUserReq.ADAPTER.encode(new FollowUserReq.Builder().users(users).build()));
    }

    /**
     * Decodes any non-null body as FollowUserRsp without checking the result code.
     */
    public UserDetail parseFollowUserRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.body == null)
            return data;

        data.setData(FollowUserRsp.ADAPTER.decode(commRsp.body));
        return data;
    }

    /**
     * Sends the given UserInfo unchanged under command 2653.
     */
    public byte[] encodeUnFollowUserReq2(UserInfo user) {
        return encodeRequest(2653, UnFollowUserReq.ADAPTER.encode(new UnFollowUserReq.Builder().user(user).build()));
    }

    /**
     * Decodes any non-null body as UnFollowUserRsp without checking the result code.
     */
    public UserDetail parseUnFollowUserRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.body == null)
            return data;

        data.setData(UnFollowUserRsp.ADAPTER.decode(commRsp.body));
        return data;
    }

    // RecommendUser
    public byte[] encodeRecommendUserReq() {
        return encodeRequest(2650, RecommendUserReq.ADAPTER.encode(new RecommendUserReq.Builder().build()));
    }

    /**
     * Decodes any non-null body as RecommendUserRsp into setData, regardless of the result code.
     */
    public UserDetail parseRecommendUserRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();

        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);

        if (commRsp.body == null)
            return data;


        data.setData(RecommendUserRsp.ADAPTER.decode(commRsp.body));

        return data;
    }

    /**
     * Empty QueryNewFriendReq under command 2655.
     */
    public byte[] encodeQueryNewFriendReq() {
        return encodeRequest(2655, QueryNewFriendReq.ADAPTER.encode(new QueryNewFriendReq.Builder().build()));
    }

    /**
     * Decodes any non-null body, saves new friends, and fills entries from FriendStore only when
     * something was saved; otherwise enabled is false and entries stay unset.
     */
    public UserDetail parseQueryNewFriendRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        if (commRsp.body == null)
            return data;
        QueryNewFriendRsp rsp = QueryNewFriendRsp.ADAPTER.decode(commRsp.body);
        com.tencent.PmdCampus.module.user.event.SimpleProfile simpleData = new com.tencent.PmdCampus.module.user.event.SimpleProfile();
        if (saveNewFriends(rsp)) {
            simpleData.setEnabled(true);
            simpleData.setEntries(FriendStore.getInstance(IGameApplication.getIGameApplicationContext())
                    .getNewFriends(0));
        } else {
            simpleData.setEnabled(false);
        }
        data.setData(simpleData);
        return data;
    }

    /**
     * Returns true only when the reply had at least one user, after handing the whole list to
     * FriendStore.
     */
    private boolean saveNewFriends(QueryNewFriendRsp rsp) {
        boolean isChanged = false;
        if (rsp != null && rsp.users != null && rsp.users.size() > 0) {
            FriendStore.getInstance(IGameApplication.getIGameApplicationContext())
                    .saveNewFriendList(rsp.users);
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * The given UserInfo is passed through unchanged under command 2657.
     */
    public byte[] encodeQueryFriendInAppReq(UserInfo userInfo) {
        return encodeRequest(2657, QueryFriendInAppReq.ADAPTER.encode(new QueryFriendInAppReq.Builder().user(userInfo).build()));
    }

    /**
     * Delegates with 2657, so the body is decoded as QueryFriendInAppRsp.
     */
    public UserDetail parseQueryFriendInAppRsp(byte[] messageData) throws IOException {
        return parseByCmd(messageData, 2657);
    }

    /**
     * The group chat is identified by an Order whose ctime is groupTime and whose maker is
     * encodeUid. The announcement is a single Content of type 1 holding the text, sent under
     * command 2661.
     */
    public byte[] encodeUpdateGroupChatAnnounceReq(String encodeUid, long groupTime, String content, int type) {
        UserInfo user = new UserInfo.Builder().uid(encodeUid).build();
        Order order = new Order.Builder().ctime(groupTime).maker(user).build();
        GroupChat gchat = new GroupChat.Builder().order(order).type(type).build();
        Content newContent = new Content.Builder().type(1).text(content).build();
        return encodeRequest(2661, UpdateGroupChatAnnounceReq.ADAPTER.encode(new UpdateGroupChatAnnounceReq.Builder().content(Collections.singletonList(newContent)).gchat(gchat).build()));
    }

    /**
     * Reads only the envelope; a success reply carries nothing further.
     */
    public UserDetail parseUpdateGroupChatAnnounceRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        return data;
    }

    /**
     * Identifies the chat exactly as the announcement update does (ctime, maker uid, type) and
     * sends it under command 2659.
     */
    public byte[] encodeQuitGroupChatReq(String encodeUid, long groupTime, int type) {
        UserInfo user = new UserInfo.Builder().uid(encodeUid).build();
        Order order = new Order.Builder().ctime(groupTime).maker(user).build();
        GroupChat gchat = new GroupChat.Builder().order(order).type(type).build();
        return encodeRequest(2659, QuitGroupChatReq.ADAPTER.encode(new QuitGroupChatReq.Builder().gchat(gchat).build()));
    }

    /**
     * Reads only the envelope.
     */
    public UserDetail parseQuitGroupChatRsp(byte[] messageBuf) throws IOException {
        UserDetail data = new UserDetail();
        CommResponse commRsp = decodeResponse(messageBuf);
        data.setResultCode(commRsp.resultCode);
        data.setErrorMsg(commRsp.errorMsg);
        data.setCmd(commRsp.cmd);
        return data;
    }

    /**
     * Empty QuerySchoolAnnounceReq under command 2664.
     */
    public byte[] encodeQuerySchoolAnnounceReq(){
        return encodeRequest(2664, QuerySchoolAnnounceReq.ADAPTER.encode(new QuerySchoolAnnounceReq.Builder().build()));
    }

    /**
     * Delegates with 2664, so the body is decoded as QuerySchoolAnnounceRsp.
     */
    public UserDetail parseQuerySchoolAnnounceRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2664);
    }



    /**
     * A show is identified by its ctime (groupTime) together with its author's uid, the same pair
     * toPicture reads back.
     */
    public byte[] encodeGetShowReq(String encodeUid, long groupTime){
        UserInfo user = new UserInfo.Builder().uid(encodeUid).build();
        com.tencent.PmdCampus.module.base.net.proto.Show show = new com.tencent.PmdCampus.module.base.net.proto.Show.Builder().ctime(groupTime).user(user).build();
        return encodeRequest(2669, GetShowReq.ADAPTER.encode(new GetShowReq.Builder().show(show).build()));
    }

    /**
     * Delegates with 2669, so the body is decoded as GetShowRsp.
     */
    public UserDetail parseGetShowRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2669);
    }

    /**
     * The show message is sent unchanged, including null, under command 2670.
     */
    public byte[] encodeQueryShowReq(com.tencent.PmdCampus.module.base.net.proto.Show show, int school){
        School pbSchool = null;
        if (school > 0) {
            pbSchool = new School.Builder().id(school).build();
        }
        // the school filter is sent only for a positive school id
        return encodeRequest(2670, QueryShowReq.ADAPTER.encode(new QueryShowReq.Builder().show(show).school(pbSchool).build()));
    }

    /**
     * Delegates with 2670, so the body is decoded as QueryShowRsp.
     */
    public UserDetail parseQueryShowRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2670);
    }

    /**
     * The show is passed through unchanged under command 2671.
     */
    public byte[] encodeThumbReq(com.tencent.PmdCampus.module.base.net.proto.Show show){
        return encodeRequest(2671, ThumbReq.ADAPTER.encode(new ThumbReq.Builder().show(show).build()));
    }

    /**
     * Delegates with 2671, so the body is decoded as ThumbRsp.
     */
    public UserDetail parseThumbRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2671);
    }


    /**
     * show, order and reply are passed through unchanged, and any of them may be null, under
     * command 2672.
     */
    public byte[] encodeReplyReq(com.tencent.PmdCampus.module.base.net.proto.Show show, Order order, com.tencent.PmdCampus.module.base.net.proto.Reply reply){
        return encodeRequest(2672, ReplyReq.ADAPTER.encode(new ReplyReq.Builder().show(show).order(order).reply(reply).build()));
    }


    /**
     * Delegates with 2672, so the body is decoded as ReplyRsp.
     */
    public UserDetail parseReplyRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2672);
    }

    /**
     * show and thumb are passed through unchanged under command 2673.
     */
    public byte[] encodeQueryThumbReq(com.tencent.PmdCampus.module.base.net.proto.Show show, com.tencent.PmdCampus.module.base.net.proto.Thumb thumb){
        return encodeRequest(2673, QueryThumbReq.ADAPTER.encode(new QueryThumbReq.Builder().show(show).thumb(thumb).build()));
    }

    /**
     * Delegates with 2673, so the body is decoded as QueryThumbRsp.
     */
    public UserDetail parseQueryThumbRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2673);
    }

    /**
     * Same three inputs as encodeReplyReq, but sent under command 2674.
     */
    public byte[] encodeQueryReplyReq(com.tencent.PmdCampus.module.base.net.proto.Show show, Order order, com.tencent.PmdCampus.module.base.net.proto.Reply reply){
        return encodeRequest(2674, QueryReplyReq.ADAPTER.encode(new QueryReplyReq.Builder().show(show).order(order).reply(reply).build()));
    }

    /**
     * Delegates with 2674, so the body is decoded as QueryReplyRsp.
     */
    public UserDetail parseQueryReplyRsp(byte[] messageBuf) throws IOException {
        return parseByCmd(messageBuf, 2674);
    }


}
