/*
 * Shows the courses of one series as a list that starts at four items and grows by four each time
 * the toggle text is tapped. The series id and pager position come from the arguments, and the id
 * goes to CourseSeriesPresenter. Each load asks for page 1 with a limit of page * 4, so every
 * reply holds the whole visible list. On expand, a second request for page * 4 + 1 runs half a
 * second later with the presenter's flag set; that reply only decides, through setNoMore, whether
 * the toggle switches to "收起". setData replaces the adapter data and sets the toggle's label, icon
 * and visibility.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeFrm;
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseSeriesFragment extends BaseLCEFragment<CourseBean, CourseSeriesPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_expand_or_pack_up)
    TextView tv_expand_or_pack_up;
    /**
     * Number of four-item groups being shown, so 1 means four items. click resets or increments
     * it, and setData and onSupportVisible multiply it by 4 to get the limit.
     */
    private int page = 1;

    /**
     * Puts id and position in the arguments so that initArguments can read them back when the
     * fragment is recreated.
     */
    public static CourseSeriesFragment newInstance(String id, int position) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putInt("position", position);
        CourseSeriesFragment fragment = new CourseSeriesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Without arguments, id stays null and the presenter's loadData returns before making any
        // request.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            position = getArguments().getInt("position");
        }
    }

    /**
     * createPresenter reads this field, so the presenter only gets the id if initArguments has
     * already run.
     */
    private String id;
    private int position;

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.shape_divider_line_fof1f5, null)));
        ((HomeFrm) getParentFragment()).nsvp_home_fragment.setViewPosition(mView, position);
        return recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_image);
        // Two columns across the screen minus 32dp, with height at 90/160 of the width. Example: a
        // 1080px screen at density 3 gives 32dp = 96px, width (1080 - 96) / 2 = 492 and height 492
        // * 90 / 160 = 276 with integer division. The params are cast to
        // RelativeLayout.LayoutParams, so the item's parent must be a RelativeLayout.
        int imageW = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 32)) / 2;
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = imageW;
        ((RelativeLayout.LayoutParams) layoutParams).height = imageW * 90 / 160;
        ivLogo.setLayoutParams(layoutParams);
        GlideUtils.loadImage(ivLogo, item.subjectImageBoutique,
                R.mipmap.icon_designer_default_small);
        helper.setText(R.id.tv_name, item.name);
        // Empty counts print as 0; sections "3" with an empty class count gives "共3章·0节课".
        helper.setText(R.id.tv_section,
                "共" + (TextUtils.isEmpty(item.subjectSectionCount) ? 0 : item.subjectSectionCount) + "章" + "·" + (TextUtils.isEmpty(item.subjectClassCount) ? 0 : item.subjectClassCount) + "节课");
    }

    @Override
    protected void onItemClick(View view, CourseBean item) {
        // Sets shared static state on HomeAct before CourseUtils handles the click.
        HomeAct.eventType = "SERIES";
        // Passes the full adapter list and the item's index. indexOf returns the first equal
        // element, so with duplicates the index is that of the first match.
        CourseUtils.ourse(this.getAdapter().getData(), this.getAdapter().getData().indexOf(item), getActivity(), getAdapter());
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_list_series_course;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_fine_work_course;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Paging is turned off here, so the list only grows through the toggle.
        return false;
    }

    @Override
    protected void initEmpty(TextView emptyTv) {
    }

    @Override
    public void setData(List<CourseBean> data, boolean pullToRefresh) {
        getAdapter().setShowLoadMoreEnd(false);
        getAdapter().setDatas(data);
        // The label becomes "收起" only when fewer than page * 4 items came back while it read "展开".
        // Example: page 2 asks for 8; a reply of 6 switches it, but a reply of 8 keeps "展开". Any
        // call made while the label reads "收起" falls through and resets it to "展开".
        if (data.size() < page * 4 && "展开".equals(tv_expand_or_pack_up.getText().toString())) {
            tv_expand_or_pack_up.setText("收起");
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.pack_up_home, null);
            tv_expand_or_pack_up.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tv_expand_or_pack_up.setText("展开");
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_expand, null);
            tv_expand_or_pack_up.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        // With fewer than four items there is nothing to expand, so the toggle is hidden.
        if (getAdapter().getData().size() < 4) {
            tv_expand_or_pack_up.setVisibility(View.GONE);
        } else {
            tv_expand_or_pack_up.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_expand_or_pack_up})
    public void click(View v) {
        if (v.getId() == R.id.tv_expand_or_pack_up) {
            // The "收起" label means collapse, so this goes back to one group of four.
            if (tv_expand_or_pack_up.getText().toString().equals("收起")) {
                page = 1;
                getPresenter().loadData(1, 4, false);
            } else {
                page++;
                getPresenter().loadData(1, page * 4, false);
                // ask for one extra item to find out whether more data remains
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().isSeeMore(true);
                        getPresenter().loadData(1, page * 4 + 1, false);
                    }
                }, 500);
            }
        }
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the delayed probe runs there.
     */
    Handler handler = new Handler();

    /**
     * Does nothing, so a Runnable passed here never runs.
     */
    @Override
    public void post(Runnable r) {

    }

    /**
     * Called by the presenter when the probe returns fewer items than it asked for. It shows "收起"
     * with the pack-up icon so the next tap collapses the list.
     */
    public void setNoMore() {
        tv_expand_or_pack_up.setText("收起");
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.pack_up_home, null);
        tv_expand_or_pack_up.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skips the reload until the base class has set isLazyInit.
        if (!isLazyInit) return;
        // On becoming visible it reloads the current page * 4 items with pullToRefresh true,
        // unless the list is in its "收起" state.
        if (!tv_expand_or_pack_up.getText().toString().equals("收起")) {
            getPresenter().loadData(1, page * 4, true);
        }
    }

    @Override
    public CourseSeriesPresenter createPresenter() {
        // The presenter keeps this fragment so that it can call setNoMore directly.
        return new CourseSeriesPresenter(id, this);
    }
}
