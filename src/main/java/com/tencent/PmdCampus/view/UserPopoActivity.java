/*
 * Hosts a popo list fragment that shows one user's popo feeds from a given position. It passes the
 * uid, the feed list and the position from the launching intent as fragment arguments, and picks
 * the title by whether the uid is the viewer's own.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.view.fragment.PoPoListFragment;

import java.util.ArrayList;

public class UserPopoActivity extends BaseActivity {

    public static final String KEY_UID = "key_uid";
    public static final String KEY_POPO_LIST = "key_popo_list";
    public static final String KEY_POSITION = "key_position";

    private String uid;

    public static void launchMe(Context context, String uid, ArrayList<PoPoFeed> popoFeeds, int position) {
        Intent intent = new Intent(context, UserPopoActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putParcelableArrayListExtra(KEY_POPO_LIST, popoFeeds);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_popo);
        uid = SafeExtras.safeGetStringExtra(getIntent(), KEY_UID);
        // These keys are the fragment's arguments. The type 2 is fixed here, and a missing
        // position extra gives 0.
        Bundle args = new Bundle();
        args.putInt("POPO_TYPE", 2);
        args.putString("key_user_popo_uid", uid);

        args.putInt("KEY_POPO_POSITION", SafeExtras.safeGetIntExtraOrZero(getIntent(), KEY_POSITION));
        args.putParcelableArrayList("KEY_POPO_LIST",
                SafeExtras.safeGetParcelableArrayListExtra(getIntent(), KEY_POPO_LIST));
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            PoPoListFragment fragment = new PoPoListFragment();
            fragment.setArguments(args);
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(R.id.user_popo_container, fragment);
            t.commit();
        }

        // A null uid or any uid other than the viewer's gets the other-user title.
        if (android.text.TextUtils.equals(uid, CampusApplication.getInstance().getCurrentUser().getUid())) {
            setTitle(R.string.homepage_popo_title);
        } else {
            setTitle(R.string.homepage_ohter_popo_title);
        }

    }
}
