/*
 * Button-bar dialog that lists the given strings as tappable rows, built in code inside an
 * inflated container. Each row is a 50 dp text view with 15 dp side margins, and a 1 dp divider
 * separates it from the next row. Each row gets a UgcLongClickItemListener holding its index; on a
 * tap, that listener reports the index to itemClickListener and dismisses the dialog.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.utils.SystemUtils;

public class UgcLongClickDialog extends ButtonBarDialog {

    /**
     * Read only when a row is tapped, so setting it after construction still takes effect.
     */
    ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public UgcLongClickDialog(Activity activity, String[] items) {
        super(activity);
        final LinearLayout contentLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.campus_widget_ugc_longclick_dialog, null);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setSubContentView(contentLayout);
        int index = 0;
        for (String item : items) {
            TextView tvItem = new TextView(activity);
            tvItem.setText(item);
            // Sizes are given in dp and converted to pixels by screen density; at density 2, a row
            // is 100 px tall with 30 px side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * SystemUtils.getDensity(activity)));
            params.gravity = Gravity.LEFT;
            params.setMargins((int) (15 * SystemUtils.getDensity(activity)), 0, (int) (15 * SystemUtils.getDensity(activity)), 0);
            tvItem.setLayoutParams(params);
            tvItem.setGravity(Gravity.CENTER_VERTICAL);
            tvItem.setTextColor(activity.getResources().getColor(R.color.campus_text_black_light_color));
            // setTextSize(float) takes sp units, so the text scales with the user's font setting.
            tvItem.setTextSize(16f);
            contentLayout.addView(tvItem);
            // No divider follows the last row: 3 items give 3 rows and 2 dividers.
            if (index != items.length - 1) {
                ImageView imgDivider = new ImageView(activity);
                imgDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * SystemUtils.getDensity(activity))));
                imgDivider.setBackgroundColor(activity.getResources().getColor(R.color.igame_divider_module_color));
                contentLayout.addView(imgDivider);
            }
            tvItem.setOnClickListener(new UgcLongClickItemListener(this, index));
            index++;
        }
    }
}
