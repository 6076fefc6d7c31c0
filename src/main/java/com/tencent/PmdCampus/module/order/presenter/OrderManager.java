/*
 * Wraps each order request in one method that first calls addTicketParams, then builds a new
 * OrderApi from the shared params and returns that call's response unchanged. A few methods do
 * more. publishOrder may refresh the local order table through OrderDao. loadLocalOrders and
 * loadDefaultTags answer from local storage without any network call. queryChatOrders reads and
 * writes a CacheDatabase entry around its request. The network methods declare NetErrorException,
 * SocketException, UserKeyLostException and IOException, and none of them catches these except
 * where queryChatOrders handles a cache decode failure.
 */
package com.tencent.PmdCampus.module.order.presenter;

import android.content.Context;

import com.tencent.PmdCampus.module.base.params.RequestParams;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.base.net.proto.QueryChatOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.order.db.OrderDao;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.detail.OrderDetailLite;
import com.tencent.PmdCampus.module.order.request.OrderApi;
import com.tencent.PmdCampus.view.common.feed.CacheDatabase;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import java.io.IOException;
import java.util.List;

public class OrderManager extends RequestParams {

	/**
	 * setRequireUid(false) is called before init(), and the declared UserKeyLostException can
	 * surface while this object is being constructed.
	 */
	public OrderManager(Context context) throws UserKeyLostException {
		super(context);
		setRequireUid(false);
		this.init();
	}
	
