/*
 * Adds nothing to OrderDetail; OrderManager returns it from three methods.
 */
package com.tencent.PmdCampus.module.order.detail;

public class OrderDetailLite extends OrderDetail{

}
