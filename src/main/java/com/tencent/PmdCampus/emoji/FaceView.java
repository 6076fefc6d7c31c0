/*
 * Emoji picker panel. Each page from the emoji manager becomes a seven-column grid inside a
 * swipeable pager, and a row of dots at the bottom tracks the current page and jumps to a page
 * when clicked. Construction runs createViews, then addChildViews, which builds the grids, then
 * the dots, then the pager adapter, because each step reads lists the previous one filled. A tap
 * on a grid cell is looked up through the adapter of the pager's current page and reported to the
 * listener as a delete press, an emoji choice, or both.
 */
package com.tencent.PmdCampus.emoji;

import com.tencent.PmdCampus.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FaceView extends RelativeLayout implements
        AdapterView.OnItemClickListener {
    ViewPager pager;
    LinearLayout dotContainer;
    private ArrayList<ImageView> dotViews;
    private ArrayList<View> gridViews;
    private List<EmojiAdapter> adapters;
    private Context context;
    private OnExpressionSelectedListener listener;
    /**
     * Taken from the emoji manager as is; one grid is built for each inner list, in order.
     */
    private List<List<Emoji>> emojiPages;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.emojiPages = EmojiManager.getInstance(context).pages;
        createViews();
        addChildViews();
    }

    public FaceView(Context context) {
        super(context);
        this.context = context;
        this.emojiPages = EmojiManager.getInstance(context).pages;
        createViews();
        addChildViews();

    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.emojiPages = EmojiManager.getInstance(context).pages;
        createViews();
        addChildViews();
    }


    private void createViews() {
        pager = new ViewPager(context);
        dotContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams pagerLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pager margins are 6dp above and 20dp below in pixels; at density 2.0 they are 12 and
        // 40 pixels.
        pagerLp.topMargin = (int) (6 * DensityUtil.getDensity(getContext()));
        pagerLp.bottomMargin = (int) (20 * DensityUtil.getDensity(getContext()));
        pager.setLayoutParams(pagerLp);


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The dots sit at the bottom centre with 15dp above and 4.5dp below; at density 2.0 the
        // bottom margin is 9 pixels.
        lp.setMargins(0, (int) (15 * DensityUtil.getDensity(getContext())), 0, (int) (4.5 * DensityUtil.getDensity(getContext())));
        dotContainer.setLayoutParams(lp);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);
    }

    private void addChildViews() {
        addView(pager);
        addView(dotContainer);
        // The order is required: the dots are counted from gridViews, and setupPager needs both
        // the grids and the dots.
        createGrids();
        createDots();
        setupPager();
    }

    private void createGrids() {
        gridViews = new ArrayList<View>();
        adapters = new ArrayList<>();
        for (int i = 0; i < emojiPages.size(); i++) {
            GridView gridView = new GridView(context);
            EmojiAdapter adapter = new EmojiAdapter(context, emojiPages.get(i));
            gridView.setAdapter(adapter);
            // adapters keeps the same index as gridViews, and onItemClick relies on this to map
            // the current page to its emoji list.
            adapters.add(adapter);
            gridView.setOnItemClickListener(this);
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            // This spacing and the padding below are raw pixels, not scaled by density as in
            // EmojiAdapter.
            gridView.setHorizontalSpacing(16);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setPadding(25, 0, 5, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            gridViews.add(gridView);
        }
    }

    private void createDots() {
        dotViews = new ArrayList<ImageView>();
        for (int i = 0; i < gridViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            // This image is replaced by the normal dot a few lines below, and selectDot later
            // marks the current page.
            imageView.setImageResource(R.drawable.emoji_dot_selected);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // The dimension resource is read in pixels and applied on all four sides.
            int padding = (int) getContext().getResources().getDimension(R.dimen.emoji_face_dot_padding);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            dotContainer.addView(imageView, lp);
            imageView.setImageResource(R.drawable.emoji_dot_normal);
            // Copied into a final local so each click listener captures its own dot's index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            dotViews.add(imageView);
        }
    }

    private void setupPager() {
        pager.setAdapter(new EmojiPagerAdapter(gridViews));
        // Dot 0 is selected by hand because the page listener is only registered after this first
        // page is set.
        pager.setCurrentItem(0);
        selectDot(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both swipes and setCurrentItem calls that change the
                // page.
                selectDot(position);
            }
        });
    }


    public void showLastPage() {
        if (pager != null) {
            if (gridViews != null && gridViews.size() > 0) {
                // Jumps to the last page without animation; does nothing when there are no pages.
                pager.setCurrentItem(gridViews.size() - 1, false);
            }
        }
    }

    /**
     * Marks the dot at position as selected and every other dot as normal; a position outside the
     * range leaves all dots normal.
     */
    public void selectDot(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            if (position == i) {
                dotViews.get(position).setImageResource(R.drawable.emoji_dot_selected);
            } else {
                dotViews.get(i).setImageResource(R.drawable.emoji_dot_normal);
            }
        }
    }

    public void showFirstPage() {
        if (pager != null) {
            pager.setCurrentItem(0, false);
        }
    }

    public int getCurrentTab() {
        // Index of the visible page, which is also the index into the adapters list.
        return pager.getCurrentItem();
    }


    /**
     * position counts within the clicked grid, so the emoji is taken from the adapter of the
     * pager's current page, which assumes the tapped grid is the one on screen.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmojiAdapter adapter = adapters.get(pager.getCurrentItem());
        Emoji emoji = (Emoji) adapter.getItem(position);
        // The delete key is recognised by its icon resource; without a listener it is ignored.
        if (emoji.getIconRes() == R.drawable.igame_widget_face_btn_delete && listener != null) {
            listener.onDeleteClicked();
        }
        // The two checks are independent, so an item that has the delete icon and also non-empty
        // text triggers both callbacks.
        if (!TextUtils.isEmpty(emoji.getText())) {
            if (listener != null) {
                listener.onEmojiSelected(emoji);
            }
        }
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }


    public void setCurrentTab(final int newCurrentTab) {
        // Clamps to the valid page range: 9 with 3 pages becomes 2, -1 becomes 0, and with no
        // pages the result is 0.
        final int currentTab = Math.max(0, Math.min(newCurrentTab, gridViews.size() - 1));
        if (pager != null) {
            pager.setCurrentItem(currentTab, false);
        }
    }


    public void setOnExpressionSelectedListener(OnExpressionSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Picker callbacks: onEmojiSelected for an item with non-empty text, onDeleteClicked for the
     * delete icon.
     */
    public static interface OnExpressionSelectedListener {
        public void onEmojiSelected(Emoji emoji);

        public void onDeleteClicked();
    }


}
