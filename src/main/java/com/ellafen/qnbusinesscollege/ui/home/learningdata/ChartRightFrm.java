/*
 * Draws up to seven days of study time as horizontal bars in minutes, with dates as category
 * labels. initEvent styles the chart and keeps the x axis in the xAxis field. setData builds seven
 * bar slots and fills them from the first seven list items. It then installs a date formatter on
 * that stored axis before handing the data to the chart. initEvent must run before setData, or
 * xAxis is still null.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.os.Bundle;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.github.mikephil.charting.MyHorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChartRightFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.chart)
    MyHorizontalBarChart chart;

    /**
     * Set in initEvent and reused by setData to attach the date label formatter.
     */
    private XAxis xAxis;

    @Override
    public void post(Runnable r) {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_chart_right;
    }

    public static ChartRightFrm newInstance() {
        Bundle args = new Bundle();
        ChartRightFrm fragment = new ChartRightFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        chart.getDescription().setEnabled(false);
        //画背景
        chart.setGridBackgroundColor(0xffffffff);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        chart.setBorderColor(0xff7682d1);
        chart.setBorderWidth(0.75f);

        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(false);


        xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(0xff83889a);
        xAxis.setDrawGridLines(false);
        //设置虚线样式
        xAxis.enableAxisLineDashedLine(5f, 5f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops axis labels from landing on fractional positions between bar slots.
        xAxis.setGranularity(1f);
        xAxis.setYOffset(0);


        YAxis leftAxis = chart.getAxisLeft();
        //隐藏左侧数值
        leftAxis.setEnabled(false);
        leftAxis.setXOffset(0);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(0xff83889a);
        rightAxis.setTextSize(12f);
        //绘制网格线
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularity(1f);
        rightAxis.setXOffset(0);
        rightAxis.setAxisMinimum(0);
        //虚线
        rightAxis.enableGridDashedLine(5f, 5f, 0f);
        rightAxis.setDrawAxisLine(false);
        // Shows the value axis in whole minutes; the int cast truncates, so 2.9 reads 2min.
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "min";
            }
        });


        Legend l = chart.getLegend();
        l.setEnabled(false);

    }

    @Override
    @NotNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Null or empty input returns without touching the chart. A studyTimes that Float.valueOf
     * cannot parse throws NumberFormatException.
     */
    public void setData(List<StudyDataBean.StudyBIBean> studyList) {
        if (studyList == null || studyList.size() == 0) {
            return;
        }

        ArrayList<BarEntry> values;
        values = new ArrayList<>();
        final List<String> xValues = new ArrayList<>();
        // Seven zero bars and seven blank labels keep the chart seven slots wide even when fewer
        // days arrive.
        for (int i = 0; i < 7; i++) {
            values.add(new BarEntry(i, 0));
            xValues.add("");
        }

        //默认从第一格开始填充数据
        int posInit = 0;
        //要显示的日期的数量
        int num = 7;

        for (int i = posInit; i < studyList.size(); i++) {
            // Only items 0 to 6 fit the slots; later items are skipped.
            if (i + 1 <= num) {
                StudyDataBean.StudyBIBean bean = studyList.get(i);
                //显示的是分钟
                bean.showCount = (Float.valueOf(bean.studyTimes) / 60);
                //如果超过1分钟,才显示
                if (bean.showCount >= 1) {
                    // studyTimes is divided by 60. "150" gives 2.5, drawn as a 2.5 bar and
                    // labelled 2min. "45" gives 0.75, which stays a zero bar, though its date
                    // label is still set below.
                    values.set(i, new BarEntry(i, bean.showCount));
                }
                xValues.set(i, bean.createTime);
            }
        }

        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setDrawIcons(false);
        barDataSet.setGradientColor(0xffc0d7ff, 0xff4389ff);
        barDataSet.setValueTextColor(0xff4389ff);
        barDataSet.setValueTextSize(10f);
        //数值显示为整数分钟
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "min";
            }
        });

        // The formatter captures this call's xValues list, so each setData replaces the labels
        // with a fresh seven-entry list.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int v = (int) value;
                // The bar index modulo 7 picks the date. A negative index leaves a negative
                // remainder and falls through to an empty label.
                v = v%xValues.size();
                if (v>=0){
                    return xValues.get(v);
                }
                return "";
            }
        });


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        // Bar width 0.3 of each one-unit slot leaves gaps between the seven bars.
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        //设置柱子的宽
        data.setBarWidth(0.3f);

        chart.setData(data);
        chart.invalidate();


    }
}
