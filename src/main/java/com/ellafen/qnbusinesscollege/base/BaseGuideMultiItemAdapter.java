/*
 * Base for multi-type BaseMultiItemQuickAdapter lists that pairs the list with the same loading,
 * empty and error view scheme as BaseGuideAdapter. The constructor maps each layout resource to an
 * item type equal to its position, marks the last type as the header type when there are at least
 * two, and installs the state view in the loading state. setDatas always replaces the data and
 * then either ends load-more or switches to the empty state, and setLCEView hides the shared
 * LoadingDialog for any state but loading.
 */
package com.ellafen.qnbusinesscollege.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.DataUtils;
import com.ellafen.qnbusinesscollege.widget.FixLoadMoreView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseGuideMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;
    private View mEmptyView;
    private View mErrorView;
    private View mBtnEmpty;
    private View lceView;
    private boolean isLoadMore;
    private boolean isShowLoadMore = true;
    /**
     * -1 when there is at most one layout; otherwise the item type of the last layout.
     */
    public int headerItemType;

    /**
     * Passes a null data list; type numbers still come from layout positions.
     */
    public BaseGuideMultiItemAdapter(int... itemTypes) {
        this(null, itemTypes);
    }

    public BaseGuideMultiItemAdapter(@Nullable List<T> data, int... itemTypes) {
        super(data);
        // Item type i uses layout itemTypes[i], so entity item types must run from 0 to n-1 in the
        // order the layouts are given.
        for (int i = 0; i < itemTypes.length; i++) {
            addItemType(i, itemTypes[i]);
        }
        // For example, three layouts give types 0, 1 and 2 with headerItemType 2, and a single
        // layout gives -1.
        if (itemTypes.length <= 1) {
            headerItemType = -1;
        } else {
            headerItemType = itemTypes.length - 1;
        }
        setLoadMoreView(new FixLoadMoreView());
        // Headers stay visible alongside the empty view, footers do not.
        setHeaderFooterEmpty(true, false);
        initLCEView();
    }

    private Context getContext() {
        return App.getAppContext();
    }

    private void initLCEView() {
        lceView = View.inflate(getContext(), R.layout.layout_lce_view, null);
        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        mBtnEmpty = lceView.findViewById(R.id.BtnEmpty);
        initEmpty((TextView) mEmptyView, (TextView) mBtnEmpty);
        setLCEView(LCE_LOADING);
    }

    /**
     * Empty by default, so the empty text and button keep the text the layout gives them, and
     * without any text neither shows in the empty state.
     */
    public void initEmpty(TextView emptyTv, TextView btnTv) {

    }

    //设置状态布局
    protected void setLCEView(int state) {
        // Any settled state ends the LoadingDialog, so callers need not hide it before showing the
        // empty or error view.
        if (state != LCE_LOADING) {
            LoadingDialog.get().hideLoading();
        }
        setVisible(mErrorView, state == LCE_ERROR);
        // The empty text and button show in the empty state, when they have text.
        setVisible(mEmptyView, state == LCE_EMPTY && !TextUtils.isEmpty(((TextView) mEmptyView).getText()));
        setVisible(mBtnEmpty, state == LCE_EMPTY && !TextUtils.isEmpty(((TextView) mBtnEmpty).getText()));
        setEmptyView(lceView);
    }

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
        this.listener = listener;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // setDatas in this class replaces the list whatever this flag holds.
                isLoadMore = true;
                if (BaseGuideMultiItemAdapter.this.listener != null) {
                    BaseGuideMultiItemAdapter.this.listener.onLoadMoreRequested();
                }
            }
        }, recyclerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Passed inverted to loadMoreEnd, so true asks for the end view to stay.
     */
    public void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        isShowLoadMore = showLoadMoreEnd;
    }

    /**
     * Replaces the list first; any non-empty list then ends load-more whatever its size, and an
     * empty or null one shows the empty state, which also hides the LoadingDialog.
     */
    public void setDatas(List<T> datas) {
        setNewData(datas);
        if (!DataUtils.isEmpty(datas)) {
            loadMoreEnd(!isShowLoadMore);
        }else{
            setLCEView(LCE_EMPTY);
        }
    }

    @Override
    @Nullable
    public T getItem(int position) {
        return super.getItem(position);
    }
}
