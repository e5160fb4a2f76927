/*
 * Shows a paged list of RichTextBean articles in a two-column grid with pull-to-refresh, by
 * filling in the hooks of BaseLCEAct. It supplies the bound RecyclerView and refresh layout, a
 * GridLayoutManager, the item layout, the title and image binding for each row, and the click
 * handling. Data comes from the DeepGoodArticlePresenter created here. Tapping an item opens
 * WebsAct for that article's id.
 */
package com.ellafen.qnbusinesscollege.ui.deepgoodarticle;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.grid.GridSpacingItemDecoration2;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 管理好文
 */
public class DeepGoodArticleActivity extends BaseLCEAct<RichTextBean, DeepGoodArticlePresenter, BaseMvpLCEView<RichTextBean>> {

    @BindView(R.id.rcv_deep_good_article)
    RecyclerView rcv_deep_good_article;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The base class gets the bound refresh layout before the list is returned; both fields
        // are set by the view binding, so they stay null until it has run.
        setPtrFrameLayout(ptrClassicFrameLayout);
        // The decoration's first argument, 2, equals the column count in createLayoutManager, so
        // change both together.
        rcv_deep_good_article.addItemDecoration(new GridSpacingItemDecoration2(2, DeviceUtils.dipToPX(9f), DeviceUtils.dipToPX(4f), false, true));
        return rcv_deep_good_article;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void initEmpty(TextView textView) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_deep_good_article;
    }

    @Override
    protected void convert(BaseViewHolder helper, RichTextBean item) {
        helper.setText(R.id.name, item.titleName);
        GlideUtils.setUpAHeadDefaultImage((ImageView) helper.getView(R.id.iv_image_one), item.image);
    }

    @Override
    protected void onItemClick(View view, RichTextBean item) {
        // The static HomeAct.eventType is set before the launch, so it is already in place when
        // WebsAct starts; WebsAct receives type 11, a fixed title and the article id.
        HomeAct.eventType = "SHARE_ARTICLE";
        startActivity(new Intent(this, WebsAct.class)
                .putExtra("type", 11)
                .putExtra("title", "管理好文享")
                .putExtra("id", item.id));
    }

    @NonNull
    @Override
    public DeepGoodArticlePresenter createPresenter() {
        return new DeepGoodArticlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_deep_goo_article;
    }

    @Override
    public void post(Runnable action) {

    }
}
