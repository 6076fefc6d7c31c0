package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * Mutable companion to UserInfo. Fields are public and may be assigned directly, as redact does.
 * Every setter returns this so calls can be chained, and build() may be called more than once.
 */
public final class UserInfo$Builder extends Message.Builder
{

    public Integer auth;
    public Integer badcount;
    public College college;
    public String desc;
    public Integer fnum;
    public Integer gender;
    public Integer goodcount;
    public Integer grade;
    public String head;
    public Long joingrouptime;
    public Integer lastsign;
    public Integer lnum;
    public Integer makecount;
    public String mobile;
    public String name;
    public String nick;
    public Integer order_push_off;
    public Relation prelation;
    public Integer pv;
    public Integer rating;
    public Long registertime;
    public Relation relation;
    public School school;
    public Integer showsign;
    public String signature;
    public Integer signdays;
    public List tags;
    public Integer takecount;
    public Integer tnum;
    public String uid;

    public UserInfo$Builder()
    {
        // Starting with a list, not null, lets decode append tags without a null check.
        tags = UserInfo.newMutableList();
    }

    public UserInfo$Builder uid(String uid)
    {
        this.uid = uid;
        return this;
    }

    public UserInfo$Builder nick(String nick)
    {
        this.nick = nick;
        return this;
    }

    public UserInfo$Builder name(String name)
    {
        this.name = name;
        return this;
    }

    public UserInfo$Builder head(String head)
    {
        this.head = head;
        return this;
    }

    public UserInfo$Builder gender(Integer gender)
    {
        this.gender = gender;
        return this;
    }

    public UserInfo$Builder school(School school)
    {
        this.school = school;
        return this;
    }

    public UserInfo$Builder college(College college)
    {
        this.college = college;
        return this;
    }

    public UserInfo$Builder signature(String signature)
    {
        this.signature = signature;
        return this;
    }

    public UserInfo$Builder goodcount(Integer goodcount)
    {
        this.goodcount = goodcount;
        return this;
    }

    public UserInfo$Builder badcount(Integer badcount)
    {
        this.badcount = badcount;
        return this;
    }

    public UserInfo$Builder rating(Integer rating)
    {
        this.rating = rating;
        return this;
    }

    public UserInfo$Builder mobile(String mobile)
    {
        this.mobile = mobile;
        return this;
    }

    public UserInfo$Builder tags(List list)
    {
        // Null elements are rejected here, before storing. The list is then kept by reference, so
        // changes the caller makes before build() are seen.
        UserInfo.checkElementsNotNull(list);
        tags = list;
        return this;
    }

    public UserInfo$Builder makecount(Integer makecount)
    {
        this.makecount = makecount;
        return this;
    }

    public UserInfo$Builder takecount(Integer takecount)
    {
        this.takecount = takecount;
        return this;
    }

    public UserInfo$Builder grade(Integer grade)
    {
        this.grade = grade;
        return this;
    }

    public UserInfo$Builder auth(Integer auth)
    {
        this.auth = auth;
        return this;
    }

    public UserInfo$Builder order_push_off(Integer order_push_off)
    {
        this.order_push_off = order_push_off;
        return this;
    }

    public UserInfo$Builder signdays(Integer signdays)
    {
        this.signdays = signdays;
        return this;
    }

    public UserInfo$Builder lastsign(Integer lastsign)
    {
        this.lastsign = lastsign;
        return this;
    }

    public UserInfo$Builder showsign(Integer showsign)
    {
        this.showsign = showsign;
        return this;
    }

    public UserInfo$Builder registertime(Long registertime)
    {
        this.registertime = registertime;
        return this;
    }

    public UserInfo$Builder pv(Integer pv)
    {
        this.pv = pv;
        return this;
    }

    public UserInfo$Builder relation(Relation relation)
    {
        this.relation = relation;
        return this;
    }

    public UserInfo$Builder fnum(Integer fnum)
    {
        this.fnum = fnum;
        return this;
    }

    public UserInfo$Builder lnum(Integer lnum)
    {
        this.lnum = lnum;
        return this;
    }

    public UserInfo$Builder joingrouptime(Long joingrouptime)
    {
        this.joingrouptime = joingrouptime;
        return this;
    }

    public UserInfo$Builder desc(String desc)
    {
        this.desc = desc;
        return this;
    }

    public UserInfo$Builder prelation(Relation prelation)
    {
        this.prelation = prelation;
        return this;
    }

    public UserInfo$Builder tnum(Integer tnum)
    {
        this.tnum = tnum;
        return this;
    }

    public UserInfo build()
    {
        // Argument order must match UserInfo's full constructor. No field is required, so build()
        // succeeds even with every field null.
        return new UserInfo(uid, nick, name, head, gender, school, college, signature, goodcount, badcount, rating, mobile, tags, makecount, takecount, grade, auth, order_push_off, signdays, lastsign, showsign, registertime, pv, relation, fnum, lnum, joingrouptime, desc, prelation, tnum, buildUnknownFields());
    }

}
