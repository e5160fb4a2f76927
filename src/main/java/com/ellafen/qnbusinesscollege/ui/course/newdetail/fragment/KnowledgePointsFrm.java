/*
 * Shows a course video's knowledge-point image, or an empty-state message when the detail has no
 * image path. The caller creates the fragment with newInstance and later pushes data in through
 * setVideoDetail.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * @描述 知识点
 */

public class KnowledgePointsFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.lce_empty)
    TextView lce_empty;



    /**
     * The arguments are an empty Bundle; the content arrives later through setVideoDetail.
     */
    public static KnowledgePointsFrm newInstance() {
        Bundle args = new Bundle();
        KnowledgePointsFrm fragment = new KnowledgePointsFrm();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Requires a non-null detail. TextUtils.isEmpty treats both null and "" as empty, and either
     * one hides the image and shows lce_empty. Otherwise the path goes to GlideUtils and the two
     * views swap visibility. The null checks skip views that are not bound, such as after unbind.
     */
    public void setVideoDetail(ClassVideoDetailBean classVideoDetailBean) {

        if (TextUtils.isEmpty(classVideoDetailBean.getKnowledgePath())) {

            if (iv_photo != null) {
                iv_photo.setVisibility(View.GONE);
            }

            if (lce_empty != null) {
                lce_empty.setVisibility(View.VISIBLE);
            }
        } else {
            GlideUtils.setBenDiImages(iv_photo, classVideoDetailBean.getKnowledgePath());

            if (iv_photo != null) {
                iv_photo.setVisibility(View.VISIBLE);
            }

            if (lce_empty != null) {
                lce_empty.setVisibility(View.GONE);
            }
        }




    }

    @NotNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_knowledge_points;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void post(Runnable runnable) {

    }


}
