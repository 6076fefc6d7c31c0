/*
 * Fills itself with a ViewPager whose pages are grids built on demand from EmojiManager's page
 * lists, one page per list. Each grid shows the icons of its Emoji entries and turns a tap into a
 * call on the listener: onExpressionDeleted for the delete icon, onExpressionSelected with a new
 * ChatEmoji for an entry that has text, and nothing otherwise.
 */
package com.tencent.igame.widget.face;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.emoji.Emoji;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.igame.widget.R;

import java.util.List;

/**
 * The face picker: pages of faces, seven a row, each page ending in a delete key. A tap on a face
 * reports it; a tap on the delete key reports a deletion.
 */
public class FaceView extends RelativeLayout {
    private static final int COLUMNS = 7;
    private OnExpressionSelectedListener listener;

    public FaceView(Context context) {
        super(context);
        init();
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Read once while the view is built; the adapter keeps this list reference for its page
        // count and contents.
        final List<List<Emoji>> pages = EmojiManager.getInstance(getContext()).pages;
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its own view, which instantiateItem returns, so matching is
                // plain identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page's grid is built anew each time the pager instantiates it and dropped in
                // destroyItem, so nothing is cached between visits.
                View page = buildPage(pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View buildPage(final List<Emoji> emojis) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        // 6 dp of padding around each icon, truncated to whole pixels.
        final int padding = (int) (6 * getResources().getDisplayMetrics().density);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // GridView hands back recycled cells as convertView; reusing them avoids a new
                // ImageView per cell.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setPadding(padding, padding, padding, padding);
                view.setAdjustViewBounds(true);
                int icon = emojis.get(position).getIconRes();
                if (icon != 0) {
                    view.setImageResource(icon);
                } else {
                    // An entry without an icon clears the image, so a recycled cell shows no
                    // leftover face.
                    view.setImageDrawable(null);
                }
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Emoji emoji = emojis.get(position);
                // The listener is read at tap time, so it may be set after the view is built.
                if (listener == null) {
                    return;
                }
                // The delete key is recognised by its icon resource, not by its position on the
                // page.
                if (emoji.getIconRes() == R.drawable.igame_widget_face_btn_delete) {
                    listener.onExpressionDeleted();
                } else if (emoji.getText() != null && emoji.getText().length() > 0) {
                    // An entry with a null or empty text that is not the delete key falls through
                    // here and reports nothing.
                    listener.onExpressionSelected(new ChatEmoji(emoji.getIconRes(), emoji.getText()));
                }
            }
        });
        return grid;
    }

    public void setOnExpressionSelectedListener(OnExpressionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnExpressionSelectedListener {
        void onExpressionSelected(ChatEmoji emoji);

        void onExpressionDeleted();
    }
}
