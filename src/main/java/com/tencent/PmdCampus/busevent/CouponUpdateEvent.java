package com.tencent.PmdCampus.busevent;

/**
 * 优惠券领取成功以后，推出提示更新已领取的Event
 *
 */
public class CouponUpdateEvent
{

}
