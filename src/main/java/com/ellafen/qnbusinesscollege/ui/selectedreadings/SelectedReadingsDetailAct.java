/*
 * Shows one section of a selected reading in a web view, with a collapsible contents list and
 * previous/next buttons. initEvent takes the SelectedReadingsBean from the intent and asks the
 * presenter for the reading. setContent displays a section, and setRichTextBeanList fills the
 * contents list and finds the displayed section in it. oldPo and newPo are list indexes shared by
 * the buttons and the list rows. Each step requests a section by sectionId, hides a button at
 * either end of the list and moves the row flag.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.bean.SelectedReadingsBean;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.widget.MyWebView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选阅读-章节详情
 */
public class SelectedReadingsDetailAct extends BaseMvpAct<SelectedReadingsDetailView, SelectedReadingsDetailPresenter> implements SelectedReadingsDetailView {

    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.rl_buttom)
    RelativeLayout flowBottomLL;
    @BindView(R.id.head_title)
    TextView head_title;
    //折叠列表
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;

    @BindView(R.id.cv_syz)
    CardView cv_syz;
    @BindView(R.id.gv_xyz)
    CardView gv_xyz;
    /**
     * Boxed so that null means not yet known. Both are set when setRichTextBeanList finds the
     * shown section; if none matches, oldPo falls back to 0.
     */
    public Integer oldPo, newPo;//上次选中章节的位置 //当前章节的位置

    /**
     * The section last shown. setRichTextBeanList compares list entries against its sectionId, so
     * setContent must have run before it.
     */
    private RichTextBean bean;
    private SelectedReadingsBean readingsBean;
    private List<RichTextBean> selectedReadingsList = new ArrayList<>();
    private BaseGuideAdapter<RichTextBean, BaseViewHolder> selectedReadingsAdapter;

    @BindView(R.id.rv_list)
    RecyclerView selectedReadingsRv;

    @Override
    protected int getLayoutId() {
        return R.layout.act_selected_readings_detail;
    }

    @Override
    protected void initEvent() {
        readingsBean = (SelectedReadingsBean) getIntent().getSerializableExtra("item");
        webView.setOnTouchScreenListener(new MyWebView.OnTouchScreenListener() {
            @Override
            public void onTouchScreen() {
                // Each touch on the page flips the bottom bar between VISIBLE and GONE.
                flowBottomLL.setVisibility(flowBottomLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReleaseScreen() {

            }
        });
        //初始化精选阅读列表
        initializeSelectedReadings();
        //获取阅读详情数据
        getPresenter().getReadingInfo(readingsBean.id);
    }

    @OnClick({R.id.iv_close, R.id.iv_mulu, R.id.rl_head_left, R.id.ll_mu, R.id.cv_syz, R.id.gv_xyz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head_left://返回
                finish();
                break;
            case R.id.iv_close://关闭目录
                rl_list.setVisibility(View.GONE);
                break;
            case R.id.iv_mulu://打开目录
                rl_list.setVisibility(View.VISIBLE);
                break;
            case R.id.cv_syz://获取详情数据
                webView.scrollTo(0, 0);
                // Going back from newPo 3 in a five-item list gives oldPo 3 and newPo 2, shows
                // both buttons, requests section 2 and flags row 3. The index stays in range only
                // because this button is hidden at index 0.
                oldPo = newPo;
                newPo = newPo - 1;
                cv_syz.setVisibility(newPo == 0 ? View.GONE : View.VISIBLE);
                gv_xyz.setVisibility(newPo == (selectedReadingsList.size() - 1) ? View.GONE : View.VISIBLE);
                getPresenter().getReadingInfo(readingsBean.id, selectedReadingsList.get(newPo).sectionId);
                for (int i = 0; i < selectedReadingsList.size(); i++) {
                    selectedReadingsList.get(i).isSelete = false;
                }
                // The flag goes to oldPo, the row left by this step, not the row now requested.
                selectedReadingsList.get(oldPo).isSelete = true;
                selectedReadingsAdapter.notifyDataSetChanged();
                rl_list.setVisibility(View.GONE);
                break;
            case R.id.gv_xyz://获取详情数据
                webView.scrollTo(0, 0);
                // newPo is still null when no row matched the shown section. Starting from oldPo,
                // which is then 0, keeps the unboxing below from failing.
                if (newPo == null) {
                    newPo = oldPo;
                }
                oldPo = newPo;
                // From newPo 3 in five items this gives 4, the last index, so the next button
                // hides. As with the previous button, staying in bounds relies on that hiding.
                newPo = newPo + 1;
                cv_syz.setVisibility(newPo == 0 ? View.GONE : View.VISIBLE);
                gv_xyz.setVisibility(newPo == (selectedReadingsList.size() - 1) ? View.GONE : View.VISIBLE);
                getPresenter().getReadingInfo(readingsBean.id, selectedReadingsList.get(newPo).sectionId);
                for (int i = 0; i < selectedReadingsList.size(); i++) {
                    selectedReadingsList.get(i).isSelete = false;
                }
                selectedReadingsList.get(oldPo).isSelete = true;
                selectedReadingsAdapter.notifyDataSetChanged();
                rl_list.setVisibility(View.GONE);
                break;


        }
    }

    //初始化精选阅读目录
    public void initializeSelectedReadings() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selectedReadingsRv.setLayoutManager(manager);
        selectedReadingsAdapter = new BaseGuideAdapter<RichTextBean, BaseViewHolder>(R.layout.item_selected_readings_detail) {
            @Override
            protected void convert(BaseViewHolder helper, RichTextBean item) {
                TextView name = helper.getView(R.id.tv_name);
                // Rows are numbered from 1, so position 0 shows 第1 followed by the name.
                name.setText("第" + (helper.getPosition() + 1) + item.name);
                name.setSelected(item.isSelete);
                // In this adapter library setGone shows iv_scxd when the flag is true and hides it
                // otherwise.
                helper.setGone(R.id.iv_scxd, item.isSelete);
                helper.setOnClickListener(R.id.ll_ui, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.scrollTo(0, 0);
                        // Before any stepping newPo may be null, so oldPo keeps the index set by
                        // setRichTextBeanList. That row is flagged before newPo takes the tapped
                        // position.
                        if (newPo != null) {
                            oldPo = newPo;
                        }
                        for (int i = 0; i < selectedReadingsList.size(); i++) {
                            selectedReadingsList.get(i).isSelete = false;
                        }
                        selectedReadingsList.get(oldPo).isSelete = true;
                        newPo = helper.getPosition();

                        selectedReadingsAdapter.notifyDataSetChanged();
                        rl_list.setVisibility(View.GONE);
                        //获取详情
                        getPresenter().getReadingInfo(readingsBean.id, item.sectionId);
                        cv_syz.setVisibility(newPo == 0 ? View.GONE : View.VISIBLE);
                        gv_xyz.setVisibility(newPo == (selectedReadingsList.size() - 1) ? View.GONE : View.VISIBLE);
                    }
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyView, TextView errorView) {

            }
        };
        selectedReadingsAdapter.setDatas(selectedReadingsList);
        selectedReadingsRv.setAdapter(selectedReadingsAdapter);
    }

    @Override
    public void setContent(RichTextBean bean) {
        // Stored for setRichTextBeanList, which finds this section by sectionId. The page is reset
        // to the top for each new section.
        this.bean = bean;
        H.loadRichText(bean.content, webView);
        head_title.setText(bean.name);
        webView.scrollTo(0, 0);

    }

    @Override
    public void setRichTextBeanList(List<RichTextBean> list) {
        // An empty list leaves the old contents and indexes unchanged and skips the notify.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelete = false;
            }
            for (int i = 0; i < list.size(); i++) {
                // Flags are cleared first so that only matching rows end up flagged. If sectionIds
                // repeat, the last match sets both indexes.
                if (list.get(i).sectionId.equals(bean.sectionId)) {
                    list.get(i).isSelete = true;
                    oldPo = i;
                    newPo = i;
                }
            }
            selectedReadingsList.clear();
            selectedReadingsList.addAll(list);
            selectedReadingsAdapter.notifyDataSetChanged();
        }
        // With no match, for example on the first call, oldPo defaults to 0 while newPo stays
        // null.
        if (oldPo == null) {
            oldPo = 0;
        }


        // The previous button hides at index 0 and the next button at the last index; for example,
        // oldPo 2 of 5 shows both. For an empty list the last index is -1, so the next button
        // stays visible.
        cv_syz.setVisibility(oldPo == 0 ? View.GONE : View.VISIBLE);
        gv_xyz.setVisibility(oldPo == (selectedReadingsList.size() - 1) ? View.GONE : View.VISIBLE);
    }


    @NonNull
    @Override
    public SelectedReadingsDetailPresenter createPresenter() {
        return new SelectedReadingsDetailPresenter();
    }

    @Override
    public void post(Runnable runnable) {

    }
}
