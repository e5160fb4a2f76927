/*
 * Single callback through which MinePresenter hands a non-null user summary to the Mine tab.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.ellafen.qnbusinesscollege.bean.MineInfoBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Receives the user's summary for the Mine tab.
 */
public interface MineView extends MvpView {
    void getMineInfo(MineInfoBean mineInfoBean);
}
