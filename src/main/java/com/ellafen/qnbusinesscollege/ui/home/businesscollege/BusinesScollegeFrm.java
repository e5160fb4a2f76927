/*
 * Home-tab fragment that shows a banner, a search bar, a consult button and a multi-type list of
 * activity, business and success-case sections supplied by BusinesScollegePresenter. Each time the
 * fragment becomes visible, it asks the presenter to reload the list and the banner. The presenter
 * calls banner() back with banner data. Scrolling the page blends the header from a transparent,
 * white-text look at the top into an opaque, dark-text look, and switches the status bar icons to
 * match. The case-grid adapter is created once in initEvent and reattached whenever the
 * success-case row is bound.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.banner.LMBanners;
import com.ellafen.common.itemDecoration.grid.GridSpacingItemDecoration2;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.BaseHolderHelper;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMulitLCEFrm;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.BusinesScollegeBean;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.ui.adapter.BannerAdapter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp.BusinessListActivity;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp.BusinessMainAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseListAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.list.ForumListActivity;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.utils.BannerUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UIUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinesScollegeFrm extends BaseMulitLCEFrm<BusinesScollegeBean, BusinesScollegePresenter> implements BusinesScollegeView {
    @BindView(R.id.banners)
    LMBanners mLBanners;
    @BindView(R.id.scrollView)
    NestedScrollView nsv;
    @BindView(R.id.rv_busines_scollege)
    RecyclerView rv_busines_scollege;
    @BindView(R.id.cv_search_home_tab)
    CardView cv_search_home_tab;
    @BindView(R.id.ll_search_container)
    LinearLayout ll_search_container;
    @BindView(R.id.iv_consult)
    ImageView iv_consult;
    /**
     * Shared by every bind of the case row, so it is replaced data, not a new adapter, on each
     * bind; null until initEvent runs.
     */
    BaseGuideAdapter<CaseBean, BaseViewHolder> caseAdapter;

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Returns the ButterKnife-bound field, so it is null until binding has filled it.
        return rv_busines_scollege;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Blend the header colours over the first fifth of the screen height
                float height = _mActivity.getResources().getDisplayMetrics().heightPixels;
                // Progress through the first fifth of screen height; with a 2000 px screen,
                // scrollY 100 gives 100/400 = 0.25.
                float alpha = v.getScrollY() / (height / 5) ;
                // change runs from 1 at the top to 0 once a fifth of the screen is scrolled; 0.25
                // gives 0.75, and the clamp holds it in [0,1] for overscroll.
                float change = 1 - alpha;
                if (change < 0) {
                    change = 0;
                } else if (change > 1) {
                    change = 1;
                }
                // change below 0.5 means scrollY is past a tenth of the screen height (200 px in
                // the example), where the header is mostly opaque and needs dark status bar icons.
                if (change < 0.5) {
                    StatusBarUtil.setDarkMode(_mActivity);
                } else {
                    StatusBarUtil.setLightMode(_mActivity);
                }
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // Fraction 1 yields the end colour, so at the top the text tint is white, the card
                // white and the header transparent; at 0 they become black, #F4F5F9 and white.
                Integer textColor = (Integer) evaluator.evaluate(change, 0xFF000000, 0xFFFFFFFF);
                Integer button_out_color = (Integer) evaluator.evaluate(change, Color.parseColor("#F4F5F9"), 0xFFFFFFFF);
                Integer searchbgColor = (Integer) evaluator.evaluate(change, 0xFFFFFFFF, 0x00000000);
                cv_search_home_tab.setCardBackgroundColor(button_out_color);
                ll_search_container.setBackgroundColor(searchbgColor);
                viewBar.setBackgroundColor(searchbgColor);
                Drawable drawable=null;
                // A fresh drawable is loaded and tinted on every scroll event, so the icon tint
                // always matches the current blend.
                Drawable draw = ResourcesCompat.getDrawable(_mActivity.getResources(),R.mipmap.icon_home_consult_white,null);
                if(draw!=null){
                    Drawable wrap = DrawableCompat.wrap(draw);
                    drawable=wrap;
                }
                if(drawable!=null) {
                    DrawableCompat.setTint(drawable, textColor);
                    iv_consult.setImageDrawable(drawable);
                }
            }
        });

        // Cases open CaseAct with the case id and name and a fixed 2 as the third argument.
        caseAdapter = new BaseGuideAdapter<CaseBean, BaseViewHolder>(R.layout.item_case) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView lceEmptyNullTv, TextView lceEmptyErrorTv) {

            }

            @Override
            protected void convert(BaseViewHolder helper, CaseBean item) {
                GlideUtils.setUpAHeadDefaultImage(helper.getView(R.id.iv_image), item.image);
                helper.setText(R.id.tv_name, item.name);
                helper.setOnClickListener(R.id.cv, view -> {
                    CaseAct.startCaseActId(item.id, item.name, 2, getActivity());
                });
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // When the tab is hidden, dark icons are restored so the next screen does not inherit the
        // light mode set while scrolled to the top.
        if (!isVisibleToUser) {
            StatusBarUtil.setDarkMode(_mActivity);
        }
    }

    @Override
    protected void initEmpty(TextView lceEmptyNullTv, TextView lceEmptyErrorTv) {

    }

    @OnClick({R.id.iv_consult, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search://点击搜索
                startActivity(new Intent(getActivity(), SearchCourseAct.class));
                break;
            case R.id.iv_consult:
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), ConsultAct.class));
                }
                break;
        }
    }

    @Override
    protected int[] getItemLayout() {
        return new int[]{R.layout.item_forum, R.layout.item_business, R.layout.item_successful_case};
    }

    @Override
    protected void convert(BaseHolderHelper helper, BusinesScollegeBean item) {
        switch (item.getItemType()) {
            case 0: {
                // A section with no image hides its whole row and binds no click handlers; only
                // the visibility is changed here.
                if (TextUtils.isEmpty(item.activity.image)) {
                    helper.itemView.setVisibility(View.GONE);
                    return;
                }
                GlideUtils.setUpImage((ImageView) helper.getView(R.id.iv_activity), item.activity.image, R.mipmap.no_activity, _mActivity);
                //点击更多活动
                helper.setOnClickListener(R.id.tv_more_forum, v -> UIUtils.startActivity(_mActivity, ForumListActivity.class));
                //点击跳转到活动页面
                helper.setOnClickListener(R.id.iv_activity, v -> {
                    startActivity(new Intent(_mActivity, ForumAct.class).putExtra("id", item.id));
                });
                break;
            }
            case 1: {
                if (TextUtils.isEmpty(item.business.image)) {
                    helper.itemView.setVisibility(View.GONE);
                    return;
                }
                GlideUtils.setUpImage((ImageView) helper.getView(R.id.iv_business), item.business.image, R.mipmap.no_activity, _mActivity);
                //点击更多
                helper.setOnClickListener(R.id.tv_more_business, v -> UIUtils.startActivity(_mActivity, BusinessListActivity.class));
                //点击跳转
                helper.setOnClickListener(R.id.iv_business, v -> startActivity(new Intent(_mActivity, BusinessMainAct.class).putExtra("id", item.id)));
                break;
            }
            case 2: {
                RecyclerView rvCase = helper.getView(R.id.rv_case);
                // The holder can be rebound, so the spacing decoration is added only when none is
                // present, avoiding doubled spacing.
                if (rvCase.getItemDecorationCount() < 1) {
                    rvCase.addItemDecoration(new GridSpacingItemDecoration2(2, DeviceUtils.dipToPX(9), DeviceUtils.dipToPX(24), false, false));
                }
                rvCase.setLayoutManager(new GridLayoutManager(_mActivity, 2));
                // Shows at most four cases, as a subList view of the bean's list; a null list is
                // passed to the adapter as is.
                if (item.successfulCaseList != null && item.successfulCaseList.size() > 4) {
                    caseAdapter.setDatas(item.successfulCaseList.subList(0, 4));
                } else {
                    caseAdapter.setDatas(item.successfulCaseList);
                }
                rvCase.setAdapter(caseAdapter);
                //查看更多成功案例
                helper.getView(R.id.ll_successful_case).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), CaseListAct.class));
                    }
                });
                break;
            }
        }
    }

    @Override
    public BusinesScollegePresenter createPresenter() {
        return new BusinesScollegePresenter(this);
    }

    @Override
    public void okBusinesScollegeBean(BusinesScollegeBean businesScollegeBean) {

    }

    @Override
    public void banner(List<BannerBean> bannerList) {
        // Banner width is the screen minus 32 dp, and height keeps a 343:139 ratio; for 1080 px at
        // density 3, width is 984 and height 984*139/343 = 398.
        int height = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 32)) * 139 / 343;
        mLBanners.setLayoutParams(new LinearLayout.LayoutParams((DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 32)), height));
        BannerAdapter bannerAdapter = new BannerAdapter();
        mLBanners.setAdapter(bannerAdapter, bannerList);
        // Without data, no click listener is set, so bannerList.get is never called on a null
        // list.
        if (bannerList != null) {
            bannerAdapter.setOnclick(new BannerAdapter.MyClickListener() {
                @Override
                public void click(int position) {
                    BannerUtils.onClickBanner(bannerList.get(position), getActivity());
                }
            });
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, so both the list and the banner are fetched again
        // each time, not once.
        getPresenter().updata();
        getPresenter().getBanner();
    }

    @Override
    public void post(Runnable runnable) {

    }

    /**
     * Returns true when logged in; otherwise it opens the login flow and returns false, so callers
     * just skip their action.
     */
    private boolean isLogin() {
        if (UserUtils.getInstance().isLogin()) {
            return true;
        } else {
            App.getAppContext().skipToLogin();
            return false;
        }
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_busines_scollege;
    }
}
