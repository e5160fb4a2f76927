/*
 * Finds each view of a tier card once, when the holder is built, and exposes it as a public field
 * for binding code. The nested LocProgressBar is the type held in pb_finish; it always defaults to
 * the horizontal style.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.R;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

/**
 * One member tier card: its background, the level bar, the user's progress in the tier, the
 * points value (opens the points detail) and the upgrade hint.
 */
public class VipBannerViewHolder extends RecyclerView.ViewHolder {
    public View ll_vip_bg;
    public SegmentedBarView barView;
    public LocProgressBar pb_finish;
    /**
     * Typed as a plain View, so only View methods apply here without a cast.
     */
    public View tv_current_grade;
    public View ll_integral_value;
    public TextView tv_integral_value;
    public TextView tv_upgrade;
    public TextView tv_grade_name;

    public VipBannerViewHolder(@NonNull View view) {
        super(view);
        ll_vip_bg = view.findViewById(R.id.ll_vip_bg);
        barView = view.findViewById(R.id.barView);
        pb_finish = view.findViewById(R.id.pb_finish);
        tv_current_grade = view.findViewById(R.id.tv_current_grade);
        ll_integral_value = view.findViewById(R.id.ll_integral_value);
        tv_integral_value = view.findViewById(R.id.tv_integral_value);
        tv_upgrade = view.findViewById(R.id.tv_upgrade);
        tv_grade_name = view.findViewById(R.id.tv_grade_name);
    }

    /**
     * Progress of the user's points within the tier.
     */
    public static class LocProgressBar extends ProgressBar {

        public LocProgressBar(Context context, AttributeSet attrs) {
            // Passing progressBarStyleHorizontal as the default style attribute makes the bar draw
            // horizontally even when the layout gives no style.
            super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        }

        public void setLocProgress(int progress) {
            // ProgressBar.setProgress clamps the value to the bar's range, so out-of-range values
            // stop at either end.
            setProgress(progress);
        }
    }
}
