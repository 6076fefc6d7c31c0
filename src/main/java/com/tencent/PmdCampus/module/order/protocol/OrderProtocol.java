/*
 * Converts between the app's order, content, reply and activity objects and the protobuf messages
 * exchanged with the server, and frames each request with a numeric command. Each server call gets
 * a build method and a parse method. The build method fills a message builder, encodes it with
 * that message's ADAPTER and passes the bytes to the inherited encodeRequest. The parse method
 * runs decodeResponse, copies result code, error text and command into an OrderDetail or
 * OrderDetailLite, and decodes the body only when the result code is 0 and a body is present. The
 * static to… helpers at the bottom do the field-by-field mapping in both directions and are shared
 * by the build and parse methods.
 */
package com.tencent.PmdCampus.module.order.protocol;

import android.text.TextUtils;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.base.net.proto.Act;
import com.tencent.PmdCampus.module.base.net.proto.AddOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.AddOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.AddShowReq;
import com.tencent.PmdCampus.module.base.net.proto.AddShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.Banner;
import com.tencent.PmdCampus.module.base.net.proto.CancelFollowReq;
import com.tencent.PmdCampus.module.base.net.proto.ComplaintReq;
import com.tencent.PmdCampus.module.base.net.proto.ComplaintRsp;
import com.tencent.PmdCampus.module.base.net.proto.DelReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.DelShowReq;
import com.tencent.PmdCampus.module.base.net.proto.DelShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.EvaluateReq;
import com.tencent.PmdCampus.module.base.net.proto.EvaluateRsp;
import com.tencent.PmdCampus.module.base.net.proto.FollowReq;
import com.tencent.PmdCampus.module.base.net.proto.FollowRsp;
import com.tencent.PmdCampus.module.base.net.proto.Follower;
import com.tencent.PmdCampus.module.base.net.proto.GetComplaintReq;
import com.tencent.PmdCampus.module.base.net.proto.GetComplaintRsp;
import com.tencent.PmdCampus.module.base.net.proto.GetOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.GetOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.MakerCancelOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.MakerConfirmReq;
import com.tencent.PmdCampus.module.base.net.proto.MakerConfirmRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryActReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryActRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryBannerReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryBannerRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryChatOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryChatOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryDefaultTagReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryDefaultTagRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowerReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowerRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryNearbyOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryNearbyOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryOrderReplyRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryThankReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryThankRsp;
import com.tencent.PmdCampus.module.base.net.proto.Reply;
import com.tencent.PmdCampus.module.base.net.proto.ReplyOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.ReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.StopFollowReq;
import com.tencent.PmdCampus.module.base.net.proto.TakeOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.TakeOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakerCancelOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.TakerConfirmReq;
import com.tencent.PmdCampus.module.base.net.proto.TakerConfirmRsp;
import com.tencent.PmdCampus.module.base.net.proto.TakerFreeReq;
import com.tencent.PmdCampus.module.base.net.proto.TakerFreeRsp;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.base.net.request.CommRequest;
import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.image.daoobject.Size;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.detail.OrderDetailLite;
import com.tencent.PmdCampus.module.order.dataobject.BannerItem;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.PayParam;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;
import com.tencent.igame.tools.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单相关的协议
 */

public class OrderProtocol extends CommRequest {

    /**
     * Cookies go straight to CommRequest; the class declares no fields of its own, so every method
     * works only on its arguments and the inherited encode and decode helpers.
     */
    public OrderProtocol(final HashMap cookies) {
        super(cookies);
    }

    /**
     * The banner query has no fields; the empty message is framed with command 2631, the same
     * number parseBannerRsp sets before decoding.
     */
    public byte[] buildBannerReq() {
        QueryBannerReq.Builder builder = new QueryBannerReq.Builder();
        QueryBannerReq req = builder.build();
        return encodeRequest(2631, QueryBannerReq.ADAPTER.encode(req));
    }

