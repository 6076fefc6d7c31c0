/*
 * Checks whether a parsed message's "url" field contains the coupon-list deep link. On a match it
 * wraps a CouponListEvent in a Result that can be posted to the app EventBus. Result.EMPTY stands
 * for no message or no match, and posting it does nothing.
 */
package com.tencent.PmdCampus.coupon;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.busevent.CouponListEvent;
import com.tencent.PmdCampus.presenter.im.MessageInfo;

public class CouponCheck {

    private MessageInfo message;

    public CouponCheck(MessageInfo message) {
        this.message = message;
    }

    public Result resolveCoupon() {
        if (message == null) {
            return Result.EMPTY;
        }
        String url = message.getStringField("url");
        // This is a substring test, so extra text before or after the link still matches.
        if (url.contains("campusx://campusx.qq.com/couponlist")) {
            return new Result(new CouponListEvent());
        }
        return Result.EMPTY;
    }

    public static class Result {
        public static final Result EMPTY = new Result(null);

        public final Object value;

        public Result(Object value) {
            this.value = value;
        }

        public void post() {
            if (value == null) return;

            // Posts the Result wrapper itself, not the wrapped event.
            EventBus.getInstance().post(this);
        }

        public boolean isInstanceOf(Class<?> cls) {
            // Compares classes exactly, so a subclass of cls does not match.
            return value != null && value.getClass() == cls;
        }
    }
}
