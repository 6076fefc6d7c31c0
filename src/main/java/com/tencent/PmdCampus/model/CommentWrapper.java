/*
 * Holds a list of comments and a total, and moves both through an Android Parcel so the pair can
 * travel inside other Parcelable objects. The list starts empty and addData appends to it.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments with the total count.
 */
public class CommentWrapper implements Parcelable {

    private List<Comment> data = new ArrayList<>();
    private int total;

    /**
     * Recreates the list if setData or a parcel left it null, then appends every given comment
     * after the existing ones; total is not changed.
     */
    public void addData(List<Comment> comments) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(comments);
    }

    public List<Comment> getData() {
        return data;
    }

    public void setData(List<Comment> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CommentWrapper() {
    }

    protected CommentWrapper(Parcel in) {
        data = in.createTypedArrayList(Comment.CREATOR);
        total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentWrapper> CREATOR = new Creator<CommentWrapper>() {
        @Override
        public CommentWrapper createFromParcel(Parcel in) {
            return new CommentWrapper(in);
        }

        @Override
        public CommentWrapper[] newArray(int size) {
            return new CommentWrapper[size];
        }
    };
}
