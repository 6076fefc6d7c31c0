/*
 * A themed dialog, not built on BaseDialog, that lists roles in a ListView from its own layout,
 * with a fixed bar added as the list footer. setList fills the RoleSelectAdapter and refreshes it.
 * Clicks on rows and on the footer go to the listener set through setOnItemClickListener.
 */
package com.tencent.igame.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.List;

/**
 * 这是一个选择角色的对话框<br>
 * <font color='red'>使用该类，必须调用setList()方法</font>
 * 
 */
@SuppressLint("InflateParams")
public class RoleSelectDialog extends Dialog {
    protected ListView mListView;

    protected RoleSelectAdapter mListAdapter;

    /**
     * 构造函数
     */
    public RoleSelectDialog(Activity activity) {
        super(activity, R.style.igame_theme_dialog);
        // 设置子布局
        setContentView(R.layout.igame_widget_dialog_rolelist);
        mListView = (ListView) findViewById(R.id.dialog_rolelist_lv_list);

        View subView = activity.getLayoutInflater().inflate(R.layout.igame_widget_dialog_rolelist_addbar, null);
        subView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (60 * SystemUtils.getDensity(activity))));
        // Added before setAdapter, which older Android versions require for footers; in click
        // callbacks the footer's position equals the item count, so with three roles a footer tap
        // reports position 3.
        mListView.addFooterView(subView);

        mListAdapter = new RoleSelectAdapter(activity);
        mListView.setAdapter(mListAdapter);
    }

    /**
     * 设置数据，同时需要刷新
     */
    public void setList(List list) {
        // A null list is ignored, so the adapter keeps its current items.
        if (list == null) {
            return;
        }
        mListAdapter.setList(list);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取列表视图
     */
    public ListView getListView() {
        return mListView;
    }

    /**
     * 设置列表子项的点击监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // This listener also receives footer clicks; compare the position with the adapter's count
        // to tell them apart.
        mListView.setOnItemClickListener(listener);
    }
}
