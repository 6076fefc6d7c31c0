/*
 * Maps a received custom message to a badge event posted on the app's RxBus; only a message whose
 * url contains the coupon-list link gives a real event, wrapping a CouponUpdateEvent.
 */
package com.tencent.PmdCampus.im.badge;

import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.busevent.CouponUpdateEvent;
import com.tencent.PmdCampus.presenter.im.CustomMessage;

/**
 * 针对收到消息时的角标处理
 */
public class BadgeMessage {

    public static class BadgeEvent {

        /**
         * Shared no-op event: its null payload makes send do nothing.
         */
        public static final BadgeEvent DUMMY = new BadgeEvent(null);
        public final Object originalEvent;

        public BadgeEvent(Object originalEvent) {
            this.originalEvent = originalEvent;
        }

        public boolean checkOriginalEventType(Class<?> clazz) {
            // Exact class match, so a subclass of clazz yields false.
            return originalEvent != null && originalEvent.getClass() == clazz;
        }

        public void send() {
            if (originalEvent != null) {
                RxBus.getRxBusSingleton().send(this);
            }
        }
    }

    private CustomMessage mCustomMessage;

    public BadgeMessage(CustomMessage message) {
        mCustomMessage = message;
    }

    public BadgeEvent toBadgeEvent() {
        CustomMessage message = mCustomMessage;
        return message != null
                && message.getDataAsString("url")
                .contains("campusx://campusx.qq.com/couponlist") ?
                new BadgeEvent(new CouponUpdateEvent()) :
                BadgeEvent.DUMMY;
    }
}
