/*
 * Paged list of activities built on BaseLCEAct, which drives loading through ForumListPresenter
 * and fills rows with CaseBean items. This class supplies the RecyclerView, row layout, item
 * spacing and empty-state text to the base class. Each row shows only the item's image, and a tap
 * opens ForumAct with that item's id.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.list;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.MiddleOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 活动列表
 */
public class ForumListActivity extends BaseLCEAct<CaseBean, ForumListPresenter, BaseMvpLCEView<CaseBean>> {
    @BindView(R.id.rcv_forum_list)
    RecyclerView rcv_forum_list;

    @NonNull
    @Override
    public ForumListPresenter createPresenter() {
        return new ForumListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forum_list;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcv_forum_list;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        // The spacing is 15dp turned into pixels for the screen's density and passed to
        // MiddleOffsetItemDecoration; the layout manager itself comes from the base class.
        rcv_forum_list.addItemDecoration(new MiddleOffsetItemDecoration(DeviceUtils.dipToPX(15.0F)));

        return super.createLayoutManager();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_riv;
    }

    @Override
    protected void initEmpty(TextView empty) {
        // The base may pass null, so the text is set only when an empty view exists.
        if (empty != null) {
            empty.setText("暂无活动");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseBean item) {
        // Only the image field of each item is shown in a row.
        GlideUtils.setUpAHeadDefaultImage((ImageView) holder.getView(R.id.riv), item.image);
    }

    @Override
    protected void onItemClick(View view, CaseBean item) {
        // Only "id" is passed, so ForumAct opens with no liveId and its live-page return path
        // stays off.
        startActivity(new Intent(this, ForumAct.class)
                .putExtra("id", item.id)
        );
    }


    @Override
    public void post(Runnable runnable) {

    }

}
