/*
 * Models one post as it is shown and passed between screens: author, time, a single content or a
 * list of content blocks, counters, votes, likes and topic-manager flags. The text and picture
 * helpers take values from either content or arraycontent, each in its own priority order, and
 * return empty values instead of null. Equality and hashing use postid alone, so two instances
 * with the same postid count as one post in sets and list lookups. writeToParcel and the protected
 * Parcel constructor go through the fields in one shared order, and the two must be kept in step.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class Posts implements Parcelable, IUGC {

    /**
     * A shared marker post whose title and title2 both hold the prompt text. The static block
     * below gives it a fixed postid, so equals matches it only against posts that carry that same
     * id.
     */
    public final static Posts POST_LAST_POSITION = new Posts("上次看到这里，点击刷新");

    // posts 类型
    public static final int TYPE_TIAN_TIAN = 5000;

    // 实名
    public static final int TYPE_REAL_NAME = 0;
    // 匿名
    public static final int TYPE_ANONYMOUS = 100;
    // 从网上获取的帖子
    public static final int TYPE_TIAN_FROM_CLAWER = 50;

    // 关注状态
    //未关注
    public static final int UNFOLLOWED = 0;
    //已关注
    public static final int FOLLOWED = 1;

    static {
        // Static initializers run in source order, so this block runs after the marker is built.
        // Without it the marker's postid would be null, it would hash to 0, and it would equal
        // every post whose postid is null.
        POST_LAST_POSITION.setPostid("POST_LAST_POSITION");
    }

    private String uniqid;

    // 基本信息
    private String postid;

    /**
     * getType exposes this int to IUGC callers.
     */
    private int type;

    /**
     * May be null; the owner helpers below return an empty string in that case instead of failing.
     */
    private User creater;

    private long ctime;

    // 当前内容的信息
    private Content content;
    private int status;
    /**
     * commentnum and comments are set independently, and nothing here keeps commentnum equal to
     * comments.size().
     */
    private int commentnum;
    private int pageview;
    private List<Comment> comments;

    // 控制字段
    private int niceflag;
    private int sflag;
    private int score;
    private long lastreplytime;

    private int follow;
    private int postsType;

    // 需要的标题
    private String title;
    /**
     * The String constructor sets title and title2 to the same text, and the no-arg constructor
     * leaves both null.
     */
    private String title2;

    /**
     * A second source of body text and pictures. getContentText2 checks it before content, while
     * getContentText and getContentPics check it only after content.
     */
    private List<Content> arraycontent;

    // 标签
    private BBsTags tags;

    private String rcmddesc;
    private String linkurl;
    private String gret;
    private String iret;
    private int old2now;
    private int is_top;
    private String source;

    private Team  team ;

    private List<Vote> voteinfo;


    private int thumbnum ; //点赞数
    private long mythumb ;//是否点过赞
    private List<Vote> myvote ;
    // 该字段表示这个人是这个话题的管理员
    private boolean is_manager ;


    private int addpopularity ;//加入管理圈/撤出管理圈所涨大V值

    /**
     * Stored apart from the picture lists, and not checked against what getContentPics returns.
     */
    private int picsnum;

    private List<User> thumbusers ;
    // 设置标题，题目
    public Posts(final String title) {
        // Both titles take the same string, so the marker post shows its prompt whichever title a
        // caller reads.
        this.title = title;
        this.title2 = title;
    }

    public Posts(){}

    public String getFirstPic() {
        // A null content gives an empty string. Otherwise the result comes from
        // CollectionUtils.getFirst on content's pictures, so null and empty lists are handled
        // there. This helper never looks at arraycontent.
        return getContent() == null ? "" : CollectionUtils.getFirst(getContent().getPics());
    }

    public String getContentText2() {
        // arraycontent wins when it is non-null. The first block with non-empty text is returned,
        // and if no block has text the result is empty even when content has text. Example: blocks
        // with texts "" and "hi" give "hi".
        if (arraycontent != null) {
            // The loop variable hides the content field, so inside the loop content means the
            // current block.
            for (Content content : arraycontent) {
                if (!TextUtils.isEmpty(content.getText()))
                    return content.getText();
            }
            return "";
        } else if (content != null) {
            // content is used only when arraycontent is null, and a null text becomes an empty
            // string.
            return content.getText() == null ? "" : content.getText();
        } else {
            return "";
        }

    }

    public String getContentText() {

        // The reverse of getContentText2: a non-null content wins even when its text is null,
        // which gives an empty string without checking arraycontent.
        if (content != null) {
            return content.getText() == null ? "" : content.getText();
        } else if (arraycontent != null) {
            // The loop variable again hides the field; here it means the block being scanned.
            for (Content content : arraycontent) {
                if (!TextUtils.isEmpty(content.getText()))
                    return content.getText();
            }

        }

        // Reached when both sources are null, or when arraycontent has no block with non-empty
        // text.
        return "";
    }

    public List<String> getContentPics() {
        List<String> pics = null;

        // A non-null content is returned as it is, even when its picture list is empty.
        // arraycontent is scanned only when content is null, and the first block with a non-empty
        // list is used.
        if (content != null) {
            pics = content.getPics();
        } else if (arraycontent != null) {
            for (Content content : arraycontent) {
                if (!CollectionUtils.isEmpty(content.getPics())) {
                    pics = content.getPics();
                    break;
                }
            }

        }

        // Collections.emptyList is immutable, so adding to this result throws
        // UnsupportedOperationException.
        if (pics == null) {
            return Collections.emptyList();
        }

        return pics;
    }

    public String getOwnerName() {
        // The owner helpers share one pattern: a null creater gives an empty string. Otherwise the
        // User's own value is returned, and that value may itself be null.
        return getCreater() == null ? "" : getCreater().getName();
    }

    @Override
    public String getOwerId() {
        return getCreater() == null ? "" : getCreater().getUid();
    }

    public String getOwnerHeader() {
        return getCreater() == null ? "" : getCreater().getHead();
    }

    @Override
    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public int getCommentnum() {
        return commentnum;
    }

    @Override
    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(final String postid) {
        this.postid = postid;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public User getCreater() {
        return creater;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(final Content content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public int getPageview() {
        return pageview;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public int getNiceflag() {
        return niceflag;
    }

    public void setNiceflag(final int niceflag) {
        this.niceflag = niceflag;
    }

    public int getSflag() {
        return sflag;
    }

    public void setSflag(final int sflag) {
        this.sflag = sflag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(final int score) {
        this.score = score;
    }

    public long getLastreplytime() {
        return lastreplytime;
    }

    public void setLastreplytime(final long lastreplytime) {
        this.lastreplytime = lastreplytime;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(final int follow) {
        this.follow = follow;
    }

    public int getPostsType() {
        return postsType;
    }

    public void setPostsType(final int postsType) {
        this.postsType = postsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(final String title2) {
        this.title2 = title2;
    }

    public BBsTags getTags() {
        return tags;
    }

    public void setTags(final BBsTags tags) {
        this.tags = tags;
    }

    public List<Content> getArraycontent() {
        return arraycontent;
    }

    public void setArraycontent(final List<Content> arraycontent) {
        this.arraycontent = arraycontent;
    }

    public String getRcmddesc() {
        return rcmddesc;
    }

    public void setRcmddesc(final String rcmddesc) {
        this.rcmddesc = rcmddesc;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(final String linkurl) {
        this.linkurl = linkurl;
    }
    public String getGret() {
        return gret;
    }

    public void setGret(final String gret) {
        this.gret = gret;
    }

    public String getIret() {
        return iret;
    }

    public void setIret(final String iret) {
        this.iret = iret;
    }

    public int getOld2now() {
        return old2now;
    }

    public void setOld2now(final int old2now) {
        this.old2now = old2now;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(final int is_top) {
        this.is_top = is_top;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(final Team team) {
        this.team = team;
    }

    public List<Vote> getVoteinfo() {
        return voteinfo;
    }

    public void setVoteinfo(final List<Vote> voteinfo) {
        this.voteinfo = voteinfo;
    }

    public List<Vote> getMyvote() {
        return myvote;
    }

    public void setMyvote(final List<Vote> myvote) {
        this.myvote = myvote;
    }

    public int getAddpopularity() {
        return addpopularity;
    }

    public void setAddpopularity(final int addpopularity) {
        this.addpopularity = addpopularity;
    }

    public int getPicsnum() {
        return picsnum;
    }

    public void setPicsnum(final int picsnum) {
        this.picsnum = picsnum;
    }

    public int getThumbnum() {
        return thumbnum;
    }

    public void setThumbnum(final int thumbnum) {
        this.thumbnum = thumbnum;
    }

    public long getMythumb() {
        return mythumb;
    }

    public void setMythumb(final long mythumb) {
        this.mythumb = mythumb;
    }

    public List<User> getThumbusers() {
        return thumbusers;
    }

    public void setThumbusers(final List<User> thumbusers) {
        this.thumbusers = thumbusers;
    }

    public boolean is_manager() {
        return is_manager;
    }

    public void setIs_manager(final boolean is_manager) {
        this.is_manager = is_manager;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a Posts, even when both have
        // the same postid.
        if (o == null || getClass() != o.getClass()) return false;

        Posts posts = (Posts) o;

        // Only postid is compared. Posts with the same postid are equal whatever their other
        // fields hold, and two posts whose postid is null are equal to each other.
        return postid != null ? postid.equals(posts.postid) : posts.postid == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null postid hashes to 0, and any other postid hashes like its
        // string, so equal posts always get equal hashes.
        return postid != null ? postid.hashCode() : 0;
    }

    public static final Creator<Posts> CREATOR = new Creator<Posts>() {
        @Override
        public Posts createFromParcel(Parcel source) {
            // Goes to the protected Parcel constructor, which is the only place the parcel layout
            // is read.
            return new Posts(source);
        }

        @Override
        public Posts[] newArray(int size) {
            return new Posts[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, including mythumb before
     * thumbnum. Moving a field on one side without moving it on the other would mix up every field
     * that follows.
     */
    protected Posts(Parcel in) {
        this.uniqid = in.readString();
        this.postid = in.readString();
        this.type = in.readInt();
        // Nested parcelables are read with their own class loader so their CREATOR can be found.
        this.creater = in.readParcelable(User.class.getClassLoader());
        this.ctime = in.readLong();
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.status = in.readInt();
        this.commentnum = in.readInt();
        this.pageview = in.readInt();
        // createTypedArrayList returns null when writeTypedList wrote a null list, so these lists
        // can come back null.
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.niceflag = in.readInt();
        this.sflag = in.readInt();
        this.score = in.readInt();
        this.lastreplytime = in.readLong();
        this.follow = in.readInt();
        this.postsType = in.readInt();
        this.title = in.readString();
        this.title2 = in.readString();
        this.arraycontent = in.createTypedArrayList(Content.CREATOR);
        this.tags = in.readParcelable(BBsTags.class.getClassLoader());
        this.rcmddesc = in.readString();
        this.linkurl = in.readString();
        this.gret = in.readString();
        this.iret = in.readString();
        this.old2now = in.readInt();
        this.is_top = in.readInt();
        this.source = in.readString();
        this.team = in.readParcelable(Team.class.getClassLoader());
        this.voteinfo = in.createTypedArrayList(Vote.CREATOR);
        this.myvote = in.createTypedArrayList(Vote.CREATOR);
        this.addpopularity = in.readInt();
        this.picsnum = in.readInt();
        this.mythumb = in.readLong();
        this.thumbnum = in.readInt();
        this.thumbusers = in.createTypedArrayList(User.CREATOR);
        // The boolean is stored as an int; any non-zero value reads back as true.
        this.is_manager = in.readInt() != 0;
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout that the protected constructor above reads; add new
        // fields at the same position on both sides.
        dest.writeString(this.uniqid);
        dest.writeString(this.postid);
        dest.writeInt(this.type);
        dest.writeParcelable(this.creater, flags);
        dest.writeLong(this.ctime);
        dest.writeParcelable(this.content, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.commentnum);
        dest.writeInt(this.pageview);
        dest.writeTypedList(this.comments);
        dest.writeInt(this.niceflag);
        dest.writeInt(this.sflag);
        dest.writeInt(this.score);
        dest.writeLong(this.lastreplytime);
        dest.writeInt(this.follow);
        dest.writeInt(this.postsType);
        dest.writeString(this.title);
        dest.writeString(this.title2);
        dest.writeTypedList(this.arraycontent);
        dest.writeParcelable(this.tags, flags);
        dest.writeString(this.rcmddesc);
        dest.writeString(this.linkurl);
        dest.writeString(this.gret);
        dest.writeString(this.iret);
        dest.writeInt(this.old2now);
        dest.writeInt(this.is_top);
        dest.writeString(this.source);
        dest.writeParcelable(this.team, flags);
        dest.writeTypedList(this.voteinfo);
        dest.writeTypedList(this.myvote);
        dest.writeInt(this.addpopularity);
        dest.writeInt(this.picsnum);
        dest.writeLong(this.mythumb);
        dest.writeInt(this.thumbnum);
        dest.writeTypedList(this.thumbusers);
        // Written as 1 or 0 because the constructor reads the flag back with readInt.
        dest.writeInt(this.is_manager ? 1 : 0);
    }
}
