/*
 * Exposes a private Order field through a single read-only accessor.
 */
package com.tencent.PmdCampus.common.order;

import com.tencent.PmdCampus.module.order.dataobject.Order;

public class OrderView {

	/**
	 * @return the order
	 */
	public Order getOrder() {
		return order;
	}

	private Order order;

}
