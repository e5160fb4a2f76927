/*
 * Shows one business camp's detail page with a horizontal strip of its past cases, and lets the
 * user apply, phone, or share it. initEvent builds the case adapter and then reads the "id" extra.
 * It passes that id to two presenter requests, which answer asynchronously through okDetail and
 * okList. okDetail stores the bean that the apply click and the share button both depend on.
 * onActivityResult hands results on to the share SDK.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class BusinessLeaderAct extends BaseMvpAct<BusinessLeaderView, BusinessLeaderPresenter> implements BusinessLeaderView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_wq)
    TextView tv_wq;
    @BindView(R.id.rl_bm)
    CardView rl_bm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Value of the "id" intent extra, sent as contentAreasId by both the detail and the past-list
     * requests.
     */
    private String id;
    /**
     * Null until okDetail runs; onRightImgClick checks it before sharing, and the apply click
     * reads its id.
     */
    private CaseBean bean;
    private BaseGuideAdapter<CaseBean, BaseViewHolder> caseAdapter;
    /**
     * okList clears and refills this list in place rather than replacing it, because this instance
     * is what initializeNewsReport hands to the adapter.
     */
    private List<CaseBean> caseBeanList = new ArrayList<>();

    @Override
    protected void initEvent() {
        // The adapter is created before any request is sent, so caseAdapter is already set when
        // the okList callback arrives.
        initializeNewsReport();
        id = getIntent().getStringExtra("id");
        getPresenter().getBusinessDetail(id);
        getPresenter().getBusinessListPast(id);
        // Reveals the title bar's right button, which triggers sharing in onRightImgClick.
        getTitleView().getRightView().setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.rl_bm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bm:
                // A user who is not logged in is only sent to LoginActivity; no call or apply
                // request happens on that click.
                if (!UserUtils.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Runs only for logged-in users, after which the apply request is sent with the
                // loaded bean's id.
                H.callPhone("13000000000", true, this);
                getPresenter().getBusinessApplyNow(bean.id);
                break;
        }
    }

    public void initializeNewsReport() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the past cases scroll sideways as a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        caseAdapter = new BaseGuideAdapter<CaseBean, BaseViewHolder>(R.layout.item_case) {
            @Override
            protected void convert(BaseViewHolder helper, final CaseBean item) {
                GlideUtils.setUpAHeadDefaultImage((ImageView) helper.getView(R.id.iv_image), item.image);
                helper.setText(R.id.tv_name, item.name);
                helper.setOnClickListener(R.id.cv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each card opens CaseAct with that case's id and name and the constant 1.
                        CaseAct.startCaseActId(item.id, item.name, 1, BusinessLeaderAct.this);
                    }
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView errorText, TextView footerText) {

            }
        };
        caseAdapter.setDatas(caseBeanList);
        recyclerView.setAdapter(caseAdapter);
    }

    @Override
    public void onRightImgClick(View view) {
        super.onRightImgClick(view);
        if (bean != null) {
            // xcxPath is rebuilt on every click as Constants.XCX_BUSI followed by the current
            // bean's id, then the bean is passed to the share dialog.
            bean.xcxPath = Constants.XCX_BUSI + bean.id;
            DialogUtil.share(this, 1, bean);
        }
    }

    @NonNull
    @Override
    public BusinessLeaderPresenter createPresenter() {
        return new BusinessLeaderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_business_leader;
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void okDetail(CaseBean bean) {
        // Kept so that the apply click and the share button can use this detail.
        this.bean = bean;
        H.loadRichText(bean.content, webview);
        // The apply card stays hidden until a detail has loaded.
        rl_bm.setVisibility(View.VISIBLE);
        tv_title.setText(bean.name);
    }

    @Override
    public void okList(List<CaseBean> listBaseResponse) {
        caseBeanList.clear();
        caseBeanList.addAll(listBaseResponse);
        caseAdapter.notifyDataSetChanged();
        // Past-cases label follows the list size: 0 items hides it with GONE, and 1 or more shows
        // it.
        tv_wq.setVisibility(listBaseResponse.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // let the share SDK receive its result callbacks
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
