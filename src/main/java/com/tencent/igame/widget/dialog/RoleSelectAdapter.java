/*
 * Same pattern as DialogListAdapter but with taller, centered rows: each row is a 60dp
 * RelativeLayout with a 16sp TextView centered both ways. Rows are reused through a ViewHolder in
 * the view tag. setList swaps the backing list by reference, and the caller must call
 * notifyDataSetChanged, which RoleSelectDialog does.
 */
package com.tencent.igame.widget.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectAdapter extends BaseAdapter {


    private Activity mActivity;
    private List mSimpleList;


    public RoleSelectAdapter(Activity activity) {
        super();
        this.mActivity = activity;
        // The empty default lets the list render with no rows before setList; passing null to
        // setList would make getCount throw, which RoleSelectDialog avoids by ignoring null.
        mSimpleList = new ArrayList();
    }

    public void setList(List simpleList) {
        this.mSimpleList = simpleList;
    }

    @Override
    public int getCount() {
        return mSimpleList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSimpleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            RelativeLayout relativeLayout = new RelativeLayout(mActivity);
            // With density 2, 60dp gives a 120 px row; the dialog's footer bar uses the same
            // height, so it lines up with the rows.
            relativeLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (60 * SystemUtils.getDensity(mActivity))));
            relativeLayout.setBackgroundResource(R.drawable.igame_widget_listitem_bg_selector);
            // 文本
            TextView textView = new TextView(mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centered horizontally and vertically, unlike the text in DialogListAdapter, which is
            // only centered vertically.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(params);
            textView.setPadding((int) (10 * SystemUtils.getDensity(mActivity)), 0,
                    (int) (10 * SystemUtils.getDensity(mActivity)), 0);
            textView.setTextColor(mActivity.getResources().getColor(R.color.igame_text_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            relativeLayout.addView(textView);

            viewHolder.mTvText = textView;
            convertView = relativeLayout;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items must be CharSequence, or the cast throws.
        viewHolder.mTvText.setText((CharSequence) mSimpleList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView mTvText;
    }

}
