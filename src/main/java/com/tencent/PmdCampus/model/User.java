/*
 * Carries one user's profile, counters and related lists, and moves them between Android
 * components as a Parcelable. Values enter through setters, the Builder or the Parcel constructor.
 * writeToParcel and that constructor must handle the fields in the same order, because a Parcel
 * holds no field names. Schools, colleges, tags and nested users are Parcelable too, so flattening
 * a user also flattens its visitors and im_friends, each a full User. extractTags is a static
 * helper that works on any tag list, not only this user's.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Collections;
import java.util.List;

/**
 * A campus user as the REST API sends it. schoolName and collegeName come from school and college.
 */
public class User implements Parcelable {

    /**
     * uid, name and head, together with showingType, are the fields the Builder can set.
     */
    private String uid;
    private String name;
    /**
     * The int codes here and below are stored and parcelled as given; no method in this class
     * checks their range or meaning.
     */
    private int gender;
    private String head;
    private String dynamichead;
    private int headauth;
    /**
     * The long time fields here and below are copied as raw numbers; this class applies no unit or
     * time zone to them.
     */
    private long headupdatetime;
    private int jobauth;
    private String job;
    /**
     * school and college may be null; getSchoolName and getCollegeName turn that case into an
     * empty string.
     */
    private UserSchool school;
    private UserCollege college;
    private int grade;
    private int degree;
    private String mobile;
    private long birthday;
    private String homeprovince;
    private String homecity;
    private int lovestatus;
    /**
     * tags holds groups of tags keyed by a type string; extractTags picks one group out of such a
     * list.
     */
    private List<UserTags> tags;
    private List<KeyValueTags> shortinfo;
    private String remark;
    private int type;
    private int like;
    private int liked_num;
    private int gift_num;
    private int shield;
    private SimpleUser topfan;
    private List<Tweet> tweets;
    /**
     * visitors and im_friends hold full User objects, so parcelling a user recurses into each of
     * them through User.CREATOR.
     */
    private List<User> visitors;
    /**
     * visitnum, valid, validtime, newversion, is_tag_complete, im_friends_num and the week
     * counters have getters but no setter here; within this class the Parcel constructor fills
     * them.
     */
    private int visitnum;
    private long visittime;
    private long invitetime;
    private long activetime;
    private long registertime;
    private int valid;
    private long validtime;
    private int newversion;
    private int is_tag_complete;
    private List<User> im_friends;
    private int im_friends_num;
    private int week_fansnum;
    private int week_received;
    private MayKnowReson may_know_reason;
    private String may_know_reason_desc;
    private List<RecommendTag> recommenddesc;
    private boolean canAuthOther;
    private boolean addFriendSend;
    private int showingType;
    private int customType;
    private String registeStateClassName;

    /**
     * Returns an empty string, not null, when no school is attached; a school whose name was never
     * set still yields null.
     */
    public String getSchoolName() {
        return school == null ? "" : school.getName();
    }

    /**
     * Same rule as getSchoolName, applied to college.
     */
    public String getCollegeName() {
        return college == null ? "" : college.getName();
    }

    /**
     * The items of the first "个性标签" group, or an empty list.
     */
    public static List<String> extractTags(List<UserTags> userTags) {
        // A null list skips the loop and falls through to the empty result.
        if (userTags != null) {
            for (UserTags tags : userTags) {
                // equals is called on the literal, so a group with a null type is skipped instead
                // of throwing; later groups with the same type are ignored.
                if ("个性标签".equals(tags.getType())) {
                    // The group's own list is returned, not a copy, so it may be null, and changes
                    // to it change that group.
                    return tags.getItems();
                }
            }
        }
        // Collections.emptyList is immutable, so adding to this result throws
        // UnsupportedOperationException; callers that add must copy it first.
        return Collections.emptyList();
    }

    /**
     * Builds a user that holds only the fields set on it.
     */
    public static class Builder {
        /**
         * One User is created when the Builder is, and every setter writes into it; fields without
         * a Builder setter keep Java defaults (null, 0, false).
         */
        private final User user = new User();

        public Builder setUid(String uid) {
            user.uid = uid;
            return this;
        }

        public Builder setName(String name) {
            user.name = name;
            return this;
        }

        public Builder setHead(String head) {
            user.head = head;
            return this;
        }

