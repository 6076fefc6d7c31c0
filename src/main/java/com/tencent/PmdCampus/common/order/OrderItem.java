/*
 * Pairs an Order, fixed at construction, with a mutable int position that callers set and read;
 * the position starts at 0.
 */
package com.tencent.PmdCampus.common.order;

import com.tencent.PmdCampus.module.order.dataobject.Order;

public class OrderItem {
	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

	private Order order;

	private int position;

	public OrderItem(Order order) {
		this.order = order;
	}

	public Order getOrder() {
		return order;
	}
}
