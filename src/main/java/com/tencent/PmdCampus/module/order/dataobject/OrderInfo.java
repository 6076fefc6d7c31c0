/*
 * Carries one order record's data as a mutable bean: each setter stores its argument unchanged and
 * each getter returns the stored field, with no validation, so nothing here ties pnum to maxPnum
 * or checks endTime.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import java.util.List;

public class OrderInfo {

	private int id;
	private String title;
	/**
	 * contents, tags and urls are raw Lists held by reference; they stay null until set, and a
	 * caller who edits a list after setting it changes what this object returns too.
	 */
	private List contents;
	/**
	 * The Order is held by reference, not copied.
	 */
	private Order order;
	private List tags;
	private long orderId;
	private int state;
	private int pnum;
	private int maxPnum;
	private List urls;
	private long endTime;
	private int freqLimit;

	public OrderInfo() {

	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List getContents() {
		return this.contents;
	}

	public void setContents(List contents) {
		this.contents = contents;
	}

	public Order getOrder() {
		return this.order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public List getTags() {
		return this.tags;
	}

	public void setTags(List tags) {
		this.tags = tags;
	}

	public long getOrderId() {
		return this.orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public int getState() {
		return this.state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public List getUrls() {
		return urls;
	}

	public void setUrls(List urls) {
		this.urls = urls;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getFreqLimit() {
		return freqLimit;
	}

	public void setFreqLimit(int freqLimit) {
		this.freqLimit = freqLimit;
	}

	public int getPnum() {
		return this.pnum;
	}

	public void setPnum(int pnum) {
		this.pnum = pnum;
	}

	public int getMaxPnum() {
		return this.maxPnum;
	}

	public void setMaxPnum(int maxPnum) {
		this.maxPnum = maxPnum;
	}
}
