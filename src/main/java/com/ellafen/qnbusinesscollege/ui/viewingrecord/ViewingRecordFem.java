/*
 * A list page that loads course records through ViewingRecordPresenter, created with this
 * fragment's range and optional keyword. It renders each CourseBean into item_viewing_record, with
 * pull-to-refresh and load-more. "LIVE" rows show the time and a label and hide the status. Other
 * rows hide the time and show the status, and "LIVESUBJECTBACK" rows also show a playback marker.
 * A tap on a row goes to CourseUtils.liveCourse for "LIVE" items and to CourseUtils.ourse
 * otherwise. setKetWork forwards a new keyword to the presenter, which reloads the list.
 */
package com.ellafen.qnbusinesscollege.ui.viewingrecord;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

@SuppressLint("ValidFragment")
public class ViewingRecordFem extends BaseLCEFragment<CourseBean, ViewingRecordPresenter> implements ViewingRecordView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;
    /**
     * The activity passes "0", "1" or "2", and the presenter sends it as the request's "range"
     * parameter.
     */
    private String range;
    /**
     * This is used only to choose the presenter constructor, so later keyword changes go through
     * setKetWork instead.
     */
    private String key;

    public ViewingRecordFem(String range) {
        this.range = range;
    }

    public ViewingRecordFem(String range, String key) {
        this.range = range;
        this.key = key;
    }


    @Override
    public void post(Runnable action) {

    }


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Gives the refresh layout to the base class before returning the list it will fill.
        setPtrFrameLayout(ptrClassicFrameLayout);
        return recyclerView;
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_null), null, null);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_name, item.name);
        ImageView iv_image = helper.getView(R.id.iv_image);

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_status = helper.getView(R.id.tv_status);
        GlideUtils.setUpAHeadDefaultImage(iv_image, item.image);
        String status = item.degreeOfCompletion;
        helper.setText(R.id.tv_time, item.endTime);
        helper.setText(R.id.tv_status, status);
        // setGone shows the view when the condition is true and hides it otherwise.
        helper.setGone(R.id.ll_label, "LIVE".equals(item.type));
        helper.setGone(R.id.tv_playback, "LIVESUBJECTBACK".equals(item.type));
        ProgressBar pb = helper.getView(R.id.pb);
        // Every view's visibility is set both ways because row views are reused; for example, a
        // recycled LIVE row would otherwise keep its time on a non-LIVE item.
        tv_time.setVisibility(View.VISIBLE);
        if (!"LIVE".equals(item.type)) {
            tv_time.setVisibility(View.GONE);
        }
        if (!"LIVE".equals(item.type)) {
            tv_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("LIVE".equals(item.type)) {//直播课
                    // The position is read at click time, so the row's current place in the
                    // adapter's data is used.
                    CourseUtils.liveCourse(item.type, getAdapter().getData(), helper.getPosition(), getActivity(), getAdapter());
                } else {
                    CourseUtils.ourse(getAdapter().getData(), helper.getPosition(), getActivity(), getAdapter());
                }
            }
        });
    }

    /**
     * Left empty because taps are handled by the listener on rl set in convert.
     */
    @Override
    protected void onItemClick(View v, CourseBean data) {
    }

    /**
     * The activity's search listener calls this; the store-and-reload happens in the presenter's
     * setKetWork.
     */
    public void setKetWork(String key) {
        getPresenter().setKetWork(key);
    }

    @Override
    public ViewingRecordPresenter createPresenter() {
        // A null or empty key both count as no keyword.
        if (TextUtils.isEmpty(key)) {
            return new ViewingRecordPresenter(range, this);
        } else {
            return new ViewingRecordPresenter(range, key, this);
        }
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_list_common;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_viewing_record;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }
}
