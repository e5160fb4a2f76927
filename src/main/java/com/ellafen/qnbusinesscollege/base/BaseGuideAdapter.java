/*
 * Base for single-type BaseQuickAdapter lists that turns each page of results into list updates
 * plus a loading, empty or error view. Every constructor inflates layout_lce_view, lets the
 * subclass fill the empty text and button through initEmpty, and installs that view as the
 * adapter's empty view in the loading state. The load-more callback sets isLoadMore, and the next
 * setDatas call reads and clears that flag to choose between appending a page and replacing the
 * list.
 */
package com.ellafen.qnbusinesscollege.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.utils.RxDataUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseGuideAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * State codes passed to setLCEView; the loading state hides the error view, the empty text and
     * the button alike.
     */
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;
    private View mEmptyView;
    private View mErrorView;
    private View mBtnEmpty;
    private View lceView;
    /**
     * Set by the load-more callback and cleared in setDatas; it alone decides whether the next
     * setDatas appends, so a call made while it is set is treated as a page.
     */
    private boolean isLoadMore;
    private boolean isShowLoadMore = true;

    public BaseGuideAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        initLCEView();
    }

    public BaseGuideAdapter(@Nullable List<T> data) {
        super(data);
        initLCEView();
    }

    public BaseGuideAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        initLCEView();
    }

    private Context getContext() {
        return App.getAppContext();
    }

    /**
     * Runs from the constructors, so initEmpty is called before any field initializer of the
     * subclass has run; the empty and button views must be TextViews for the casts here and in
     * setLCEView.
     */
    private void initLCEView() {
        lceView = View.inflate(getContext(), R.layout.layout_lce_view, null);
        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        mBtnEmpty = lceView.findViewById(R.id.BtnEmpty);
        initEmpty((TextView) mEmptyView,(TextView) mBtnEmpty);
        setLCEView(LCE_LOADING);
    }

    public abstract void initEmpty(TextView emptyTv, TextView btnTv);

    protected abstract ViewGroup.LayoutParams getLceLayoutParams();

    //设置状态布局
    protected void setLCEView(int state) {
        setVisible(mErrorView, state == LCE_ERROR);
        // The empty text and button show in the empty state, when they have text.
        setVisible(mEmptyView, state == LCE_EMPTY && !TextUtils.isEmpty(((TextView) mEmptyView).getText()));
        setVisible(mBtnEmpty, state == LCE_EMPTY && !TextUtils.isEmpty(((TextView) mBtnEmpty).getText()));
        setEmptyView(lceView);
    }

    /**
     * Null views are skipped, so a layout lacking one of these ids does not stop the others from
     * updating.
     */
    private void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private OnLoadMoreListener listener;

    /**
     * 设置loadmore监听
     */
    public void setLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        // Wraps the caller's listener so isLoadMore is set before the request goes out, ready for
        // the setDatas call that answers it.
        this.listener = listener;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                if (BaseGuideAdapter.this.listener != null) {
                    BaseGuideAdapter.this.listener.onLoadMoreRequested();
                }
            }
        }, recyclerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Passed inverted to loadMoreEnd, so the default true calls loadMoreEnd(false).
     */
    public void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        isShowLoadMore = showLoadMoreEnd;
    }

    /**
     * Also hides the LoadingDialog. On a page, an empty result ends load-more and a non-empty one
     * is appended; on a refresh, a non-empty list replaces the data, and an empty or null one
     * switches to the empty state. The error state is never chosen here.
     */
    public void setDatas(List<T> datas) {
        LoadingDialog.get().hideLoading();
        if (isLoadMore) {
            if (RxDataUtils.isEmpty(datas)) {
                // An empty or null page ends loading more instead of adding anything.
                loadMoreEnd(!isShowLoadMore);
            } else {
                loadMoreComplete();
                addData(datas);
            }
            isLoadMore = false;
        } else {
            if (!RxDataUtils.isEmpty(datas)) {
                setNewData(datas);
                // 不足一页(20条)时视为没有更多
                if (datas.size() < 20) {
                    // For example, 15 items replace the list and end load-more at once, while 20
                    // leave it open for the next request.
                    loadMoreEnd(!isShowLoadMore);
                }
            } else {
                setNewData(datas);
                setLCEView(LCE_EMPTY);
            }
        }
    }
}
