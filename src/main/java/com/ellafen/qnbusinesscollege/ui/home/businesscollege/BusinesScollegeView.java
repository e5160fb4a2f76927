/*
 * Callback contract for the business college screen: banner receives the banner list and
 * okBusinesScollegeBean a single bean.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege;

import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.BusinesScollegeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface BusinesScollegeView extends MvpView {
    void banner(List<BannerBean> banner);

    void okBusinesScollegeBean(BusinesScollegeBean businesScollegeBean);
}
