/*
 * Loads the business college screen's banner and page content from the API and hands the results
 * to two different views. The banner goes to the BusinesScollegeView passed into the constructor,
 * while loadData delivers its rows through the view attached by the base presenter. loadData can
 * build up to two typed rows from one response.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.BusinesScollegeBean;
import com.ellafen.qnbusinesscollege.bean.HomeBannerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class BusinesScollegePresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    /**
     * Target for getBanner only; the content list from loadData goes through getView() instead, so
     * both must be in place for the screen to fill.
     */
    BusinesScollegeView view;

    public BusinesScollegePresenter(BusinesScollegeView view) {
        this.view = view;
    }

    /**
     * Calls loadData(true) on the attached view and does nothing while no view is attached.
     */
    public void updata() {
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    public void getBanner() {
        // The fixed query asks for banners of type APP shown at the BUSINESS location.
        HashMap<String, String> map = new HashMap<>();
        map.put("bannerType", "APP");
        map.put("bannerLocation", "BUSINESS");
        Api.getInstanceNullService().getBannerList(map).enqueue(new BaseCallback<DataResponse<HomeBannerBean>>() {
            @Override
            public void onResponse(Call<DataResponse<HomeBannerBean>> call, DataResponse<HomeBannerBean> response) {
                // The banner callback is skipped when the response or its data is null, so the
                // view keeps its previous banner.
                if (view != null && response != null && response.data != null) {
                    view.banner(response.data.list);
                }
            }
        });
    }


    @Override
    protected void loadData(int page, int limit, boolean pullToRefresh) {
        Api.getInstanceNullService().getBusinessPage().enqueue(new BaseCallback<DataResponse<BusinesScollegeBean>>() {
            @Override
            public void onResponse(Call<DataResponse<BusinesScollegeBean>> call, DataResponse<BusinesScollegeBean> response) {
                if (getView() != null) {
                    List<BusinesScollegeBean> businesScollegeBeans = new ArrayList<>();
                    if (response != null && response.data != null && response.data.business != null) {
                        BusinesScollegeBean bean = new BusinesScollegeBean(1);
                        bean.business = response.data.business;
                        bean.id = response.data.business.id;
                        businesScollegeBeans.add(bean);
                    }
                    if (response != null && response.data != null && response.data.successfulCaseList != null) {
                        BusinesScollegeBean bean1 = new BusinesScollegeBean(2);
                        bean1.successfulCaseList = response.data.successfulCaseList;
                        businesScollegeBeans.add(bean1);
                    }
                    getView().setData(businesScollegeBeans, pullToRefresh);
                }
            }
        });
    }
}
