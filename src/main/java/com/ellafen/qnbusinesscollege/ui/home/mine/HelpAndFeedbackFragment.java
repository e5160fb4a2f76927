/*
 * Shows one help category as a list of question titles, and tapping a title opens WebsAct for that
 * question. newInstance packs the category id, tab name and position into the arguments, and
 * initArguments reads them back. createPresenter hands the id to HelpAndFeedbackPresenter, which
 * fetches a page of questions and returns it through setData. createRecycler, getItemLayout and
 * convert supply the list, the row layout and the row contents to BaseLCEFragment. If no arguments
 * were set, id stays null and the presenter's loadData returns without sending a request.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 帮助与反馈
 **/
public class HelpAndFeedbackFragment extends BaseLCEFragment<HelpCategoryBean.ListDTO, HelpAndFeedbackPresenter> {

    /**
     * Category id, sent as categoryId; stays null when the fragment has no arguments.
     */
    private String id;
    private int position;
    /**
     * Tab label, used as the page title when a question is opened.
     */
    private String tab_name;
    @BindView(R.id.rv_help)
    RecyclerView rv_help;
    /**
     * Example: newInstance("12", "Account", 0) yields arguments id="12", tab_name="Account" and
     * position=0.
     */
    public static HelpAndFeedbackFragment newInstance(String id, String tab_name, int position) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("tab_name", tab_name);
        args.putInt("position", position);
        HelpAndFeedbackFragment fragment = new HelpAndFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Without arguments, the three fields keep their defaults: null, null and 0.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            position = getArguments().getInt("position");
            tab_name = getArguments().getString("tab_name");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Each call adds another divider, so this relies on createRecycler running once per view;
        // a second call would stack dividers on the same list.
        rv_help.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.shape_divider_line_fof1f5, null)));
        return rv_help;
    }

    @Override
    protected void initEmpty(TextView textView) {
        // The empty state shows the "no data yet" text with the icon placed above it.
        textView.setText("暂无数据");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
    }

    @Override
    protected void onItemClick(View view, HelpCategoryBean.ListDTO bean) {
        // The extras carry the question's own id as helpId, not the category id. The title is the
        // tab name, so every question in a tab opens under the same title.
        startActivity(new Intent(_mActivity, WebsAct.class).putExtra("helpId",bean.id).putExtra("title", tab_name).putExtra("type",9));

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_help_and_feedback;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_help_and_feedback;
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void convert(BaseViewHolder holder, HelpCategoryBean.ListDTO bean) {
        // Each row shows only the question's name.
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(bean.name);
    }

    @Override
    public void setData(List<HelpCategoryBean.ListDTO> data, boolean isPullToRefresh) {
        // isPullToRefresh is ignored here; the same two calls run for a refresh and for a later
        // page.
        getAdapter().setShowLoadMoreEnd(false);
        getAdapter().setDatas(data);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public HelpAndFeedbackPresenter createPresenter() {
        // id must already have been read by initArguments; otherwise the presenter gets null and
        // every load does nothing.
        return new HelpAndFeedbackPresenter(id,this);
    }
}
