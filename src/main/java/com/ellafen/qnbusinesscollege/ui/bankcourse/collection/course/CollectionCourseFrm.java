/*
 * Shows the user's collected courses as a pull-to-refresh, load-more list whose pages come from
 * its presenter. Each row shows a cover image, a title, and chapter and lesson counts. Tapping a
 * row opens the course detail unless the course is delisted. Each time the fragment becomes
 * visible, it reloads and writes position 0 to the host activity's shared view model.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.course;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.CollectSubjectBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.MyCollectionAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 精细化作业收藏框架
 */
public class CollectionCourseFrm extends BaseLCEFragment<CollectSubjectBean, CollectionCoursePresenter> {

    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;
    @BindView(R.id.rv_collection_course)
    RecyclerView rv_collection_course;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Registers the refresh layout with the base class before the recycler is handed over.
        setPtrFrameLayout(pcrl);
        return rv_collection_course;
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_collection_course;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_fine_work_course;
    }

    @Override
    protected void initEmpty(TextView tv_empty) {
        tv_empty.setText("暂无数据");
        tv_empty.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectSubjectBean item) {
        // Uses the live cover and falls back to the other image when the live one is null or
        // empty.
        String img = TextUtils.isEmpty(item.subjectImageLive) ? item.subjectImageBoutique : item.subjectImageLive;
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_subjectImage), img, 0);
        helper.setText(R.id.tvName, item.name);//课程标题
        // Empty counts print as 0, so a chapter count of "3" and an empty lesson count give
        // 共3章·0节课.
        String sectionStr = "共" +
                (TextUtils.isEmpty(item.subjectSectionCount) ? 0 : item.subjectSectionCount) + "章·" +
                (TextUtils.isEmpty(item.subjectClassCount) ? 0 : item.subjectClassCount) + "节课";
        helper.setText(R.id.tv_section_search_result_act, sectionStr);
    }

    @Override
    protected void onItemClick(View view, CollectSubjectBean item) {
        // A listing flag of "0" marks the course as delisted, so a toast is shown and no detail
        // screen opens.
        if (item.isListing.equals("0")) {
            ToastUtils.showToast("该课程已下架");
            return;
        }
        //打开详情
        CourseDetailAct.startCourseDetailFineWorkId(0, item.id, getContext());
    }

    @Override
    public CollectionCoursePresenter createPresenter() {
        return new CollectionCoursePresenter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Passing true reloads the list as a refresh, so returning to this tab shows the current
        // collections.
        loadData(true);

        ((MyCollectionAct) requireActivity()).passDataViewModel.liveData.setValue(0);
    }

    @Override
    public void post(Runnable runnable) {

    }
}
