/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Paging of the future-friends list: what to ask for, and the counts the answer carries. */
public class TIMFriendFutureMeta {
    private long reqNum;
    private long pendencySeq;
    private long decideSeq;
    private long recommendSeq;
    private TIMPageDirectionType directionType = TIMPageDirectionType.TIM_PAGE_DIRECTION_DOWN_TYPE;
    long pendencyUnReadCnt;
    long decideUnReadCnt;
    long recommendUnReadCnt;

    public void setReqNum(int reqNum) {
        this.reqNum = reqNum;
    }

    /** Same as setReqNum. */
    public void a(long reqNum) {
        this.reqNum = reqNum;
    }

    long getReqNum() {
        return reqNum;
    }

    public void setPendencySeq(long seq) {
        pendencySeq = seq;
    }

    /** Same as setPendencySeq(long). */
    public void b(long seq) {
        setPendencySeq(seq);
    }

    public long getPendencySeq() {
        return pendencySeq;
    }

    /** Same as getPendencySeq(). */
    public long b() {
        return pendencySeq;
    }

    public void setDecideSeq(long seq) {
        decideSeq = seq;
    }

    /** Same as setDecideSeq(long). */
    public void d(long seq) {
        setDecideSeq(seq);
    }

    public long getDecideSeq() {
        return decideSeq;
    }

    /** Same as getDecideSeq(). */
    public long g() {
        return decideSeq;
    }

    public void setRecommendSeq(long seq) {
        recommendSeq = seq;
    }

    /** Same as setRecommendSeq(long). */
    public void c(long seq) {
        setRecommendSeq(seq);
    }

    public long getRecommendSeq() {
        return recommendSeq;
    }

    /** Same as getRecommendSeq(). */
    public long c() {
        return recommendSeq;
    }

    public void setDirectionType(TIMPageDirectionType type) {
        directionType = type;
    }

    /** Same as setDirectionType(TIMPageDirectionType). */
    public void a(TIMPageDirectionType type) {
        setDirectionType(type);
    }

    public long getPendencyUnReadCnt() {
        return pendencyUnReadCnt;
    }

    /** Same as getPendencyUnReadCnt(). */
    public long d() {
        return pendencyUnReadCnt;
    }

    public long getRecommendUnReadCnt() {
        return recommendUnReadCnt;
    }

    /** Same as getRecommendUnReadCnt(). */
    public long e() {
        return recommendUnReadCnt;
    }

    public long getDecideUnReadCnt() {
        return decideUnReadCnt;
    }

    /** Same as getDecideUnReadCnt(). */
    public long f() {
        return decideUnReadCnt;
    }
}
