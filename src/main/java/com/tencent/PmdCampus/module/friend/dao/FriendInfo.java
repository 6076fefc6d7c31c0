/*
 * Holds one FRIEND_INFO row as mutable, boxed fields with a getter and setter for each. Alias
 * accessors expose some fields under other names: userIcon is readable as head or iconUrl, auth as
 * stuTag, and helloMsg as fromWhere. isFollowMe has three read names. Reads and writes through an
 * alias act on the same backing field.
 */
package com.tencent.PmdCampus.module.friend.dao;

/**
 * A friend of the current user, stored in table FRIEND_INFO.
 */
public class FriendInfo {

    /**
     * The row key is boxed and can be null, for example on an object made with the no-argument
     * constructor before a key is set.
     */
    private Long id;
    private String userId;
    /**
     * This value is also returned by getStuTag.
     */
    private Integer auth;
    private String userIcon;
    private String userName;
    private Integer schoolId;
    private String schoolName;
    private Integer collegeId;
    private String collegeName;
    /**
     * Every numeric field is boxed and may be null when unset. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer grade;
    private Integer gender;
    private String helloMsg;
    /**
     * getIsFollowMe, getPrelationFollow and getFollowRelation all return this one value. In
     * FriendRecord, prelationFollow and relationFollow are separate fields.
     */
    private Integer isFollowMe;

    public FriendInfo() {
    }

    /**
     * The arguments are positional, in field order. Swapping two neighbouring Integers such as
     * schoolId and collegeId compiles but stores the values in the wrong fields.
     */
    public FriendInfo(Long id, String userId, Integer auth, String userIcon, String userName, Integer schoolId, String schoolName, Integer collegeId, String collegeName, Integer grade, Integer gender, String helloMsg, Integer isFollowMe) {
        this.id = id;
        this.userId = userId;
        this.auth = auth;
        this.userIcon = userIcon;
        this.userName = userName;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.collegeId = collegeId;
        this.collegeName = collegeName;
        this.grade = grade;
        this.gender = gender;
        this.helloMsg = helloMsg;
        this.isFollowMe = isFollowMe;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(Integer collegeId) {
        this.collegeId = collegeId;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getHelloMsg() {
        return helloMsg;
    }

    public void setHelloMsg(String helloMsg) {
        this.helloMsg = helloMsg;
    }

    public Integer getIsFollowMe() {
        return isFollowMe;
    }

    public void setIsFollowMe(Integer isFollowMe) {
        this.isFollowMe = isFollowMe;
    }

    /**
     * This is a second name for userIcon, and setHead writes the same field as setUserIcon.
     */
    public String getHead() {
        return userIcon;
    }

    public void setHead(String value) {
        this.userIcon = value;
    }

    /** Whether the friend follows the current user. */
    public Integer getPrelationFollow() {
        // setPrelationFollow below writes this same field.
        return isFollowMe;
    }

    public void setPrelationFollow(Integer value) {
        this.isFollowMe = value;
    }

    /**
     * A third read-only name for userIcon, returning the same value as getHead and getUserIcon.
     */
    public String getIconUrl() {
        return userIcon;
    }

    /** 1 when the friend is a certified student. */
    public Integer getStuTag() {
        // Returns auth unchanged, with no conversion applied.
        return auth;
    }

    /** The note the friend came with. */
    public String getFromWhere() {
        // Returns helloMsg, the same value as getHelloMsg.
        return helloMsg;
    }

    public Integer getFollowRelation() {
        // Returns isFollowMe, so it always equals getIsFollowMe and getPrelationFollow.
        return isFollowMe;
    }
}
