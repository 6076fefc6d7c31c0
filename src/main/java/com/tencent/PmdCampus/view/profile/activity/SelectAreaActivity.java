/*
 * Lists provinces from ProvinceProvider in sorted order with a letter side bar, and handles row
 * taps and side-bar touches through two listener classes built with this activity. initData gives
 * each name a sort key and a first letter from the string CharacterParser.getSelling returns, with
 * "#" as the fallback. It then sorts the list with PinyinComparator and hands it to an
 * AreaAdapter. A successful async result closes the screen.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.profile.adapter.AreaAdapter;
import com.tencent.igame.provider.ProvinceProvider;
import com.tencent.igame.tools.utils.CharacterParser;
import com.tencent.igame.widget.sidebar.PinyinComparator;
import com.tencent.igame.widget.sidebar.SideBar;
import com.tencent.igame.widget.sidebar.SideBar.OnTouchingLetterChangedListener;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 选择地区Activity.
 */
public class SelectAreaActivity extends AsyncActivity {

    /** 列表视图 **/
    ListView listView;

    /** 首字母提示 **/
    private TextView letterText;
    /** 侧边字母快捷栏 **/
    private SideBar sideBar;

    /** 适配器. **/
    AreaAdapter adapter;

    /**
     * 监听首字母列表触摸事件.
     */
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener = new SelectAreaSideBarListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.igame_personal_info_edit_area_activity);

        // setupView must come first, because initData sets the adapter on the list that setupView
        // finds.
        setupView();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();

        listView = (ListView) findViewById(R.id.personal_info_edit_area_activity_lv_list);
        letterText = (TextView) findViewById(R.id.personal_info_edit_area_activity_tv_letter);
        sideBar = (SideBar) findViewById(R.id.personal_info_edit_area_activity_sb_sidebar);
        sideBar.setTextColor(getResources().getColor(R.color.igame_text_dark_color));
        sideBar.setTextView(letterText);
        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
        listView.setOnItemClickListener(new SelectAreaItemClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();

        setTitle("选择地区");
        List<String> provinceName = ProvinceProvider.getProvince(this);

        List<AreaItem> cityList = new ArrayList<AreaItem>();
        for (String name : provinceName) {
            AreaItem city = new AreaItem(this);
            city.setName(name);
            // Each name gets both sortLetters and firstLetter; a blank name gets "#" for both.
            if (TextUtils.isEmpty(city.getName())) {
                city.setSortLetters("#");
                city.setFirstLetter("#");
            } else {
                String pinyin = CharacterParser.getInstance().getSelling(city.getName());
                if (!TextUtils.isEmpty(pinyin)) {
                    String sortString = "";
                    // sortString stays empty unless the result has at least two characters, so a
                    // one-character result also falls through to "#".
                    if (pinyin.length() > 1) {
                        sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
                    }

                    // If getSelling returns "beijing", the first letter is B, so sortLetters
                    // becomes "BEIJING" and firstLetter becomes "B"; a result that starts with a
                    // digit or symbol gets "#" for both.
                    if (sortString.matches("[A-Z]")) {
                        city.setSortLetters(pinyin.toUpperCase(Locale.CHINA));
                        city.setFirstLetter(pinyin.substring(0, 1).toUpperCase(Locale.CHINA));
                    } else {
                        city.setSortLetters("#");
                        city.setFirstLetter("#");
                    }
                } else {
                    city.setSortLetters("#");
                    city.setFirstLetter("#");
                }
            }

            cityList.add(city);
        }
        // Sorting happens before the adapter receives the list, so rows appear in comparator
        // order.
        Collections.sort(cityList, new PinyinComparator());
        adapter = new AreaAdapter(this);
        adapter.setItems(cityList);
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAsyncCallback(int what, AsyncResult result) {
        // Error code 0 finishes the screen; any other code goes to the superclass handling.
        if (result.errorCode == 0) {
            finish();
        } else {
            super.onAsyncCallback(what, result);
        }
    }
}