        public Builder setShowingType(int showingType) {
            user.showingType = showingType;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so setters called after build still change it,
         * and a second build returns the same object.
         */
        public User build() {
            return user;
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDynamichead() {
        return dynamichead;
    }

    public void setDynamichead(String dynamichead) {
        this.dynamichead = dynamichead;
    }

    public int getHeadauth() {
        return headauth;
    }

    public void setHeadauth(int headauth) {
        this.headauth = headauth;
    }

    public long getHeadupdatetime() {
        return headupdatetime;
    }

    public void setHeadupdatetime(long headupdatetime) {
        this.headupdatetime = headupdatetime;
    }

    public int getJobauth() {
        return jobauth;
    }

    public void setJobauth(int jobauth) {
        this.jobauth = jobauth;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public UserSchool getSchool() {
        return school;
    }

    public void setSchool(UserSchool school) {
        this.school = school;
    }

    public UserCollege getCollege() {
        return college;
    }

    public void setCollege(UserCollege college) {
        this.college = college;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getHomeprovince() {
        return homeprovince;
    }

    public void setHomeprovince(String homeprovince) {
        this.homeprovince = homeprovince;
    }

    public String getHomecity() {
        return homecity;
    }

    public void setHomecity(String homecity) {
        this.homecity = homecity;
    }

    public int getLovestatus() {
        return lovestatus;
    }

    public void setLovestatus(int lovestatus) {
        this.lovestatus = lovestatus;
    }

    public List<UserTags> getTags() {
        return tags;
    }

    public void setTags(List<UserTags> tags) {
        this.tags = tags;
    }

    public List<KeyValueTags> getShortinfo() {
        return shortinfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLiked_num() {
        return liked_num;
    }

    public void setLiked_num(int liked_num) {
        this.liked_num = liked_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public SimpleUser getTopfan() {
        return topfan;
    }

    public void setTopfan(SimpleUser topfan) {
        this.topfan = topfan;
    }

    public List<Tweet> getTweets() {
        return tweets;
    }

    public void setTweets(List<Tweet> tweets) {
        this.tweets = tweets;
    }

    public List<User> getVisitors() {
        return visitors;
    }

    public int getVisitnum() {
        return visitnum;
    }

    public long getVisittime() {
        return visittime;
    }

    public void setVisittime(long visittime) {
        this.visittime = visittime;
    }

    public long getInvitetime() {
        return invitetime;
    }

    public void setInvitetime(long invitetime) {
        this.invitetime = invitetime;
    }

    public long getActivetime() {
        return activetime;
    }

    public long getRegistertime() {
        return registertime;
    }

    public void setRegistertime(long registertime) {
        this.registertime = registertime;
    }

    public int getValid() {
        return valid;
    }

    public long getValidtime() {
        return validtime;
    }

    public int getNewversion() {
        return newversion;
    }

    public int getIs_tag_complete() {
        return is_tag_complete;
    }

    public List<User> getIm_friends() {
        return im_friends;
    }

    public int getIm_friends_num() {
        return im_friends_num;
    }

    public int getWeek_fansnum() {
        return week_fansnum;
    }

    public int getWeek_received() {
        return week_received;
    }

    public MayKnowReson getMay_know_reason() {
        return may_know_reason;
    }

    public void setMay_know_reason(MayKnowReson may_know_reason) {
        this.may_know_reason = may_know_reason;
    }

    public String getMay_know_reason_desc() {
        return may_know_reason_desc;
    }

    public List<RecommendTag> getRecommenddesc() {
        return recommenddesc;
    }

    public void setRecommenddesc(List<RecommendTag> recommenddesc) {
        this.recommenddesc = recommenddesc;
    }

    public boolean isCanAuthOther() {
        return canAuthOther;
    }

    public void setCanAuthOther(boolean canAuthOther) {
        this.canAuthOther = canAuthOther;
    }

    public boolean isAddFriendSend() {
        return addFriendSend;
    }

    public void setAddFriendSend(boolean addFriendSend) {
        this.addFriendSend = addFriendSend;
    }

    public int getShowingType() {
        return showingType;
    }

    public void setShowingType(int showingType) {
        this.showingType = showingType;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setRegisteStateClassName(String registeStateClassName) {
        this.registeStateClassName = registeStateClassName;
    }

    /**
     * The Builder uses this constructor; every field starts at its Java default.
     */
    public User() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field moved, added or
     * dropped on only one side shifts every later read onto the wrong bytes.
     */
    protected User(Parcel in) {
        uid = in.readString();
        name = in.readString();
        gender = in.readInt();
        head = in.readString();
        dynamichead = in.readString();
        headauth = in.readInt();
        headupdatetime = in.readLong();
        jobauth = in.readInt();
        job = in.readString();
        // Nested Parcelables are read with their own class's loader so the stored class name can
        // be resolved; a null written by writeParcelable reads back as null.
        school = in.readParcelable(UserSchool.class.getClassLoader());
        college = in.readParcelable(UserCollege.class.getClassLoader());
        grade = in.readInt();
        degree = in.readInt();
        mobile = in.readString();
        birthday = in.readLong();
        homeprovince = in.readString();
        homecity = in.readString();
        lovestatus = in.readInt();
        // createTypedArrayList rebuilds each element with the given CREATOR and returns null when
        // a null list was written.
        tags = in.createTypedArrayList(UserTags.CREATOR);
        shortinfo = in.createTypedArrayList(KeyValueTags.CREATOR);
        remark = in.readString();
        type = in.readInt();
        like = in.readInt();
        liked_num = in.readInt();
        gift_num = in.readInt();
        shield = in.readInt();
        topfan = in.readParcelable(SimpleUser.class.getClassLoader());
        tweets = in.createTypedArrayList(Tweet.CREATOR);
        // visitors and im_friends reuse User.CREATOR, so each nested user runs this same
        // constructor.
        visitors = in.createTypedArrayList(User.CREATOR);
        visitnum = in.readInt();
        visittime = in.readLong();
        invitetime = in.readLong();
        activetime = in.readLong();
        registertime = in.readLong();
        valid = in.readInt();
        validtime = in.readLong();
        newversion = in.readInt();
        is_tag_complete = in.readInt();
        im_friends = in.createTypedArrayList(User.CREATOR);
        im_friends_num = in.readInt();
        week_fansnum = in.readInt();
        week_received = in.readInt();
        may_know_reason = in.readParcelable(MayKnowReson.class.getClassLoader());
        may_know_reason_desc = in.readString();
        recommenddesc = in.createTypedArrayList(RecommendTag.CREATOR);
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel stores.
        canAuthOther = in.readByte() != 0;
        addFriendSend = in.readByte() != 0;
        showingType = in.readInt();
        customType = in.readInt();
        registeStateClassName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor; null
        // strings and null lists round-trip as null.
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(gender);
        dest.writeString(head);
        dest.writeString(dynamichead);
        dest.writeInt(headauth);
        dest.writeLong(headupdatetime);
        dest.writeInt(jobauth);
        dest.writeString(job);
        // flags are passed on so that nested objects see the same write context as this user.
        dest.writeParcelable(school, flags);
        dest.writeParcelable(college, flags);
        dest.writeInt(grade);
        dest.writeInt(degree);
        dest.writeString(mobile);
        dest.writeLong(birthday);
        dest.writeString(homeprovince);
        dest.writeString(homecity);
        dest.writeInt(lovestatus);
        dest.writeTypedList(tags);
        dest.writeTypedList(shortinfo);
        dest.writeString(remark);
        dest.writeInt(type);
        dest.writeInt(like);
        dest.writeInt(liked_num);
        dest.writeInt(gift_num);
        dest.writeInt(shield);
        dest.writeParcelable(topfan, flags);
        dest.writeTypedList(tweets);
        // Each visitor is written in full, including its own nested lists, so the parcel grows
        // with the whole nested graph.
        dest.writeTypedList(visitors);
        dest.writeInt(visitnum);
        dest.writeLong(visittime);
        dest.writeLong(invitetime);
        dest.writeLong(activetime);
        dest.writeLong(registertime);
        dest.writeInt(valid);
        dest.writeLong(validtime);
        dest.writeInt(newversion);
        dest.writeInt(is_tag_complete);
        dest.writeTypedList(im_friends);
        dest.writeInt(im_friends_num);
        dest.writeInt(week_fansnum);
        dest.writeInt(week_received);
        dest.writeParcelable(may_know_reason, flags);
        dest.writeString(may_know_reason_desc);
        dest.writeTypedList(recommenddesc);
        // Each boolean takes one byte, 1 for true and 0 for false, because a Parcel is written
        // here with writeByte and not as a boolean.
        dest.writeByte(canAuthOther ? (byte) 1 : (byte) 0);
        dest.writeByte(addFriendSend ? (byte) 1 : (byte) 0);
        dest.writeInt(showingType);
        dest.writeInt(customType);
        dest.writeString(registeStateClassName);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a User from a Parcel; this class
     * also passes it to createTypedArrayList for nested users.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new User[size];
        }
    };
}
