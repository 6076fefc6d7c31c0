/*
 * Fragment that fills a ListView with 30 random 8-character strings on every resume. It then sets
 * the list's layout height to the summed height of all its rows and dividers, so every item fits
 * without the list scrolling.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestListFragment extends Fragment {


    private ListView listView;
    private TestListAdapter adapter;

    /**
     * 重新计算 ListView 的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the layout height stays unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Zero specs are unspecified, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // This adds one divider between each pair of rows: three rows of 50 px with a 2 px divider
        // give 150 + 2 × 2 = 154.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    public static String randomString(int length) {

        // There are 62 characters, each position is drawn uniformly with a fresh Random, and a
        // length of 0 or less returns an empty string.
        String BASE = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";    //随机字符串的范围

        StringBuffer sb1 = new StringBuffer(BASE);

        StringBuffer sb2 = new StringBuffer();
        Random rd = new Random();

        int range = sb1.length();
        for (int i = 0; i < length; i++) {
            sb2.append(sb1.charAt(rd.nextInt(range)));
        }
        return sb2.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_list_fragment, null);
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new TestListAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        List list = new ArrayList<String>();
        for (int i = 0; i < 30; ++i) {
            list.add(TestListFragment.randomString(8));
        }

        // The adapter gets the list before measuring, since the height loop reads its count and
        // views.
        adapter.setList(list);
        setListViewHeightBasedOnChildren(listView);
    }
}
