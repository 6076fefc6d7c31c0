/*
 * Declares the contract for list adapters that hold PoPoFeed items: replacing or appending the
 * feed list, and keeping it in step with posted, edited and deleted feeds, new or removed comments
 * and per-user removals. Each operation is abstract, so subclasses own the list storage and decide
 * how each change affects it.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;

import com.tencent.PmdCampus.busevent.NewPoPoCommentEvent;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;

import java.util.List;

/**
 * The item type passed to BaseAdapter is PoPoFeed.
 */
public abstract class AbstractPoPoAdapter extends BaseAdapter<PoPoFeed> {

    public AbstractPoPoAdapter(Context context) {
        super(context);
    }

    public abstract void setFeedList(List<PoPoFeed> mFeedList);

    public abstract void addFeedList(List<PoPoFeed> feedList);

    public abstract void setmCurrentUser(User user);

    public abstract void setmCurrentUid(String cuid);

    public abstract void setActivity(BaseActivity act);

    //发布动态
    public abstract void addCurrentPostPoPoFeed(PoPoFeed feed);

    //更新动态
    public abstract int updatePoPoFeedIfExist(PoPoFeed feed);

    /**
     * Unlike updatePoPoFeedIfExist, this returns nothing to the caller.
     */
    public abstract void updatePopoFeed(PoPoFeed feed);
    //删除动态
    public abstract void deletePoPoFeed(PoPoFeed feed);

    //评论
    public abstract void updatePoPoFeedComment(NewPoPoCommentEvent newPoPoCommentEvent);

    public abstract void deleteCommentOfAPoPoFeed(Comment comment);

    public abstract void deleteThumer(String feedId, String uid);

    /**
     * The result is an int index, which callers can use to address a single row.
     */
    public abstract int findPositoinOfPoPo(PoPoFeed feed);

    public abstract void isUserPopo(boolean isUserPopo);

    public abstract List<PoPoFeed> getFeedList();

    public abstract void setSortType(int sortType);
}
