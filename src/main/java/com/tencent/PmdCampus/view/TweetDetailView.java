/*
 * Marker view for tweet details; it adds nothing to BaseView.
 */
package com.tencent.PmdCampus.view;

public interface TweetDetailView extends BaseView {
}
