/*
 * Models one bubble post: its ids, creator, time, scores, reaction counts, content and a wrapper
 * of comments. Some fields carry Gson Expose and SerializedName annotations, and the whole object
 * travels between Android components as a Parcel, so the constructor and writeToParcel share one
 * field order. addComment and delComment edit the comment wrapper in place and move its total
 * along with its data list; getCommentNum reads that total. getType, getFirstPic and getPicCount
 * compute their results from resourcetype or content instead of returning a stored field.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

/**
 * Description: 泡泡贴子数据
 */
public class PoPoFeed implements Parcelable {
    /** 普通贴子 */
    public static final int TYPE_NORMAL = 1;
    /** 官方贴子 */
    public static final int TYPE_OFFICIAL = 0;

    public static final String LOVE = "love";
    public static final String LIKE = "like";
    public static final String PASS = "pass";

    public static final Parcelable.Creator<PoPoFeed> CREATOR = new Parcelable.Creator<PoPoFeed>() {
        @Override
        public PoPoFeed createFromParcel(Parcel source) {
            return new PoPoFeed(source);
        }

        @Override
        public PoPoFeed[] newArray(int size) {
            return new PoPoFeed[size];
        }
    };

    private int type = TYPE_NORMAL;
    private String popoid;
    private User creater;
    private long ctime;
    private String topic;
    private int status;
    private int myscore;
    private int scoreusernum;
    private float average;

    private int satisfied;

    @Expose
    @SerializedName(value = "uniqid")
    private String uniqid;// 唯一标识ID

    @Expose
    @SerializedName(value = "rulepopoid")
    private String rulepopoid;// 官方贴子ID

    /**
     * A boxed Integer, so an absent value stays null instead of defaulting to 0 like the primitive
     * counters. It is parceled with writeValue and readValue, which carry a null through.
     */
    @Expose
    @SerializedName(value = "forbidscore")
    private Integer forbidscore;
    @Expose
    @SerializedName(value = "content")
    private Content content;
    @Expose
    @SerializedName(value = "resourcetype")
    private String resourcetype;

    /**
     * Starts as an empty wrapper for feeds built with the no-arg constructor. The Parcel
     * constructor replaces it with whatever was written, which can be null, so addComment,
     * delComment and getCommentNum each check for null.
     */
    private CommentWrapper comments = new CommentWrapper();
    private List<User> loveusers;
    private List<User> scoreusers;
    private int lovenum;
    private int likenum;
    private int passnum;

    private String mythumb;

    /**
     * Reads in exactly the order writeToParcel writes. The two user lists are rebuilt through
     * User.CREATOR, and a null list written by writeTypedList reads back as null.
     */
    protected PoPoFeed(Parcel in) {
        type = in.readInt();
        popoid = in.readString();
        creater = in.readParcelable(User.class.getClassLoader());
        ctime = in.readLong();
        topic = in.readString();
        status = in.readInt();
        myscore = in.readInt();
        scoreusernum = in.readInt();
        average = in.readFloat();
        satisfied = in.readInt();
        uniqid = in.readString();
        rulepopoid = in.readString();
        forbidscore = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readParcelable(Content.class.getClassLoader());
        resourcetype = in.readString();

        comments = in.readParcelable(CommentWrapper.class.getClassLoader());
        loveusers = in.createTypedArrayList(User.CREATOR);
        scoreusers = in.createTypedArrayList(User.CREATOR);
        lovenum = in.readInt();
        likenum = in.readInt();
        passnum = in.readInt();
        mythumb = in.readString();
    }

    public PoPoFeed() {
    }

    /**
     * Appends one comment and raises the total; with 3 comments and a total of 3, the list gets
     * the new comment and the total becomes 4. If the wrapper or its data list is null, a fresh
     * wrapper replaces it, holding only this comment with a total of 1, and any total the old
     * wrapper carried is dropped.
     */
    public void addComment(Comment comment) {
        if (getComments() == null) {
            setComments(new CommentWrapper());
            getComments().setTotal(1);
            getComments().addData(Collections.singletonList(comment));
        } else {
            if (getComments().getData() == null) {
                setComments(new CommentWrapper());
                getComments().addData(Collections.singletonList(comment));
                getComments().setTotal(1);
            } else {
                // Adds to the list returned by getData() itself, so that list has to be
                // modifiable.
                getComments().getData().add(comment);
                int total = getComments().getTotal();
                getComments().setTotal(total + 1);
            }
        }
    }

