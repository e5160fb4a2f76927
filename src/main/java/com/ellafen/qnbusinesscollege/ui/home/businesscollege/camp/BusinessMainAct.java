/*
 * Detail screen for one business case: it shows rich-text content in a WebView, a sign-up button
 * and a share action in the title bar. The presenter's callbacks okDetail and setSignUpData fill
 * the bean and forumSubmitBean fields that the click handlers later read. Detail is reloaded on
 * every resume, so the button state reflects a sign-up made on ForumSubmitAct. Banner open and
 * close events are recorded when HomeAct.eventType is BANNER.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit.ForumSubmitAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;

public class BusinessMainAct extends BaseMvpAct<BusinessMainView, BusinessMainPresenter> implements BusinessMainView {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.rl_bm)
    LinearLayout rl_bm;

    @BindView(R.id.tv_immediately_apply_recent_activity)
    TextView tv_immediately_apply;

    private String id;

    @Override
    protected void initEvent() {
        // The id comes from the launching Intent under "id" and stays null if the extra is
        // missing; the presenter then skips the detail request.
        id = getIntent().getStringExtra("id");
        getTitleView().getRightView().setVisibility(View.VISIBLE);
        // The open event recorded here pairs with the close event in onDestroy, under the same
        // eventType check.
        if ("BANNER".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_BANNER", HomeAct.bannerId);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getBusinessDetail(id);
        if (UserUtils.getInstance().isLogin()) {
            // registerNow is skipped for logged-out users, so forumSubmitBean then keeps whatever
            // it last held.
            getPresenter().registerNow(id);
        }
    }

    /**
     * Starts non-null, but setSignUpData can replace it with null, for example when registerNow
     * fails.
     */
    private ForumSubmitBean forumSubmitBean = new ForumSubmitBean();

    @OnClick(R.id.rl_bm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bm:
                if (!UserUtils.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // registerNow may have delivered no sign-up data
                    if (forumSubmitBean == null) {
                        forumSubmitBean = new ForumSubmitBean();
                    }
                    // type and otherId are always overwritten, so the bean carries this case's id
                    // whatever registerNow returned.
                    forumSubmitBean.type = "BUSINESS";
                    forumSubmitBean.otherId = id;
                    startActivity(new Intent(this, ForumSubmitAct.class).putExtra("bean", forumSubmitBean));
                }
                break;
        }
    }

    /**
     * Set by okDetail; while it is still null, a share tap does nothing.
     */
    private CaseBean bean;

    @Override
    public void onRightImgClick(View v) {
        super.onRightImgClick(v);
        if (!UserUtils.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (bean != null) {
            // The mini-program path is XCX_BUSI followed by the case id.
            bean.xcxPath = Constants.XCX_BUSI + bean.id;
            DialogUtil.share(this,1,  bean);
        }
    }

    @NonNull
    @Override
    public BusinessMainPresenter createPresenter() {
        return new BusinessMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_business_main;
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void okDetail(CaseBean bean) {
        this.bean = bean;
        H.loadRichText(bean.content, webview);
        rl_bm.setVisibility(View.VISIBLE);
        // isApply "0" enables the button with a gold background; any other value disables it and
        // turns it gray. The label reads "已报名" (signed up) only for a logged-in user whose isApply
        // is not "0". Otherwise it reads "立即报名" (sign up now). For example, isApply "1" with no
        // login gives a disabled gray button labelled "立即报名".
        rl_bm.setEnabled(("0".equals(bean.isApply)));
        tv_immediately_apply.setText(UserUtils.getInstance().isLogin() && !"0".equals(bean.isApply) ? "已报名" : "立即报名");

        if ("0".equals(bean.isApply)) {
            rl_bm.setBackgroundResource(R.mipmap.icon_button_gold);
        } else {
            rl_bm.setBackgroundResource(R.mipmap.icon_button_gray);
        }
        // The title is taken from the case name, so it stays unchanged until the detail arrives.
        getTitleView().setTitle(bean.name);
    }

    @Override
    public void setSignUpData(ForumSubmitBean bean) {
        forumSubmitBean = bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from DialogUtil.share
        // receive their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ("BANNER".equals(HomeAct.eventType)) {
            // The event name is kept exactly as written here.
            exitBuriedPoint("COLSE_BANNER", HomeAct.bannerId);
        }
    }
}
