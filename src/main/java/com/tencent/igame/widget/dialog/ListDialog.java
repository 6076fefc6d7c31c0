/*
 * A BaseDialog whose body is a plain ListView fed by a DialogListAdapter. setList swaps in the
 * items and refreshes, item clicks go to the listener given to setOnItemClickListener, and getItem
 * reads the text back by position. The list stays empty until setList is called.
 */
package com.tencent.igame.widget.dialog;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * 这是一个带DialogListAdatper的列表对话框不需要外部传入ListAdapter<br>
 * 对外提供了setOnItemClickListener方法<br>
 * <font color='red'>使用该类，必须调用setList()方法</font>
 * 
 */
public class ListDialog extends BaseDialog {
    protected ListView mListView;

    protected DialogListAdapter mListAdapter;

    /**
     * 构造函数
     */
    public ListDialog(Activity activity) {
        super(activity);
        // 设置子布局
        mListAdapter = new DialogListAdapter(activity);
        mListView = new ListView(activity);
        mListView.setAdapter(mListAdapter);
        // Hides the button bar until a button setter is called.
        setSubContentView(mListView);
    }

    /**
     * 设置数据，同时需要刷新
     */
    public void setList(List mList) {
        if (mList == null) {
            return;
        }
        mListAdapter.setList(mList);
        // The adapter keeps the caller's list by reference, so later edits to it show only after
        // another setList or a notify call.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取一项
     */
    public String getItem(int position) {
        // Items must be Strings here; an out-of-range position throws from List.get.
        return (String) mListAdapter.getItem(position);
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
        mListView.setOnItemClickListener(listener);
    }
}
