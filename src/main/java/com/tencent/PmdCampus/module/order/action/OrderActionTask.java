/*
 * Runs order-related network requests through one reusable task object. Each public load, add or
 * delete method calls start with the context and callback, stores a numeric requestCode and that
 * request's arguments in instance fields, and then calls execute (executeWithPriority(1) for code
 * 17). doRequest later switches on requestCode, builds an OrderManager from the context and calls
 * the matching OrderManager method with the stored fields. onResult switches on the same code and,
 * when the result is successful and of the expected type, passes the parsed data to the matching
 * OrderCallback method. The fields are shared by every request kind and are never cleared, so
 * values from an earlier call on the same task stay in place until they are overwritten.
 */
package com.tencent.PmdCampus.module.order.action;

import android.content.Context;

import com.tencent.PmdCampus.module.base.task.LoginRetryRequest;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.order.callback.OrderCallback;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.detail.OrderDetailLite;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.order.presenter.OrderManager;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Holds the arguments of one request at a time. requestCode and the argument fields are read again
 * in both doRequest and onResult, so a later load call overwrites the code and arguments that
 * those two methods will see.
 */
public class OrderActionTask extends LoginRetryRequest {

    /**
     * Target order for most codes. onResult also tests order == null for codes 17, 20, 770, 771
     * and 779, and loaders that don't assign it leave the previous value in place.
     */
    private Order order;
    // extra request argument: the follow arguments, the follower or the Show item
    private Object payload;
    private Reply reply;
    /**
     * Offset shared by two codes. It holds the start argument of loadOrderList for code 17 and the
     * beginIndex of loadFollowers for code 54. For code 54, onResult reports start == 0, so a
     * beginIndex of 0 yields true and 20 yields false.
     */
    private int start;
    /**
     * Set only from loadTakerConfirm's bIsCancel and passed unchanged to toggleFollow for code 23.
     */
    private boolean flag;
    /**
     * Written by loadThanks, loadOrderList, loadEvaluateTags and loadOrderHistory. Code 17
     * compares it with OrderListFragment.TYPE_NEARBY to choose which callback runs.
     */
    private int type;
    /**
     * Receives the int that loadOrderWithTags takes as its type parameter (code 49). That call
     * writes count rather than type, so type keeps whatever value an earlier call left.
     */
    private int count;
    /**
     * Raw list passed to evaluateOrder for code 49; the element type is not checked here.
     */
    private List tags;
    /**
     * Labels for code 771. They are stored together with scope, cursor, type and text and passed
     * in that order to queryNearbyOrders.
     */
    private List labels;
    private int scope;
    private long cursor;
    private String text;
    /**
     * Text of the complaint posted for code 51.
     */
    private String complaintContent;
    /**
     * Location for code 17. It is passed to publishOrder together with order, type, start and
     * remark.
     */
    private Locate locate;
    private String remark;


    /**
     * Queues code 262, which doRequest maps to loadDefaultOrders and onResult delivers through
     * onGetActs with the detail's replies. No argument fields are written.
     */
    public void loadActs(Context context, OrderCallback callback){
        start(context, callback);
        // doRequest and onResult both read requestCode, so it must be assigned before execute.
        // start runs first here and in every other loader.
        requestCode = 262;
        execute();
    }

