/*
 * Supplies the rows for one column of the filter popup. Each list entry must be a CharSequence and
 * becomes a row with a label, a thin selection bar on its left and a one-pixel divider along its
 * bottom. The owner sets the list, selected index, text size and left padding, then calls
 * notifyDataSetChanged, and getView reads these values on each bind. Colours are public fields
 * that the popup writes directly.
 */
package com.tencent.igame.widget.filter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

public class IgameFilterAdapter extends BaseAdapter {
    private List list = new ArrayList();
    private int selectedItem = 0;
    private int textSize = 16;
    private int leftPadding;
    /**
     * When false, the selected row only changes text colour and its bar stays invisible.
     */
    private boolean needSelectedImage = true; //是否需要Image
    // ~ 相关颜色
    /**
     * 选中项的Logo ImageView的颜色
     */
    public int selected_ImageColor;
    /**
     * 选项结尾处的分割符显示颜色
     */
    public int divider_ImageColor;
    /**
     * 文本颜色
     */
    public int textColor;
    /**
     * 选中时文本颜色
     */
    public int selected_TextColor;

    private Context context;

    /**
     * Colours come from theme resources here, so the popup's colour setters must run after
     * construction to take effect.
     */
    IgameFilterAdapter(Context context, boolean needImage) {
        this.context = context;
        this.needSelectedImage = needImage;
        init_resource();
    }

    IgameFilterAdapter(Context context) { //默认显示被选中图标
        this(context, true);
        init_resource();
    }

    private void init_resource() {
        selected_ImageColor = context.getResources().getColor(R.color.wb_theme_color);
        divider_ImageColor = context.getResources().getColor(R.color.wb_divider_color);
        textColor = context.getResources().getColor(R.color.wb_light_text_color);
        selected_TextColor = context.getResources().getColor(R.color.wb_theme_color);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are built once and reused through the ViewHolder tag. Bar and divider colours are fixed
     * when a row is built, while text, colour and size are reapplied on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(this);

            //~ 集合容器 RelativeLayout
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout
                    .setLayoutParams(new AbsListView.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            //~ 文本 TextView
            final TextView text = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            text.setLayoutParams(params);

            // The left indent is leftPadding in pixels (0 unless set); the right indent is 10dp,
            // which is 20px at density 2.
            text.setPadding(leftPadding, 0, (int) (10 * SystemUtils.getDensity(context)), 0);
            text.setTextColor(textColor); //设置文本颜色
            relativeLayout.addView(text);

            //~ 选中图片 ImageView
            final ImageView selectedImage = new ImageView(context);
            // The bar is 5dp wide and 40dp tall, centred vertically at the left edge.
            params = new RelativeLayout.LayoutParams((int) (5 * SystemUtils.getDensity(context)),
                    (int) (40 * SystemUtils.getDensity(context)));
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            selectedImage.setLayoutParams(params);
            selectedImage.setBackgroundColor(selected_ImageColor);
            relativeLayout.addView(selectedImage);

            //~ 底部分割线 Image
            ImageView divideImage = new ImageView(context);
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            divideImage.setLayoutParams(params);
            divideImage.setBackgroundColor(divider_ImageColor);
            relativeLayout.addView(divideImage);

            viewHolder.text = text;
            viewHolder.selectedImage = selectedImage;
            convertView = relativeLayout;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the row at selectedItem is highlighted; the default 0 marks the first row, and an
        // index outside the list marks none.
        if (selectedItem == position) { //选中项高亮
            viewHolder.text.setTextColor(selected_TextColor);
            viewHolder.selectedImage.setVisibility(needSelectedImage?View.VISIBLE:View.INVISIBLE);
        } else {
            viewHolder.text.setTextColor(textColor);
            viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        }

        viewHolder.text.setBackgroundColor(0x0000);
        // A non-CharSequence entry throws ClassCastException here.
        viewHolder.text.setText((CharSequence) list.get(position));
        // The size is in sp, so the default 16 follows the user's font scale.
        viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return convertView;
    }

    public List getList() {
        return list;
    }

    /**
     * Null is ignored and the old list stays. Otherwise the given list object is kept as is, so
     * later edits to it show after the next notify.
     */
    public void setList(List list) {

        if (list != null) {
            this.list = list;
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

}
