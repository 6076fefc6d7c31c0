package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Mutable builder for Act. Its fields are public, and assigning them directly skips the
 * null-element checks done by the list setters.
 */
public final class Act$Builder extends Message$Builder {
    public Integer awardnum;
    public Long endtime;
    public Integer freqlimit;
    public Integer id;
    public List info;
    public Integer makersex;
    public Order order;
    public Integer pnum;
    public Integer preawardnum;
    public List schools;
    public Long starttime;
    public Integer takersex;
    public String title;
    public Integer totalnum;
    public Integer type;
    public String url;

    /**
     * The lists start empty and mutable, so decode can add elements without null checks.
     */
    public Act$Builder() {
        this.info = Act.newMutableList();
        this.schools = Act.newMutableList();
    }

    public Act$Builder id(Integer id) {
        this.id = id;
        return this;
    }

    public Act$Builder title(String title) {
        this.title = title;
        return this;
    }

    public Act$Builder info(List info) {
        // Rejects a list containing null elements. The list itself is stored without copying, so
        // changes to it before build still show up. build takes the copy.
        Act.checkElementsNotNull(info);
        this.info = info;
        return this;
    }

    public Act$Builder url(String url) {
        this.url = url;
        return this;
    }

    public Act$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public Act$Builder starttime(Long starttime) {
        this.starttime = starttime;
        return this;
    }

    public Act$Builder endtime(Long endtime) {
        this.endtime = endtime;
        return this;
    }

    public Act$Builder type(Integer type) {
        this.type = type;
        return this;
    }

    public Act$Builder freqlimit(Integer freqlimit) {
        this.freqlimit = freqlimit;
        return this;
    }

    public Act$Builder schools(List schools) {
        Act.checkElementsNotNull(schools);
        this.schools = schools;
        return this;
    }

    public Act$Builder makersex(Integer makersex) {
        this.makersex = makersex;
        return this;
    }

    public Act$Builder takersex(Integer takersex) {
        this.takersex = takersex;
        return this;
    }

    public Act$Builder totalnum(Integer totalnum) {
        this.totalnum = totalnum;
        return this;
    }

    public Act$Builder preawardnum(Integer preawardnum) {
        this.preawardnum = preawardnum;
        return this;
    }

    public Act$Builder awardnum(Integer awardnum) {
        this.awardnum = awardnum;
        return this;
    }

    public Act$Builder pnum(Integer pnum) {
        this.pnum = pnum;
        return this;
    }

    /**
     * Copies both lists into immutable ones and attaches the accumulated unknown fields. The
     * builder stays usable afterwards.
     */
    public Act build() {
        return new Act(this.id, this.title, this.info, this.url, this.order, this.starttime, this.endtime, this.type, this.freqlimit, this.schools, this.makersex, this.takersex, this.totalnum, this.preawardnum, this.awardnum, this.pnum, buildUnknownFields());
    }
}
