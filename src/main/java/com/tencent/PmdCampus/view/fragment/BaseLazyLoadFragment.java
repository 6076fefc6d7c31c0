/*
 * Base fragment that defers loadData until its view is ready and the fragment is visible to the
 * user, and loads only once unless forced. onActivityCreated and setUserVisibleHint each set their
 * flag and call prepareFetchData. Whichever arrives second triggers the load.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;

public abstract class BaseLazyLoadFragment extends BaseFragment {

    private static final boolean DEBUG = false;
    private static final String TAG = BaseLazyLoadFragment.class.getSimpleName();

    protected boolean mIsDataInitiated; //数据是否已经加载过了
    protected boolean mIsVisibleToUser; //data load 必须知道UI显示状态
    protected boolean mIsViewInitiated; //必须知道UI是否创建

    private void _loadData() {
        //加载数据的操作都交给子类完成,函数loadData()是一个抽象函数.
        loadData();
    }

    /**
     * 懒加载框架核心函数
            1. 监听视图加载完毕
            2. 监听视图是否显示
            3. 判断数据是否加载过,防止重复加载
            4. 加载数据操作
     * 本函数将 mIsViewInitiated 变量设为true,表示UI已经加载完毕
     * 然后尝试去加载数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsViewInitiated = true;
        prepareFetchData();
    }

    /**
     * 两种加载机制,一种是强制加载,一种是非强制加载(这里是非强制加载)
     * @return 是否执行加载数据操作
     */
    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    protected abstract void loadData();

    /**
     * Example: the hint is true before onActivityCreated, so nothing loads. onActivityCreated then
     * sets mIsViewInitiated and loads. Passing true reloads even when data already loaded.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (mIsVisibleToUser && mIsViewInitiated && (!mIsDataInitiated || forceUpdate)) {
            _loadData();
            // Set only after loadData returns, so an exception in loadData leaves it false and a
            // later call retries.
            mIsDataInitiated = true;
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }
}
