/*
 * Shows one tab of the question-and-answer list, selected by a tag id, with pull-to-refresh and
 * paged loading through a SmartRefreshLayout. For the "ALL" tab it also fetches and shows a pinned
 * list above the normal one. The presenter returns pages through setAnswersData, which appends
 * them, stamps each item with the page it came from, and decides whether more pages remain.
 * Tapping a row or one of its tags opens WebsAct with the ids and paging values as extras.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.MyFlexboxLayoutManager;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QAChildFragment extends BaseMvpFragment<QAView, QAPresenter> implements QAView {

    /**
     * Butter Knife fills these package-private fields through QAChildFragment_ViewBinding after
     * the layout is inflated.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.rv_top_answers)
    RecyclerView rv_top_answers;
    @BindView(R.id.rv_answers)
    RecyclerView rv_answers;

    /**
     * Never changed in this class, so every WebsAct launch sends an empty keyword.
     */
    private String keyword = "";

    /**
     * The "ALL" value turns on the pinned list and its request. Later code calls id.equals, so the
     * fragment must be built with newInstance.
     */
    private String id;
    private int position;

    private BaseGuideAdapter topAnswersAdapter;
    private BaseGuideAdapter answersAdapter;

    /**
     * Both lists are changed in place with clear and addAll, followed by a notify on the matching
     * adapter.
     */
    private List<AnswersBean.ListDTO> topAnswers = new ArrayList<>();
    private List<AnswersBean.ListDTO> answers = new ArrayList<>();

    /**
     * Pages are 1-based and hold limit items; both values are sent to the presenter as strings.
     */
    private int page = 1;
    private int limit = 10;

    public static QAChildFragment newInstance(String id, int position) {
        QAChildFragment fragment = new QAChildFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            id = getArguments().getString("id");
            position = getArguments().getInt("position");
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_child_qa;
    }

    @Override
    protected void initEvent() {

        // A refresh restarts from page 1 and empties the list first. The new page is then appended
        // to an empty list rather than to the old rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                answers.clear();
                answersAdapter.notifyDataSetChanged();
                if (id.equals("ALL")){//第一个标签才走此接口
                    getPresenter().getTopQuestionAnswerList();
                }
                // The toast appears as soon as the refresh starts, whatever the request returns.
                ToastUtils.showTopToast("推荐已更新");
                getPresenter().getQuestionAnswerList(id,page+"",limit+"");
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                page++;
                getPresenter().getQuestionAnswerList(id,page+"",limit+"");
            }
        });


        classicsFooter.setTextSizeTitle(13);
        classicsFooter.setAccentColor(Color.parseColor("#9D9FA3"));//spinner箭头颜色

        // Only this branch creates topAnswersAdapter, so setTopAnswersData must only arrive for
        // the "ALL" tab. The gap above the normal list is 6dp here and 12dp when the pinned list
        // is hidden.
        if (id.equals("ALL")){
            rv_top_answers.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_answers.getLayoutParams();
            params.topMargin = DeviceUtils.dip2px(getActivity(), 6);
            rv_answers.setLayoutParams(params);

            initTopAnswersAdapter();
            getPresenter().getTopQuestionAnswerList();
        }else {
            rv_top_answers.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_answers.getLayoutParams();
            params.topMargin = DeviceUtils.dip2px(getActivity(), 12);
            rv_answers.setLayoutParams(params);

        }
        // The normal adapter must exist before the first request, because setAnswersData notifies
        // it.
        initNormalAnswersAdapter();
        page = 1;
        answers.clear();
        getPresenter().getQuestionAnswerList(id,page+"",limit+"");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    /**
     * The presenter is built with this tab's id, so id must already be read from the arguments.
     */
    @Override
    public QAPresenter createPresenter() {
        return new QAPresenter(id);
    }

    /**
     * Pinned rows show only the question name and are separated by a divider drawable.
     */
    private void initTopAnswersAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
        Drawable drawable = AppCompatResources.getDrawable(_mActivity, R.drawable.shape_divider_line_fof1f5);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(drawable);
        rv_top_answers.addItemDecoration(dividerItemDecoration);
        rv_top_answers.setLayoutManager(layoutManager);
        topAnswersAdapter = new BaseGuideAdapter<AnswersBean.ListDTO, BaseViewHolder>(R.layout.item_qa_top) {
            @Override
            protected void convert(BaseViewHolder helper, AnswersBean.ListDTO item) {
                helper.setText(R.id.rv_answer_title,item.questionName);
            }

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvRetry) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        topAnswersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击置顶问答
                Intent intent = new Intent(getActivity(), WebsAct.class)
                        .putExtra("id",topAnswers.get(position).id)
                        .putExtra("tagId",id)
                        .putExtra("keyword",keyword)
                        .putExtra("page",1)
                        .putExtra("limit",limit)
                        .putExtra("topType","top")//置顶类型
                        .putExtra("type",10);
                // A pinned question always opens with page 1 and topType "top", because pinned
                // items carry no page stamp.
                startActivity(intent);
            }
        });
        topAnswersAdapter.setDatas(topAnswers);
        rv_top_answers.setAdapter(topAnswersAdapter);
    }

    private void initNormalAnswersAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
        rv_answers.setLayoutManager(layoutManager);
        answersAdapter = new BaseGuideAdapter<AnswersBean.ListDTO, BaseViewHolder>(R.layout.item_qa_normal) {

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvRetry) {
                // This empty view shows when the normal list has no rows.
                tvEmpty.setText("暂无数据");
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null);
                tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }

            @Override
            protected void convert(BaseViewHolder helper, AnswersBean.ListDTO item) {
                helper.setText(R.id.tv_question_name,item.questionName);
                // Newlines are removed from the answer text, and the call is skipped when the text
                // is null or empty.
                if (!TextUtils.isEmpty(item.answerName)){
                    helper.setText(R.id.tv_answerName,item.answerName.replaceAll("\n",""));
                }
                helper.setText(R.id.tv_personName,item.personName);

                ImageView iv_head = helper.itemView.findViewById(R.id.iv_head);
                GlideUtils.setHead(iv_head,item.headImage,R.mipmap.default_head_weekly);
                // max is the server total, so only the row whose 1-based position equals it shows
                // the end marker. For example, with a total of 23, the row at index 22 shows it;
                // setGone with false hides the marker on every other row.
                if ((helper.getLayoutPosition()+1) == max){
                    helper.setVisible(R.id.tv_no_data,true);
                }else {
                    helper.setGone(R.id.tv_no_data,false);
                }
                RecyclerView rv_answer_tag = helper.itemView.findViewById(R.id.rv_answer_tag);
                //只去前三个标签
                if (item.questionTitleList.size() > 3){
                    // The item's own list is replaced with its first three entries, so later binds
                    // also see at most three tags.
                    item.questionTitleList = item.questionTitleList.subList(0,3);
                }
                // The row's question id is passed in, and tapping one of its tags opens that
                // question.
                initTagAdapter(rv_answer_tag,item.questionTitleList,answers.get(helper.getLayoutPosition()).id);


            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        answersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击非置顶问答
                Intent intent = new Intent(getActivity(), WebsAct.class)
                        .putExtra("id",answers.get(position).id)
                        .putExtra("tagId",id)
                        .putExtra("page",answers.get(position).myPage)
                        .putExtra("limit",limit)
                        .putExtra("keyword",keyword)
                        .putExtra("topType","")//置顶类型
                        .putExtra("type",10);
                // The item's myPage is sent, so the detail screen knows which page the item was
                // loaded from.
                startActivity(intent);
            }
        });
        answersAdapter.setDatas(answers);
        rv_answers.setAdapter(answersAdapter);
    }

    /**
     * Vertical scrolling is turned off so the tags wrap inside the row while the outer list
     * handles scrolling. A new adapter is built on every bind.
     */
    private void initTagAdapter(RecyclerView recyclerView,List<AnswersBean.ListDTO.QuestionTagBean> list,String id){
        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(requireActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        BaseGuideAdapter<AnswersBean.ListDTO.QuestionTagBean, BaseViewHolder> adapter = new BaseGuideAdapter<AnswersBean.ListDTO.QuestionTagBean, BaseViewHolder>(R.layout.item_qa_tag) {
            @Override
            public void initEmpty(TextView tvEmpty, TextView tvRetry) {

            }

            @Override
            protected void convert(BaseViewHolder helper, AnswersBean.ListDTO.QuestionTagBean item) {
                TextView tv_tag = helper.itemView.findViewById(R.id.tv_tag);
                tv_tag.setText(item.titleName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parameter id shadows the tab id field, so both "id" and "tagId"
                        // carry the question id. page is the fragment's current page at the moment
                        // of the tap.
                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("id", id)
                                .putExtra("tagId",id)
                                .putExtra("page",page)
                                .putExtra("limit",limit)
                                .putExtra("keyword",keyword)
                                .putExtra("topType","")//置顶类型
                                .putExtra("type",10));

                    }
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        adapter.setDatas(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTopAnswersData(AnswersBean bean) {
        // The pinned list is replaced, not appended, so a refresh does not duplicate entries.
        topAnswers.clear();
        topAnswers.addAll(bean.list);
        topAnswersAdapter.notifyDataSetChanged();
    }
    /**
     * Total count from the last non-null response; convert uses it to find the last row.
     */
    private int max;
    @Override
    public void setAnswersData(AnswersBean bean) {
        // A null result stops both spinners and leaves page and the list untouched.
        if(bean==null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        max = bean.total;
        if (bean.list.size() == 0){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }else {
            // Every item in this batch is stamped with the page that was requested, for the row
            // click to send on.
            for (AnswersBean.ListDTO dto : bean.list) {
                dto.myPage = page;
            }
            answers.addAll(bean.list);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Loading stops once the accumulated count reaches the total. For example, with a
            // total of 23 and a limit of 10, pages 1 to 3 give 23 items and no more data is set.
            if (answers.size() >= bean.total){
                refreshLayout.setNoMoreData(true);
            }else {
                refreshLayout.setNoMoreData(false);
            }
        }
        // The adapter is notified even for an empty page, so the empty view can show on a first
        // load with no results.
        answersAdapter.notifyDataSetChanged();
    }

    /**
     * Intentionally does nothing here; the runnable is never run.
     */
    @Override
    public void post(Runnable runnable) {

    }
}
