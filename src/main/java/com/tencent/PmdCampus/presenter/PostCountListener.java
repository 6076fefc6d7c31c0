/*
 * Callback that receives a post's comment, like and bookmark counts.
 */
package com.tencent.PmdCampus.presenter;

public interface PostCountListener {
    void onPostCounts(String postId, int comments, int likes, int bookmarkMembers);
}