    /**
     * Lowers the total by one, floored at 0, before looking at the list, so the count drops even
     * when the data list is null or no match is found. A total of 5 becomes 4, and a total of 0
     * stays 0.
     */
    public void delComment(Comment comment) {
        if (this.getComments() == null) {
            return;
        }
        int tempTotal = getComments().getTotal();
        getComments().setTotal(tempTotal - 1 < 0 ? 0 : tempTotal - 1);

        if (this.getComments().getData() == null) {
            return;
        }

        List<Comment> tempData = this.getComments().getData();

        // First tries removal by equals. If the list does not contain the comment, it falls back
        // to matching a non-null commentid and removes only the first match.
        if (tempData != null && tempData.contains(comment)) {
            tempData.remove(comment);
        } else if (tempData != null && comment != null) {
            for (int i = 0; i < tempData.size(); i++) {
                // 按对象的ID去移除
                if (comment.getCommentid() != null && tempData.get(i).getCommentid() != null
                        && comment.getCommentid().equals(tempData.get(i).getCommentid())) {
                    // Breaking right after the removal stops the loop before shifted indexes
                    // matter, so at most one comment is removed.
                    tempData.remove(i);
                    break;
                }
            }
        }
        this.getComments().setData(tempData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUniqid() {
        return uniqid;
    }

    public float getAverage() {
        return average;
    }

    /**
     * Returns the wrapper's total, not the size of its data list, and 0 when the wrapper is null.
     */
    public int getCommentNum() {
        if (comments != null) {
            return comments.getTotal();
        }
        return 0;
    }

    public CommentWrapper getComments() {
        return comments;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Empty string when content is null; otherwise whatever Content.getText returns.
     */
    public String getContentText() {
        return content == null ? "" : content.getText();
    }

    public User getCreater() {
        return creater;
    }

    public long getCtime() {
        return ctime;
    }

    /**
     * Empty string when there is no content; otherwise delegates to CollectionUtils.firstOrDefault
     * with an empty string as the fallback.
     */
    public String getFirstPic() {
        return getContent() == null ? ""
                : CollectionUtils.firstOrDefault(
                        getContent().getPics(), "");
    }

    public Integer getForbidscore() {
        return forbidscore;
    }

    public int getLikenum() {
        return likenum;
    }

    public int getLovenum() {
        return lovenum;
    }

    public List<User> getLoveusers() {
        return loveusers;
    }

    public int getMyscore() {
        return myscore;
    }

    public String getMythumb() {
        return mythumb;
    }

    /**
     * Both owner getters return null, not an empty string, when there is no creator.
     */
    public String getOwerHeader() {
        return getCreater() != null ? getCreater().getHead() : null;
    }

    public String getOwerName() {
        return getCreater() != null ? getCreater().getName() : null;
    }

    public int getPassnum() {
        return passnum;
    }

    /**
     * 0 when content is null; otherwise the pics count from CollectionUtils.size.
     */
    public int getPicCount() {
        return getContent() == null ? 0
                : CollectionUtils.size(getContent().getPics());
    }

    public String getPopoid() {
        return popoid;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public String getRulepopoid() {
        return rulepopoid;
    }

    public int getSatisfied() {
        return satisfied;
    }

    public int getScoreusernum() {
        return scoreusernum;
    }

    public List<User> getScoreusers() {
        return scoreusers;
    }

    public int getStatus() {
        return status;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Derived from resourcetype, not from the stored type field: "poporule" gives TYPE_OFFICIAL
     * (0), and anything else, including null, gives TYPE_NORMAL (1). Calling equals on the literal
     * keeps a null resourcetype from throwing.
     */
    public int getType() {
        if ("poporule".equals(resourcetype)) {// 官方泡泡的类型
            return TYPE_OFFICIAL;
        }
        return TYPE_NORMAL;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setComments(CommentWrapper comments) {
        this.comments = comments;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setForbidscore(Integer forbidscore) {
        this.forbidscore = forbidscore;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public void setLovenum(int lovenum) {
        this.lovenum = lovenum;
    }

    public void setLoveusers(List<User> loveusers) {
        this.loveusers = loveusers;
    }

    public void setMyscore(int myscore) {
        this.myscore = myscore;
    }

    public void setMythumb(String mythumb) {
        this.mythumb = mythumb;
    }

    public void setPassnum(int passnum) {
        this.passnum = passnum;
    }

    public void setPopoid(String popoid) {
        this.popoid = popoid;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public void setRulepopoid(String rulepopoid) {
        this.rulepopoid = rulepopoid;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }

    public void setScoreusernum(int scoreusernum) {
        this.scoreusernum = scoreusernum;
    }

    public void setScoreusers(List<User> scoreusers) {
        this.scoreusers = scoreusers;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    /**
     * Writes in the order the Parcel constructor reads, so a new field must go in at the same
     * position on both sides. type is written as stored, not as getType computes it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(popoid);
        dest.writeParcelable(creater, flags);
        dest.writeLong(ctime);
        dest.writeString(topic);
        dest.writeInt(status);
        dest.writeInt(myscore);
        dest.writeInt(scoreusernum);
        dest.writeFloat(average);
        dest.writeInt(satisfied);
        dest.writeString(uniqid);
        dest.writeString(rulepopoid);
        dest.writeValue(forbidscore);
        dest.writeParcelable(content, flags);
        dest.writeString(resourcetype);

        dest.writeParcelable(comments, flags);
        dest.writeTypedList(loveusers);
        dest.writeTypedList(scoreusers);
        dest.writeInt(lovenum);
        dest.writeInt(likenum);
        dest.writeInt(passnum);
        dest.writeString(mythumb);
    }

}
