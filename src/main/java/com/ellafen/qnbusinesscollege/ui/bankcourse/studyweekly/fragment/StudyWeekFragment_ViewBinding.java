/*
 * Connects the fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks each view up by id under the source view and assigns it to the matching
 * package-visible field. unbind nulls every one of those fields so the fragment no longer holds
 * its views. Construction must come before unbind, and unbind succeeds only once.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.qnbusinesscollege.R;

/**
 * ButterKnife binder for StudyWeekFragment, annotated to be created on the UI thread with the
 * fragment's root view once the layout is inflated.
 */
public class StudyWeekFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private StudyWeekFragment target;

    @UiThread
    public StudyWeekFragment_ViewBinding(StudyWeekFragment target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class; the quoted text
        // names the field in the error raised if the id is absent or the view is of another type.
        // The fields cannot be private because this class assigns them directly from the same
        // package.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_week_fragment, "field 'recyclerView'", RecyclerView.class);
        target.ivHeadFirst = Utils.findRequiredViewAsType(source, R.id.iv_head_first, "field 'ivHeadFirst'", ImageView.class);
        target.tvNameFirst = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'tvNameFirst'", TextView.class);
        target.tvTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_time_first, "field 'tvTimeFirst'", TextView.class);
        target.tvUnitFirst = Utils.findRequiredViewAsType(source, R.id.tv_unit_first, "field 'tvUnitFirst'", TextView.class);
        target.ivHeadSecond = Utils.findRequiredViewAsType(source, R.id.iv_head_second, "field 'ivHeadSecond'", ImageView.class);
        target.tvNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'tvNameSecond'", TextView.class);
        target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
        target.tvUnitSecond = Utils.findRequiredViewAsType(source, R.id.tv_unit_second, "field 'tvUnitSecond'", TextView.class);
        target.ivHeadThird = Utils.findRequiredViewAsType(source, R.id.iv_head_third, "field 'ivHeadThird'", ImageView.class);
        target.tvNameThird = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'tvNameThird'", TextView.class);
        target.tvTimeThird = Utils.findRequiredViewAsType(source, R.id.tv_time_third, "field 'tvTimeThird'", TextView.class);
        target.tvUnitThird = Utils.findRequiredViewAsType(source, R.id.tv_unit_third, "field 'tvUnitThird'", TextView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.tv_num_time_common, "field 'levelTv'", TextView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_head1_time_common, "field 'circleImageView'", CircleImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tvName_time_common, "field 'userNameTv'", TextView.class);
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_companyName_time_common, "field 'companyNameTv'", TextView.class);
        target.goStudyLL = Utils.findRequiredViewAsType(source, R.id.llc_go_study, "field 'goStudyLL'", LinearLayoutCompat.class);
        target.lce_empty = Utils.findRequiredViewAsType(source, R.id.lce_empty, "field 'lce_empty'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        // The side views are declared as plain View, so no cast type is passed.
        target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
        target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");

    }

    @CallSuper
    @Override
    public void unbind() {
        StudyWeekFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second call fails at the check above instead
        // of running again.
        this.target = null;

        // Every field set in the constructor is nulled here, so a view added to one list must also
        // be added to the other.
        target.recyclerView = null;
        target.ivHeadFirst = null;
        target.tvNameFirst = null;
        target.tvTimeFirst = null;
        target.tvUnitFirst = null;
        target.ivHeadSecond = null;
        target.tvNameSecond = null;
        target.tvTimeSecond = null;
        target.tvUnitSecond = null;
        target.ivHeadThird = null;
        target.tvNameThird = null;
        target.tvTimeThird = null;
        target.tvUnitThird = null;
        target.levelTv = null;
        target.circleImageView = null;
        target.userNameTv = null;
        target.companyNameTv = null;
        target.goStudyLL = null;
        target.lce_empty = null;
        target.tv_hint = null;
        target.ll_hint = null;
        target.leftView = null;
        target.rightView = null;

    }
}
