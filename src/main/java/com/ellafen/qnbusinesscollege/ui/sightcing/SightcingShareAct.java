/*
 * Two-column grid screen of share items with pull-to-refresh. convert binds each item's cover,
 * parsed duration, title, position and an optional subject line. It sizes the cover to a 16:9
 * share of one column's width. A tap stores "BIAOGAN" in HomeAct.eventType, then opens
 * SightcingShareDetailAct with the item's id and title in a bundle.
 */
package com.ellafen.qnbusinesscollege.ui.sightcing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.itemDecoration.grid.GridSpacingItemDecoration2;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.DateUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UIUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 类描述：视角分享
 */

public class SightcingShareAct extends BaseLCEAct<SightcingBean, SightcingSharePresenter, BaseMvpLCEView<SightcingBean>> {

    @BindView(R.id.rcv_sightcing_share)
    RecyclerView rcv_sightcing_share;
    @BindView(R.id.ptr_sghtcin_share)
    PtrClassicRefreshLayout ptr_sghtcin_share;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Hands the refresh layout to the base class before the recycler is returned.
        setPtrFrameLayout(ptr_sghtcin_share);
        // The first argument, 2, matches the span count in createLayoutManager, so change both
        // together. The 9dp and 13dp spacings are converted to pixels here.
        rcv_sightcing_share.addItemDecoration(new GridSpacingItemDecoration2(2, DeviceUtils.dipToPX(9), DeviceUtils.dipToPX(13), false, false));
        return rcv_sightcing_share;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }


    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void initEmpty(TextView emptyView) {
        // Builds the empty state from a top icon and centered text.
        Drawable drawableTop = getResources().getDrawable(R.mipmap.icon_null, null);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
    }


    @NonNull
    @Override
    public SightcingSharePresenter createPresenter() {
        return new SightcingSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sightcing_share;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_sightcing_share_act;
    }

    @Override
    protected void convert(BaseViewHolder holder, SightcingBean item) {
        //视频封面
        GlideUtils.setBenDiImages((ImageView) holder.getView(R.id.riv_cover_sightcing_share_act), item.image);
        //视角时长

        long startTime = 0;
        // A null or non-numeric duration makes parseLong throw NumberFormatException. The error is
        // logged and startTime stays 0, which is what gets formatted.
        try {
            startTime = Long.parseLong(item.duration);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        String voiceTimeStr = DateUtils.getDate(startTime);
        holder.setText(R.id.tv_duration_sightcing_share_act, voiceTimeStr);
        //视频名称
        holder.setText(R.id.tv_name_sightcing_share, item.title);
        //视频地理位置
        holder.setText(R.id.tv_position_sightcing_share, item.subTitle);
        //视频描述
        holder.setText(R.id.tv_des_sightcing_share, item.subjectName);
        // Shows the description only when subjectName is non-empty; TextUtils.isEmpty treats null
        // as empty.
        holder.setGone(R.id.tv_des_sightcing_share, !TextUtils.isEmpty(item.subjectName));
        //设置比例为16:9
        View view = holder.getView(R.id.riv_cover_sightcing_share_act);
        // Copies the current params so that only the height changes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
        // Column width is the screen width minus two 16dp margins and one 9dp gutter, halved, and
        // then scaled by 9/16 with integer math at each step. At 1080px and density 3:
        // 1080-96-27=957, /2=478, *9=4302, /16=268px.
        params.height = (DeviceUtils.getScreenWidth() - 2 * DeviceUtils.dip2px(SightcingShareAct.this, 16) - DeviceUtils.dip2px(SightcingShareAct.this, 9)) / 2 * 9 / 16;
        view.setLayoutParams(params);

    }

    @Override
    protected void onItemClick(View view, SightcingBean item) {
        // The detail screen is given the keys "id" and "title".
        Bundle bundle = new Bundle();
        bundle.putString("id", item.id);
        bundle.putString("title", item.title);
        // The static field is set before the detail activity starts.
        HomeAct.eventType = "BIAOGAN";
        UIUtils.startActivity(this, SightcingShareDetailAct.class, bundle);
    }
}
