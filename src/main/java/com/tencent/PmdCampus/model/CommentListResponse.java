/*
 * Holds one list of comments with an int total; each field is a plain getter and setter pair with
 * no checks or copying.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class CommentListResponse {

    private List<Comment> data;
    private int total;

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
}
