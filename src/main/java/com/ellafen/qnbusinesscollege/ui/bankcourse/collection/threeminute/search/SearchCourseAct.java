/*
 * Lets the user type a keyword, saves it to history through the presenter, and asks the presenter
 * to search. The presenter then calls getData, which opens a result screen chosen by type. History
 * is shown as wrapping chips that are rebuilt on every resume. A tap on a chip fills the box and
 * searches again. The delete icon asks for confirmation before the history is cleared. type is
 * read from the launching intent in createPresenter, and the search hint in initEvent depends on
 * that having happened first.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.ellafen.qnbusinesscollege.dialog.TipsDialog;
import com.ellafen.qnbusinesscollege.ui.home.answers.SearchAnswerAct;
import com.ellafen.qnbusinesscollege.ui.home.search.SearchResultAct;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.MyFlexboxLayoutManager;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

import java.util.List;

public class SearchCourseAct extends BaseMvpAct<SearchCourseView, SearchCoursePresenter> implements SearchCourseView {

    /**
     * The view fields are assigned by SearchCourseAct_ViewBinding; etSearch is bound to the layout
     * id etSearch1.
     */
    @BindView(R.id.etSearch1)
    EditText etSearch;
    @BindView(R.id.llHistoryContain)
    LinearLayout llHistoryContain;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tv_cancel_search_course)
    TextView tv_cancel_search_course;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.rvHot)
    RecyclerView rvHot;

    /**
     * Holds the latest input with its spaces removed.
     */
    private String edtStr;
    BaseGuideAdapter historyAdapter;
    BaseGuideAdapter hotAdapter;
    /**
     * Counts launches from getData and is used only in the log line.
     */
    private int num;
    /**
     * 页面类型，决定搜索后跳转的页面
     */
    public int type = 0;

    @Override
    protected void initEvent() {
        rvHistory.setVisibility(View.VISIBLE);
        etSearch.setEnabled(true);
        // Makes the keyboard show a search action, then focuses the box and opens the keyboard so
        // typing can start at once.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.requestFocus();
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        KeyBoardUtils.showSoftInput(this, etSearch);

        if (type == 2) {
            etSearch.setHint(" 搜索你感兴趣的管理内容");
        }
        // Empty input shows a toast and stops. Otherwise the keyword is saved before the search,
        // so it appears as a chip when initHistoryRv runs on return. Both paths return false, so
        // the editor's default action handling still runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }
                getPresenter().saveHistory(etSearch.getText().toString());
                getPresenter().getSearchData(etSearch.getText().toString());
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes spaces as they are typed, so "a b" becomes "ab". The setText call fires
                // this method again, but that pass finds no spaces and does not recurse. The
                // cursor is then moved to the end, because setText moves it.
                if (s != null && s.toString().length() > 0) {
                    edtStr = s.toString();
                    // 去掉输入中的空格
                    if (edtStr.contains(" ")) {
                        edtStr = edtStr.replaceAll(" ", "");
                        etSearch.setText(edtStr);
                    }
                    etSearch.setSelection(edtStr.length());
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume so keywords saved before opening a result screen
        // show up on return.
        initHistoryRv();
    }

    /**
     * The dialog is kept in a field so the confirm handler can check whether it is showing and
     * dismiss it.
     */
    private void deleteDialog() {
        TipsDialog.Builder builder = new TipsDialog.Builder(this);
        builder.setTitle("删除历史搜索");
        builder.setContent("是否删除历史搜索记录，请进行确认。");
        builder.setCancelBtn("取消");
        builder.setConfirmBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming does nothing unless history chips exist and this dialog is showing;
                // otherwise it clears storage and hides the list, which stays hidden until
                // initHistoryRv finds stored entries again.
                if (historyAdapter == null || historyAdapter.getData().size() <= 0 || dialog == null || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                getPresenter().clearHistory();
                rvHistory.setVisibility(View.GONE);
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    TipsDialog dialog;

    /**
     * Bound to the cancel text and the delete icon by SearchCourseAct_ViewBinding.
     */
    @OnClick({R.id.tv_cancel_search_course, R.id.ivDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search_course:
                finish();
                break;
            case R.id.ivDelete:
                llHistoryContain.setFocusable(true);
                deleteDialog();
                break;
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    @NonNull
    @Override
    public SearchCoursePresenter createPresenter() {
        // Intent extra "type", default 0, is kept here and also given to the presenter; getData
        // maps 0 to SearchResultAct, 1 to SearchViewingRecordAct and 2 to SearchAnswerAct, and
        // type 2 also changes the hint.
        type = getIntent().getIntExtra("type", 0);
        return new SearchCoursePresenter(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_course;
    }

    @Override
    public void getData() {
        // finish() does not stop this method, so for type 0 the result screen still opens and this
        // screen closes behind it, while types 1 and 2 stay on the back stack.
        if (type == 0) {
            finish();
        }
        Intent intent = null;
        if (type == 0) {
            intent = new Intent(SearchCourseAct.this, SearchResultAct.class);
        } else if (type == 1) {
            intent = new Intent(SearchCourseAct.this, SearchViewingRecordAct.class);
        } else if (type == 2) {
            intent = new Intent(SearchCourseAct.this, SearchAnswerAct.class);
        }
        Log.i("SearchCourseAct", "启动了：" + num++);
        // The keyword goes out as "key", and "type" is always 1 whatever this screen's own type
        // is.
        intent.putExtra("key", etSearch.getText().toString());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Builds the history chips. With nothing stored it returns early and leaves visibility as it
     * was. The adapter and flexbox layout are made once, and the data is replaced on each call.
     */
    private void initHistoryRv() {
        List<String> resList = getPresenter().getHistory();
        if (resList == null || resList.size() <= 0) {
            return;
        }
        rvHistory.setVisibility(View.VISIBLE);
        if (historyAdapter == null) {
            // Vertical scrolling is turned off so the wrapping chips lay out at full height inside
            // the page instead of scrolling on their own.
            MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    //禁止列表的滚动
                    return false;
                }
            };
            rvHistory.setLayoutManager(layoutManager);
            historyAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_search_layout) {
                @Override
                protected void convert(BaseViewHolder helper, String res) {
                    helper.setText(R.id.tvMeetingTitle, res);
                }

                @Override
                protected ViewGroup.LayoutParams getLceLayoutParams() {
                    return null;
                }

                @Override
                public void initEmpty(TextView emptyText, TextView emptyButton) {

                }
            };
            rvHistory.setAdapter(historyAdapter);
        }
        // Clearing before adding replaces the chips instead of appending duplicates on each
        // resume.
        historyAdapter.getData().clear();
        historyAdapter.addData(resList);
        // The listener is set again on each call. A tap searches right away without saving,
        // because the keyword is already in history.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etSearch.setText("" + historyAdapter.getData().get(position));
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                getPresenter().getSearchData(etSearch.getText().toString());
            }
        });
    }

    /**
     * Fills rvHot the same way, using the same stored history list that the history chips use.
     */
    private void initHotRv() {
        List<String> resList = getPresenter().getHistory();
        if (resList == null || resList.size() <= 0) {
            return;
        }
        rvHot.setVisibility(View.VISIBLE);
        if (hotAdapter == null) {
            MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    //禁止列表的滚动
                    return false;
                }
            };
            rvHot.setLayoutManager(layoutManager);
            hotAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_search_layout) {
                @Override
                protected void convert(BaseViewHolder helper, String res) {
                    helper.setText(R.id.tvMeetingTitle, res);
                }

                @Override
                protected ViewGroup.LayoutParams getLceLayoutParams() {
                    return null;
                }

                @Override
                public void initEmpty(TextView emptyText, TextView emptyButton) {

                }
            };
            rvHot.setAdapter(hotAdapter);
        }
        hotAdapter.getData().clear();
        hotAdapter.addData(resList);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etSearch.setText("" + hotAdapter.getData().get(position));
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                getPresenter().getSearchData(etSearch.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setSearchAnswerData(AnswersBean bean) {

    }
}
