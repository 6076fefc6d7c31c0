package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.TweetsListFragment;

/**
 * The friends' tweet list, scrolled to the tweet at the given position once it has loaded.
 */
public class TweetListActivity extends BaseActivity {

    public static void launchMe(Context context, int position) {
        context.startActivity(new Intent(context, TweetListActivity.class)
                .putExtra(TweetsListFragment.EXTRA_INIT_POSITION, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tweet_list);
        if (savedInstanceState == null) {
            int position = SafeExtras.safeGetIntExtraOrZero(getIntent(), TweetsListFragment.EXTRA_INIT_POSITION);
            TweetsListFragment fragment = TweetsListFragment.newInstance(position);
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_tweet_list, fragment).commit();
        }
    }
}
