/*
 * Shows one activity's detail page and its sign-up button. The activity id and an optional live id
 * come from the launching Intent. On every resume the presenter fetches the detail and, for a
 * logged-in user, the sign-up form data. okDetail loads a rich-text page into the WebView and sets
 * the button's look, enabled state and text from isApply. setSignUpData stores the form that a
 * sign-up click forwards to the submit screen. When a live id is present, leaving this screen by
 * back press finishes the tracked live screens and starts a new live page for that id.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum;

import android.content.Intent;
import android.text.TextUtils;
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
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit.ForumSubmitAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情
 */
public class ForumAct extends BaseMvpAct<ForumView, ForumPresenter> implements ForumView {
    @BindView(R.id.webview_forum)
    WebView webview;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;

    @BindView(R.id.cdBm)
    LinearLayout cdBm;

    /**
     * Starts non-null so a click before registerNow answers still has a bean; setSignUpData can
     * replace it with null, and onClick recreates it in that case.
     */
    private ForumSubmitBean forumSubmitBean = new ForumSubmitBean();

    private CaseBean bean;
    private String id;//活动id
    private String liveId;//直播id

    @NonNull
    @Override
    public ForumPresenter createPresenter() {
        return new ForumPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forum;
    }

    @Override
    protected void initEvent() {
        id = getIntent().getStringExtra("id");
        // Stays null when opened from ForumListActivity, which only puts "id"; the live-page paths
        // in onClick and onBackPressed then do nothing.
        liveId = getIntent().getStringExtra("liveId");
        getTitleView().getRightView().setVisibility(View.VISIBLE);
        if ("BANNER".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_BANNER", HomeAct.bannerId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the submit screen fetches isApply again and
        // refreshes the button.
        getPresenter().getActivityDetail(id);
        if (UserUtils.getInstance().isLogin()) {
            // Only logged-in users ask for sign-up data; otherwise forumSubmitBean keeps whatever
            // it held before.
            getPresenter().registerNow(id);
        }
    }

    @OnClick({R.id.tvSignUp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSignUp:  //立即报名
                if (UserUtils.getInstance().isLogin()) {
                    if (forumSubmitBean == null) {
                        forumSubmitBean = new ForumSubmitBean();
                    }
                    // type and otherId are set on every click, so the bean always names this
                    // activity even after the server replaced it.
                    forumSubmitBean.type = "ACTIVITY";
                    forumSubmitBean.otherId = id;
                    startActivity(new Intent(this, ForumSubmitAct.class).putExtra("bean", forumSubmitBean)
                            .putExtra("liveId", liveId));
                    // With a live id this screen finishes right after starting the submit screen;
                    // finish() does not go through onBackPressed, so the live page is not reopened
                    // here.
                    if (!TextUtils.isEmpty(liveId)) {
                        finish();
                    }
                } else {
                    //跳转登陆页面
                    startActivity(new Intent(this, LoginActivity.class)
                    );
                }
                break;
        }
    }

    @Override
    public void onRightImgClick(View view) {
        super.onRightImgClick(view);
        // bean is null until okDetail has run, so sharing does nothing before the detail arrives.
        if (bean != null) {
            bean.xcxPath = Constants.XCX_ACTIVITY_DETAIL + bean.id;
            DialogUtil.share(ForumAct.this, 0, bean);
        }
    }

    @Override
    public void okDetail(CaseBean data) {
        bean = data;
        // The URL takes the id from the Intent, not from data; id "12" gives ROCH_TEXT_HTML +
        // "businessRecent&id=12".
        String activityId = getIntent().getStringExtra("id");
        String url = Constants.ROCH_TEXT_HTML + "businessRecent&id=" + activityId;
        //设置富文本
        initWebView(webview, url);
        //报名按钮
        cdBm.setBackgroundResource(("0".equals(data.isApply)) ? R.mipmap.icon_button_gold : R.mipmap.icon_button_gray);
        cdBm.setVisibility(View.VISIBLE);
        tvSignUp.setEnabled(("0".equals(data.isApply)));
        // Logged-out users always see "立即报名", while the enabled state above still follows isApply.
        tvSignUp.setText(UserUtils.getInstance().isLogin() ? (("0".equals(data.isApply)) ? "立即报名" : "已报名") : "立即报名");
        getTitleView().setTitle(data.name);
    }

    @Override
    public void setSignUpData(ForumSubmitBean data) {
        forumSubmitBean = data;
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(String type) {
        // Only this exact event string closes the screen; other String events are ignored.
        if (type.equals("close_super_float_view_fake")) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first; then, with a live id, every tracked LiveAct is backed
        // out and finished, the shared list is emptied, and a fresh live screen is started for
        // liveId.
        super.onBackPressed();
        if (!TextUtils.isEmpty(liveId)) {
            // 关闭播放器并重新打开直播页
            sendCloseSuperPlayerViewEvent();
            for (LiveAct act : LiveAct.activityList) {
                act.onBackPressed();
                act.finish();
            }
            LiveAct.activityList.clear();
            LiveAct.startLiveAct(liveId, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes both to the base class and to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit point is recorded only when the flag is still "BANNER" at destroy time, pairing
        // with the entry recorded in initEvent.
        if ("BANNER".equals(HomeAct.eventType))
            exitBuriedPoint("COLSE_BANNER", HomeAct.bannerId);
    }
}
