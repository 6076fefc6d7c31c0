package com.tencent.PmdCampus.module.order;

import android.content.Context;

import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.order.callback.OrderCallback;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.order.action.OrderActionTask;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.List;

/**
 * Static entry points for order requests. Each call builds a fresh OrderActionTask, so no task
 * state is shared between requests, and results come back only through the callback argument.
 * Facade names and task method names do not match one to one. The called task method defines what
 * a request does, so read it before changing a caller.
 */
public class OrderFacade {

    public static void loadOrders(Context context, OrderCallback loadOrderCallback) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadActs(context, loadOrderCallback);
    }

    /**
     * page is forwarded unchanged, with no bound checked here.
     */
    public static void loadOrdersByPage(Context context, OrderCallback loadOrderCallback, int page) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadThanks(context, loadOrderCallback, page);
    }

    /**
     * Arguments pass through in the same order. type, status and applyId are not checked here.
     */
    public static void createOrder(Context context, OrderCallback createOrderCallback, Order order,
                                   int type, Locate locate, int status, String applyId) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadOrderList(context, createOrderCallback, order, type, locate, status, applyId);
    }

    /**
     * Takes no order and forwards only the context and callback.
     */
    public static void refreshOrders(Context context, OrderCallback refreshOrderCallback) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadOrderPage(context, refreshOrderCallback);
    }

    /**
     * Takes no order and forwards only the context and callback.
     */
    public static void cancelAllOrders(Context context, OrderCallback cancelOrdersCallback) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadLocalBanners(context, cancelOrdersCallback);
    }

    public static void loadOrder(Context context, OrderCallback loadOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadOrder(context, loadOrderCallback, order);
    }

    /**
     * lastid, lastver and sortSeq are forwarded unchanged. Paging position is kept by the caller,
     * not here.
     */
    public static void loadOrderPage(Context context, OrderCallback loadOrderCallback, int type,
                                     long lastid, int receivevalid, String lastver, List sortSeq) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadOrderHistory(context, loadOrderCallback, type, lastid, receivevalid, lastver, sortSeq);
    }

    /**
     * fileInfos and pageketId are forwarded as given.
     */
    public static void confirmOrder(Context context, OrderCallback confirmOrderCallback, Order order, List fileInfos, long pageketId) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadFollowOrder(context, confirmOrderCallback, order, fileInfos, pageketId);
    }

    public static void submitOrderItems(Context context, OrderCallback submitOrderItemsCallback, Order order, int status, List strItems) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadOrderWithTags(context, submitOrderItemsCallback, order, status, strItems);
    }

    public static void commentOrder(Context context, OrderCallback commentOrderCallback, Order order, String orderId) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadComplaint(context, commentOrderCallback, order, orderId);
    }

    public static void refreshOrder(Context context, OrderCallback refreshOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadComplaintContent(context, refreshOrderCallback, order);
    }

    public static void setOrderRead(Context context, OrderCallback setOrderReadCallback, Order order, boolean isRead) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadTakerConfirm(context, setOrderReadCallback, order, isRead);
    }

    public static void sendOrderToUser(Context context, OrderCallback sendOrderToUserCallback, Order order, Follower2 follower) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadCancelFollow(context, sendOrderToUserCallback, order, follower);
    }

    public static void updateOrder(Context context, OrderCallback updateOrderCallback, Order order, int type) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadFollowers(context, updateOrderCallback, order, type);
    }

    public static void replyOrder(Context context, OrderCallback replyOrderCallback, Show show, Order order, Reply reply) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadReplys(context, replyOrderCallback, show, order, reply);
    }

    /**
     * Behaviour is that of deleteReplys, with show, order and reply in the same order.
     */
    public static void appealOrderReply(Context context, OrderCallback appealOrderReplyCallback, Show show, Order order, Reply reply) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.deleteReplys(context, appealOrderReplyCallback, show, order, reply);
    }

    /**
     * Behaviour is that of addReplys, with show, order and reply in the same order.
     */
    public static void deleteOrderReply(Context context, OrderCallback deleteOrderReplyCallback, Show show, Order order, Reply reply) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.addReplys(context, deleteOrderReplyCallback, show, order, reply);
    }

    /**
     * status comes before order, both here and in the task call.
     */
    public static void updateOrderStatus(Context context, OrderCallback updateOrderStstusCallback, int status, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadEvaluateTags(context, updateOrderStstusCallback, status, order);
    }

    public static void cancelOrder(Context context, OrderCallback cancelOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadEvaluate(context, cancelOrderCallback, order);
    }

    public static void payOrder(Context context, OrderCallback payOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadStopFollow(context, payOrderCallback, order);
    }

    public static void acceptOrder(Context context, OrderCallback acceptOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadTakeOrder(context, acceptOrderCallback, order);
    }

    public static void rejectOrder(Context context, OrderCallback abandonOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadTakerCancel(context, abandonOrderCallback, order);
    }

    public static void finishOrder(Context context, OrderCallback finishOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadMakerCancel(context, finishOrderCallback, order);
    }

    public static void closeOrder(Context context, OrderCallback closeOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadMakerConfirm(context, closeOrderCallback, order);
    }

    public static void remindOrder(Context context, OrderCallback remindOrderCallback, Order order) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadMyOrders(context, remindOrderCallback, order);
    }

    /**
     * This is the only method that uses UserTask and a plain AsyncCallback instead of
     * OrderCallback. isShutDown is forwarded untouched.
     */
    public static void setUserFlag(Context context, AsyncCallback asyncCallback, boolean isShutDown) {
        UserTask userTask = new UserTask();
        userTask.loadOrders(context, asyncCallback, isShutDown);
    }

    /**
     * Unlike the other methods, the callback is the last argument here, after show.
     */
    public static void loadShowOrders(Context context, Show show, OrderCallback loadShowOrdersCallback) {
        OrderActionTask orderActionTask = new OrderActionTask();
        orderActionTask.loadShowDetail(context, show, loadShowOrdersCallback);
    }
}
