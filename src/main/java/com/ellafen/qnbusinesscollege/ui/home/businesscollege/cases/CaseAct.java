/*
 * Shows one detail page for a forum item, business leader or successful case, chosen by an int
 * type passed in the launch intent. startCaseActId packs id, name and type into the intent.
 * initEvent reads them back, sets the title and asks CasePresenter for the detail. When the
 * presenter calls okDetail, the bean is stored, which enables the share button, and the web
 * content is loaded. Entry and exit tracking both read the static HomeAct.eventType, so whatever
 * value a caller leaves there decides which events fire on open and on destroy.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CommonShareFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.umeng.socialize.UMShareAPI;

/**
 * <pre>
 *     desc  : 商学院--成功案例详情
 * </pre>
 */
public class CaseAct extends BaseMvpAct<CaseView, CasePresenter> implements CaseView {
        /**
         * Defaults to 0 when the intent lacks a "type" extra. That default selects the forum title
         * and the forum detail request.
         */
        private int type;
        private String id;
        private String name;
        /**
         * Stays null until okDetail receives a non-null bean, and onRightImgClick uses that to
         * tell whether sharing is possible yet.
         */
        private CaseBean bean;
        @BindView(R.id.webview)
        WebView webview;
        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * The extra keys here must match the keys initEvent reads; type 0, 1 and 2 select forum,
         * business leader and successful case.
         */
        public static void startCaseActId(String id, String name, int type, Context context) {
                context.startActivity(new Intent(context, CaseAct.class)
                        .putExtra("id", id)
                        .putExtra("name", name)
                        .putExtra("type", type));
        }

        @Override
        protected int getLayoutId() {
                return R.layout.act_case;
        }

        @Override
        protected void initEvent() {
                type = getIntent().getIntExtra("type", 0);
                id = getIntent().getStringExtra("id");
                name = getIntent().getStringExtra("name");
                // Any type other than 0 or 1 gets the cases title, even though CasePresenter only
                // sends a request for 0, 1 and 2.
                getTitleView().setTitle(type == 0 ? getResources().getString(R.string.forum) : type == 1 ? getResources().getString(R.string.business_leader) : getResources().getString(R.string.cases));
                getPresenter().getDetail(id, type);
                // The right-hand title view is made visible here for sharing, but a tap only opens
                // the dialog after the detail has arrived.
                getTitleView().getRightView().setVisibility(View.VISIBLE);
                //埋点,如果有从首页或者banner进来
                if ("SERVICE".equals(HomeAct.eventType)) {
                        enterBuriedPoint("OPEN_SERVICE", id);
                } else if ("BANNER".equals(HomeAct.eventType)) {
                        // For banner entries the tracked id is HomeAct.bannerId, not this page's
                        // id.
                        enterBuriedPoint("OPEN_BANNER", HomeAct.bannerId);
                }
        }

        @Override
        public void onRightImgClick(View view) {
                super.onRightImgClick(view);
                // The login check runs before the double-click guard, so a logged-out tap opens
                // LoginActivity every time.
                if (!UserUtils.getInstance().isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                }
                if (Utils.isFastDoubleClick())
                        return;
                if (bean != null) {
                        CommonShareFragmentDialog.newInstance(bean.id, bean.name, "SERVICE").show(getSupportFragmentManager(), "");
                }
        }

        @NonNull
        @Override
        public CasePresenter createPresenter() {
                return new CasePresenter();
        }

        @Override
        public void okDetail(CaseBean bean) {
                if (null != bean) {
                        this.bean = bean;
                        // The page URL is built from the id in the intent, not from bean.id, so
                        // the web content follows the launch arguments.
                        String url = Constants.ROCH_TEXT_HTML + "successfulCase&id=" + id;
                        initWebView(webview, url);
                        tv_title.setText(bean.name);
                }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Forwards the result to the Umeng share SDK so that share flows started from the
                // share dialog receive their callback.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                //埋点
                if ("SERVICE".equals(HomeAct.eventType)) {
                        exitBuriedPoint("COLSE_SERVICE", id);
                } else if ("BANNER".equals(HomeAct.eventType)) {
                        exitBuriedPoint("COLSE_BANNER", HomeAct.bannerId);
                }

        }

        @Override
        public void post(Runnable runnable) {
        }
}
