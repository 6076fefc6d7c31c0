/*
 * Binds school entries into BaseListAdapter rows and writes each school name into the row's text
 * view. When a keyword is set, CharsetUtil highlights it within the name. An extra view chosen by
 * highlightViewId is hidden for the "不限" entry and shown for every other entry.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

public class SchoolAdapter extends BaseListAdapter<com.tencent.PmdCampus.model.UserSchool> {
    private int highlightViewId = 0;
    private String keyword;

    public SchoolAdapter(Context context, int layoutRes, List<UserSchool> list, int textViewId, int highlightViewId) {
        super(context, layoutRes, list, textViewId);
        this.highlightViewId = highlightViewId;
    }

    /**
     * The result decides whether the text still has to be set: when this returns false, callers
     * fall back to a plain setText.
     */
    private boolean highlight(TextView textView, CharSequence oriText) {
        return CharsetUtil.highlightText(textView, oriText, getKeyword());
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Only rows bound after this call use the new keyword; rows already bound keep their old
     * highlighting until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserSchool item = get(position);
        TextHolder holder = (TextHolder)viewHolder;
        // An item that implements CharSequence is shown as its own text, and the extra view is
        // left untouched.
        if (item instanceof CharSequence) {
            if (!highlight(holder.textView, (CharSequence) item)) {
                holder.textView.setText((CharSequence)item);
            }
        } else {
            if (!highlight(holder.textView, item.getName())) {
                holder.textView.setText(item.getName());
            }
            // Looked up on every bind. If the layout has no view with this id, null comes back and
            // the visibility step is skipped.
            View view = holder.itemView.findViewById(highlightViewId);
            if (view != null) {
                if (TextUtils.equals(item.getName(), "不限")) {
                    // INVISIBLE keeps the view's space, so this row stays aligned with the rows
                    // that show the view.
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
