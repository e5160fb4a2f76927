/*
 * Shows a paged list of business cases as images, with 15dp gaps between rows, and opens the
 * detail screen for a tapped item. Layout, item binding, empty text and click handling are
 * supplied through the BaseLCEAct hooks, and BusinessListPresenter supplies the data.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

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
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class BusinessListActivity extends BaseLCEAct<CaseBean, BusinessListPresenter, BaseMvpLCEView<CaseBean>> {


    @BindView(R.id.rcv_business_list)
    RecyclerView rcv_business_list;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return rcv_business_list;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The decoration is added each time this hook runs; it converts 15dp to pixels for the gap
        // between items.
        rcv_business_list.addItemDecoration(new MiddleOffsetItemDecoration(DeviceUtils.dipToPX(15)));
        return super.createLayoutManager();
    }

    @Override
    protected void initEmpty(TextView tv) {
        if (tv != null) {
            // Empty-state text, meaning "no activities yet".
            tv.setText("暂无活动");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseBean data) {
        // Only the image of each CaseBean is shown; item_riv's riv view is the sole view bound.
        GlideUtils.setUpAHeadDefaultImage((ImageView) holder.getView(R.id.riv), data.image);
    }

    @Override
    protected void onItemClick(View view, CaseBean data) {
        // BusinessMainAct reads this id back under the same "id" key in initEvent, so the key must
        // match on both sides.
        startActivity(new Intent(this, BusinessMainAct.class).putExtra("id", data.id));
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_riv;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_business_list;
    }

    @NonNull
    @Override
    public BusinessListPresenter createPresenter() {
        return new BusinessListPresenter();
    }

    @Override
    public void post(Runnable runnable) {

    }
}
