/*
 * Declares adding, removing and updating a single Comment on an adapter.
 */
package com.tencent.PmdCampus.adapter;

import com.tencent.PmdCampus.model.Comment;

public interface ICommentAdapter {
    public void addComment(Comment comment);
    public void removeComment(Comment comment);
    public void updateComment(Comment comment);
}
