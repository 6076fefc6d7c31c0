package com.tencent.PmdCampus.busevent;

/**
 * A message links to the coupon list.
 */
public class CouponListEvent {
}
