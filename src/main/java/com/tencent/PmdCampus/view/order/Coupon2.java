/*
 * Value object holding a coupon amount and an expiry time in milliseconds, with NONE as the shared
 * "no coupon" entry. NONE is detected by identity, and coupons render as text and sort in
 * descending order of value.
 */
package com.tencent.PmdCampus.view.order;

import android.content.Context;
import android.text.format.DateFormat;

import com.tencent.PmdCampus.R;

class Coupon2 implements Comparable {
	public static final Coupon2	NONE	= new Coupon2(0, 0);

	final double				value;
	final long					expiryTime;

	public Coupon2 (double value, long expiryTime) {
		this.value = value;
		this.expiryTime = expiryTime;
	}

	/**
	 * Returns 1 when this value is below the other's and -1 otherwise, so Collections.sort puts
	 * larger coupons first. For example, 5.0 compared with 8.0 gives 1, which places 8.0 ahead.
	 */
	public int compareValue(Coupon2 another) {
		return another != null && value < another.value ? 1 : -1;
	}

	@Override
	public String toString() {
		if ( this == NONE ) {
			return "无";
		} else {
			return String.format("%.1f (有效期至%s)", value, DateFormat.format("yyyy-MM-dd", expiryTime));
		}
	}

	/**
	 * Works like toString but takes its texts from string resources; the description format
	 * receives the value, then the yyyy-MM-dd expiry date.
	 */
	public static String describe(Context context, Coupon2 coupon) {
		if ( coupon == NONE ) {
			return context.getString(R.string.post_order_activity_coupon_none);
		} else {
			return String.format(context.getString(R.string.post_order_activity_coupon_desc), coupon.value, DateFormat.format("yyyy-MM-dd",
					coupon.expiryTime));
		}
	}

	@Override
	public int compareTo(Object another) {
		return compareValue((Coupon2)another);
	}
}
