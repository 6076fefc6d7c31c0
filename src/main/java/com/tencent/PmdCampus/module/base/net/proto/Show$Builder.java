package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * Mutable builder for Show. Its public fields are read directly by newBuilder, decode and redact.
 */
public final class Show$Builder extends Message.Builder {
    public UserInfo user;
    public Long ctime;
    public Integer type;
    public List<Content> content;
    public Locate locate;
    public Order order;
    public String topic;
    public Integer pnum;
    public Integer pv;
    public Integer rnum;
    public List<Thumb> thumbs;
    public Thumb mythumbinfo;
    public List<Reply> replys;
    public Integer privacy;

    /**
     * The lists start empty and mutable because decode and redact call add or replace on them
     * directly. A null list here would make decode fail on the first repeated tag.
     */
    public Show$Builder() {
        this.content = Show.newMutableList();
        this.thumbs = Show.newMutableList();
        this.replys = Show.newMutableList();
    }

    public Show$Builder user(final UserInfo user) {
        this.user = user;
        return this;
    }

    public Show$Builder ctime(final Long ctime) {
        this.ctime = ctime;
        return this;
    }

    public Show$Builder type(final Integer type) {
        this.type = type;
        return this;
    }

    /**
     * Null elements are rejected here. The list itself is kept by reference until build copies it.
     */
    public Show$Builder content(final List<Content> content) {
        Show.checkElementsNotNull(content);
        this.content = content;
        return this;
    }

    public Show$Builder locate(final Locate locate) {
        this.locate = locate;
        return this;
    }

    public Show$Builder order(final Order order) {
        this.order = order;
        return this;
    }

    public Show$Builder topic(final String topic) {
        this.topic = topic;
        return this;
    }

    public Show$Builder pnum(final Integer pnum) {
        this.pnum = pnum;
        return this;
    }

    public Show$Builder pv(final Integer pv) {
        this.pv = pv;
        return this;
    }

    public Show$Builder rnum(final Integer rnum) {
        this.rnum = rnum;
        return this;
    }

    public Show$Builder thumbs(final List<Thumb> thumbs) {
        Show.checkElementsNotNull(thumbs);
        this.thumbs = thumbs;
        return this;
    }

    public Show$Builder mythumbinfo(final Thumb mythumbinfo) {
        this.mythumbinfo = mythumbinfo;
        return this;
    }

    public Show$Builder replys(final List<Reply> replys) {
        Show.checkElementsNotNull(replys);
        this.replys = replys;
        return this;
    }

    public Show$Builder privacy(final Integer privacy) {
        this.privacy = privacy;
        return this;
    }

    /**
     * The constructor takes copies of the lists, so changes made to this builder after build do
     * not reach the returned Show.
     */
    public Show build() {
        return new Show(this.user, this.ctime, this.type, this.content, this.locate, this.order, this.topic, this.pnum, this.pv, this.rnum, this.thumbs, this.mythumbinfo, this.replys, this.privacy, this.buildUnknownFields());
    }
}
