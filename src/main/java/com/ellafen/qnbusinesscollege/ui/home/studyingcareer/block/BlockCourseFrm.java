/*
 * Lists the user's live and replay courses in a paged, pull-to-refresh list built on
 * BaseLCEFragment, with BlockCoursePersenter supplying pages of CourseBean. Each row shows an
 * image, a name, a time and a status label derived from liveType and liveStatus. Tapping a row
 * hands the whole list and the row position to CourseUtils.liveCourse. Whenever the fragment
 * becomes visible and the user is logged in, the list reloads as a pull-to-refresh.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.block;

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
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class BlockCourseFrm extends BaseLCEFragment<CourseBean, BlockCoursePersenter> {


    @BindView(R.id.rv_block_course)
    RecyclerView rvBlockCourse;
    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered before the recycler is handed to the base class.
        setPtrFrameLayout(pcrl);
        return rvBlockCourse;
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_block_course;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_studying_course;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        return new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
    }

    /**
     * Turns on paging, so the presenter is asked for further pages as well as the first one.
     */
    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        tvEmpty.setText("暂无数据");
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null),null,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvLabel = helper.getView(R.id.tvLabel);

        ImageView tv_living_tag = helper.getView(R.id.iv_living_tag);
        LinearLayout llLabel = helper.getView(R.id.ll_label);
        TextView tvLiveName = helper.getView(R.id.tv_liveName);
        TextView tvShowTime = helper.getView(R.id.tv_showTime);
        //图片
        GlideUtils.setUpAHeadDefaultImage(ivImage, item.image);

        //是否是直播
        boolean b = "1".equals(item.liveType);
        // The background and the live tag are reset on every bind because rows are recycled;
        // without this, a row could keep the tag of an item it showed earlier.
        llLabel.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_living, null));
        tv_living_tag.setVisibility(View.GONE);
        // liveType "1" is a live course, labeled by liveStatus: "2" shows the tag and "直播中", "0"
        // and "1" show "即将开始", "3" shows "已结束", and any other status leaves the label text as it
        // was. Every other liveType shows "回放".
        if (b) {
            if ("2".equals(item.liveStatus)) {
                llLabel.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_living, null));
                tv_living_tag.setVisibility(View.VISIBLE);
                tvLabel.setText("直播中");
            } else if ("0".equals(item.liveStatus)) {
                tvLabel.setText("即将开始");
            } else if ("1".equals(item.liveStatus)) {
                tvLabel.setText("即将开始");
            } else if ("3".equals(item.liveStatus)) {
                tvLabel.setText("已结束");
            }
        } else {
            tvLabel.setText("回放");
        }
        tvLiveName.setText(item.liveName);
        tvShowTime.setText(item.showTime);


        helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read from the adapter's data at tap time, giving "LIVE" for liveType
                // "1" and "LIVEBACK" otherwise.
                CourseUtils.liveCourse("1".equals(getAdapter().getData().get(helper.getAbsoluteAdapterPosition()).liveType) ? "LIVE" : "LIVEBACK", getAdapter().getData(), helper.getPosition(), getActivity(), getAdapter());
            }
        });
    }

    @Override
    protected void onItemClick(View view, CourseBean item) {

    }

    @Override
    public void post(Runnable action) {

    }

    /**
     * Runs each time the fragment becomes visible again, so the list refreshes when the user
     * returns to it, but only while logged in.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UserUtils.getInstance().isLogin()) {
            getPresenter().updata();
        }
    }

    @Override
    public BlockCoursePersenter createPresenter() {
        return new BlockCoursePersenter();
    }

}
