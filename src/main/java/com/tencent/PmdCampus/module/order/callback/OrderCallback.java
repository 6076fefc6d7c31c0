/*
 * Declares one result method per order operation on top of AsyncCallback, so an implementer
 * receives each outcome through its own method. Depending on the operation, the result arrives as
 * a list with paging flags, a single Order, an OrderDetail, a Follower2, a string, or no argument
 * at all.
 */
package com.tencent.PmdCampus.module.order.callback;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.List;

public interface OrderCallback extends AsyncCallback {
	public void onLoadData(ServerResponse resp);
	public void onQueryDefaultTags(List tagList);
	/**
	 * These Lists, like the others in this interface, are raw, so implementers must cast the
	 * elements themselves.
	 */
	public void onGetOrderList(List list, boolean isFirstPage, boolean hasMore);
	public void onQueryReplys(List list, boolean clear);
	public void onQueryOrderDetail(OrderDetail orderInfo);
	public void onGetThanks(List list, int total);
	public void onPostEvaluate();
	public void onGetActs(List actList);
	public void onAddReplys(OrderDetail orderInfo);
	public void onDelReplys(OrderDetail orderInfo);
	public void onPostOrder(Order info);
	public void onPostComplaint();
	public void onGetComplaintContent(String content);
	public void onMakerCancelOrder(Order info);
	public void onMakerConfirm(Order info);
	public void onFollowOrder(Follower2 follow);
	public void onCancelFollow(Order info);
	public void onGetOrderFollowers(OrderDetail orderInfo, boolean isFrist);
	public void onGetBanners(List result);
	public void onTakeOrder(Order info);
	public void onTakerConfirm(Order info);
	public void onStopFollow(Order info);
	public void onTakerCancelOrder();
	/**
	 * Unlike onGetOrderList, nearby results arrive wrapped in an OrderDetail together with a tab
	 * index.
	 */
	public void ongetNearByOrderList(OrderDetail orderInfo, boolean isFrist,int tabIndext);
}
