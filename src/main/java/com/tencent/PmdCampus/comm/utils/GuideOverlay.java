/*
 * Shows tap-to-dismiss guide overlays on top of an activity by inflating a layout into the
 * window's decor view and placing its guide image from the screen width and a vertical anchor.
 * Density and width are read once in the constructor from the application context. Tapping an
 * overlay removes it and either posts a CountEvent with 1 or 2 on the bus or marks the new-user
 * guide as shown. Each call adds a new overlay, so repeated calls stack them.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.BusProvider;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.CountEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;

public class GuideOverlay {
    private Activity activity;
    private float density;
    private int screenWidth;
    /**
     * Vertical pixel position the guide image is placed above; the image's top margin sits 225 dp
     * higher.
     */
    private int anchorY;

    public GuideOverlay(Activity activity, int anchorY) {
        this.activity = activity;
        density = DeviceUtils.getDensity(CampusApplication.getAppContext());
        screenWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext());
        this.anchorY = anchorY;
    }

    public void showFindStudentGuide() {
        if (activity == null) return;
        // Centres on the first fifth of the screen, moved left 20 dp: with width 1080 and density
        // 3, 1080 / 5 / 2 = 108, minus 60 gives 48.
        int offsetX = (int) ((screenWidth / 5 / 2) - 20 * density);
        final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        // Inflating against the decor view without attaching gives layout params that suit it, and
        // addView later keeps them.
        final RelativeLayout guideView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_guide_find_student, decorView, false);
        final ImageView imageView = (ImageView) guideView.findViewById(R.id.img_guide);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = offsetX;
        // For example anchorY 1800 at density 3 gives 1800 - 675 = 1125.
        layoutParams.topMargin = (int) (anchorY - 225.0F * density);
        imageView.setLayoutParams(layoutParams);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(guideView);
                BusProvider.getInstance().post(new CountEvent(1));
            }
        });
        decorView.addView(guideView);
    }

    public void showBbsGuide() {
        if (activity == null) return;
        // Centre of the second fifth, moved left 80 dp: with width 1080 and density 3, 216 + 108 -
        // 240 = 84.
        int offsetX = (int) (screenWidth / 5 + (screenWidth / 5 / 2) - 80 * density);
        final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        final RelativeLayout guideView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_guide_bbs, decorView, false);
        final ImageView imageView = (ImageView) guideView.findViewById(R.id.img_guide);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = offsetX;
        layoutParams.topMargin = (int) (anchorY - 225.0F * density);
        imageView.setLayoutParams(layoutParams);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(guideView);
                BusProvider.getInstance().post(new CountEvent(2));
            }
        });
        decorView.addView(guideView);
    }

    public void showDynamicGuide() {
        if (activity == null) return;
        // Centre of the screen, moved left 160 dp: with width 1080 and density 3, 540 - 480 = 60.
        int offsetX = (int) ((screenWidth / 2) - 160 * density);
        final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        final RelativeLayout guideView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_guide_dynamic, decorView, false);
        final ImageView imageView = (ImageView) guideView.findViewById(R.id.img_guide);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = offsetX;
        layoutParams.topMargin = (int) (anchorY - 225.0F * density);
        imageView.setLayoutParams(layoutParams);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(guideView);
                // Unlike the other guides, dismissing this one stores a preference instead of
                // posting a count event.
                GuidePref.setNewUserGuideShown(CampusApplication.getAppContext(), true);
            }
        });
        decorView.addView(guideView);
    }
}
