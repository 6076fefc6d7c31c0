package com.tencent.PmdCampus.adapter;

import android.content.Context;

import com.tencent.PmdCampus.busevent.PopoCommentEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;

import java.util.List;

/**
 * Base of the popo feed lists (PopoListAdapter, PopoFeedAdapter): the list screen drives either
 * one through these calls. Bus events a list does not handle are ignored.
 */
public abstract class FeedPresenter extends BaseAdapter<PoPoFeed> {

    public FeedPresenter(Context context) {
        super(context);
    }

    public abstract List<PoPoFeed> getFeeds();

    public abstract void setFeeds(List<PoPoFeed> feeds);

    public abstract void addFeeds(List<PoPoFeed> feeds);

    public abstract void setPosition(int position);

    public abstract void attachActivity(BaseActivity activity);

    public abstract void addComment2(Comment comment);

    public abstract void bindFeed(PoPoFeed feed);

    public abstract void showUser(User user);

    public abstract void setKeyword(String keyword);

    public abstract void setLoading(boolean loading);

    public abstract int getCount();

    public abstract int indexOfFeed(PoPoFeed feed);

    public abstract void likeFeed(PoPoFeed feed);

    public abstract void deleteFeed(PoPoFeed feed);

    public void handleBusEvent(ReplyTextEvent event) {
    }

    public void handleBusEvent(PopoCommentEvent event) {
    }
}
