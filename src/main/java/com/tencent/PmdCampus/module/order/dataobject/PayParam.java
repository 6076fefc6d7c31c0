package com.tencent.PmdCampus.module.order.dataobject;

import java.io.Serializable;

/**
 * Payment data of an order: the number of the bill the server opened for it.
 */
public class PayParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
