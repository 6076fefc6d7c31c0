/*
 * Hosts a fresh RecommendFriendsFragemnt in its container. The title's inserted word depends on
 * the stored user's gender.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.RecommendFriendsFragemnt;

public class MostMatchActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MostMatchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_match);

        int gender = UserPrefs.getUserInfo(this).getGender();
        // A gender of 1 picks the first phrase; any other value, including unset, picks the
        // second.
        String genderStr = gender == 1 ? "学妹学姐" : "学弟学长";
        setTitle(getString(R.string.title_activity_most_match,genderStr));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen replaces the fragment with a new
        // instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new RecommendFriendsFragemnt()).commit();
    }
}
