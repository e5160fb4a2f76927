/*
 * Draws study time for up to five subjects as a radar chart, with five name and percentage label
 * pairs beside it. initEvent styles the chart once and hides its axes, description and legend.
 * setData then parses each subject's studyTimes and scales the first five against the largest
 * value in the whole list to a 0–100 score. It writes that score back into each bean's showCount
 * and gives the chart one filled data set. Radar slot i and label pair i+1 are filled in the same
 * loop, so they always describe the same subject.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.github.mikephil.charting.MyRadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChartRadarFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    /**
     * Label pairs tv1/tvPercent1 through tv5/tvPercent5 line up with radar slots 0 to 4, and
     * setText picks the pair by index.
     */
    @BindView(R.id.chart)
    MyRadarChart chart;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvPercent1)
    TextView tvPercent1;
    @BindView(R.id.tvPercent2)
    TextView tvPercent2;
    @BindView(R.id.tvPercent3)
    TextView tvPercent3;
    @BindView(R.id.tvPercent4)
    TextView tvPercent4;
    @BindView(R.id.tvPercent5)
    TextView tvPercent5;


    @Override
    public void post(Runnable r) {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_chart_radar;
    }

    public static ChartRadarFrm newInstance() {
        Bundle args = new Bundle();
        ChartRadarFrm fragment = new ChartRadarFrm();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Styling is done once here. setData only supplies data and redraws, so these settings carry
     * over to every update.
     */
    @Override
    protected void initEvent() {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setWebLineWidth(1f);
        chart.setWebColor(0xff4389ff);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(0xff4389ff);
        chart.setWebAlpha(100);
        chart.setTouchEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(false);
        YAxis yAxis = chart.getYAxis();
        // A zero floor keeps the 0–100 scores from setData anchored at the radar centre.
        yAxis.setAxisMinimum(0f);
        //隐藏轴线
        yAxis.setEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);

    }

    @Override
    @NotNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * A null or empty list returns early and leaves the previous chart and labels as they were. A
     * studyTimes that is not an integer makes Integer.parseInt throw NumberFormatException before
     * anything is drawn.
     */
    public void setData(List<StudyDataBean.SubjectBIBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The maximum is taken over every subject, including those after the fifth, so a large
        // sixth value shrinks the five drawn scores. showCount is reset from studyTimes here, so
        // calling setData again with the same beans starts from the raw values.
        int max = 0;
        for (StudyDataBean.SubjectBIBean bean : list) {
            int a = Integer.parseInt(bean.studyTimes);
            bean.showCount = a;
            if (max < a) {
                max = a;
            }
        }


        // Five zero entries keep five axes on the radar even with fewer subjects. Unfilled axes
        // stay at 0. Only indexes 0 to 4 exist, so subjects after the fifth are not drawn.
        ArrayList<RadarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            entries.add(new RadarEntry(0));
        }

        for (int i = 0; i < Math.min(list.size(), 5); i++) {
            StudyDataBean.SubjectBIBean bean = list.get(i);
            // The largest subject is pinned to 100. This also covers a max of 0: every count then
            // equals max, so no division by zero happens.
            if (max == bean.showCount) {
                bean.showCount = 100;
            } else {
                // Integer math truncates. With studyTimes 30, 60 and 20, max is 60 and the scores
                // are 50, 100 and 20*100/60 = 33.
                bean.showCount = bean.showCount * 100 / max;
            }
            entries.set(i, new RadarEntry(bean.showCount));
            setText(i, bean);
        }

        RadarDataSet set1 = new RadarDataSet(entries, "Last Week");
        set1.setColor(0xc3a8ff);
        set1.setFillColor(0xc3a8ff);
        set1.setDrawFilled(true);
        set1.setFillAlpha(112);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        chart.invalidate();

    }

    /**
     * Writes the subject name and its scaled score with a percent sign into the label pair for
     * radar slot index. Indexes outside 0 to 4 match no case and change nothing.
     */
    private void setText(int index, StudyDataBean.SubjectBIBean bean) {
        switch (index) {
            case 0:
                tv1.setText(bean.subjectName);
                tvPercent1.setText(bean.showCount + "%");
                break;
            case 1:
                tv2.setText(bean.subjectName);
                tvPercent2.setText(bean.showCount + "%");
                break;
            case 2:
                tv3.setText(bean.subjectName);
                tvPercent3.setText(bean.showCount + "%");
                break;
            case 3:
                tv4.setText(bean.subjectName);
                tvPercent4.setText(bean.showCount + "%");
                break;
            case 4:
                tv5.setText(bean.subjectName);
                tvPercent5.setText(bean.showCount + "%");
                break;
        }
    }
}
