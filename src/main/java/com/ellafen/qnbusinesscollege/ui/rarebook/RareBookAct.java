/*
 * Lists rich-text entries with pull-to-refresh, on top of BaseLCEAct and RareBookPresenter.
 * Load-more is disabled. Each row is bound by the static setMsg, which sizes four cards from the
 * screen width. setMsg picks a single-image or multi-image layout by image count, then loads up to
 * three images. Tapping a row opens RichTextAct for that item's id.
 */
package com.ellafen.qnbusinesscollege.ui.rarebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.ui.richtext.RichTextAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class RareBookAct extends BaseLCEAct<RichTextBean, RareBookPresenter, BaseMvpLCEView<RichTextBean>> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;

    @Override
    protected boolean getLoadMoreEnable() {
        // Returning false turns off load-more, so new data comes only from the first load and
        // pull-to-refresh.
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Registers the refresh layout here because the base class obtains the recycler through
        // this method.
        setPtrFrameLayout(ptrClassicFrameLayout);
        return recyclerView;
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    protected void convert(BaseViewHolder helper, RichTextBean item) {
        setMsg(helper, item);
    }

    /**
     * Static and stateless: it reads only the holder and item, so it does not depend on this
     * activity instance. Card width is the screen width minus 60dp, split three ways, and height
     * keeps a 105:74 ratio. For example, on a 1080px-wide screen at density 3, 60dp is 180px.
     * Width is then (1080-180)/3 = 300, and height is 300*74/105 = 211 after integer division.
     */
    public static void setMsg(BaseViewHolder helper, RichTextBean item) {
        CardView cvOne = helper.getView(R.id.cv_one);
        CardView cvOnes = helper.getView(R.id.cv_ones);
        CardView cvTwo = helper.getView(R.id.cv_two);
        CardView cvThere = helper.getView(R.id.cv_there);

        int screenWidth = DeviceUtils.getScreenWidth();

        // Gets the context for the dp conversion from the application's current activity rather
        // than from the holder.
        int dp2 = DeviceUtils.dip2px(App.getAppContext().getCurActivity(), 60);

        // three cards per row, each with a 105:74 aspect ratio
        int width = (screenWidth - dp2) / 3;

        int height = width * 74 / 105;

        // The cast requires each card's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cvOne.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cvOne.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) cvOnes.getLayoutParams();
        layoutParamss.width = width;
        layoutParamss.height = height;
        cvOnes.setLayoutParams(layoutParamss);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cvTwo.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        cvTwo.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cvThere.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        cvThere.setLayoutParams(layoutParams2);

        // Zero or one image shows ll_one, and two or more show ll_two. An empty list therefore
        // shows ll_one with no image loaded.
        helper.setVisible(R.id.ll_one, item.getImage().size() <= 1);
        helper.setVisible(R.id.ll_two, item.getImage().size() > 1);
        helper.setText(R.id.name, item.titleName);
        // The title goes into both layouts, so it appears whichever one is visible.
        helper.setText(R.id.names, item.titleName);

        // Only indexes 0 to 2 match a case, so images beyond the third are skipped.
        for (int i = 0; i < item.getImage().size(); i++) {
            switch (i) {
                case 0:
                    // The first image fills both the single and the multi layout's first slot,
                    // since either may be the one shown.
                    GlideUtils.setUpAHeadDefaultImage((ImageView) helper.getView(R.id.iv_image_one), item.getImage().get(0));
                    GlideUtils.setUpAHeadDefaultImage((ImageView) helper.getView(R.id.iv_image_ones), item.getImage().get(0));
                    break;
                case 1:
                    GlideUtils.setUpAHeadDefaultImage((ImageView) helper.getView(R.id.iv_image_two), item.getImage().get(1));
                    break;
                case 2:
                    GlideUtils.setUpAHeadDefaultImage((ImageView) helper.getView(R.id.iv_image_there), item.getImage().get(2));
                    break;
            }
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_kevin;
    }

    @Override
    protected void onItemClick(View view, RichTextBean item) {
        RichTextAct.startRichTextActId(item.id, 1, this);
    }

    @NonNull
    @Override
    public RareBookPresenter createPresenter() {
        return new RareBookPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_rare_book_list;
    }

    @Override
    public void post(Runnable runnable) {

    }
}