	/**
	 * addTicketParams runs before the OrderApi is built from this.params, and every network method
	 * below keeps that order.
	 */
	public OrderDetail loadOrderList() throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).fetchOrders();
	}
	public OrderDetail loadOrderListByType(int type) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).fetchOrderByIndex(type);
	}

	public OrderDetail loadDefaultOrders() throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).fetchOrderSummary();
	}

	/**
	 * Submits through OrderApi.submitOrder and changes the local table only when order is null,
	 * actId equals OrderListFragment.TYPE_ALL and the response carries a non-empty order list.
	 */
	public OrderDetail publishOrder(Order order,int actId,Locate locateInfo,int timeOutSecond,String desc) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		OrderDao odao = new OrderDao(context);
		OrderApi api = new OrderApi(this.params);
		OrderDetail info = api.submitOrder(order, actId, locateInfo, timeOutSecond, desc);
		// Example: with order null, actId TYPE_ALL and three orders returned, unposted rows are
		// deleted and those three are inserted with 1 as the second toOrderPoList argument. A
		// non-null order, any other actId, or a null or empty list leaves the table untouched.
		if(order == null && info != null && info.getOrderList() != null && info.getOrderList().size()>0 && actId == OrderListFragment.TYPE_ALL){
			odao.deleteUnpostedOrders();
			odao.insertOrders(OrderDao.toOrderPoList(info.getOrderList(),1));
		}
		return info;
	}
	
	/**
	 * Builds a response from the local table alone, with no ticket params and no network; the
	 * result code is always 0 and hasMore always true. The leading 1 passed to queryOrders matches
	 * the 1 that publishOrder passes to toOrderPoList.
	 */
	public OrderDetail loadLocalOrders() {
		OrderDao odao = new OrderDao(context);
		OrderDetail info = new OrderDetail();
		info.setHasMore(true);
		info.setOrderList(OrderDao.toOrderList(odao.queryOrders(1,0,10)));
		info.setResultCode(0);
		return info;
	}

	/**
	 * Returns an OrderDetail typed as CheckIdResult, with result code 0 and tags taken from
	 * AppPrefs.getLastBannerList; it throws no network exception.
	 */
	public CheckIdResult loadDefaultTags() {
		OrderDetail info = new OrderDetail();
		info.setResultCode(0);
		info.setDefaultTags(AppPrefs.getLastBannerList(context));
		return info;
	}

	public OrderDetail queryOrderDetail(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).cancelOrder(order);
	}

	public OrderDetail evaluateOrder(Order order, int rateId, List rateIds) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).updateOrderContents(order, rateId, rateIds);
	}

	public OrderDetail changeOrderStatus(int actId,Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).refreshOrder(actId,order);
	}

	public OrderDetail postComplaint(Order order,String desc) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).setOrderRemark(order, desc);
	}

	public OrderDetail makerCancelOrder(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).confirmOrder(order);
	}

	public OrderDetail makerConfirmOrder(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).payOrder(order);
	}

	public OrderDetail takerConfirmOrder(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).refundOrder(order);
	}

	/**
	 * getOrderBrief, saveOrderContent and getOrderSnapshot return OrderDetailLite rather than
	 * OrderDetail, so callers get the subclass type without a cast.
	 */
	public OrderDetailLite getOrderBrief(Order order)  throws NetErrorException, SocketException, UserKeyLostException,IOException{
		addTicketParams();
		return new OrderApi(this.params).checkOrder(order);
	}

	public OrderDetail takeOrder(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).closeOrder(order);
	}
	
	/**
	 * isFollow passes straight through to the api; this method does not choose between following
	 * and unfollowing on its own.
	 */
	public OrderDetail toggleFollow(Order order, boolean isFollow) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).setOrderAutoRenew(order,isFollow);
	}

	public OrderDetail cancelFollow(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).receiveOrder(order);
	}

	public OrderDetail stopFollow(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).finishOrder(order);
	}

	public OrderDetail addReply(Show show, Order order, Reply reply) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).submitShowReply(show,order,reply);
	}
	
	public OrderDetail deleteReply(Show show, Order order, Reply reply) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).updateShowReply(show,order,reply);
	}

	public OrderDetail updateReply(Show show, Order order, Reply reply) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).postShowReply(show,order,reply);
	}

	public OrderDetail updateOrderStatus(Order order, int status) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).setOrderRating(order, status);
	}

	// Uses the cached response when checkCache is set; a fresh response from the server is cached again.
	public CheckIdResult queryChatOrders(final Boolean checkCache) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		// checkCache must be non-null, because the && below unboxes it. The cache is read under a
		// fixed key even when checkCache is false, though the bytes then go unused.
		CacheDatabase cache = CacheDatabase.getInstance(context);
		QueryChatOrderRsp chat = null;
		String cacheKey = "QueryChatOrderReq_2662";
		byte[] chatBuf = cache.get(cacheKey);
		if(checkCache&&chatBuf != null){
			try {
				// A decode failure removes the bad entry and falls through to the network path, so
				// a corrupt entry is tried only once.
				chat = QueryChatOrderRsp.ADAPTER.decode(chatBuf);
				OrderDetail orders = new OrderDetail();
				orders.setResultCode(0);
				orders.setData(chat);
				// fromServer false marks this as a cached answer; the network path below sets it
				// to true.
				orders.setFromServer(false);
				return orders;
			} catch (IOException e) {
				cache.remove(cacheKey);
			}
		}
		addTicketParams();
		OrderApi api = new OrderApi(this.params);
		CheckIdResult orders = api.fetchOrderFlow();
		orders.setFromServer(true);
		// Only a result code of 0 with non-null data is written to the cache; a failed or empty
		// response leaves any earlier entry in place.
		if(orders.getResultCode() == 0&&orders.getData()!= null){
			chat = (QueryChatOrderRsp) orders.getData();
			if(chat!= null){
				cache.put(cacheKey, QueryChatOrderRsp.ADAPTER.encode(chat));
			}
		}
		// The network result is returned as OrderApi built it, whether or not it was cached.
		return orders;
	}

	public OrderDetail cancelOrderByTaker(Order order) throws NetErrorException, SocketException, UserKeyLostException,IOException{
		addTicketParams();
		return new OrderApi(this.params).withdrawOrder(order);
	}


	/**
	 * All five arguments pass unchanged to OrderApi.createOrder; no paging or label checks happen
	 * here.
	 */
	public OrderDetail queryNearbyOrders(final int pageIndex, final long begainId, final int pageSize, final String order,final List labelList) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).createOrder(pageIndex,begainId,pageSize,order,labelList);
	}

	public CheckIdResult queryOrderByShow(Show show) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).fetchShowOrders(show);
	}

	public OrderDetailLite saveOrderContent(Order order,Content content,Object data) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).addOrderContent(order,content,data);
	}

	public OrderDetailLite getOrderSnapshot(Order order,Object data) throws NetErrorException, SocketException, UserKeyLostException,IOException {
		addTicketParams();
		return new OrderApi(this.params).removeOrderContent(order,data);
	}
}
