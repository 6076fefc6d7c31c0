/*
 * Keeps two title tabs in step with an UnderlinePageIndicator. Clicking a tab marks it selected,
 * clears the other tab, and moves the indicator to that page. mIndex starts at 0, so the
 * constructor's selectTab(0) only sets the selected flags and does not move the indicator. Nothing
 * here listens to the indicator, so page swipes change the tabs only if a caller invokes
 * selectTab.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PageTabController implements View.OnClickListener {

    private UnderlinePageIndicator pageIndicator;
    private List tabViews = new ArrayList();
    private int mIndex = 0;

    public PageTabController(View parentView, UnderlinePageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
        TextView tabView1 = (TextView) ViewUtils.findView(parentView, R.id.campus_use_fragment_pager_title1);
        tabView1.setOnClickListener(this);
        tabViews.add(tabView1);

        TextView tabView2 = (TextView) ViewUtils.findView(parentView, R.id.campus_use_fragment_pager_title2);
        tabView2.setOnClickListener(this);
        tabViews.add(tabView2);

        selectTab(0);
    }

    public void selectTab(int index) {
        int N = tabViews.size();
        for (int i = 0; i < N; i++) {
            if (i != index) {
                ((TextView) (tabViews.get(i))).setSelected(false);
            } else {
                ((TextView) (tabViews.get(i))).setSelected(true);
            }
        }
        // The indicator is moved only when the index changes, so clicking the tab that is already
        // selected does not call setCurrentItem again.
        if (this.mIndex != index) {
            pageIndicator.setCurrentItem(index);
        }
        this.mIndex = index;
    }

    /**
     * titles needs at least as many entries as there are tabs (two), or get throws
     * IndexOutOfBoundsException; any extra entries are ignored.
     */
    public void setTitles(List titles) {
        int N = tabViews.size();
        for (int i = 0; i < N; i++) {
            ((TextView) tabViews.get(i)).setText((CharSequence) (titles.get(i)));
        }
    }

    @Override
    public void onClick(View v) {
        // A view that is not one of the tabs falls back to index 0.
        int index = 0;
        int N = tabViews.size();
        for (int i = 0; i < N; i++) {
            if (v == tabViews.get(i)) {
                index = i;
                break;
            }
        }
        selectTab(index);
    }

}
