/*
 * Supplies the two feed list pages of the owning fragment's pager: page 0 is a feed of type 4 and
 * page 1 a feed of type 3. Each fragment it creates is also stored on the owner. The owner's back
 * handling then asks the fragment of the shown page whether it can pop.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tencent.igame.tools.log.Logger;

class FeedPagerAdapter2 extends FragmentPagerAdapter {

    final OrderViewCallback owner;

    FeedPagerAdapter2(OrderViewCallback orderViewCallback, FragmentManager fragmentManager) {
        super(fragmentManager);
        owner = orderViewCallback;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 builds the posted feed, and since getCount is fixed at 2 that
        // can only be position 1.
        if (position == 0) {
            owner.joinedFeed = new FeedListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("arg_feed_type", 4);
            owner.joinedFeed.setArguments(bundle);
            Logger.i("frage" + position);
            return owner.joinedFeed;
        } else {
            owner.postedFeed = new FeedListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("arg_feed_type", 3);
            owner.postedFeed.setArguments(bundle);
            Logger.i("frage" + position);
            return owner.postedFeed;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
