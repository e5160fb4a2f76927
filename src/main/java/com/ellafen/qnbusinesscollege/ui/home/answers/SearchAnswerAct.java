/*
 * Searches answers and shows the results as a paged list. initEvent reads the extras, prepares the
 * search box and builds the adapter over the shared answers list. It then registers refresh and
 * load-more and fires the first search. SearchCoursePresenter replies through setSearchAnswerData,
 * which stamps each item with its page, appends the items and uses the server total to decide
 * whether more pages remain. The keyword is used both for the request and for highlighting and
 * ordering within each row. Because results are appended, every new search or refresh must reset
 * page and clear answers first.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCoursePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseView;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.MyFlexboxLayoutManager;
import com.ellafen.qnbusinesscollege.utils.TextSpanUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer search results screen. The initial keyword and tag come from the "key" and "titleId"
 * extras. Results load 10 per page.
 */
@SuppressLint("ValidFragment")
public class SearchAnswerAct extends BaseMvpAct<SearchCourseView, SearchCoursePresenter>
        implements SearchCourseView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_answers)
    RecyclerView rvAnswers;

    /**
     * Renders the answers list itself, because setDatas receives that list. Changing answers and
     * then calling notifyDataSetChanged is therefore enough to update the screen.
     */
    private BaseGuideAdapter answersAdapter;
    public int type = 0;

    /**
     * Starts at 1, goes back to 1 on refresh or a new search, and goes up by one on each
     * load-more.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * The last term actually searched; it changes on the search action, not while typing, so rows
     * highlight the term the results came from.
     */
    private String keyword = "";
    private String tagId;
    private String edtStr;

    private List<AnswersBean.ListDTO> answers = new ArrayList<>();
    /**
     * The server's total from the latest response. The row at position max - 1 shows the end
     * marker.
     */
    private int max;

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void initEvent() {
        type = getIntent().getIntExtra("type", 0);
        String inputStr = getIntent().getStringExtra("key");
        tagId = getIntent().getStringExtra("titleId");
        keyword = inputStr;
        initEditText();
        initNormalAnswersAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the page and empties the list before requesting, so the reply replaces
                // the old results instead of being appended after them.
                page = 1;
                answers.clear();
                answersAdapter.notifyDataSetChanged();
                getPresenter().searchAnswer(keyword, tagId, page, limit);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 2 a load-more asks for page 3 and
                // those items are stamped 3.
                page++;
                getPresenter().searchAnswer(keyword, tagId, page, limit);

            }
        });
        // The first search uses the keyword and tag from the extras, before the user types
        // anything.
        getPresenter().searchAnswer(keyword, tagId, page, limit);
    }


    @Override
    public void getData() {

    }


    @OnClick({R.id.tv_cancel_search_course})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search_course:
                // Cancel closes both the SearchCourseAct screen and this one, going back past the
                // search entry screen.
                App.getAppContext().killActivity(SearchCourseAct.class);
                finish();
                break;
        }
    }


    private void initEditText() {
        etSearch.setText(keyword);
        etSearch.setEnabled(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        SearchAnswerAct act = this;
        // Blank input shows a toast and searches nothing. Otherwise the handler resets paging,
        // stores the keyword, clears the list, saves history and searches. It returns false on
        // every path, so the action is not consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }
                page = 1;
                KeyBoardUtils.hideKeyboard(act);
                keyword = etSearch.getText().toString();
                answers.clear();
                answersAdapter.notifyDataSetChanged();
                getPresenter().saveHistory(etSearch.getText().toString());
                getPresenter().searchAnswer(etSearch.getText().toString(), tagId, page, limit);
            }
            return false;
        });

        // strips spaces from the input as it is typed
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.toString().length() > 0) {
                        edtStr = s.toString();
                        if (edtStr.contains(" ")) {
                            // Only plain space characters are removed, for example "a b" becomes
                            // "ab". setText re-enters this watcher, but the second pass finds no
                            // spaces, so it stops there.
                            edtStr = edtStr.replaceAll(" ", "");
                            etSearch.setText(edtStr);
                        }
                        // setText resets the cursor, so it is moved back to the end of the text.
                        etSearch.setSelection(edtStr.length());
                    }

                }
            }
        });

    }

    @Override
    @NonNull
    public SearchCoursePresenter createPresenter() {
        return new SearchCoursePresenter(2);
    }

    private void initNormalAnswersAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvAnswers.setLayoutManager(layoutManager);
        answersAdapter = new BaseGuideAdapter<AnswersBean.ListDTO, BaseViewHolder>(R.layout.item_qa_normal) {
            @Override
            public void initEmpty(TextView tvHint, TextView tvRe) {
                tvHint.setText("暂无数据");
                tvHint.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
            }

            @Override
            protected void convert(BaseViewHolder holder, AnswersBean.ListDTO item) {

                TextView tvQuestionContent = holder.getView(R.id.tv_question_name);
                if (!TextUtils.isEmpty(item.questionName)) {
                    // Matches of the keyword in the question name are coloured. An empty name is
                    // left as it is.
                    tvQuestionContent.setText(TextSpanUtil.getInstant().setColor(item.questionName, keyword, Color.parseColor("#B1834D")));
                }

                TextView tvAnswerName = holder.getView(R.id.tv_answerName);
                if (!TextUtils.isEmpty(item.answerName)) {
                    // Newlines are removed from the answer text before highlighting, so a match
                    // split across lines can still be found.
                    tvAnswerName.setText(TextSpanUtil.getInstant().setColor(item.answerName.replaceAll("\n", ""), keyword, Color.parseColor("#B1834D")));
                }
                holder.setText(R.id.tv_personName, item.personName);
                GlideUtils.setHead(holder.itemView.findViewById(R.id.iv_head), item.headImage, R.mipmap.default_head_weekly);
                holder.setGone(R.id.tv_no_data, false);
                // Only the row whose position plus one equals the total shows the marker; with a
                // total of 23, the row at position 22 shows it.
                if (holder.getLayoutPosition() + 1 == max) {
                    holder.setVisible(R.id.tv_no_data, true);
                } else {
                    holder.setGone(R.id.tv_no_data, false);
                }
                RecyclerView rvAnswerTag = holder.itemView.findViewById(R.id.rv_answer_tag);
                // tags matching the keyword move to the front, at most three are shown
                for (int i = 0; i < item.questionTitleList.size(); i++) {
                    if (keyword.equals(item.questionTitleList.get(i).titleName)) {
                        item.questionTitleList.add(0, item.questionTitleList.remove(i));
                    }
                }
                if (item.questionTitleList.size() > 3) {
                    item.questionTitleList = item.questionTitleList.subList(0, 3);
                }
                initTagAdapter(rvAnswerTag, item.questionTitleList);

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        answersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes myPage, which setSearchAnswerData stamped on the item, so the item's own
                // result page is sent rather than the page loaded last.
                startActivity(new Intent(SearchAnswerAct.this, WebsAct.class)
                        .putExtra("id", answers.get(position).id)
                        .putExtra("page", answers.get(position).myPage)
                        .putExtra("limit", limit)
                        .putExtra("keyword", keyword)
                        .putExtra("topType", "")
                        .putExtra("type", 10));
            }
        });

        answersAdapter.setDatas(answers);
        rvAnswers.setAdapter(answersAdapter);
    }

    private void initTagAdapter(RecyclerView rvTag, List<AnswersBean.ListDTO.QuestionTagBean> questionTagBeans) {
        // The tag list wraps its rows and cannot scroll vertically, so it lays out inside its row
        // of the results list.
        rvTag.setLayoutManager(new MyFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BaseGuideAdapter<AnswersBean.ListDTO.QuestionTagBean, BaseViewHolder> adapter4 = new BaseGuideAdapter<AnswersBean.ListDTO.QuestionTagBean, BaseViewHolder>(R.layout.item_qa_tag) {
            @Override
            public void initEmpty(TextView tvHint, TextView tvRe) {
            }

            @Override
            protected void convert(BaseViewHolder holder, AnswersBean.ListDTO.QuestionTagBean item) {
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_tag);
                LinearLayout llTag = holder.itemView.findViewById(R.id.ll_item_tag);
                // The checked style applies only to the first tag, and only if it equals the
                // keyword; this pairs with the reordering in convert.
                if (holder.getLayoutPosition() == 0 && item.titleName.equals(keyword)) {
                    llTag.setBackgroundResource(R.drawable.bg_tag_qa_check);
                    tvTitle.setTextColor(Color.parseColor("#F0E7DB"));
                } else {
                    llTag.setBackgroundResource(R.drawable.bg_tag_qa);
                    tvTitle.setTextColor(Color.parseColor("#585858"));
                }
                tvTitle.setText(item.titleName);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        adapter4.setDatas(questionTagBeans);
        rvTag.setAdapter(adapter4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_qa;
    }

    @Override
    public void setSearchAnswerData(AnswersBean answersBean) {
        // Updated from every response, including empty pages.
        max = answersBean.total;
        // An empty page ends both the refresh and the load-more indicators and disables further
        // paging; the load-more indicator closes after 500 ms.
        if (answersBean.list.size() == 0) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore(500);
        } else {
            for (AnswersBean.ListDTO l : answersBean.list
            ) {
                // Each item records the page it arrived on, for the detail screen.
                l.myPage = page;
            }
            answers.addAll(answersBean.list);
            // Paging stops once the loaded count reaches the total: with a total of 23, pages of
            // 10, 10 and 3 give 23, and no further page is requested.
            if (answers.size() >= answersBean.total) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore(500);
        }
        // Runs in both branches, so the empty hint from initEmpty or the new rows appear.
        answersAdapter.notifyDataSetChanged();
    }
}
