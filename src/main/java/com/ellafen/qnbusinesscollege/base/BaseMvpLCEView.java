/*
 * Contract of a list screen: the presenter delivers each page through setData, and loadData starts
 * a load.
 */
package com.ellafen.qnbusinesscollege.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 列表界面：presenter 把一页数据交给 setData，需要刷新时调用 loadData
 */
public interface BaseMvpLCEView<M> extends MvpView {
    void setData(List<M> data, boolean refresh);

    void loadData(boolean refresh);
}
