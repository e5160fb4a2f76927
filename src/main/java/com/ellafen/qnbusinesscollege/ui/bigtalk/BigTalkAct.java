/*
 * List screen that shows entries with name, position and synopsis in a pull-to-refresh recycler.
 * The base class obtains the layout, item layout, recycler and presenter through the overridden
 * hooks, and convert() fills each row. Item clicks, the empty view and post() are left empty.
 */
package com.ellafen.qnbusinesscollege.ui.bigtalk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class BigTalkAct extends BaseLCEAct<RichTextBean, BigTalkPresenter, BaseMvpLCEView<RichTextBean>> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // This relies on the Butter Knife fields already being bound; otherwise both the refresh
        // layout and the returned recycler would be null.
        setPtrFrameLayout(ptrClassicFrameLayout);
        return recyclerView;
    }

    @NonNull
    @Override
    public BigTalkPresenter createPresenter() {
        return new BigTalkPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_big_talk_list;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_big_talk;
    }

    @Override
    protected void convert(BaseViewHolder helper, RichTextBean item) {
        // Each row shows the three text fields from the bean and nothing else.
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_position,item.position);
        helper.setText(R.id.tv_synopsis,item.synopsis);
    }

    @Override
    protected void onItemClick(View view, RichTextBean item) {

    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    public void post(Runnable runnable) {

    }
}
