package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * Mutable builder for Coupon. build checks no field, so anything left unset becomes null in the
 * message.
 */
public final class CouponBuilder extends Message.Builder {
    public String cid;
    public Act act;
    public String name;
    public Long gettime;
    public Long starttime;
    public Long endtime;
    public Integer type;
    public Integer status;
    public List info;
    public Integer amount;
    public String extra;
    public Order order;
    public Integer ctid;
    public Integer expire;

    /**
     * info starts as an empty mutable list so decode can append entries without a null check.
     */
    public CouponBuilder() {
        this.info = Coupon.newMutableList();
    }

    public CouponBuilder cid(String cid) {
        this.cid = cid;
        return this;
    }

    public CouponBuilder act(Act act) {
        this.act = act;
        return this;
    }

    public CouponBuilder name(String name) {
        this.name = name;
        return this;
    }

    public CouponBuilder gettime(Long gettime) {
        this.gettime = gettime;
        return this;
    }

    public CouponBuilder starttime(Long starttime) {
        this.starttime = starttime;
        return this;
    }

    public CouponBuilder endtime(Long endtime) {
        this.endtime = endtime;
        return this;
    }

    public CouponBuilder type(Integer type) {
        this.type = type;
        return this;
    }

    public CouponBuilder status(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * Rejects a list that contains null elements. The list is held by reference until build copies
     * it, so changes made to it before build are included.
     */
    public CouponBuilder info(List info) {
        Coupon.checkElementsNotNull(info);
        this.info = info;
        return this;
    }

    public CouponBuilder amount(Integer amount) {
        this.amount = amount;
        return this;
    }

    public CouponBuilder order(Order order) {
        this.order = order;
        return this;
    }

    public CouponBuilder ctid(Integer ctid) {
        this.ctid = ctid;
        return this;
    }

    public CouponBuilder extra(String extra) {
        this.extra = extra;
        return this;
    }

    public CouponBuilder expire(Integer expire) {
        this.expire = expire;
        return this;
    }

    /**
     * Unknown fields collected through addUnknownField are passed on to the message.
     */
    public Coupon build() {
        return new Coupon(this.cid, this.act, this.name, this.gettime, this.starttime, this.endtime, this.type, this.status, this.info, this.amount, this.order, this.ctid, this.extra, this.expire, this.buildUnknownFields());
    }
}
