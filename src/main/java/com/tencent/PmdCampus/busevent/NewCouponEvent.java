package com.tencent.PmdCampus.busevent;

/**
 * A new coupon arrived.
 */
public class NewCouponEvent {
}
