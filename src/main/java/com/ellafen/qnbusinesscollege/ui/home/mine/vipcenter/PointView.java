package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import com.ellafen.qnbusinesscollege.bean.PointDetailBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Contract for a points screen: setPointData receives point-detail data, and setPointSum receives
 * a total as text.
 */
public interface PointView  extends MvpView {
    void setPointData(PointDetailBean pointDetailBean);

    void setPointSum(String total) ;
}
