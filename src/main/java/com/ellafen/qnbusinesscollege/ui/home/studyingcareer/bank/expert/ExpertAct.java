/*
 * Shows a paged, pull-to-refresh list of expert introductions for one subject, whose id comes from
 * the "subjectId" intent extra. The base list activity drives the screen through hooks:
 * createPresenter builds an ExpertPresenter carrying the subject id, createRecycler registers the
 * refresh layout and returns the list, and convert fills one item_expert row per ExpertBean. The
 * subject id must reach the presenter before it loads a page, because every request sends it.
 * Tapping a row opens ExpertDetailAct with this subject id and the row's subjectIntroId.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExpertAct extends BaseLCEAct<ExpertBean, ExpertPresenter, BaseMvpLCEView<ExpertBean>> {
    @BindView(R.id.rv_expert)
    RecyclerView rvExpert;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;
    /**
     * Copy of the "subjectId" extra, kept here because onItemClick needs it for the detail screen.
     */
    private String subjectId;

    @NonNull
    @Override
    public ExpertPresenter createPresenter() {
        ExpertPresenter expertPresenter = new ExpertPresenter();
        // Stored both in the field and on the presenter, so list requests and item clicks use the
        // same subject.
        subjectId = getIntent().getStringExtra("subjectId");
        expertPresenter.setSubjectId(subjectId);
        return expertPresenter;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Uses the bound fields, so it only works after the view binding has filled them.
        setPtrFrameLayout(ptrClassicFrameLayout);
        return rvExpert;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Reads the same extra again and sets it on the current presenter; for one intent both
        // reads give the same value.
        subjectId = getIntent().getStringExtra("subjectId");
        getPresenter().setSubjectId(subjectId);
    }

    @Override
    protected void initEmpty(TextView errorView) {
        // The null third argument loads the drawable without a theme.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null);
        // Only the top slot is set, so the icon sits above the empty-state text.
        errorView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        errorView.setText("暂无数据");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_expert;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_expert;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertBean item) {
        helper.setText(R.id.tvAuthor, item.expertName);
        helper.setText(R.id.tv_expert_insightP, item.subjectIntroName);
        helper.setText(R.id.tvContent, item.subjectIntroContent);
        // The avatar is loaded into the row's ivIcon view through GlideUtils.
        GlideUtils.setBenDiImages((ImageView) helper.getView(R.id.ivIcon), item.avatar);
    }

    @Override
    protected void onItemClick(View v, ExpertBean item) {
        // Passes the subject id, the tapped row's subjectIntroId and this activity as the context
        // that starts the detail screen.
        ExpertDetailAct.startExpertDetailActId(subjectId,item.subjectIntroId,this);
    }

    /**
     * The runnable is ignored, so nothing passed here is run.
     */
    @Override
    public void post(Runnable runnable) {

    }
}
