/*
 * Response holder that extends ServerResponse with a plain field for each kind of order result.
 * Each field has a getter and a setter that assign or return the reference with no checks or
 * copying. An instance built in this document fills only the fields its request needs. For
 * example, OrderManager.loadLocalOrders sets just hasMore, orderList and the result code, and
 * loadDefaultTags sets only defaultTags. Any field left unset returns null, false or zero from its
 * getter.
 */
package com.tencent.PmdCampus.module.order.detail;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;

import java.util.List;

public class OrderDetail extends ServerResponse {
	private Order order;
	/**
	 * Raw list: loadLocalOrders stores the result of OrderDao.toOrderList here, and publishOrder
	 * reads it back to refresh the local table.
	 */
	private List orderList;
	/**
	 * Defaults to false; loadLocalOrders forces it to true whatever the local query returns.
	 */
	private boolean hasMore;
	private List tagList;
	/**
	 * OrderManager.loadDefaultTags fills this from AppPrefs.getLastBannerList, not from a network
	 * call.
	 */
	private List defaultTags;
	private List acts;
	private String complaintContent;
	private List banners;
	private List thanks;
	private List replies;
	private List followers;
	/**
	 * Primitive fields such as orderId, type and replyCtime stay zero until they are set.
	 */
	private long orderId;
	private int type;
	private Follower2 userInfo;
	private String label;
	private long replyCtime;
	
	public List getFollowers() {
		return followers;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	public List getOrderList() {
		return orderList;
	}
	public void setOrderList(List orderList) {
		this.orderList = orderList;
	}
	public boolean isHasMore() {
		return hasMore;
	}
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	public List getTagList() {
		return tagList;
	}
	public void setTagList(List tagList) {
		this.tagList = tagList;
	}
	public List getActs() {
		return acts;
	}
	public void setActs(List acts) {
		this.acts = acts;
	}
	public List getDefaultTags() {
		return defaultTags;
	}
	public void setDefaultTags(List defaultTags) {
		this.defaultTags = defaultTags;
	}
	public String getComplaintContent() {
		return complaintContent;
	}
	public void setComplaintContent(String complaintContent) {
		this.complaintContent = complaintContent;
	}
	public List getBanners() {
		return banners;
	}
	public void setBanners(List banners) {
		this.banners = banners;
	}
	public List getThanks() {
		return thanks;
	}
	public void setThanks(List thanks) {
		this.thanks = thanks;
	}
	public List getReplies() {
		return replies;
	}
	public void setReplies(List replies) {
		this.replies = replies;
	}
	public void setFollowers(List followers) {
		this.followers = followers;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Follower2 getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(Follower2 userInfo) {
		this.userInfo = userInfo;
	}

	/** Server time of the reply a reply call added. */
	public long getReplyCtime() {
		return replyCtime;
	}

	public void setReplyCtime(long replyCtime) {
		this.replyCtime = replyCtime;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
