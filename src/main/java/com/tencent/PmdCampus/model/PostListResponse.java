/*
 * Holds one page of a post list: the posts in bbs, a total count, an optional topic, the theend
 * and clear_list flags, the gret, iret, headerGret and footerGret strings, and an old2now number.
 * Every field is read and written through plain accessors with no checks, and the lists are kept
 * by reference rather than copied.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class PostListResponse {

    /**
     * total is stored separately from bbs, and nothing here keeps it equal to the size of bbs.
     */
    private long total;

    private List<Posts> bbs;

    private String iret;
    private String gret;
    private String headerGret;
    private String footerGret;

    /**
     * Like clear_list, this boolean reads as false when the response never sets it.
     */
    private boolean theend;

    private boolean clear_list;

    private Topic topic;

    private int old2now;

    public void setHeaderGret(String headerGret) {
        this.headerGret = headerGret;
    }

    public void setFooterGret(String footerGret) {
        this.footerGret = footerGret;
    }

    public String getHeaderGret() {
        return headerGret;
    }

    public String getFooterGret() {
        return footerGret;
    }

    public void setIret(final String iret){
        this.iret = iret;
    }

    public String getIret(){
        return iret;
    }

    public void setGret(final String gret) {
        this.gret = gret;
    }

    public void setTheend(final boolean theend) {
        this.theend = theend;
    }

    public List<Posts> getBbs() {
        return bbs;
    }

    public String getGret() {
        return gret;
    }

    public boolean isTheend() {
        return theend;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(final long total) {
        this.total = total;
    }

    /**
     * The list is kept as given, so later changes made by the caller show up through getBbs.
     */
    public void setBbs(final List<Posts> bbs) {
        this.bbs = bbs;
    }

    public boolean isClear_list() {
        return clear_list;
    }

    public void setClear_list(boolean clear_list) {
        this.clear_list = clear_list;
    }

    public int getOld2now() {
        return old2now;
    }

    public void setOld2now(int old2now) {
        this.old2now = old2now;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