    /**
     * Builder for code 260. onResult hands that code's default tags to onGetBanners.
     */
    private CheckIdResult createBannerRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).loadOrderList();
    }

    public CheckIdResult createActsRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).loadDefaultOrders();
    }
    /**
     * Queues code 261 with the given type. onResult reports detail.getType() from the response,
     * not the stored field.
     */
    public void loadThanks(Context context, OrderCallback callback, int type){
        start(context, callback);
        requestCode = 261;
        this.type = type;
        execute();
    }


    private CheckIdResult createThanksRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).loadOrderListByType(type);
    }

    /**
     * The only loader that uses executeWithPriority(1). All six arguments are stored before that
     * call because createOrderListRequest reads them during dispatch.
     */
    public void loadOrderList(Context context, OrderCallback callback, Order order, int type, Locate locate, int start, String remark) {
        start(context, callback);
        this.order = order;
        this.type = type;
        requestCode = 17;
        this.locate = locate;
        this.start = start;
        this.remark = remark;
        executeWithPriority(1);
    }

    /**
     * Passes the five stored fields in the order publishOrder expects. An unset locate or remark
     * reaches it as null.
     */
    private CheckIdResult createOrderListRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).publishOrder(order, type, locate, start, remark);
    }


    /**
     * Queues code 20 without assigning order. onResult passes order == null to onGetOrderList,
     * which is true on a fresh task but false if an earlier call on this task set an order.
     */
    public void loadOrderPage(Context context, OrderCallback callback) {
        start(context, callback);
        requestCode = 20;
        execute();
    }

    /**
     * Queues code 516. onResult logs the detail's default tags and delivers them through
     * onGetBanners, the same callback used for code 260.
     */
    public void loadLocalBanners(Context context, OrderCallback callback){
        start(context,callback);
        requestCode = 516;
        execute();
    }

    /**
     * Declares only UserKeyLostException; doRequest's wider throws clause still covers it.
     */
    private CheckIdResult createLocalBannersRequest() throws UserKeyLostException {
        return new OrderManager(context).loadDefaultTags();
    }

    private CheckIdResult createOrderPageRequest() throws UserKeyLostException {
        return new OrderManager(context).loadLocalOrders();
    }

    /**
     * Queues code 18. On success the order read back from the response detail goes to onPostOrder.
     */
    public void loadOrder(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 18;
        this.order = order;
        execute();
    }

    private CheckIdResult createOrderRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).queryOrderDetail(order);
    }

    /**
     * Code 49 stores the type parameter in count, so createOrderWithTagsRequest reads count, not
     * type. On success onPostEvaluate is called with no data.
     */
    public void loadOrderWithTags(Context context, OrderCallback callback, Order order, int type, List tags) {
        start(context, callback);
        requestCode = 49;
        this.order = order;
        this.count = type;
        this.tags = tags;
        execute();
    }

    private CheckIdResult createOrderWithTagsRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).evaluateOrder(order, count, tags);
    }

    /**
     * Queues code 51. onResult calls onPostComplaint without reading the response body.
     */
    public void loadComplaint(Context context, OrderCallback callback, Order order, String complaintContent) {
        start(context, callback);
        requestCode = 51;
        this.order = order;
        this.complaintContent = complaintContent;
        execute();

    }

    private CheckIdResult createComplaintRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).postComplaint(order, complaintContent);
    }

    /**
     * Code 52 dispatches to makerCancelOrder, and onResult delivers the response's complaint
     * content through onGetComplaintContent.
     */
    public void loadComplaintContent(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 52;
        this.order = order;
        execute();
    }

    private CheckIdResult createComplaintContentRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).makerCancelOrder(order);
    }

    /**
     * Code 50 dispatches to changeOrderStatus with the stored type and order. onResult passes the
     * response's tag list to onQueryDefaultTags.
     */
    public void loadEvaluateTags(Context context, OrderCallback callback, int type, Order order) {
        start(context, callback);
        requestCode = 50;
        this.type = type;
        this.order = order;
        execute();
    }

    private CheckIdResult createEvaluateTagsRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).changeOrderStatus(type, order);
    }

    /**
     * Code 19 dispatches to makerConfirmOrder and hands the whole response detail to
     * onQueryOrderDetail.
     */
    public void loadEvaluate(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 19;
        this.order = order;
        execute();
    }

    private CheckIdResult createEvaluateRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).makerConfirmOrder(order);
    }

    /**
     * Packs followers and keepTime into a two-element Object array in payload, with keepTime
     * autoboxed to Long. createFollowOrderRequest forwards the whole array as saveOrderContent's
     * third argument.
     */
    public void loadFollowOrder(Context context, OrderCallback callback, Order order, List followers, long keepTime) {
        start(context, callback);
        requestCode = 513;
        this.order = order;
        this.payload = new Object[]{followers, keepTime};
        execute();
    }

    /**
     * Returns OrderDetailLite rather than CheckIdResult. doRequest can still store the result in
     * rspData, and onResult checks for OrderDetailLite for code 513.
     */
    public OrderDetailLite createFollowOrderRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        OrderManager manager = new OrderManager(context);
        return manager.saveOrderContent(order,null, payload);
    }

    /**
     * Stores the follower as payload for code 514. onResult only type-checks the response and
     * calls onCancelFollow with null.
     */
    public void loadCancelFollow(Context context, OrderCallback callback, Order order, Follower2 follower) {
        start(context, callback);
        requestCode = 514;
        this.order = order;
        this.payload = follower;
        execute();
    }

    public OrderDetailLite createCancelFollowRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).getOrderSnapshot(order, payload);
    }

    /**
     * Code 515 needs only the order. As with 514, onStopFollow receives null on success.
     */
    public void loadStopFollow(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 515;
        this.order = order;
        execute();
    }

    public OrderDetailLite createStopFollowRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).getOrderBrief(order);
    }

    /**
     * Uses this.requestCode, which is the same inherited field the other loaders assign.
     */
    public void loadTakeOrder(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        this.requestCode = 21;
        this.order = order;
        execute();
    }

    private CheckIdResult createTakeOrderRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).takerConfirmOrder(order);
    }

    /**
     * Code 22 dispatches to takeOrder. onResult calls onTakerCancelOrder without reading the
     * response detail.
     */
    public void loadTakerCancel(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 22;
        this.order = order;
        execute();
    }

    private CheckIdResult createTakerCancelRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).takeOrder(order);
    }

    /**
     * bIsCancel is kept in flag and reaches toggleFollow unchanged during dispatch for code 23.
     */
    public void loadTakerConfirm(Context context, OrderCallback callback, Order order, boolean bIsCancel) {
        start(context, callback);
        requestCode = 23;
        this.order = order;
        this.flag = bIsCancel;
        execute();
    }

    private CheckIdResult createTakerConfirmRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).toggleFollow(order, flag);
    }

    /**
     * Code 24 dispatches to cancelFollow. The order returned in the response goes to
     * onMakerCancelOrder.
     */
    public void loadMakerCancel(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 24;
        this.order = order;
        execute();
    }

    private CheckIdResult createMakerCancelRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).cancelFollow(order);
    }

    /**
     * Code 25 dispatches to stopFollow. The response's order goes to onMakerConfirm.
     */
    public void loadMakerConfirm(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 25;
        this.order = order;
        execute();
    }

    private CheckIdResult createMakerConfirmRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).stopFollow(order);
    }

    /**
     * The reply loaders for codes 777, 778 and 775 each store order, reply and the Show item as
     * payload before execute, so the (Show) cast in their builders matches the value just stored.
     */
    public void loadReplys(Context context, OrderCallback callback, Show showItem, Order order, Reply reply) {
        start(context, callback);
        requestCode = 777;
        this.order = order;
        this.reply = reply;
        payload = showItem;
        execute();
    }

    /**
     * A null showItem casts to null and is passed through to addReply as is.
     */
    private OrderDetail createReplysRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).addReply((Show) payload, order, reply);
    }

    /**
     * Same stored arguments as loadReplys under code 778. onResult gives the full OrderDetail to
     * onDelReplys.
     */
    public void deleteReplys(Context context, OrderCallback callback, Show showItem, Order order, Reply reply) {
        start(context, callback);
        requestCode = 778;
        this.order = order;
        this.reply = reply;
        payload = showItem;
        execute();

    }

    private OrderDetail createDeleteReplysRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).deleteReply((Show) payload, order, reply);
    }

    /**
     * Code 775 dispatches to updateReply. onResult gives the full OrderDetail to onAddReplys.
     */
    public void addReplys(Context context, OrderCallback callback, Show showItem, Order order, Reply reply) {
        start(context, callback);
        requestCode = 775;
        this.order = order;
        this.reply = reply;
        payload = showItem;
        execute();
    }

    private OrderDetail createAddReplysRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).updateReply((Show) payload, order, reply);
    }

    /**
     * beginIndex is stored in start, the same field code 17 uses. onResult derives
     * onGetOrderFollowers' boolean from start == 0.
     */
    public void loadFollowers(Context context, OrderCallback callback, Order order, int beginIndex) {
        start(context, callback);
        requestCode = 54;
        this.order = order;
        this.start = beginIndex;
        execute();
    }

    private OrderDetail createFollowersRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).updateOrderStatus(order, start);
    }

    /**
     * Only delegates to the superclass. doRequest's default branch calls this method for any code
     * it does not list.
     */
    @Override
    public CheckIdResult requestData() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        return super.requestData();
    }

    /**
     * Queues code 770. Its response is marked cacheable only when the order passed here is null.
     */
    public void loadMyOrders(Context context, OrderCallback callback, Order order) {
        start(context, callback);
        requestCode = 770;
        this.order = order;
        execute();
    }

    private OrderDetail createMyOrdersRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).cancelOrderByTaker(order);
    }



    /**
     * Stores five query fields for code 771 but not order, so the cacheable flag set in onResult
     * depends on the order left by an earlier call on this task.
     */
    public void loadOrderHistory(Context context, OrderCallback callback, int scope, long cursor, int type, String text, List labels) {
        start(context, callback);
        requestCode = 771;
        this.scope = scope;
        this.cursor = cursor;
        this.type = type;
        this.text = text;
        this.labels = labels;
        execute();
    }

    private OrderDetail createOrderHistoryRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).queryNearbyOrders(scope, cursor, type, text, labels);
    }

    /**
     * Takes the Show before the callback, unlike the other loaders. Code 779 stores it in payload
     * and, like 771, leaves order untouched.
     */
    public void loadShowDetail(Context context, Show show, OrderCallback callback) {
        start(context, callback);
        requestCode = 779;
        payload = show;
        execute();
    }

    private CheckIdResult createShowDetailRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException {
        return new OrderManager(context).queryOrderByShow((Show) payload);
    }
    /**
     * Each listed code calls one builder that reads the fields its loader stored. Builders
     * returning OrderDetail or OrderDetailLite fit into rspData as CheckIdResult. Exceptions from
     * OrderManager propagate unchanged.
     */
    @Override
    protected CheckIdResult doRequest() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        CheckIdResult rspData = null;
        // dispatches on the request code set by the load methods
        switch (requestCode) {
            case 260:
                rspData = createBannerRequest();
                break;
            case 261:
                rspData = createThanksRequest();
                break;
            case 262:
                rspData = createActsRequest();
                break;
            case 17:
                rspData = createOrderListRequest();
                break;
            case 18:
                rspData = createOrderRequest();
                break;
            case 49:
                rspData = createOrderWithTagsRequest();
                break;
            case 51:
                rspData = createComplaintRequest();
                break;
            case 52:
                rspData = createComplaintContentRequest();
                break;
            case 50:
                rspData = createEvaluateTagsRequest();
                break;
            case 19:
                rspData = createEvaluateRequest();
                break;
            case 21:
                rspData = createTakeOrderRequest();
                break;
            case 22:
                rspData = createTakerCancelRequest();
                break;
            case 23:
                rspData = createTakerConfirmRequest();
                break;
            case 24:
                rspData = createMakerCancelRequest();
                break;
            case 25:
                rspData = createMakerConfirmRequest();
                break;
            case 513:
                rspData = createFollowOrderRequest();
                break;
            case 514:
                rspData = createCancelFollowRequest();
                break;
            case 515:
                rspData = createStopFollowRequest();
                break;
            case 54:
                rspData = createFollowersRequest();
                break;
            // Codes 257 and 777 share the addReply path; the same pairing holds for 258 and 778
            // and for 259 and 775.
            case 257:
            case 777:
                rspData = createReplysRequest();
                break;
            case 258:
            case 778:
                rspData = createDeleteReplysRequest();
                break;
            case 259:
            case 775:
                rspData = createAddReplysRequest();
                break;
            case 20:
                rspData = createOrderPageRequest();
                break;
            case 770:
                rspData = createMyOrdersRequest();
                break;
            case 771:
                rspData = createOrderHistoryRequest();
                break;
            case 779:
                rspData = createShowDetailRequest();
                break;
            case 516:
                rspData = createLocalBannersRequest();
                break;
            // Any code without a case falls back to the superclass request.
            default:
                rspData = super.requestData();
                break;
        }
        return rspData;
    }

    /**
     * super.onResult always runs first, even when the guard below stops delivery to the
     * OrderCallback.
     */
    @Override
    public void onResult(CheckIdResult result) {
        super.onResult(result);
        // A null result, a missing callback or any non-zero result code delivers nothing here.
        if(result == null || callback == null || result.getResultCode() != 0){
            return;
        }
        switch (requestCode) {
            case 260:
                // Each case checks both the callback type and the result type. A mismatch silently
                // skips delivery and raises no error.
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    Logger.e("jdoe","CMD_QUERY_BANNERS banner:"+detail.getDefaultTags());
                    ((OrderCallback)callback).onGetBanners(detail.getDefaultTags());
                }
                break;
            case 261:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onGetThanks(detail.getThanks(), detail.getType());
                }
                break;
            case 262:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onGetActs(detail.getReplies());
                }
                break;
            case 20:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onGetOrderList(detail.getOrderList(),
                            order == null, detail.isHasMore());
                }
                break;
            case 17:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    // For the nearby type the whole detail and the stored start go to
                    // ongetNearByOrderList. Any other type gets only the order list and its
                    // has-more flag.
                    if(type == OrderListFragment.TYPE_NEARBY){
                        ((OrderCallback)callback).ongetNearByOrderList(detail, order == null, start);
                    } else {
                        ((OrderCallback)callback).onGetOrderList(detail.getOrderList(),
                                order == null, detail.isHasMore());
                    }
                }
                break;
            case 18:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onPostOrder(detail.getOrder());
                }
                break;
            case 49:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onPostEvaluate();
                }
                break;
            case 51:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onPostComplaint();
                }
                break;
            case 52:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onGetComplaintContent(detail.getComplaintContent());
                }
                break;
            // start == 0 marks the first page of followers, so beginIndex 0 from loadFollowers
            // yields true.
            case 54:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onGetOrderFollowers(detail, start == 0);
                }
                break;
            case 50:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onQueryDefaultTags(detail.getTagList());
                }
                break;
            case 19:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onQueryOrderDetail(detail);
                }
                break;
            case 21:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onTakeOrder(detail.getOrder());
                }
                break;
            case 22:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    ((OrderCallback)callback).onTakerCancelOrder();
                }
                break;
            case 24:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onMakerCancelOrder(detail.getOrder());
                }
                break;
            case 23:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onTakerConfirm(detail.getOrder());
                }
                break;
            case 25:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onMakerConfirm(detail.getOrder());
                }
                break;
            case 770:
            case 771:
            case 779:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    // The request code is stamped onto the detail because 770, 771 and 779 all
                    // share onLoadData, and the callback needs it to tell the sources apart.
                    // Cacheable is true only when order is null.
                    detail.setCacheable(order == null);
                    detail.setRequestCode(requestCode);
                    ((OrderCallback)callback).onLoadData(detail);
                }
                break;
            case 513:
                // Codes 513 to 515 expect OrderDetailLite. For 513 the user info from the response
                // is passed on.
                if(callback instanceof OrderCallback && result instanceof OrderDetailLite){
                    OrderDetailLite detail = (OrderDetailLite)result;
                    ((OrderCallback)callback).onFollowOrder(detail.getUserInfo());
                }
                break;
            // The response content is not read; onCancelFollow always receives null when this
            // branch runs.
            case 514:
                if(callback instanceof OrderCallback && result instanceof OrderDetailLite){
                    ((OrderCallback)callback).onCancelFollow(null);
                }
                break;
            case 515:
                if(callback instanceof OrderCallback && result instanceof OrderDetailLite){
                    ((OrderCallback)callback).onStopFollow(null);
                }
                break;
            case 516:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail) result;
                    Logger.e("jdoe","CMD_QUERY_LOCAL_INDEX_BANNER banner:"+detail.getDefaultTags());
                   ((OrderCallback) callback).onGetBanners(detail.getDefaultTags());
                }
                break;
            // 257 and 777 deliver the detail's acts together with its has-more flag.
            case 257:
            case 777:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    OrderDetail detail = (OrderDetail)result;
                    ((OrderCallback)callback).onQueryReplys(detail.getActs(), detail.isHasMore());
                }
                break;
            case 259:
            case 775:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    ((OrderCallback)callback).onAddReplys((OrderDetail)result);
                }
                break;
            case 258:
            case 778:
                if(callback instanceof OrderCallback && result instanceof OrderDetail){
                    ((OrderCallback)callback).onDelReplys((OrderDetail)result);
                }
                break;
            // Codes without a case, after passing the guard, trigger only the superclass handling.
            default:
                break;
        }
    }
}
