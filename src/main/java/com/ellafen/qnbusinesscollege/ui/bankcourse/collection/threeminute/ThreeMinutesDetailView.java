/*
 * Callbacks the detail presenter uses to report a favourite result, loaded detail, and whether the
 * item is first or last.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ThreeMinutesDetailView extends MvpView {

    void okCollect(boolean isCollect);

    void getDetailData(ShortVideoBean shortVideoDetail);

    void isFirst(boolean isFirst);

    void isLast(boolean isLast);
}
