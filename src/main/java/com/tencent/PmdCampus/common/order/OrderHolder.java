/*
 * Holds one Order set at construction and exposes it read-only, with no setter to replace it.
 */
package com.tencent.PmdCampus.common.order;

import com.tencent.PmdCampus.module.order.dataobject.Order;

public class OrderHolder {

	private Order order;
	

	
	public OrderHolder(Order order) {
		super();
		this.order = order;
	}

	/**
	 * @return the order
	 */
	public Order getOrder() {
		return order;
	}

}
