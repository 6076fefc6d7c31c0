/*
 * Demonstrates the page states of LoadingActivity, using custom texts for the empty and error
 * pages. Tapping the click button shows the empty page. Tapping the empty page shows the error
 * page, and tapping the error page returns to the content page, so the three states form a cycle.
 * The load button shows the progress indicator and hides it again two seconds later.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.LoadingActivity;

public class TestLoadingActivity extends LoadingActivity implements View.OnClickListener {
    private Button clickButton;
    private Button loadButton;

    @Override
    public int getContentResourceId() {
        return R.layout.activity_test_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setEmpty("这里是缺省的空页面, 当加载到数据内容为空时显示这个页面. 可以覆盖 getEmptyResourceId() 替换为自定义的空页面");
        setError("这里是缺省的错误页面, 当加载出错时显示这个页面. 可以覆盖 getErrorResourceId() 替换为自定义的错误页面");

        clickButton = (Button) findViewById(R.id.btn_click);
        loadButton = (Button) findViewById(R.id.btn_load);
        clickButton.setOnClickListener(this);
        loadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_click) {
            showToast("跳转到空页面");
            showEmptyPage();

        } else if (v.getId() == R.id.btn_load) {
            showProgress(true);
            // The hide is posted on the tapped view, so it runs on the main thread 2000 ms after
            // the tap.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                }
            }, 2000);

        }
    }

    @Override
    public void onClickEmptyPage() {
        // The base handler runs first, and only then does this screen switch to the next state.
        super.onClickEmptyPage();
        showToast("跳转到错误页面");
        showErrorPage();
    }

    @Override
    public void onClickErrorPage() {
        super.onClickErrorPage();
        showToast("跳转到正常页面");
        showContentPage();
    }
}
