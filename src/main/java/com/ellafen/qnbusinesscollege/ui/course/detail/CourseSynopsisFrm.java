/*
 * Shows a course's rich-text content in a WebView and its experts in a list. Course data can
 * arrive before or after the views are bound. setCourseDetail stores the data and renders it at
 * once only when wvContent is bound, and initEvent renders whatever detail was stored. In either
 * path, the expert list is built only when experts is non-empty.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public class CourseSynopsisFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wvContent)
    WebView wvContent;

    BaseGuideAdapter<ExpertBean, BaseViewHolder> adapter;

    /**
     * The argument bundle is empty; course data is supplied later through setCourseDetail.
     */
    public static CourseSynopsisFrm newInstance() {
        Bundle args = new Bundle();
        CourseSynopsisFrm fragment = new CourseSynopsisFrm();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last detail passed in, so initEvent can render it if it arrived before the views
     * were bound.
     */
    private CourseDetailBean courseDetail;
    @Override
    protected void initEvent() {
        if (courseDetail != null){
            H.loadRichText(courseDetail.content, wvContent);
            // With no experts, the adapter is never created and the RecyclerView is left without
            // one.
            if (courseDetail.experts!=null&&courseDetail.experts.size()>0){
                initAdapter();
                adapter.setDatas(courseDetail.experts);
            }
        }
    }

    /**
     * Each call installs a new LinearLayoutManager and a new adapter, replacing any previous ones,
     * so a second detail replaces the expert list rather than adding to it.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseGuideAdapter<ExpertBean, BaseViewHolder>(R.layout.item_course_synopsis){
            @Override
            protected void convert(BaseViewHolder helper, ExpertBean item) {
                ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);
                TextView tvName = (TextView) helper.getView(R.id.tvName);
                TextView tvContent = (TextView) helper.getView(R.id.tvContent);
                TextView tvPosition = (TextView) helper.getView(R.id.tvPosition);
                GlideUtils.setHead(ivHead, item.avatar);
                tvName.setText(item.expertName);
                tvContent.setText(item.synopsis);
                tvPosition.setText(item.position);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyView, TextView emptyDesc) {

            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setCourseDetail(CourseDetailBean courseDetail){
        this.courseDetail = courseDetail;
        // A null wvContent means the views are not bound yet; in that case the detail is only
        // stored for initEvent.
        if (wvContent != null) {
            H.loadRichText(courseDetail.content, wvContent);
            if (courseDetail.experts!=null&&courseDetail.experts.size()>0){
                initAdapter();
                adapter.setDatas(courseDetail.experts);
            }
        }
    }

    @NotNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        // A plain LifePresenter is enough because this fragment issues no requests of its own; its
        // data comes through setCourseDetail.
        return new LifePresenter<>();
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_synopsis;
    }
}
