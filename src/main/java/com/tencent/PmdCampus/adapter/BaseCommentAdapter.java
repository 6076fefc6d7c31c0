/*
 * Abstract base for RecyclerView adapters that show comments. It holds the state that subclasses
 * read: the current user id, the comment list, the item the comments belong to and a click
 * listener, each set from outside through a setter. Subclasses supply the view holders and the
 * add, clear, remove, insert and update operations.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.comm.CommenClickListener;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.IUGC;

import java.util.List;

public abstract class BaseCommentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected String mCurrentUid;
    protected List<Comment> mCommentList;
    protected IUGC mUgc;
    protected CommenClickListener commenClickListener;

    public void setCommenClickListener(CommenClickListener commenClickListener) {
        this.commenClickListener = commenClickListener;
    }

    public void setmCurrentUid(String mCurrentUid) {
        this.mCurrentUid = mCurrentUid;
    }

    public void setmCommentList(List<Comment> mCommentList) {
        this.mCommentList = mCommentList;
    }


    public void setmUgc(IUGC mUgc) {
        this.mUgc = mUgc;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows instead of failing.
        return mCommentList == null ? 0 : mCommentList.size();
    }

    public abstract void addComments(List<Comment> commentList);
    public abstract void clear();
    public abstract void removeComment(Comment comment);
    public abstract void addNewComment(Comment comment);
    public abstract void updateComment(Comment comment);


}
