/*
 * Hosts a map inside a support Fragment. All map work is forwarded to a SupportMapDelegate held as
 * a PolylineDelegate. Every lifecycle callback goes through ensureMapDelegate, which creates the
 * delegate on first use and rebinds it to the current activity on every call. newInstance stores a
 * DismissDialogListener under "MapOptions", and onCreateView prefers saved state over those
 * arguments. onDestroy releases the delegate and clears the field, so any later callback builds a
 * new one.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mapsdk.internal.ContextHolder;
import com.tencent.mapsdk.internal.DismissDialogListener;
import com.tencent.mapsdk.internal.LogUtil;
import com.tencent.mapsdk.internal.MapHolder;
import com.tencent.mapsdk.internal.PolylineDelegate;
import com.tencent.mapsdk.internal.SupportMapDelegate;

public class QSupportMapFragment extends Fragment {

    private PolylineDelegate mapDelegate;

    MapHolder mapHolder;

    public QSupportMapFragment() {
        super();
    }


    /**
     * 使用默认参数创建Fragment
     */
    public static QSupportMapFragment newInstance() {
        // Supplies a freshly constructed DismissDialogListener as the default options.
        return newInstance(new DismissDialogListener());
    }

    /**
     * 使用指定参数创建Fragment，参数以"MapOptions"保存到arguments中
     */
    public static QSupportMapFragment newInstance(DismissDialogListener mapOptions) {
        Bundle args = new Bundle();
        QSupportMapFragment mapFragment = new QSupportMapFragment();
        // The key "MapOptions" is the only place the options are stored, so anything reading these
        // arguments must use the same key.
        args.putParcelable("MapOptions", mapOptions);
        mapFragment.setArguments(args);
        return mapFragment;
    }

    final PolylineDelegate ensureMapDelegate() {
        // The delegate is created lazily because callbacks such as onInflate can run before
        // onCreateView.
        if (this.mapDelegate == null) {

            this.mapDelegate = new SupportMapDelegate();
        }

        // This runs on every call, not only on creation, so the delegate follows the fragment's
        // current activity. When the fragment is detached, getActivity() returns null and that
        // null is passed on.
        this.mapDelegate.setActivity(this.getActivity());
        return this.mapDelegate;
    }

    /**
     * 在Fragment被依附到Activity时调用
     *
     * @param activity 加载的Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 当创建fragment时调用该方法，在这里保存应用的Context
     *
     * @param savedInstanceState 一个保存之前状态的Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application context is stored before super.onCreate. The fragment must be attached
        // here, or getActivity() is null and this throws.
        ContextHolder.context = getActivity().getApplicationContext();
        super.onCreate(savedInstanceState);

    }

    /**
     * 创建地图视图。有保存的状态时使用保存的状态，否则使用创建时传入的参数
     *
     * @param inflater           用于加载视图
     * @param container          父容器
     * @param savedInstanceState 之前保存的状态，可以为null
     * @return 地图视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved state wins whenever it exists, so the original arguments are used only on a first
        // creation, where savedInstanceState is null.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : this.getArguments();

        LogUtil.log("js", "QSupportMapFragment onCreateView ");
        return this.ensureMapDelegate().onCreateView(inflater, bundle);

    }

    /**
     * 销毁Fragment时释放地图代理
     */
    @Override
    public void onDestroy() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onDestroy();
        }
        // The field is cleared even when it was already null, so a callback arriving after
        // destruction creates a new delegate rather than reusing the destroyed one.
        this.mapDelegate = null;
        super.onDestroy();
    }

    /**
     * 在Fragment中的视图被移除时调用
     */
    @Override
    public void onDestroyView() {
        // The delegate is told before the superclass tears the view down. Going through
        // ensureMapDelegate means one is created if onDestroy already cleared it.
        this.ensureMapDelegate().onDestroyView();
        super.onDestroyView();
    }

    /**
     * 从布局中加载Fragment时调用，使用默认参数初始化地图代理
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Layout inflation passes new default options rather than any arguments, and it may run
        // before onCreate.
        this.ensureMapDelegate().onInflate(activity, new DismissDialogListener());

    }


    /**
     * 系统内存不足时调用，转发给地图代理
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.ensureMapDelegate().onLowMemory();
    }

    /**
     * Fragment暂停时调用，转发给地图代理
     */
    @Override
    public void onPause() {
        super.onPause();
        this.ensureMapDelegate().onPause();
    }

    /**
     * Fragment恢复时调用，转发给地图代理
     */
    @Override
    public void onResume() {
        super.onResume();
        this.ensureMapDelegate().onResume();
    }

    /**
     * 用来存储Fragment的状态
     *
     * @param bundle 用以存储数据的Bundle对象
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The delegate writes into the bundle before the superclass saves its own state.
        this.ensureMapDelegate().onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }
}
