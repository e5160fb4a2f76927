/*
 * Shows up to five scores as a vertical bar chart inside a fragment. initEvent styles the bound
 * chart once and stores its X axis in xAxis. setData later fills five bar slots from the given
 * list, puts label and value formatters on that axis and data set, and redraws. Because setData
 * uses both chart and xAxis, initEvent has to run before it. createPresenter returns a plain
 * LifePresenter, and post does nothing.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.github.mikephil.charting.MyBarChart;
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

/**
 * @描述 纵向柱状图
 */
public class ChartVerticalFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {

    /**
     * Assigned by ChartVerticalFrm_ViewBinding and set back to null on unbind, so it can be used
     * only between those two points.
     */
    @BindView(R.id.chart)
    MyBarChart chart;

    /**
     * Kept from initEvent so that setData can install its label formatter on the same axis object.
     */
    private XAxis xAxis;

    /**
     * The arguments bundle stays empty, because the fragment gets its data only through setData.
     */
    public static ChartVerticalFrm newInstance() {

        Bundle args = new Bundle();

        ChartVerticalFrm fragment = new ChartVerticalFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_chart_vertical;
    }

    @Override
    protected void initEvent() {
        // 去掉描述
        chart.getDescription().setEnabled(false);
        // 设置BarChart的背景色
        chart.setGridBackgroundColor(Color.argb(255, 255, 255, 255));
        chart.setDrawGridBackground(false);
        // 设置BarChart是否采用阴影背景
        chart.setDrawBarShadow(false);

        chart.setHighlightFullBarEnabled(false);
        // 设置边框颜色和宽度
        chart.setBorderColor(Color.argb(255, 118, 130, 209));
        chart.setBorderWidth(.75f);

        // Together with the next line this locks the chart: it cannot be zoomed on Y, scrolled or
        // highlighted by touch.
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(false);

        // 获取X轴对象
        xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.argb(255, 131, 136, 154));
        // 不显示X轴网格线
        xAxis.setDrawGridLines(false);
        // 设置X轴样式为虚线
        xAxis.enableAxisLineDashedLine(5, 5, 0);
        // X轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps X labels on whole-number positions, which match the integer
        // indices 0 to 4 that setData and the label formatter use.
        xAxis.setGranularity(1f);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTextColor(Color.argb(255, 131, 136, 154));
        axisLeft.setTextSize(12f);
        // Bars start at zero, so a score of 0 draws no bar instead of sitting on an auto-scaled
        // minimum.
        axisLeft.setAxisMinimum(0f);
        // 左侧Y轴显示网格
        axisLeft.setDrawGridLines(true);
        // 设置左侧网格为虚线
        axisLeft.enableGridDashedLine(5, 5, 0);
        // 不显示左边Y轴线
        axisLeft.setDrawAxisLine(false);

        // 隐藏右边Y轴
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        // 关闭图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Always builds exactly five bars. Items after the fifth are ignored, and with fewer items the
     * remaining slots stay at 0 with an empty label. Each used bean's showCount is overwritten
     * with its parsed useScore, which changes the caller's objects.
     */
    public void setData(List<StudyDataBean.UserSectionExamBIBean> list) {
        // 柱形数据集合
        ArrayList<BarEntry> barDatas = new ArrayList<>();

        List<String> labels = new ArrayList<>();
        // Pre-filling five zero slots gives the chart a fixed width of five bars and lets the set
        // calls below replace by index without going out of range.
        for (int j = 0; j < 5; j++) {
            barDatas.add(new BarEntry(j, 0f));
            labels.add("");
        }

        for (int i = 0; i < list.size(); i++) {
            if (i + 1 <= 5) {
                StudyDataBean.UserSectionExamBIBean bean = list.get(i);
                bean.showCount = Float.valueOf(bean.useScore);
                barDatas.set(i, new BarEntry(i, bean.showCount));
                String subjectName = bean.subjectName;
                // For example, a six-character name becomes its first four characters plus "...".
                // A name of exactly four characters also gets "...". Names that are shorter, empty
                // or null are used as they are.
                if (!TextUtils.isEmpty(subjectName) && subjectName.length() >= 4) {
                    subjectName = subjectName.substring(0,4)+"...";
                }
                labels.set(i, subjectName);
            }
        }

        BarDataSet barDataSet = new BarDataSet(barDatas, "");
        barDataSet.setDrawIcons(false);
        barDataSet.setGradientColor(Color.argb(255, 192, 215, 255), Color.argb(255, 67, 137, 255));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // labels always holds five entries. For example, the value 7f gives 7 % 5 = 2, the
                // third label, and 2.9f is cast to 2 first. A negative position gives a negative
                // remainder and falls through to "".
                int index = (int) value % labels.size();
                if (index >= 0) {
                    return labels.get(index);
                }
                return "";
            }
        });
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bar width is measured in X units, so 0.1 leaves thin bars with wide gaps between the
        // positions one unit apart.
        data.setBarWidth(.1f);
        barDataSet.setValueTextColor(Color.argb(255, 67, 137, 255));
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 87.6 is shown as "87".
                return (int) value + "";
            }
        });
        // Replaces any earlier data on the chart; invalidate then asks for a redraw.
        chart.setData(data);
        chart.invalidate();
    }

    @NotNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Runnables passed here are dropped without being run.
     */
    @Override
    public void post(Runnable runnable) {

    }
}
