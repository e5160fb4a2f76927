/*
 * Points BaseRecyclerViewAdapterHelper's load-more footer at the app's own layout. The library
 * shows one of the three child views according to state: loading, failed, or end of data.
 */
package com.ellafen.qnbusinesscollege.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ellafen.qnbusinesscollege.R;

/**
 * The lists' load-more footer (layout view_load_more).
 */
public class FixLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
