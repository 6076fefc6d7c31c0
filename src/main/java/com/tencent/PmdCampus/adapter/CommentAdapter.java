/*
 * Base for adapters that show a list of comments attached to a piece of user content. It holds the
 * comments, the owning item, a search keyword and a click listener through plain setters.
 * Subclasses decide how single comments are added, removed or bound.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.comm.CommentClickListener;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.IUGC;

import java.util.List;

public abstract class CommentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<Comment> comments;

    protected CommentClickListener listener;

    protected IUGC ugc;

    protected String keyword;

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public abstract void bindComment(Comment comment);

    public void setUgc(IUGC ugc) {
        this.ugc = ugc;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only swaps the reference; notifying the adapter is left to the caller.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public abstract void removeComment(Comment comment);

    public abstract void addComments(List<Comment> comments);

    @Override
    public int getItemCount() {
        // Before setComments is called, or with null, the list reports zero rows instead of
        // failing.
        return comments == null ? 0 : comments.size();
    }
}
