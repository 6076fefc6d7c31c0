/*
 * Plain holder for a user's uid, name and remark, each null until its setter runs, plus a fixed
 * reference to the order detail activity it was created for.
 */
package com.tencent.PmdCampus.view.order.activity;

class  OrderUserInfo{
	private String uid;
	private String userName;
	private String remark;
	final OrderDetailActivity activity;

    OrderUserInfo(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
