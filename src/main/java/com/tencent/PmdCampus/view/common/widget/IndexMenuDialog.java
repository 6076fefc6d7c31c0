/*
 * Shows a translucent menu of three icon items laid out by MenuLayout, plus a menu button icon.
 * The constructor sets the layout, sizes menuLayout in pixels, installs IndexMenuStatusAdapter and
 * adds the items with their listeners. On show the background fades in and the icon turns. When
 * MenuLayout calls onCloseStart, the icon turns back and the background fades before dismissal,
 * and each dismiss resets the menu.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.utils.SystemUtils;

public class IndexMenuDialog extends Dialog implements View.OnClickListener {

    RelativeLayout parentLayout;
    private RelativeLayout menuButtonLayout;
    MenuLayout menuLayout;
    ImageView menuIcon;

    private Activity mActivity;

    MenuClickListener menuListener;

    public IndexMenuDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mActivity = activity;
        setContentView(R.layout.campus_common_index_menu);
        setupView();
        initMenuItems();
    }

    /**
     * Puts the menu back in its reset state, the same call the dismiss listener makes.
     */
    public void init() {
        menuLayout.resetMenu();
    }

    private void setupView() {

        parentLayout = (RelativeLayout) findViewById(R.id.common_index_menu_rl_parent);
        menuLayout = (MenuLayout) findViewById(R.id.common_index_menu_ml_layout);
        menuButtonLayout = (RelativeLayout) findViewById(R.id.common_index_menu_rl_menu);
        menuIcon = (ImageView) findViewById(R.id.common_index_menu_iv_menu);

        parentLayout.setOnClickListener(this);
        menuButtonLayout.setOnClickListener(this);

        // These dp values are turned into pixels by density: at density 2.0, 104 becomes 208 px
        // and 81 becomes 162 px, with the cast dropping any fraction.
        menuLayout.setChildBottom((int) (104 * SystemUtils.getDensity(getContext())));
        menuLayout.setItemSize((int) (81 * SystemUtils.getDensity(getContext())), (int) (81 * SystemUtils.getDensity(getContext())));
        menuLayout.setOnMenuStatusChangeListener(new IndexMenuStatusAdapter(IndexMenuDialog.this));
    }

    /**
     * Each call adds three more items to menuLayout and replaces the show and dismiss listeners;
     * the constructor already calls it once.
     */
    public void initMenuItems() {
        int[] icons = new int[]{R.drawable.ic_post_show_order, R.drawable.ic_post_normal_order, R.drawable.ic_post_multi_order};
        for (int i = 0; i < icons.length; i++) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.campus_common_index_menu_item, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            ((ImageView) view.findViewById(R.id.common_index_menu_item_iv_icon)).setImageResource(icons[i]);

            menuLayout.addView(view);
            // The tag is the item's position, 0 to 2, which the click and long-click listeners
            // unbox and pass to menuListener.
            view.setTag(i);
            view.setOnClickListener(new IndexMenuClickListener(IndexMenuDialog.this));
            view.setOnLongClickListener(new IndexMenuLongClickListener(IndexMenuDialog.this));
        }
        setOnShowListener(new IndexMenuShowListener(IndexMenuDialog.this));
        setOnDismissListener(new IndexMenuDismissListener(IndexMenuDialog.this));
    }

    public void setMenuListener(MenuClickListener listener) {
        menuListener = listener;
    }

    static Animation createRotateAnimation(boolean isStart) {
        // Rotates about the view's center from 0 to 135 degrees when opening, or to -135 when
        // closing, over 400 ms, slowing at the end. Fill-after holds the final angle.
        Animation rotateAnimation = new RotateAnimation(0, isStart ? 135 : -135, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setStartOffset(0);
        rotateAnimation.setDuration(400);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    static Animation createAlphaAnimation(boolean isStart) {
        Animation alphaAnimation = new AlphaAnimation(isStart ? 0 : 1, isStart ? 1 : 0);
        alphaAnimation.setStartOffset(0);
        alphaAnimation.setDuration(100);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // This later offset replaces the one set above. Opening fades in over 0 to 100 ms; closing
        // stays opaque for 300 ms and has faded out by 400 ms.
        alphaAnimation.setStartOffset(isStart ? 0 : 300);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Taps on the background and on the menu button both call setMenuAnimated(true), the same
        // call onShow makes.
        switch (v.getId()) {
            case R.id.common_index_menu_rl_parent:
                menuLayout.setMenuAnimated(true);
                break;
            case R.id.common_index_menu_rl_menu:
                menuLayout.setMenuAnimated(true);
                break;
        }
    }
}
