/*
 * Contract for content that has comments, a type and an owner id. TYPE_ANONY and TYPE_REAL are
 * implicitly public static final int constants.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public interface IUGC {
    int TYPE_ANONY = 100;
    int TYPE_REAL = 0;
    int getCommentnum();
    List<Comment> getComments();
    String getOwerId();
    int getType();
    void setCommentnum(int commentnum);
    void setComments(List<Comment> comments);
}
