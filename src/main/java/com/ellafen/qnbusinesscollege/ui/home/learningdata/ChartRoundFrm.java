/*
 * Shows section exam results as a ring chart with a total and pass and fail counts. initEvent
 * seeds the shared chartBeans list with one full blue segment. setData refills that list, either
 * with the same default when there is no data or with a blue pass share and an orange fail share.
 * Each time it hands the list to circleBar.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.MyChartBean;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.ellafen.qnbusinesscollege.widget.CircleBar;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChartRoundFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.circleBar)
    CircleBar circleBar;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNotWell)
    TextView tvNotWell;
    @BindView(R.id.tvNotWellCount)
    TextView tvNotWellCount;
    @BindView(R.id.tvWell)
    TextView tvWell;
    @BindView(R.id.tvWellCount)
    TextView tvWellCount;

    /**
     * Owned here and passed again to circleBar on every update. It is cleared before refilling, so
     * old segments never sit alongside new ones.
     */
    List<MyChartBean> chartBeans = new ArrayList<>();

    @Override
    public void post(Runnable r) {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_chart_round;
    }

    public static ChartRoundFrm newInstance() {
        Bundle args = new Bundle();
        ChartRoundFrm fragment = new ChartRoundFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        MyChartBean bean = new MyChartBean(1.0f,0xFF4389ff);
        chartBeans.add(bean);
        circleBar.setRates(chartBeans);

    }

    @Override
    @NotNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    public void setData(List<StudyDataBean.SectionExamBean> list) {
        //如果数据是空的,默认显示
        if (list == null || list.size() == 0) {
            // Empty input shows one full blue ring, a total of 0, zero counts and range labels
            // without numbers.
            if (chartBeans.size() > 0) {
                chartBeans.clear();
            }
            MyChartBean bean = new MyChartBean(1.0f,0xFF4389ff);
            chartBeans.add(bean);
            circleBar.setRates(chartBeans);

            tvTotal.setText("0");
            tvNotWell.setText("不及格：");
            tvWell.setText("良好：");
            tvWellCount.setText("0人");
            tvNotWellCount.setText("0人");
            return;
        }
        tvTotal.setText(list.size() + "");
        //本课程下的试题
        //及格个数
        int well = 0;
        //不及格个数
        int bad = 0;
        for (int i = 0; i < list.size(); i++) {
            StudyDataBean.SectionExamBean bean = list.get(i);
            //取一次范围，展示
            if (i == 0) {
                tvNotWell.setText("不及格（0-" + bean.passScore + "）：");
                int well_start = Integer.parseInt(bean.passScore) + 1;
                tvWell.setText("良好（" + well_start + "-" + bean.score + "）：");
            }
            // Only an isPass of exactly "0" counts as a fail; any other value, null included,
            // counts as a pass.
            if ("0".equals(bean.isPass)) {
                bad++;
            } else {
                well++;
            }
        }
        tvWellCount.setText(well + "人");
        tvNotWellCount.setText(bad + "人");

        if (chartBeans.size() > 0) {
            chartBeans.clear();
        }
        // The list is non-empty here, so well + bad is at least 1. For example, 3 passes and 1
        // fail give 0.75 blue and 0.25 orange.
        float well_rate = well / (float) (well + bad);
        float bad_rate = 1 - well_rate;


        MyChartBean bean = new MyChartBean(well_rate,0xFF4389ff);
        chartBeans.add(bean);
        MyChartBean bean2 = new MyChartBean(bad_rate,0xFFffc467);
        chartBeans.add(bean2);
        circleBar.setRates(chartBeans);
    }

}
