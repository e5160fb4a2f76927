/*
 * Shows CourseBean live entries in a vertical list with pull-to-refresh and paging, backed by
 * HomeLivePersenter, whose updata is called each time the fragment becomes visible. Each row shows
 * an image, a name, a show time and a status label derived from liveType and liveStatus. Clicks
 * are handled by a listener set on each row's R.id.ll in convert; onItemClick has an empty body.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block.HomeLivePersenter;
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeLiveFrm extends BaseLCEFragment<CourseBean, HomeLivePersenter> {
    @BindView(R.id.rv_block_course)
    RecyclerView rvBlockCourse;
    private int position;
    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;

    public static HomeLiveFrm newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        HomeLiveFrm fragment = new HomeLiveFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        setPtrFrameLayout(pcrl);
        return rvBlockCourse;
    }

    @Override
    protected void onItemClick(View view, CourseBean item) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_live_course;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected void initEmpty(TextView emptyTv) {
        // Empty state shows this text with the icon above it.
        emptyTv.setText("暂无数据");
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null);
        emptyTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void post(Runnable r) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes through the presenter each time the fragment is shown.
        getPresenter().updata();

    }

    @Override
    public HomeLivePersenter createPresenter() {
        return new HomeLivePersenter();
    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        return R.layout.frm_live_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView label = helper.getView(R.id.tvLabel);
        ImageView ivLiving = helper.getView(R.id.iv_living_tag);
        LinearLayout llLabel = helper.getView(R.id.ll_label);
        TextView tvLiveName = helper.getView(R.id.tv_liveName);
        TextView tvShowTime = helper.getView(R.id.tv_showTime);
        GlideUtils.setUpAHeadDefaultImage(ivImage, item.image);
        // back is true for liveType "1"; only that branch reads liveStatus, and any other liveType
        // shows "回放".
        boolean back = "1".equals(item.liveType);
        // Rows are recycled, so the default background and the hidden live icon are set first;
        // only status "2" overrides them.
        llLabel.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_begin_start, null));
        ivLiving.setVisibility(View.GONE);
        if (back) {
            // Status "2" shows the live background, the live icon and "直播中". "0" and "1" show
            // "即将开始" and "3" shows "已结束". Any other status leaves the label text from the row's
            // previous binding.
            if ("2".equals(item.liveStatus)) {
                llLabel.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_living, null));
                ivLiving.setVisibility(View.VISIBLE);
                label.setText("直播中");
            } else {
                if ("0".equals(item.liveStatus)) {
                    label.setText("即将开始");
                } else if ("1".equals(item.liveStatus)) {
                    label.setText("即将开始");
                } else if ("3".equals(item.liveStatus)) {
                    label.setText("已结束");
                }
            }
        } else {
            label.setText("回放");
        }
        tvLiveName.setText(item.liveName);
        tvShowTime.setText(item.showTime);
        // A new listener is set on each bind. At click time it uses "LIVE" when the clicked row's
        // liveType is "1", otherwise "LIVEBACK", and passes the full list and the row's position
        // to CourseUtils.
        helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseUtils.liveCourse("1".equals(HomeLiveFrm.this.getAdapter().getData().get(helper.getAbsoluteAdapterPosition()).liveType) ? "LIVE" : "LIVEBACK", HomeLiveFrm.this.getAdapter().getData(), helper.getPosition(), HomeLiveFrm.this.getActivity(), getAdapter());
            }
        });
    }
}
