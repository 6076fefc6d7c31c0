/*
 * Click listener for RecommendActivity that opens PersonalInfoActivity through an explicit Intent
 * with no extras, using the recommend screen as the launching context.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.view.View;

class RecommendPersonalInfoClickListener implements View.OnClickListener {
        final RecommendActivity recommendActivity;
        RecommendPersonalInfoClickListener(RecommendActivity recommendActivity) {
            this.recommendActivity = recommendActivity;
        }
        @Override
        public void onClick(View v) {
            recommendActivity.startActivity(new Intent(recommendActivity, PersonalInfoActivity.class));
        }
}
