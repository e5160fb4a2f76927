/*
 * Lists the user's live replay courses in a vertical list with pull-to-refresh and paging, reusing
 * the fine-work course item layout. BaseLCEFragment drives loading through LiveBackPersenter. This
 * class supplies the layouts, the recycler, the layout manager and the empty view, and it binds
 * each item. Tapping an item opens course detail, first showing a password dialog when the item is
 * flagged as needing one. Each time the fragment becomes visible and a user is logged in, the
 * presenter reloads the list.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.liveback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.dialog.PswDialog;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveBackFrm extends BaseLCEFragment<LiveBackBean, LiveBackPersenter> {

    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;
    @BindView(R.id.rv_block_course)
    RecyclerView rvBlockCourse;


    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_block_course;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_fine_work_course;
    }

    @Override
    public LiveBackPersenter createPresenter() {
        return new LiveBackPersenter();
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered while the recycler is being built, so the base fragment
        // can use it for pull-to-refresh.
        setPtrFrameLayout(pcrl);
        rvBlockCourse.addItemDecoration(new DividerItemDecoration(AppCompatResources.getDrawable(_mActivity, R.drawable.shape_divider_line_fof1f5)));
        return rvBlockCourse;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
    }

    @Override
    protected void initEmpty(TextView emptyTv) {
        emptyTv.setText("暂无数据");
        emptyTv.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBackBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Image width is half of the screen width minus 32dp. For example, a 1080px screen at 3x
        // density gives (1080-96)/2 = 492px, and the height is 492*90/160 = 276px with integer
        // division, about 16:9.
        int itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 32)) / 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemWidth * 90 / 160;
        ivImage.setLayoutParams(lp);
        GlideUtils.loadLiveImage(ivImage, item.subjectImageLive);
        helper.setText(R.id.tv_name, item.subjectName);
        // Missing counts are shown as 0. For example, a section count of "3" with an empty class
        // count reads 共3章·0节课.
        helper.setText(R.id.tv_section, new StringBuilder()
                .append("共").append(TextUtils.isEmpty(item.subjectSectionCount) ? 0 : item.subjectSectionCount).append("章·")
                .append(TextUtils.isEmpty(item.subjectClassCount) ? 0 : item.subjectClassCount).append("节课")
                .toString());
    }

    @Override
    protected void onItemClick(View view, LiveBackBean item) {
        // The password dialog appears only when isPsw is "1" and isOkPsw is "0". Its confirm
        // callback sets isOkPsw to "1", so later taps on the same item go straight to the detail
        // page.
        if ("1".equals(item.isPsw) && "0".equals(item.isOkPsw)) {
            new PswDialog.Builder(_mActivity)
                    .setCancelBtn("取消", (view1) -> {

                    })
                    .setConfirmBtn("确定", item, 0, (view1) -> {
                        item.isOkPsw = "1";
                        // Both branches call setLastStudy(true) before opening the same fine-work
                        // course detail.
                        CourseDetailAct.setLastStudy(true);
                        CourseDetailAct.startCourseDetailFineWorkId(1, item.subjectId, _mActivity);
                    }).create().show();
        } else {
            CourseDetailAct.setLastStudy(true);
            CourseDetailAct.startCourseDetailFineWorkId(1, item.subjectId, _mActivity);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The list reloads on every return to visibility, but only for a logged-in user.
        if (UserUtils.getInstance().isLogin()) {
            getPresenter().updata();
        }
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void post(Runnable runnable) {}
}
