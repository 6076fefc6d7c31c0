package com.tencent.PmdCampus.busevent;

/**
 * The user's coupons changed.
 */
public class CouponChangedEvent {
}
