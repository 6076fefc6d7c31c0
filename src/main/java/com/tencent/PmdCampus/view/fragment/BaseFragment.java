/*
 * Base for the app's support fragments: it keeps lifecycle flags, owns an RxJava
 * CompositeSubscription tied to the fragment's view, and reports page stay time to StatService.
 * onCreate and onDestroy toggle mCreated, and onResume and onPause toggle isResuming.
 * onDestroyView clears Glide's memory cache, unsubscribes the composite and drops it, so
 * getSubscription builds a fresh one for the next view. Stay-time tracking runs from
 * setUserVisibleHint, and only while the fragment is created and a subclass overrides
 * isStatEnabled to return true.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.EventBus;
import com.tencent.stat.StatService;

/**
 * Fragment基类.
 * <p/>
 * 提供了Fragment的基础方法和使用RxJava时可能需要注意的细节操作；
 */
public abstract class BaseFragment extends Fragment implements EventBus.RxEventListener {
    /**
     * True from onCreate until onDestroy; setUserVisibleHint uses it to ignore visibility changes
     * outside that span, so no unmatched begin or end page is reported.
     */
    private boolean mCreated;

    /**
     * True between onResume and onPause, so subclasses can test whether the fragment is in the
     * foreground.
     */
    protected boolean isResuming;

    /**
     * Null until the first getSubscription call, and reset to null in onDestroyView.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;

    /**
     * Maps the simple names of six known fragment classes to quoted Chinese labels; any other
     * name, for example one from an unlisted subclass, is returned unchanged.
     */
    private static String getHumanName(String fragmentSimpleClsName) {
        if (FindFragment.class.getSimpleName().equals(fragmentSimpleClsName)) {
            return "'找人'";
        } else if (RecommendNewsFragment.class.getSimpleName().equals(fragmentSimpleClsName)) {
            return "'话题圈 - 推荐'";
        } else if (BbsListFragment.class.getSimpleName().equals(fragmentSimpleClsName)) {
            return "'话题圈 - 身边'";
        } else if (DynamicFragment.class.getSimpleName().equals(fragmentSimpleClsName)) {
            return "'动态'";
        } else if (ConversationsFragmentV2.class.getSimpleName().equals(fragmentSimpleClsName)) {
            return "'消息'";
        } else if (MyFragment.class.getSimpleName().equals(fragmentSimpleClsName)) {
            return "'我的'";
        }
        return fragmentSimpleClsName;
    }

    /**
     * 统计Fragment显示与不显示的时间；
     **/

    private void trackFragmentStayTime(boolean visible) {
        // Begin and end both use getFragmentName, so a subclass that overrides it keeps the pair
        // matched under one page name.
        if (visible) {
            StatService.trackBeginPage(getContext(), getFragmentName());
        } else {
            StatService.trackEndPage(getContext(), getFragmentName());
        }
    }

    /**
     * 此方法用于给顶层View设置Tag为当前类名；
     */
    protected View addTag(View view) {
        view.setTag(getClass().getSimpleName());
        return view;
    }

    @Override
    public void dealRxEvent(Object event) {
        // Subclasses that receive events through this listener must override it; the default
        // throws on every event.
        throw new UnsupportedOperationException("dealRxEvent not implemented!");
    }

    /**
     * 得到FragmentName.用于统计使用；
     */
    protected String getFragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * 返回Subscription对象；在{@link #onDestroyView()}时取消订阅；
     */
    protected rx.subscriptions.CompositeSubscription getSubscription() {
        // Created lazily. After onDestroyView unsubscribes it, the next call creates a new
        // instance for the recreated view.
        if (mSubscription == null) {
            mSubscription = new rx.subscriptions.CompositeSubscription();
        }
        return mSubscription;
    }

    /**
     * 判断这个Fragment是否已创建完成；{@link #onCreate(Bundle)} and {@link
     * #onDestroy()}
     */
    protected boolean isCreated() {
        return mCreated;
    }

    /**
     * 该Fragment是否支持Trace到统计服务器；默认不支持；
     */
    protected boolean isStatEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCreated = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getContext() is null once the fragment is detached, so Glide is only cleared while a
        // context exists.
        if (getContext() != null) {
            Glide.get(getContext()).clearMemory();
        }

        // Unsubscribing the composite also unsubscribes every subscription added to it for this
        // view.
        if (getSubscription().isUnsubscribed() == false) {
            getSubscription().unsubscribe();
        }
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so
        // it is dropped and getSubscription creates a new one for the next view.
        mSubscription = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResuming = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResuming = true;
    }

    /**
     * 刷新List
     */
    public void refreshList() {
    }

    /**
     * 返回顶部
     */
    public void scrollToTop(boolean default_status) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreate, and those are not tracked.
        if (!isCreated()) {
            return;
        }

        if (isStatEnabled()) {
            trackFragmentStayTime(isVisibleToUser);
        }
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
