/*
 * Supplies the two pages of CampusFeedTabFragment. Page 0 is an OrderListFragment of type
 * TYPE_NEARBY, and any other index is a FeedListFragment with feed type 2. Each fragment it
 * creates is also stored on the owner so that canPop can reach it.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tencent.igame.tools.log.Logger;

class TabFeedPagerAdapter extends FragmentPagerAdapter {

    final CampusFeedTabFragment owner;

    TabFeedPagerAdapter(CampusFeedTabFragment owner, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int i) {
      if(i == 0){
            OrderListFragment orderListFragment = OrderListFragment.newInstance(OrderListFragment.TYPE_NEARBY,false,false);
          owner.joinedFeed = orderListFragment;
          Logger.i("frage" + i);
          return orderListFragment;

      }else{
          FeedListFragment feedListFragment = new FeedListFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("arg_feed_type",2);
          feedListFragment.setArguments(bundle);
          owner.postedFeed = feedListFragment;
          Logger.i("frage" + i);
          return feedListFragment;

      }
    }

    @Override
    public int getCount() {
        // The pager has a fixed two pages, and any index other than 0 in getItem yields the feed
        // list.
        return 2;
    }
}
