/*
 * Base fragment for Mosby MVP. EventBus registration spans onCreate to onDestroy, while presenter
 * attachment spans onViewCreated to onDestroyView. The presenter is created once per fragment
 * instance and reattached to each new view. initEvent() runs from onActivityCreated, after any
 * subclass onViewCreated, and isLazyInit records that it has run. Subclasses give the layout and
 * presenter, and may read arguments in initArguments().
 */
package com.ellafen.qnbusinesscollege.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 所有 Fragment 的基类：加载 getFragmentLayoutId() 布局并绑定控件，视图创建后创建并绑定 Presenter，
 * 视图全部准备好（含子类 onViewCreated）后调用 initEvent()，注册 EventBus。
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends SupportFragment
        implements MvpView {

    protected final String TAG = getClass().getSimpleName();
    /**
     * 视图和 Presenter 已准备好、initEvent() 已执行
     */
    protected boolean isLazyInit;
    /**
     * 布局顶部的状态栏占位条（id view_bar，可没有），高度为状态栏高度
     */
    protected View viewBar;
    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events still arrive after
        // onDestroyView; handlers must not assume views exist.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        // Runs before ButterKnife binding, so bound views are still null inside initArguments().
        initArguments();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBar = view.findViewById(R.id.view_bar);
        if (viewBar != null) {
            // Changes the params set by inflation before the first layout pass, so no explicit
            // relayout is needed.
            viewBar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(_mActivity);
        }
        // Kept across view recreation, for example on the back stack; only the first view creates
        // it.
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView((V) this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onViewCreated, so subclass view setup and the presenter
        // attach are already done.
        initEvent();
        isLazyInit = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with each view and reattached in onViewCreated; between the two, getView() in
        // the presenter is null.
        presenter.detachView(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getFragmentLayoutId();

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    /**
     * 读取 getArguments()，在布局加载时调用
     */
    protected void initArguments() {
    }

    protected void initEvent() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(MessageEvent event) {
    }

    protected void sendEventBus(Object event) {
        // Posts any object to the default bus; only subscribers whose parameter type matches the
        // object's type receive it.
        EventBus.getDefault().post(event);
    }

    /**
     * 关闭其他界面的视频播放器
     */
    protected void sendCloseSuperPlayerViewEvent() {
        // Same String event as the screen base, so it is not delivered to
        // onReceiveEventBus(MessageEvent).
        EventBus.getDefault().post("close_superPlayerView");
    }
}