    /**
     * Fills the status fields from the envelope. On success with a non-empty body, it maps the
     * banners and also writes them to AppPrefs with the application context. The list is stored
     * through setDefaultTags and read back with getDefaultTags.
     */
    public OrderDetail parseBannerRsp(final byte[] data) throws IOException  {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2631);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        Logger.e("devuser", "parserQueryBannerRsp:" + orderDetail.toString());
        Logger.e("devuser", "parserQueryBannerRsp:" + response.toString());
        // The body is decoded only when the server reports result code 0 and actually sent bytes;
        // otherwise the caller receives just the code and error message.
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            QueryBannerRsp queryBannerRsp = QueryBannerRsp.ADAPTER.decode(response.body);
            List<BannerItem> bannerItems = toBannerList(queryBannerRsp);
            orderDetail.setDefaultTags(bannerItems);
            // toBannerList returns null for an empty banner list, so null is what gets stored in
            // that case.
            AppPrefs.setLastBannerList(IGameApplication.getIGameApplicationContext(), orderDetail.getDefaultTags());
        }
        return orderDetail;
    }

    /**
     * type is passed through unchanged; parseThankRsp reads a type from the reply as well.
     */
    public byte[] buildThankReq(int type) {
        QueryThankReq.Builder builder = new QueryThankReq.Builder();
        builder.type(type);
        QueryThankReq req = builder.build();
        return encodeRequest(2636, QueryThankReq.ADAPTER.encode(req));
    }

    public OrderDetail parseThankRsp(final byte[] data) throws IOException {

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2636);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            QueryThankRsp queryBannerRsp = QueryThankRsp.ADAPTER.decode(response.body);

            if (queryBannerRsp != null) {
                    List<String> thanks = toThankList(queryBannerRsp);
                orderDetail.setThanks(thanks);
                // A missing type becomes 0 before it is unboxed, which would otherwise throw a
                // NullPointerException.
                orderDetail.setType(queryBannerRsp.type == null ? 0 : queryBannerRsp.type);
            }
        }
        return orderDetail;
    }

    /**
     * Like the banner query, the activity query carries no fields; its reply is read by
     * parseActRsp.
     */
    public byte[] buildActReq() {
        QueryActReq.Builder builder = new QueryActReq.Builder();
        QueryActReq req = builder.build();
        return encodeRequest(2637, QueryActReq.ADAPTER.encode(req));
    }

    /**
     * Picks one of three request shapes from feedType: TYPE_ALL sends QueryOrderReq under command
     * 2602, TYPE_SCHOOL or TYPE_FRIEND sends QueryMyOrderReq under 2616, and any other value sends
     * QueryNearbyOrderReq under 2641. The same feedType must later be given to parseOrderListRsp
     * so the body is decoded as the matching response type.
     */
    public byte[] buildOrderListReq(final Order order, final int feedType, final Locate loc, final int start, final String uid) {
        byte[] orderListRequest = null;
        if (feedType == OrderListFragment.TYPE_ALL) {
            QueryOrderReq.Builder builder = new QueryOrderReq.Builder();
            // version 2 is written on every TYPE_ALL request, whether or not an order is attached.
            builder.version(2);
            // With an order that has a maker, the order is sent reduced to maker uid, ctime and
            // status; with no order or no maker the request carries no order at all.
            if (order != null && order.getMaker() != null) {
                com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
                UserInfo.Builder userInfoBuilder = new UserInfo.Builder();
                // The plain uid wins, and the encoded uid is used only when the plain one is null
                // or empty. Example: uid "" and encodeUid "x" sends "x".
                if (!TextUtils.isEmpty(order.getMaker().getUid())) {
                    userInfoBuilder.uid(order.getMaker().getUid());
                } else {
                    userInfoBuilder.uid(order.getMaker().getEncodeUid());
                }
                orderBuilder.maker(userInfoBuilder.build());
                orderBuilder.ctime(order.getCtm());
                orderBuilder.status(order.getStatus());
                builder.order(orderBuilder.build());
            }

            QueryOrderReq req = builder.build();
            byte[] data = QueryOrderReq.ADAPTER.encode(req);
            Logger.e("test1", data.length + "");
            orderListRequest = encodeRequest(2602, data);
        } else if (feedType == OrderListFragment.TYPE_SCHOOL ||
                feedType == OrderListFragment.TYPE_FRIEND) {
            QueryMyOrderReq.Builder builder = new QueryMyOrderReq.Builder();

            // feedType itself is written as the request type, so the TYPE_SCHOOL and TYPE_FRIEND
            // constants also serve as protocol values.
            builder.type(feedType);

            // A null or empty uid leaves user unset rather than sending an empty UserInfo.
            if (!TextUtils.isEmpty(uid)) {
                UserInfo.Builder userInfoBuilder = new UserInfo.Builder();
                userInfoBuilder.uid(uid);
                builder.user(userInfoBuilder.build());
            }

            QueryMyOrderReq req = builder.build();
            orderListRequest = encodeRequest(2616, QueryMyOrderReq.ADAPTER.encode(req));
        } else {
            QueryNearbyOrderReq.Builder builder = new QueryNearbyOrderReq.Builder();
            if (loc != null) {
                builder.locate(toProtoLocate(loc));
            }
            // -1 means no start value, so the field is omitted. Example: start 0 is sent as 0,
            // while start -1 is not sent.
            if (-1 != start) {
                builder.start(start);
            }
            QueryNearbyOrderReq req = builder.build();
            orderListRequest = encodeRequest(2641, QueryNearbyOrderReq.ADAPTER.encode(req));
        }
        return orderListRequest;
    }

    /**
     * Decodes the body with the response type for feedType, mirroring the branches of
     * buildOrderListReq. In every branch hasMore is set only when theend is present: theend 1
     * gives true, any other value gives false, and an absent theend keeps OrderDetail's default.
     */
    public OrderDetail parseOrderListRsp(final byte[] data, final int feedType) throws IOException {
        OrderDetail orderDetail = new OrderDetail();

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);

        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            if (feedType == OrderListFragment.TYPE_ALL) {

                QueryOrderRsp orderListRsp = QueryOrderRsp.ADAPTER.decode(response.body);
                if (orderListRsp.theend != null) {
                    orderDetail.setHasMore(orderListRsp.theend == 1);
                }

                // A missing or empty orders list leaves the order list unset instead of setting an
                // empty one; each order is converted with toOrder in server order.
                if (orderListRsp.orders != null && orderListRsp.orders.size() > 0) {
                    List<Order> list = new ArrayList<Order>();
                    for (com.tencent.PmdCampus.module.base.net.proto.Order order : orderListRsp.orders) {
                        list.add(toOrder(order));
                    }
                    orderDetail.setOrderList(list);
                }
            } else if (feedType == OrderListFragment.TYPE_FRIEND ||
                    feedType == OrderListFragment.TYPE_SCHOOL) {
                QueryMyOrderRsp orderListRsp = QueryMyOrderRsp.ADAPTER.decode(response.body);
                if (orderListRsp.theend != null) {
                    orderDetail.setHasMore(orderListRsp.theend == 1);
                }

                if (orderListRsp.orders != null && orderListRsp.orders.size() > 0) {
                    List<Order> list = new ArrayList<Order>();
                    for (com.tencent.PmdCampus.module.base.net.proto.Order order : orderListRsp.orders) {
                        list.add(toOrder(order));
                    }
                    orderDetail.setOrderList(list);
                }
            } else {
                QueryNearbyOrderRsp orderListRsp = QueryNearbyOrderRsp.ADAPTER.decode(response.body);
                if (orderListRsp.theend != null) {
                    orderDetail.setHasMore(orderListRsp.theend == 1);
                }

                if (orderListRsp.orders != null && orderListRsp.orders.size() > 0) {
                    List<Order> list = new ArrayList<Order>();
                    for (com.tencent.PmdCampus.module.base.net.proto.Order order : orderListRsp.orders) {
                        list.add(toOrder(order));
                    }
                    orderDetail.setOrderList(list);
                }


                // Only the nearby response is read for allorders; those orders are converted the
                // same way and stored through setBanners, separate from the main list.
                if (orderListRsp.allorders != null && orderListRsp.allorders.size() > 0) {
                    List<Order> list = new ArrayList<Order>();
                    for (com.tencent.PmdCampus.module.base.net.proto.Order order : orderListRsp.allorders) {
                        list.add(toOrder(order));
                    }
                    orderDetail.setBanners(list);
                }
            }
        }
        return orderDetail;
    }

    /**
     * Uses readResponseInto for the status fields, then converts each Act with toActivityInfo and
     * stores the list through setReplies. A missing or empty acts list leaves it unset.
     */
    public OrderDetail parseActRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();

        CommResponse response = readResponseInto(data, orderDetail);

        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            QueryActRsp action = QueryActRsp.ADAPTER.decode(response.body);

            if (action.acts != null && action.acts.size() > 0) {
                List<com.tencent.PmdCampus.module.order.dataobject.OrderInfo> list = new ArrayList<com.tencent.PmdCampus.module.order.dataobject.OrderInfo>();
                for (Act act : action.acts) {
                    list.add(toActivityInfo(act));
                }
                orderDetail.setReplies(list);
            }
        }
        return orderDetail;
    }

    /**
     * Shared by the parse methods that take any ServerResponse. It decodes the envelope, copies
     * result code, error message and command onto the target, and returns the envelope so the
     * caller can still read its body. If decodeResponse throws IOException, the target is left
     * untouched.
     */
    private CommResponse readResponseInto(final byte[] data, final ServerResponse response) throws IOException {
        CommResponse commResponse = decodeResponse(data);
        response.setResultCode(commResponse.resultCode);
        response.setErrorMsg(commResponse.errorMsg);
        response.setCmd(commResponse.cmd);
        return commResponse;
    }

    /**
     * The order is attached only when it has a maker; with a null order or maker the request goes
     * out without one. toOrderProto decides which fields are sent.
     */
    public byte[] buildAddOrderReq(final Order order) {
        AddOrderReq.Builder builder = new AddOrderReq.Builder();
        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }
        AddOrderReq req = builder.build();
        return encodeRequest(2601, AddOrderReq.ADAPTER.encode(req));
    }

    /**
     * On success the server's copy of the new order is converted with toOrder and set on the
     * result. The command set first is replaced by the one decodeResponse reports.
     */
    public OrderDetail parseAddOrderRsp(final byte[] data) throws IOException {

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2601);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            AddOrderRsp addOrderRsp = AddOrderRsp.ADAPTER.decode(response.body);
            if (addOrderRsp.order != null) {
                orderDetail.setOrder(toOrder(addOrderRsp.order));
            }
        }
        return orderDetail;
    }


    /**
     * order must not be null, since getMaker is called on it directly. The order is keyed by maker
     * uid, taker uid and ctime; a missing maker or taker is still written as an empty UserInfo.
     */
    public byte[] buildComplaintReq(final Order order, final String txt) {
        ComplaintReq.Builder builder = new ComplaintReq.Builder();
        com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
        UserInfo.Builder makerBuilder = new UserInfo.Builder();
        if (order.getMaker() != null) {
            makerBuilder.uid(order.getMaker().getUid());
        }
        orderBuilder.maker(makerBuilder.build());
        UserInfo.Builder taker = new UserInfo.Builder();
        if (order.getTaker() != null) {
            taker.uid(order.getTaker().getUid());
        }
        orderBuilder.taker(taker.build());
        orderBuilder.ctime(order.getCtm());
        builder.order(orderBuilder.build());

        // The complaint is sent as a single text item.
        builder.content.add(toProtoContent(Content.createTextContent(txt)));
        ComplaintReq req = builder.build();
        return encodeRequest(2630, ComplaintReq.ADAPTER.encode(req));
    }

    public OrderDetail parseComplaintRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2630);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            ComplaintRsp releaseOrderRsp = ComplaintRsp.ADAPTER.decode(response.body);
        }
        return orderDetail;
    }

    /**
     * Unlike the complaint request, the maker is attached only when present and no taker is sent;
     * ctime is always written. order must not be null.
     */
    public byte[] buildGetComplaintReq(final Order order) {
        GetComplaintReq.Builder builder = new GetComplaintReq.Builder();

        com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
        UserInfo.Builder makerBuilder = new UserInfo.Builder();
        if (order.getMaker() != null) {
            makerBuilder.uid(order.getMaker().getUid());
            orderBuilder.maker(makerBuilder.build());
        }
        orderBuilder.ctime(order.getCtm());
        builder.order(orderBuilder.build());
        GetComplaintReq req = builder.build();
        return encodeRequest(2633, GetComplaintReq.ADAPTER.encode(req));
    }

    /**
     * The complaint text is the text of the first content item in the reply; toComplaintText gives
     * null when there is none.
     */
    public OrderDetail parseGetComplaintRsp(final byte[] data) throws IOException {

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2633);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            GetComplaintRsp getComplaintRsp = GetComplaintRsp.ADAPTER.decode(response.body);

            orderDetail.setComplaintContent(toComplaintText(getComplaintRsp));
        }
        return orderDetail;
    }

    /**
     * order and tags must not be null. Each tag is inserted at its own index, so the proto list
     * keeps the caller's order, and an empty list sends no tags. Example: tags [a, b] become proto
     * tags [a, b], with type, count and text copied by toProtoTag.
     */
    public byte[] buildEvaluateReq(final Order order, final int score, final List<Tag> tags) {
        EvaluateReq.Builder builder = new EvaluateReq.Builder();

        com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
        UserInfo.Builder makerBuilder = new UserInfo.Builder();
        if (order.getMaker() != null) {
            makerBuilder.uid(order.getMaker().getUid());
        }
        orderBuilder.maker(makerBuilder.build());
        orderBuilder.ctime(order.getCtm());
        builder.order(orderBuilder.build());
        builder.score(score);
        for (int i = 0; i < tags.size(); i++) {
            builder.tags.add(i, toProtoTag(tags.get(i)));
        }
        EvaluateReq req = builder.build();
        return encodeRequest(2609, EvaluateReq.ADAPTER.encode(req));
    }

    public OrderDetail parseEvaluateRsp(final byte[] data) throws IOException {

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2609);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            EvaluateRsp evaluateRsp = EvaluateRsp.ADAPTER.decode(response.body);
        }
        return orderDetail;
    }

    /**
     * Uses the same order key as the complaint request (maker uid, taker uid, ctime) plus the
     * caller's type. order must not be null.
     */
    public byte[] buildDefaultTagReq(final int type, final Order order) {
        QueryDefaultTagReq.Builder builder = new QueryDefaultTagReq.Builder();
        builder.type(type);

        com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
        UserInfo.Builder makerBuilder = new UserInfo.Builder();
        if (order.getMaker() != null) {
            makerBuilder.uid(order.getMaker().getUid());
        }
        orderBuilder.maker(makerBuilder.build());
        UserInfo.Builder taker = new UserInfo.Builder();
        if (order.getTaker() != null) {
            taker.uid(order.getTaker().getUid());
        }
        orderBuilder.taker(taker.build());
        orderBuilder.ctime(order.getCtm());
        builder.order(orderBuilder.build());

        QueryDefaultTagReq req = builder.build();
        return encodeRequest(2620, QueryDefaultTagReq.ADAPTER.encode(req));
    }

    /**
     * toTagList returns null when the reply has no tags, so the tag list can be null even on
     * success.
     */
    public OrderDetail parseDefaultTagRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2620);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            QueryDefaultTagRsp queryDefaultTagRsp = QueryDefaultTagRsp.ADAPTER.decode(response.body);
            List<Tag> list = toTagList(queryDefaultTagRsp);
            orderDetail.setTagList(list);
        }
        return orderDetail;
    }

    /**
     * The order is looked up by maker uid and ctime only; order must not be null, and a missing
     * maker is sent as an empty UserInfo.
     */
    public byte[] buildGetOrderReq(final Order order) {
        GetOrderReq.Builder builder = new GetOrderReq.Builder();

        com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
        UserInfo.Builder makerBuilder = new UserInfo.Builder();
        if (order.getMaker() != null) {
            makerBuilder.uid(order.getMaker().getUid());
        }
        orderBuilder.maker(makerBuilder.build());
        orderBuilder.ctime(order.getCtm());
        builder.order(orderBuilder.build());
        GetOrderReq req = builder.build();
        return encodeRequest(2603, GetOrderReq.ADAPTER.encode(req));
    }

    /**
     * Unpacks a full order page. It reads the order, its replies (stored with setActs), hasMore
     * from theend, the followers, the caller's own follow record (stored with setUserInfo) and a
     * label. Each part is set only when present, and list parts only when non-empty.
     */
    public OrderDetail parseGetOrderRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2603);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null) {
            GetOrderRsp getOrderRsp = GetOrderRsp.ADAPTER.decode(response.body);

            if (getOrderRsp.order != null) {
                orderDetail.setOrder(toOrder(getOrderRsp.order));
            }
            if (getOrderRsp.replys != null && getOrderRsp.replys.size() > 0) {
                List<com.tencent.PmdCampus.module.order.dataobject.Reply> replyList = new ArrayList<com.tencent.PmdCampus.module.order.dataobject.Reply>();
                for (Reply reply : getOrderRsp.replys) {
                    replyList.add(toReply(reply));
                }
                orderDetail.setActs(replyList);
            }
            if (getOrderRsp.theend != null) {
                orderDetail.setHasMore(getOrderRsp.theend == 1);
            }

            if (getOrderRsp.followers != null && getOrderRsp.followers.size() > 0) {
                List<Follower2> followerList = new ArrayList<Follower2>();
                for (Follower follower : getOrderRsp.followers) {
                    // Follower conversion is delegated to UserProtocolCodec.toFollowerData, as in
                    // parseFollowRsp and parseFollowerListRsp.
                    followerList.add(UserProtocolCodec.toFollowerData(follower));
                }
                orderDetail.setFollowers(followerList);
            }

            if (getOrderRsp.myfollowinfo != null) {
                orderDetail.setUserInfo(UserProtocolCodec.toFollowerData(getOrderRsp.myfollowinfo));
            }

            if (getOrderRsp.label != null) {
                orderDetail.setLabel(getOrderRsp.label);
            }
        }
        return orderDetail;
    }

    /**
     * The order goes out through toOrderProto only when it has a maker, the same guard the taker
     * cancel, taker free or confirm, and maker confirm requests use.
     */
    public byte[] buildTakeOrderReq(final Order order) {
        com.tencent.PmdCampus.module.base.net.proto.TakeOrderReq.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.TakeOrderReq.Builder();
        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }
        TakeOrderReq req = builder.build();
        return encodeRequest(2605, TakeOrderReq.ADAPTER.encode(req));
    }

    public OrderDetail parseTakeOrderRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2605);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            TakeOrderRsp takeOrderRsp = TakeOrderRsp.ADAPTER.decode(response.body);
            if (takeOrderRsp.order != null) {
                orderDetail.setOrder(toOrder(takeOrderRsp.order));
            }
        }
        return orderDetail;
    }

    /**
     * Attaches the full order when non-null, then the info items and ptime unpacked from object.
     */
    public byte[] buildFollowReq(final Order order, final Content fwdcontent, final Object object) {
        FollowReq.Builder builder = new FollowReq.Builder();

        if (order != null) {
            builder.order(toOrderProto(order));
        }
        // object carries { List<Content> info, Long ptime }
        Object[] objects = (Object[]) object;

        // object must be an Object[] with at least two elements, a List of Content first and a
        // Long second; anything else throws ClassCastException or ArrayIndexOutOfBoundsException
        // here or two steps below.
        List<Content> content = (List<Content>) objects[0];
        // A null or empty list adds no info items; otherwise each item is converted with
        // toProtoContent in list order.
        if (!CollectionUtils.isEmpty(content)) {
            for (Content c : content) {
                builder.info.add(toProtoContent(c));
            }
        }

        // The cast value is assigned straight to the builder field, so a null second element
        // leaves ptime null.
        builder.ptime = (Long) objects[1];

        FollowReq req = builder.build();
        return encodeRequest(2643, FollowReq.ADAPTER.encode(req));
    }

    /**
     * Returns the lighter OrderDetailLite; on success only the caller's updated follow record is
     * pulled from the body.
     */
    public OrderDetailLite parseFollowRsp(final byte[] data) throws IOException {
        OrderDetailLite detailLite = new OrderDetailLite();

        CommResponse response = readResponseInto(data, detailLite);

        if (detailLite.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            FollowRsp followRsp = FollowRsp.ADAPTER.decode(response.body);

            if (followRsp.myfollowinfo != null) {
                detailLite.setUserInfo(UserProtocolCodec.toFollowerData(followRsp.myfollowinfo));
            }
        }
        return detailLite;
    }

    /**
     * A null order sends no order. object must be a Follower2 or null, and null sends no
     * myfollowinfo.
     */
    public byte[] buildCancelFollowReq(final Order order, final Object object) {
        CancelFollowReq.Builder builder = new CancelFollowReq.Builder();

        if (order != null) {
            builder.order(toOrderProto(order));
        }

        Follower2 follower2 = (Follower2) object;
        if (follower2 != null) {
            builder.myfollowinfo(UserProtocolCodec.toProtoFollower(follower2));
        }

        CancelFollowReq req = builder.build();
        return encodeRequest(2644, CancelFollowReq.ADAPTER.encode(req));
    }

    /**
     * The body is not decoded; the result carries only the status fields.
     */
    public OrderDetailLite parseCancelFollowRsp(final byte[] data) throws IOException {
        OrderDetailLite detailLite = new OrderDetailLite();
        readResponseInto(data, detailLite);
        return detailLite;
    }


    /**
     * The order is passed to toOrderProto without a null check; toOrderProto returns an empty
     * Order message for null.
     */
    public byte[] buildStopFollowReq(final Order order) {
        StopFollowReq.Builder builder = new StopFollowReq.Builder();

        builder.order(toOrderProto(order));

        StopFollowReq req = builder.build();
        return encodeRequest(2645, StopFollowReq.ADAPTER.encode(req));
    }

    public OrderDetailLite parseStopFollowRsp(final byte[] data) throws IOException {
        OrderDetailLite detailLite = new OrderDetailLite();
        readResponseInto(data, detailLite);
        return detailLite;
    }

    public byte[] buildTakerCancelReq(final Order order) {
        TakerCancelOrderReq.Builder builder = new TakerCancelOrderReq.Builder();
        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }
        TakerCancelOrderReq req = builder.build();
        return encodeRequest(2606, TakerCancelOrderReq.ADAPTER.encode(req));
    }

    /**
     * Only the envelope is read, and any body is ignored.
     */
    public OrderDetail parseTakerCancelRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2606);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        return orderDetail;
    }


    /**
     * free picks between two commands: true sends TakerFreeReq under 2635, false sends
     * TakerConfirmReq under 2607. The reply must then go to parseTakerFreeRsp or
     * parseTakerConfirmRsp to match. Both branches attach the order only when it has a maker.
     */
    public byte[] buildTakerFreeOrConfirmReq(final Order order, boolean free) {

        byte[] data = null;

        if (free) {
            TakerFreeReq.Builder builder = new TakerFreeReq.Builder();
            if (order != null && order.getMaker() != null) {
                builder.order(toOrderProto(order));
            }
            TakerFreeReq req = builder.build();
            data = encodeRequest(2635, TakerFreeReq.ADAPTER.encode(req));
        } else {
            TakerConfirmReq.Builder builder = new TakerConfirmReq.Builder();
            if (order != null && order.getMaker() != null) {
                builder.order(toOrderProto(order));
            }
            TakerConfirmReq req = builder.build();
            data = encodeRequest(2607, TakerConfirmReq.ADAPTER.encode(req));
        }

        return data;
    }


    /**
     * On success the updated order in the reply is converted with toOrder; a reply without an
     * order leaves the result's order unset.
     */
    public OrderDetail parseTakerConfirmRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2607);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            TakerConfirmRsp takerConfirmRsp = TakerConfirmRsp.ADAPTER.decode(response.body);
            if (takerConfirmRsp.order != null) {
                orderDetail.setOrder(toOrder(takerConfirmRsp.order));
            }
        }
        return orderDetail;
    }


    /**
     * Same shape as parseTakerConfirmRsp, but it decodes TakerFreeRsp, matching the free branch of
     * buildTakerFreeOrConfirmReq.
     */
    public OrderDetail parseTakerFreeRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2635);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            TakerFreeRsp takerFreeRsp = TakerFreeRsp.ADAPTER.decode(response.body);
            if (takerFreeRsp.order != null) {
                orderDetail.setOrder(toOrder(takerFreeRsp.order));
            }
        }
        return orderDetail;
    }

    /**
     * Unlike the other order commands, this one builds its own order message with only maker uid
     * and ctime instead of using toOrderProto. It still skips the order when there is no maker.
     */
    public byte[] buildMakerCancelReq(final Order order) {
        MakerCancelOrderReq.Builder builder = new MakerCancelOrderReq.Builder();
        if (order != null && order.getMaker() != null) {
            com.tencent.PmdCampus.module.base.net.proto.Order.Builder orderBuilder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();

            UserInfo.Builder makerBuilder = new UserInfo.Builder();
            makerBuilder.uid(order.getMaker().getUid());
            orderBuilder.maker(makerBuilder.build());

            orderBuilder.ctime(order.getCtm());

            builder.order(orderBuilder.build());
        }
        MakerCancelOrderReq req = builder.build();
        return encodeRequest(2604, MakerCancelOrderReq.ADAPTER.encode(req));
    }

    public OrderDetail parseMakerCancelRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2604);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
        }
        return orderDetail;
    }

    public byte[] buildMakerConfirmReq(final Order order) {
        MakerConfirmReq.Builder builder = new MakerConfirmReq.Builder();
        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }
        MakerConfirmReq req = builder.build();
        return encodeRequest(2608, MakerConfirmReq.ADAPTER.encode(req));
    }

    /**
     * Decodes MakerConfirmRsp and keeps its order, converted with toOrder, when one is present.
     */
    public OrderDetail parseMakerConfirmRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2608);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            MakerConfirmRsp makerConfirmRsp = MakerConfirmRsp.ADAPTER.decode(response.body);
            if (makerConfirmRsp.order != null) {
                orderDetail.setOrder(toOrder(makerConfirmRsp.order));
            }
        }
        return orderDetail;
    }

    /**
     * The chat order query has no fields and is framed under command 2662.
     */
    public byte[] buildChatOrderReq() {
        QueryChatOrderReq.Builder builder = new QueryChatOrderReq.Builder();
        QueryChatOrderReq req = builder.build();
        return encodeRequest(2662, QueryChatOrderReq.ADAPTER.encode(req));
    }

    /**
     * This parser and the MOrder, AddShow and DelShow parsers store the whole decoded reply with
     * setData and do not set cmd. The stored value is a QueryChatOrderRsp here and must be read
     * back as that type.
     */
    public OrderDetail parseChatOrderRsp(final byte[] data) throws IOException {
        CommResponse response = decodeResponse(data);

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);

        // Checks the envelope's result code directly rather than the copied one; both hold the
        // same value.
        if (response.resultCode == 0 && response.body != null && response.body.length > 0) {
            orderDetail.setData(QueryChatOrderRsp.ADAPTER.decode(response.body));
        }

        return orderDetail;
    }

    /**
     * A null order sends the request without one; unlike most builders here, a missing maker does
     * not drop the order.
     */
    public byte[] buildMOrderReq(final Order order) {
        QueryMOrderReq.Builder builder = new QueryMOrderReq.Builder();
        if (order != null) {
            builder.order(toOrderProto(order));
        }
        QueryMOrderReq req = builder.build();
        return encodeRequest(2663, QueryMOrderReq.ADAPTER.encode(req));
    }

    public OrderDetail parseMOrderRsp(final byte[] data) throws IOException {
        CommResponse response = decodeResponse(data);

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        if (response.resultCode == 0 && response.body != null && response.body.length > 0) {
            orderDetail.setData(QueryMOrderRsp.ADAPTER.decode(response.body));
        }

        return orderDetail;
    }

    /**
     * Builds one Show whose first content item is the text with type 1, followed by one type 2
     * item per file path, each path sent as that item's text. Example: text "hi" and paths [p0,
     * p1] give contents [1:"hi", 2:p0, 2:p1]. ptimne becomes the show's ctime.
     */
    public byte[] buildAddShowReq(final int privacy, final long ptimne, final int type, final String text, final List<String> filePaths) {
        AddShowReq.Builder builder = new AddShowReq.Builder();

        Show.Builder showBuilder = new Show.Builder();
        showBuilder.ctime = ptimne;
        showBuilder.type = type;
        showBuilder.privacy = privacy;

        List<com.tencent.PmdCampus.module.base.net.proto.Content> contents = new ArrayList<com.tencent.PmdCampus.module.base.net.proto.Content>();
        com.tencent.PmdCampus.module.base.net.proto.Content.Builder contentBuilder = new com.tencent.PmdCampus.module.base.net.proto.Content.Builder();
        // The text item is added every time, even when text is null or empty.
        contentBuilder.type = 1;
        contentBuilder.text = text;
        contents.add(contentBuilder.build());

        // A null path list gives a show with only the text item.
        if (filePaths != null) {
            for (int i = 0; i < filePaths.size(); i++) {
                com.tencent.PmdCampus.module.base.net.proto.Content.Builder cb = new com.tencent.PmdCampus.module.base.net.proto.Content.Builder();
                cb.type = 2;
                cb.text = filePaths.get(i);
                contents.add(cb.build());
            }
        }

        showBuilder.content = contents;

        builder.show = showBuilder.build();

        AddShowReq req = builder.build();
        return encodeRequest(2668, AddShowReq.ADAPTER.encode(req));
    }

    public OrderDetail parseAddShowRsp(final byte[] data) throws IOException {
        CommResponse response = decodeResponse(data);

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);

        if (response.resultCode == 0 && response.body != null && response.body.length > 0) {
            orderDetail.setData(AddShowRsp.ADAPTER.decode(response.body));
        }

        return orderDetail;
    }

    /**
     * The Show is sent exactly as received, with no conversion.
     */
    public byte[] buildDelShowReq(final Show show) {
        DelShowReq.Builder builder = new DelShowReq.Builder();
        DelShowReq req = builder.show(show).build();
        return encodeRequest(2679, DelShowReq.ADAPTER.encode(req));
    }

    public OrderDetail parseDelShowRsp(final byte[] data) throws IOException {
        CommResponse response = decodeResponse(data);

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);

        if (response.resultCode == 0 && response.body != null && response.body.length > 0) {
            orderDetail.setData(DelShowRsp.ADAPTER.decode(response.body));
        }

        return orderDetail;
    }

    /**
     * The show goes in as given. The order is added only when it has a maker, and the reply only
     * when it has a user, in which case toProtoReply reduces that user to its encoded uid.
     */
    public byte[] buildQueryReplyReq(final Show show, final Order order, final com.tencent.PmdCampus.module.order.dataobject.Reply reply) {
        QueryReplyReq.Builder builder = new QueryReplyReq.Builder();
        builder.show(show);
        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }

        if (reply != null && reply.getmUser() != null) {
            builder.reply(toProtoReply(reply));
        }

        QueryReplyReq req = builder.build();
        return encodeRequest(2674, QueryReplyReq.ADAPTER.encode(req));
    }

    /**
     * The reply is parsed as QueryOrderReplyRsp. A present replys list, even an empty one,
     * replaces the result's list through setActs; a missing one leaves it unset.
     */
    public OrderDetail parseReplyListRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2674);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            QueryOrderReplyRsp queryReplyRsp = QueryOrderReplyRsp.ADAPTER.decode(response.body);

            List<com.tencent.PmdCampus.module.order.dataobject.Reply> list = new ArrayList<com.tencent.PmdCampus.module.order.dataobject.Reply>();
            if (queryReplyRsp.replys != null) {
                for (Reply reply : queryReplyRsp.replys) {
                    list.add(toReply(reply));
                }
                orderDetail.setActs(list);
            }
        }

        return orderDetail;
    }

    /**
     * Same shape as buildQueryReplyReq, except the reply is attached whenever it is non-null,
     * without requiring a user.
     */
    public byte[] buildDelReplyReq(final Show show, final Order order, final com.tencent.PmdCampus.module.order.dataobject.Reply reply) {
        DelReplyReq.Builder builder = new DelReplyReq.Builder();
        builder.show(show);

        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }

        if (reply != null) {
            builder.reply(toProtoReply(reply));
        }

        DelReplyReq req = builder.build();
        return encodeRequest(2677, DelReplyReq.ADAPTER.encode(req));
    }

    /**
     * Only the status fields are returned; any body is not read.
     */
    public OrderDetail parseDelReplyRsp(final byte[] data) throws IOException {

        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2677);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);

        return orderDetail;
    }

    /**
     * Posts a reply: the show as given, the order when it has a maker, and the reply whenever it
     * is non-null.
     */
    public byte[] buildReplyReq(final Show show, final Order order, final com.tencent.PmdCampus.module.order.dataobject.Reply reply) {
        ReplyReq.Builder builder = new ReplyReq.Builder();
        builder.show(show);

        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }

        if (reply != null) {
            builder.reply(toProtoReply(reply));
        }

        ReplyReq req = builder.build();
        return encodeRequest(2672, ReplyReq.ADAPTER.encode(req));
    }

    /**
     * On success only the new reply's ctime is kept; a missing reply or ctime leaves it unset.
     */
    public OrderDetail parseReplyRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2672);

        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            ReplyOrderRsp replyOrderRsp = ReplyOrderRsp.ADAPTER.decode(response.body);
            if (replyOrderRsp.reply != null && replyOrderRsp.reply.ctime != null) {
                orderDetail.setReplyCtime(replyOrderRsp.reply.ctime);
            }
        }

        return orderDetail;
    }

    /**
     * start is always sent here, unlike the nearby order list, where -1 omits it.
     */
    public byte[] buildFollowerListReq(final Order order, final int start) {
        QueryFollowerReq.Builder builder = new QueryFollowerReq.Builder();
        if (order != null && order.getMaker() != null) {
            builder.order(toOrderProto(order));
        }
        builder.start(start);
        QueryFollowerReq req = builder.build();
        return encodeRequest(2642, QueryFollowerReq.ADAPTER.encode(req));
    }

    /**
     * Followers are converted with UserProtocolCodec.toFollowerData and set only when the list is
     * non-empty. hasMore follows theend as on the other pages, with 1 meaning true.
     */
    public OrderDetail parseFollowerListRsp(final byte[] data) throws IOException {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setCmd(2642);
        CommResponse response = decodeResponse(data);
        orderDetail.setResultCode(response.resultCode);
        orderDetail.setErrorMsg(response.errorMsg);
        orderDetail.setCmd(response.cmd);
        if (orderDetail.getResultCode() == 0 && response.body != null && response.body.length > 0) {
            QueryFollowerRsp queryFollowerRsp = QueryFollowerRsp.ADAPTER.decode(response.body);

            if (queryFollowerRsp.followers != null && queryFollowerRsp.followers.size() > 0) {
                List<Follower2> list = new ArrayList<Follower2>();
                if (queryFollowerRsp.followers != null) {
                    for (Follower follower : queryFollowerRsp.followers) {
                        list.add(UserProtocolCodec.toFollowerData(follower));
                    }
                    orderDetail.setFollowers(list);
                }
            }

            if (queryFollowerRsp.theend != null) {
                orderDetail.setHasMore(queryFollowerRsp.theend == 1);
            }

        }
        return orderDetail;
    }

    // ------------ PB对象转换成客户端对象 ------------------------------

    public static Order toOrder(final com.tencent.PmdCampus.module.base.net.proto.Order protoOrder) {

        // Copies each present field of the wire order into a new Order. Proto fields are boxed and
        // null when absent, so every copy is guarded, and absent fields keep Order's defaults.
        // Users go through UserProtocolCodec.toUser, and location, payment, content, tags and
        // activity go through the helpers below. protoOrder must not be null.
        Order order = new Order();

        if (protoOrder.maker != null) {
            order.setMaker(UserProtocolCodec.toUser(protoOrder.maker));
        }
        if (protoOrder.taker != null) {
            order.setTaker(UserProtocolCodec.toUser(protoOrder.taker));
        }
        if (protoOrder.ctime != null) {
            order.setCtm(protoOrder.ctime);
        }

        if (protoOrder.destination != null) {
            order.setDestination(protoOrder.destination);
        }

        if (protoOrder.expiretime != null) {
            order.setExpireTime(protoOrder.expiretime);
        }

        if (protoOrder.fee != null) {
            order.setFee(protoOrder.fee);
        }

        if (protoOrder.orderid != null) {
            order.setOrderId(protoOrder.orderid);
        }

        if (protoOrder.paystatus != null) {
            order.setPayStatus(protoOrder.paystatus);
        }

        if (protoOrder.locate != null) {
            // toLocate unboxes lat and lng, so a locate missing either of them throws here.
            order.setLocate(toLocate(protoOrder.locate));
        }

        if (protoOrder.makerphone != null) {
            order.setMakePhone(protoOrder.makerphone);
        }

        if (protoOrder.makerconfirmtime != null) {
            order.setMakerconfirmTime(protoOrder.makerconfirmtime);
        }

        if (protoOrder.payparam != null) {
            order.setPayParam(toPayParam(protoOrder.payparam));
        }

        if (protoOrder.paytime != null) {
            order.setPayTime(protoOrder.paytime);
        }

        if (protoOrder.taketime != null) {
            order.setTakeTime(protoOrder.taketime);
        }

        if (protoOrder.takerconfirmtime != null) {
            order.setTakerconfirmTime(protoOrder.takerconfirmtime);
        }

        if (protoOrder.status != null) {
            order.setStatus(protoOrder.status);
        }

        // Lists are set only when non-empty, so an order without info items keeps Order's own
        // default list.
        if (protoOrder.info != null && protoOrder.info.size() > 0) {
            List<Content> list = new ArrayList<Content>();
            for (com.tencent.PmdCampus.module.base.net.proto.Content content : protoOrder.info) {
                list.add(toContent(content));
            }
            order.setContentList(list);
        }

        if (protoOrder.score != null) {
            order.setScore(protoOrder.score);
        }
        if (protoOrder.evaluatetime != null) {
            order.setEvaluatetime(protoOrder.evaluatetime);
        }
        if (protoOrder.tags != null && protoOrder.tags.size() > 0) {
            List<Tag> tagList = new ArrayList<Tag>();
            for (com.tencent.PmdCampus.module.base.net.proto.Tag tag : protoOrder.tags) {
                tagList.add(toTag(tag));
            }
            order.setTagList(tagList);
        }


        // score2me, evaluatetime2me and tags2me fill the ToMe setters, kept separate from score,
        // evaluatetime and tags.
        if (protoOrder.score2me != null) {
            order.setScoreToMe(protoOrder.score2me);
        }
        if (protoOrder.evaluatetime2me != null) {
            order.setEvaluateTimeToMe(protoOrder.evaluatetime2me);
        }

        if (protoOrder.tags2me != null && protoOrder.tags2me.size() > 0) {
            List<Tag> tagList = new ArrayList<Tag>();
            for (com.tencent.PmdCampus.module.base.net.proto.Tag tag : protoOrder.tags2me) {
                tagList.add(toTag(tag));
            }
            order.setTagListToMe(tagList);
        }


        if (protoOrder.price != null) {
            order.setPrice(protoOrder.price);
        }

        if (protoOrder.makercomplainttime != null) {
            order.setMakerComplaintTime(protoOrder.makercomplainttime);
        }

        if (protoOrder.takercomplainttime != null) {
            order.setTakerComplaintTime(protoOrder.takercomplainttime);
        }

        if (protoOrder.thank != null) {
            order.setThank(protoOrder.thank);
        }

        if (protoOrder.act != null) {
            // toActivityInfo calls back into toOrder for the activity's own order, so nested
            // activities and orders convert recursively.
            order.setAct(toActivityInfo(protoOrder.act));
        }

        if (protoOrder.type != null) {
            order.setType(protoOrder.type);
        }

        if (protoOrder.tnum != null) {
            order.setTnum(protoOrder.tnum);
        }

        if (protoOrder.pnum != null) {
            order.setPnum(protoOrder.pnum);
        }

        if (protoOrder.url != null) {
            order.setUrl(protoOrder.url);
        }

        if (protoOrder.faceurl != null) {
            // faceurl is a single content item, converted like the info items and stored with
            // setFaceurlContent.
            order.setFaceurlContent(toContent(protoOrder.faceurl));
        }

        if (protoOrder.gid != null) {
            order.setGid(protoOrder.gid);
        }

        if (protoOrder.pv != null) {
            order.setPv(protoOrder.pv);
        }

        if (protoOrder.rnum != null) {
            order.setRnum(protoOrder.rnum);
        }

        if (protoOrder.remark != null) {
            order.setRemark(protoOrder.remark);
        }

        return order;
    }

    /**
     * Copies cover, tag, title and url of each banner, keeping their order; returns null, not an
     * empty list, when there are no banners.
     */
    public static List<BannerItem> toBannerList(final QueryBannerRsp rsp) {

        Logger.e("devuser", "parseBannerList:" + rsp.banners.toString());

        List<BannerItem> list = null;

        if (rsp.banners != null && rsp.banners.size() > 0) {
            list = new ArrayList<BannerItem>();
            for (Banner banner : rsp.banners) {
                BannerItem item = new BannerItem();
                item.setCover(banner.cover);
                item.setTag(banner.tag);
                item.setTitle(banner.title);
                item.setUrl(banner.url);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Copies the thank strings into a new list, or returns null when there are none.
     */
    public static List<String> toThankList(final QueryThankRsp rsp) {
        List<String> list = null;
        if (rsp.thanks != null && rsp.thanks.size() > 0) {
            list = new ArrayList<String>();
            for (String thank : rsp.thanks) {
                list.add(thank);
            }
        }
        return list;
    }

    /**
     * Uses the same per-tag mapping as toTag, but returns null for an empty reply instead of an
     * empty list.
     */
    public static List<Tag> toTagList(final QueryDefaultTagRsp rsp) {
        List<Tag> list = null;
        if (rsp.tags != null && rsp.tags.size() > 0) {
            list = new ArrayList<Tag>();
            for (com.tencent.PmdCampus.module.base.net.proto.Tag tag : rsp.tags) {
                Tag modelTag = new Tag();
                if (tag.text != null) {
                    modelTag.setText(tag.text);
                }
                if (tag.type != null) {
                    modelTag.setType(tag.type);
                }
                if (tag.count != null) {
                    modelTag.setCount(tag.count);
                }
                list.add(modelTag);
            }
        }
        return list;
    }

    /**
     * Only the first content item's text is used; a missing or empty list gives null.
     */
    public static String toComplaintText(final GetComplaintRsp rsp) {
        String content = null;

        List<com.tencent.PmdCampus.module.base.net.proto.Content> contents = rsp.content;
        if (contents != null && contents.size() > 0) {
            content = contents.get(0).text;
        }
        return content;
    }

    /**
     * A null proto gives null; otherwise lat and lng must both be present, since they are unboxed
     * with doubleValue.
     */
    public static Locate toLocate(final com.tencent.PmdCampus.module.base.net.proto.Locate proto) {
        Locate locate = null;
        if (proto != null) {
            locate = new Locate(proto.lat.doubleValue(), proto.lng.doubleValue());
        }
        return locate;
    }

    /**
     * A null proto gives null; otherwise only sn is copied, into setOrderNo.
     */
    public static PayParam toPayParam(final com.tencent.PmdCampus.module.base.net.proto.PayParam proto) {
        PayParam payParam = null;
        if (proto != null) {
            payParam = new PayParam();
            if (proto.sn != null) {
                payParam.setOrderNo(proto.sn);
            }
        }
        return payParam;
    }

    /**
     * Unlike most converters here, a null proto yields an empty Content rather than null.
     */
    public static Content toContent(final com.tencent.PmdCampus.module.base.net.proto.Content proto) {
        Content content = new Content();

        if (proto != null) {
            if (proto.size != null) {
                // toSize returns null unless both width and height are set, so the size may stay
                // null even when proto.size exists.
                content.setSize(toSize(proto.size));
            }

            if (proto.type != null) {
                content.setType(proto.type);
            }

            if (proto.text != null) {
                content.setText(proto.text);
            }
        }

        return content;
    }

    /**
     * proto must not be null; an absent type, text or count keeps Tag's default.
     */
    public static Tag toTag(final com.tencent.PmdCampus.module.base.net.proto.Tag proto) {
        Tag tag = new Tag();

        if (proto.type != null) {
            tag.setType(proto.type);
        }

        if (proto.text != null) {
            tag.setText(proto.text);
        }

        if (proto.count != null) {
            tag.setCount(proto.count);
        }

        return tag;
    }

    /**
     * Both dimensions must be present. Example: width 100 with no height converts to null.
     */
    public static Size toSize(final com.tencent.PmdCampus.module.base.net.proto.Size proto) {

        Size size = null;

        if (proto != null && proto.width != null && proto.height != null) {
            size = new Size(proto.width, proto.height);
        }

        return size;
    }

    /**
     * Null in gives null out. Only the first content item becomes the reply's content; users and
     * the follow record are converted through UserProtocolCodec.
     */
    public static com.tencent.PmdCampus.module.order.dataobject.Reply toReply(final com.tencent.PmdCampus.module.base.net.proto.Reply proto) {
        com.tencent.PmdCampus.module.order.dataobject.Reply reply = null;
        if (proto != null) {
            reply = new com.tencent.PmdCampus.module.order.dataobject.Reply();

            if (proto.user != null) {
                reply.setmUser(UserProtocolCodec.toUser(proto.user));
            }

            if (proto.related != null) {
                reply.setmRelateUser(UserProtocolCodec.toUser(proto.related));
            }

            if (proto.content != null && proto.content.size() > 0) {
                reply.setContent(toContent(proto.content.get(0)));
            }

            if (proto.ctime != null) {
                reply.setmCtime(proto.ctime);
            }

            if (proto.followinfo != null) {
                reply.setFollowInfo(UserProtocolCodec.toFollowerData(proto.followinfo));
            }
        }
        return reply;
    }

    /**
     * Null in gives null out. Copies id, title, info items, the nested order, end time, frequency
     * limit, pnum, and totalnum, which is stored with setMaxPnum.
     */
    public static com.tencent.PmdCampus.module.order.dataobject.OrderInfo toActivityInfo(final Act act) {
        com.tencent.PmdCampus.module.order.dataobject.OrderInfo info = null;
        if (act != null) {
            info = new com.tencent.PmdCampus.module.order.dataobject.OrderInfo();

            if (act.id != null) {
                info.setId(act.id);
            }

            if (act.title != null) {
                info.setTitle(act.title);
            }

            if (act.info != null && act.info.size() > 0) {
                List<Content> list = new ArrayList<Content>();
                for (com.tencent.PmdCampus.module.base.net.proto.Content content : act.info) {
                    list.add(toContent(content));
                }
                info.setContents(list);
            }

            // The url list always holds exactly one element, act.url, which is null when the
            // activity has no url; toActProto reads back only that first element.
            List<String> urls = new ArrayList<String>();
            urls.add(act.url);
            info.setUrls(urls);

            if (act.order != null) {
                info.setOrder(toOrder(act.order));
            }

            if (act.endtime != null) {
                info.setEndTime(act.endtime);
            }

            if (act.freqlimit != null) {
                info.setFreqLimit(act.freqlimit);
            }

            if (act.pnum != null) {
                info.setPnum(act.pnum);
            }

            if (act.totalnum != null) {
                info.setMaxPnum(act.totalnum);
            }
        }
        return info;
    }


    // --- 客户端中的对象转换成PB对象 --------------------------------
    public static com.tencent.PmdCampus.module.base.net.proto.Order toOrderProto(final Order order) {
        // Writes the outgoing subset of Order fields, and a null order gives an empty Order
        // message. Taker, scores, tags, payment parameters and the payment, take, confirmation and
        // complaint times read by toOrder are not written. A round trip through toOrder and back
        // therefore leaves them out.
        com.tencent.PmdCampus.module.base.net.proto.Order.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();

        if (order != null) {

            // maker is passed to UserProtocolCodec.toUserInfo without a null check.
            builder.maker(UserProtocolCodec.toUserInfo(order.getMaker()));
            // status, ctime and the other unguarded values are written every time; guarded ones
            // such as destination, orderId and makerphone are left out when null.
            builder.status(order.getStatus());
            builder.ctime(order.getCtm());

            if (order.getDestination() != null) {
                builder.destination(order.getDestination());
            }

            builder.expiretime(order.getExpireTime());
            builder.fee(order.getFee());
            builder.price(order.getPrice());

            if (order.getOrderId() != null) {
                builder.orderid(order.getOrderId());
            }

            builder.paystatus(order.getPayStatus());

            if (order.getMakePhone() != null) {
                builder.makerphone(order.getMakePhone());
            }

            // Content items are converted one by one with toProtoContent in list order; the cast
            // treats getContentList as a list of Content.
            if (order.getContentList() != null && order.getContentList().size() > 0) {
                for (Content content : (List<Content>) order.getContentList()) {
                    builder.info.add(toProtoContent(content));
                }
            }

            if (order.getLocate() != null) {
                builder.locate(toProtoLocate(order.getLocate()));
            }

            if (order.getThank() != null) {
                builder.thank(order.getThank());
            }

            if (order.getAct() != null) {
                // toActProto calls toOrderProto again for the activity's own order, mirroring the
                // recursion in toOrder.
                builder.act(toActProto(order.getAct()));
            }

            builder.type(order.getType());
            builder.tnum(order.getTnum());
            builder.pnum(order.getPnum());

            if (order.getUrl() != null) {
                builder.url(order.getUrl());
            }

            builder.gid(order.getGid());
        }
        return builder.build();
    }

    /**
     * A null tag gives an empty Tag message; otherwise type, count and text are copied.
     */
    public static com.tencent.PmdCampus.module.base.net.proto.Tag toProtoTag(final Tag tag) {
        com.tencent.PmdCampus.module.base.net.proto.Tag.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Tag.Builder();
        if (tag != null) {
            builder.type(tag.getType());
            builder.count(tag.getCount());
            builder.text(tag.getText());
        }
        return builder.build();
    }

    /**
     * A null Locate gives a message with neither lat nor lng; otherwise both are copied.
     */
    private static com.tencent.PmdCampus.module.base.net.proto.Locate toProtoLocate(final Locate locate) {
        com.tencent.PmdCampus.module.base.net.proto.Locate.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Locate.Builder();

        if (locate != null) {
            builder.lat(locate.getLat());
            builder.lng(locate.getLng());
        }

        return builder.build();
    }

    /**
     * A null content gives an empty message. Only image items get a size, and toProtoSize writes
     * an empty Size when the content has none.
     */
    public static com.tencent.PmdCampus.module.base.net.proto.Content toProtoContent(final Content content) {
        com.tencent.PmdCampus.module.base.net.proto.Content.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Content.Builder();

        if (content != null) {
            builder.text(content.getText());
            builder.type(content.getType());

            // type 2 is an image and carries its size
            if (content.getType() == Content.TYPE_IMG) {
                builder.size(toProtoSize(content.getSize()));
            }
        }

        return builder.build();
    }

    /**
     * A null size gives an empty Size message; otherwise width and height are both copied.
     */
    public static com.tencent.PmdCampus.module.base.net.proto.Size toProtoSize(final Size size) {
        com.tencent.PmdCampus.module.base.net.proto.Size.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Size.Builder();

        if (size != null) {
            builder.width(size.getWidth());
            builder.height(size.getHeight());
        }

        return builder.build();
    }

    /**
     * The user is reduced to its encoded uid, and a missing user or empty encoded uid still sends
     * an empty UserInfo. A ctime of 0 is left out. The single content item and the related user,
     * converted with toUserInfo, are added when present.
     */
    public static Reply toProtoReply(final com.tencent.PmdCampus.module.order.dataobject.Reply reply) {
        Reply.Builder builder = new Reply.Builder();

        if (reply != null) {

            UserInfo.Builder userBuilder = new UserInfo.Builder();
            if (reply.getmUser() != null) {
                if (!TextUtils.isEmpty(reply.getmUser().getEncodeUid())) {
                    userBuilder.uid(reply.getmUser().getEncodeUid());
                }
            }
            builder.user(userBuilder.build());

            if (reply.getmCtime() != 0) {
                builder.ctime(reply.getmCtime());
            }

            if (reply.getContent() != null) {
                builder.content.add(toProtoContent(reply.getContent()));
            }

            if (reply.getmRelateUser() != null) {
                builder.related(UserProtocolCodec.toUserInfo(reply.getmRelateUser()));
            }
        }
        return builder.build();
    }

    /**
     * orderInfo must not be null. Only the first url is sent, and the totalnum kept as MaxPnum by
     * toActivityInfo is not written back.
     */
    public static Act toActProto(final com.tencent.PmdCampus.module.order.dataobject.OrderInfo orderInfo) {
        Act.Builder builder = new Act.Builder();
        builder.id(orderInfo.getId());
        if (orderInfo.getTitle() != null) {
            builder.title(orderInfo.getTitle());
        }

        if (orderInfo.getContents() != null) {
            List<com.tencent.PmdCampus.module.order.dataobject.Content> contents = orderInfo.getContents();
            for (Content content : contents) {
                builder.info.add(toProtoContent(content));
            }
        }

        if (orderInfo.getUrls() != null && orderInfo.getUrls().size() > 0) {
            builder.url((String) orderInfo.getUrls().get(0));
        }

        if (orderInfo.getOrder() != null) {
            builder.order(toOrderProto(orderInfo.getOrder()));
        }

        // endtime, freqlimit and pnum are written every time, whatever their value.
        builder.endtime(orderInfo.getEndTime());

        builder.freqlimit(orderInfo.getFreqLimit());

        builder.pnum(orderInfo.getPnum());

        return builder.build();
    }


}
