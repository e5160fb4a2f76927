/*
 * Shows LiveBackBean items in a vertical list with pull-to-refresh and paging, backed by
 * HomeLiveBackPersenter. The presenter's updata is called each time the fragment becomes visible.
 * Rows use the same half-width image sizing as the series list, with the subject name and chapter
 * and class counts. Tapping a row opens CourseDetailAct for its subject, and goes through
 * PswDialog first when the item is flagged as needing a password that has not yet been entered.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.dialog.PswDialog;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block.HomeLiveBackPersenter;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeLiveBackFrm extends BaseLCEFragment<LiveBackBean, HomeLiveBackPersenter> {
    @BindView(R.id.rv_block_course)
    RecyclerView rvBlockCourse;
    private int position;
    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;

    public static HomeLiveBackFrm newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        HomeLiveBackFrm fragment = new HomeLiveBackFrm();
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
        // Gives pcrl to the base class as its pull-to-refresh layout before the list is returned.
        setPtrFrameLayout(pcrl);
        return rvBlockCourse;
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_home_licveeve_course;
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
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes through the presenter each time the fragment is shown.
        getPresenter().updata();

    }


    @Override
    protected void onItemClick(View view, LiveBackBean item) {
        // The dialog is shown only for isPsw "1" together with isOkPsw "0". Any other values, null
        // included, open the detail screen directly.
        if ("1".equals(item.isPsw) && "0".equals(item.isOkPsw)) {
            PswDialog.Builder builder = new PswDialog.Builder(_mActivity);
            PswDialog mDialog = builder
                    .setCancelBtn("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setConfirmBtn("确定", item, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sets isOkPsw to "1" on this item so later taps skip the dialog while
                            // the item stays in the list.
                            item.isOkPsw = "1";
                            CourseDetailAct.startCourseDetailFineWorkId(0, item.subjectId, _mActivity);
                        }
                    }).create();

            mDialog.show();
        } else {
            CourseDetailAct.startCourseDetailFineWorkId(0, item.subjectId, _mActivity);
        }
    }


    @Override
    public void post(Runnable r) {

    }

    @Override
    public HomeLiveBackPersenter createPresenter() {
        return new HomeLiveBackPersenter();
    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        return R.layout.frm_live_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBackBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_image);
        // Same sizing as the series list: half of the screen width minus 32dp, and a height at
        // 90/160 of the width.
        int imageW = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 32)) / 2;
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = imageW;
        ((RelativeLayout.LayoutParams) layoutParams).height = imageW * 90 / 160;
        ivLogo.setLayoutParams(layoutParams);
        GlideUtils.loadImage(ivLogo, item.subjectImageLive,
                R.mipmap.icon_designer_default_small);
        helper.setText(R.id.tv_name, item.subjectName);
        // Empty counts print as 0, as in the series list.
        helper.setText(R.id.tv_section,
                "共" + (TextUtils.isEmpty(item.subjectSectionCount) ? 0 : item.subjectSectionCount) + "章" + "·" + (TextUtils.isEmpty(item.subjectClassCount) ? 0 : item.subjectClassCount) + "节课");
    }
}
