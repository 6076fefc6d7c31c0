/*
 * Holds one NEW_FRIEND row in 17 boxed, mutable fields with plain getters and setters. It shares
 * the profile fields of FriendInfo but stores the picture under head. It adds state,
 * relationSource, relationFollow, time and a separate prelationFollow. A few read-only aliases
 * (getIcon, getDesc, getFollow, getReadFlag) return existing fields under other names and have no
 * matching setters.
 */
package com.tencent.PmdCampus.module.friend.dao;

/**
 * A recent contact (new friend), stored in table NEW_FRIEND; state 0 is unread.
 */
public class FriendRecord {

    /**
     * The key is boxed and stays null until it is set, either through setId or the full
     * constructor.
     */
    private Long id;
    private String userId;
    private Integer auth;
    /**
     * The picture field here is named head, while FriendInfo stores the same kind of value as
     * userIcon.
     */
    private String head;
    private String userName;
    private Integer schoolId;
    private String schoolName;
    private Integer collegeId;
    private String collegeName;
    private Integer grade;
    private Integer gender;
    private String helloMsg;
    /**
     * Read through getReadFlag as well as getState. A null state unboxed into an int throws
     * NullPointerException.
     */
    private Integer state;
    private Integer relationSource;
    /**
     * This field is independent of prelationFollow. getFollow returns this one, and
     * getPrelationFollow returns the other.
     */
    private Integer relationFollow;
    /**
     * time is a boxed Long and may be null.
     */
    private Long time;
    private Integer prelationFollow;

    public FriendRecord() {
    }

    /**
     * The constructor takes all 17 fields by position. state, relationSource and relationFollow
     * are adjacent Integers, so mixing them up still compiles.
     */
    public FriendRecord(Long id, String userId, Integer auth, String head, String userName, Integer schoolId, String schoolName, Integer collegeId, String collegeName, Integer grade, Integer gender, String helloMsg, Integer state, Integer relationSource, Integer relationFollow, Long time, Integer prelationFollow) {
        this.id = id;
        this.userId = userId;
        this.auth = auth;
        this.head = head;
        this.userName = userName;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.collegeId = collegeId;
        this.collegeName = collegeName;
        this.grade = grade;
        this.gender = gender;
        this.helloMsg = helloMsg;
        this.state = state;
        this.relationSource = relationSource;
        this.relationFollow = relationFollow;
        this.time = time;
        this.prelationFollow = prelationFollow;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getRelationSource() {
        return relationSource;
    }

    public void setRelationSource(Integer relationSource) {
        this.relationSource = relationSource;
    }

    public Integer getRelationFollow() {
        return relationFollow;
    }

    public void setRelationFollow(Integer relationFollow) {
        this.relationFollow = relationFollow;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Unlike FriendInfo, where getPrelationFollow reads the shared isFollowMe, this getter reads a
     * field of its own.
     */
    public Integer getPrelationFollow() {
        return prelationFollow;
    }

    public void setPrelationFollow(Integer prelationFollow) {
        this.prelationFollow = prelationFollow;
    }

    /**
     * A read-only alias for head. Changing the icon is done through setHead.
     */
    public String getIcon() {
        return head;
    }

    /**
     * Returns helloMsg, and setHelloMsg is the way to change it.
     */
    public String getDesc() {
        return helloMsg;
    }

    /**
     * Returns relationFollow and ignores prelationFollow.
     */
    public Integer getFollow() {
        return relationFollow;
    }

    /** 0 while the contact is unread. */
    public Integer getReadFlag() {
        // Returns state unchanged, so setState also changes what this getter reports.
        return state;
    }
}
