package com.ellafen.qnbusinesscollege.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 所有 Presenter 的基类，getView() 在界面解绑后为 null
 */
public class LifePresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
