/*
 * View contract that receives one fetched detail for display.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import com.ellafen.qnbusinesscollege.bean.SightcingDetailBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SightcingShareDetailView extends MvpView {


    void setSightcingShareDetail(SightcingDetailBean sightcingDetailBean);

}
