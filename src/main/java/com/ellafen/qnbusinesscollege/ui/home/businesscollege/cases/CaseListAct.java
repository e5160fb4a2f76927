/*
 * Shows the successful-case list as a two-column grid of image and name cards, with load-more
 * turned off. CaseListPresenter fills it from the business page response in a single call. Tapping
 * a card sets HomeAct.eventType to "SERVICE" and opens CaseAct with type 2. That pairing makes the
 * detail page fetch a successful case and log service open and close events.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <pre>
 *     desc  : 商学院--成功案例 PG
 * </pre>
 */
public class CaseListAct extends BaseLCEAct<CaseBean, CaseListPresenter, BaseMvpLCEView<CaseBean>> {

        @BindView(R.id.rvCaseList)
        RecyclerView rvCaseList;

        @NonNull
        @Override
        public CaseListPresenter createPresenter() {
                return new CaseListPresenter();
        }

        @Override
        protected int getLayoutId() {
                return R.layout.act_case_list;
        }

        @Override
        protected void initEmpty(TextView tvEmpty) {
        }

        @NonNull
        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
                // The two columns here must match the span count given to
                // GridSpacingItemDecoration2 in createRecycler.
                return new GridLayoutManager(this, 2);
        }

        @Override
        protected int getItemLayout() {
                return R.layout.item_case;
        }

        @Override
        protected boolean getLoadMoreEnable() {
                // Off because CaseListPresenter ignores page and count and delivers the whole list
                // in one response.
                return false;
        }

        @Override
        protected void onItemClick(View v, CaseBean caseBean) {

        }

        @Override
        protected void convert(BaseViewHolder holder, CaseBean item) {
                final CaseBean data = (CaseBean) item;
                ImageView ivImage = holder.getView(R.id.iv_image);
                GlideUtils.setUpAHeadDefaultImage(ivImage, data.image);
                holder.setText(R.id.tv_name, data.name);
                // Clicks are handled on the card view inside each holder. The static eventType
                // must be set before launching, because CaseAct reads it in initEvent.
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                HomeAct.eventType = "SERVICE";
                                CaseAct.startCaseActId(data.id, data.name, 2, CaseListAct.this);
                        }
                });
                View contentView = holder.getView(R.id.iv_image);
                // Card width is the screen width minus 16dp on each side and a 9dp gap, halved.
                // With a 1080px screen at density 3 this is (1080 − 96 − 27) / 2 = 478 px.
                int width = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(this, 16) * 2 - DeviceUtils.dip2px(this, 9)) / 2;
                ViewGroup.LayoutParams contentParam = contentView.getLayoutParams();
                // Copies the existing width and height into LinearLayout params; only the height
                // is then changed.
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(contentParam);
                // A 16:9 image height using integer division, so the example gives 478 × 9 / 16 =
                // 268 px.
                llParams.height = width * 9 / 16;
                contentView.setLayoutParams(llParams);
        }

        @NonNull
        @Override
        protected RecyclerView createRecycler() {
                // Adds the decoration each time this is called, so it should run once per
                // recycler.
                rvCaseList.addItemDecoration(
                        new GridSpacingItemDecoration2(2,
                                DeviceUtils.dipToPX(9),
                                DeviceUtils.dipToPX(24), false, false));
                return rvCaseList;
        }

        @Override
        public void post(Runnable runnable) {
        }
}
