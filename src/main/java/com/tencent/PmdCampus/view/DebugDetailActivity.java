/*
 * Help screen that lists the chat debug commands as plain text rows in a vertical RecyclerView
 * backed by a BaseAdapter of strings.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BaseAdapter;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class DebugDetailActivity extends BaseActivity {
    private BaseAdapter<String> mAdapter;

    private RecyclerView mRvList;

    public static void start(Context context){
        context.startActivity(new Intent(context,DebugDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug_detail);
        // A raw BaseAdapter is assigned to the typed field; its only rows are the three strings
        // added below.
        mAdapter = new BaseAdapter(this);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        mAdapter.add("//debug - 进入当前界面");
        mAdapter.add("//gift<n> - 向自己发送'收到礼物通知消息', 如 //gift3");
        mAdapter.add("//system_gift - 向自己发送'system_gift'");

        // Called once after all three adds so the RecyclerView draws the full list.
        mAdapter.notifyDataSetChanged();

    }

}
