/*
 * Activity base for paged lists whose rows come in several view types. initEvent builds a
 * BaseGuideMultiItemAdapter from the layout array returned by getItemLayout, forwards its
 * callbacks to the hooks here, wires load-more and row clicks, and, if onPreLoadData allows, sets
 * up pull-to-refresh and starts the first load. Presenter results come back through setData, which
 * ends any refresh and hands the list to the adapter. The refresh layout must be supplied through
 * setPtrFrameLayout before initEvent runs.
 */
package com.ellafen.qnbusinesscollege.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.adapter.BaseHolderHelper;
import com.ellafen.qnbusinesscollege.utils.DataUtils;
import com.ellafen.qnbusinesscollege.widget.FixLoadMoreView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseMulitLCEAct<M extends MultiItemEntity, P extends BaseLoadMorePresenter<BaseMvpLCEView>>
        extends BaseMvpAct<BaseMvpLCEView, P> implements BaseMvpLCEView<M> {
    private BaseGuideMultiItemAdapter<M, BaseHolderHelper> adapter;

    public BaseGuideMultiItemAdapter<M, BaseHolderHelper> getAdapter() {
        return adapter;
    }

    /**
     * Read only in initEvent and setData; when it is null the first page is loaded directly
     * without pull-to-refresh.
     */
    private PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Checked on each pull gesture, so setPullToRefreshEnable still works after setup.
     */
    private boolean mRefreshEnable = true;

    @CallSuper
    @Override
    protected void initEvent() {
        adapter = new BaseGuideMultiItemAdapter<M, BaseHolderHelper>(getItemLayout()) {
            @Override
            public void initEmpty(TextView imgv, TextView content) {
                // Both text views are forwarded here, unlike the single-type base, so subclasses
                // can fill the empty-state content too.
                BaseMulitLCEAct.this.initEmpty(imgv, content);
            }

            /**
             * 需要实现的方式
             *
             * @param helper
             * @param item
             */
            @Override
            protected void convert(BaseHolderHelper helper, M item) {
                BaseMulitLCEAct.this.convert(helper, item);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseHolderHelper holder, int position, @NonNull List<Object> payloads) {
                // A payload-free bind goes through convert; otherwise the first payload must be a
                // Boolean, since the cast throws on anything else, and it goes to the
                // onBindViewHolder hook for a partial update.
                if (payloads.isEmpty())
                    super.onBindViewHolder(holder, position, payloads);
                else {
                    boolean attention = false;
                    if (!DataUtils.isEmpty(payloads)) {
                        attention = (boolean) payloads.get(0);
                    }
                    BaseMulitLCEAct.this.onBindViewHolder(holder, attention);
                }
            }
        };

        final RecyclerView rv = createRecycler();
        rv.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(rv);
        // The end footer appears only when load-more is enabled as well.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        adapter.setLoadMoreView(new FixLoadMoreView());
        if (getLoadMoreEnable()) {
            // Each load-more asks the presenter for the next page without clearing the list.
            adapter.setLoadMoreListener(() -> loadData(false), rv);
        }
        // Only whole-row clicks are wired; child-view clicks are not forwarded to any hook.
        adapter.setOnItemClickListener((adapter, view, position)
                -> onItemClick(view, BaseMulitLCEAct.this.adapter.getItem(position)));
        // When onPreLoadData returns false nothing is requested here and the refresh layout gets
        // no handler, so pulling down does not reload either.
        if (onPreLoadData()) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.setLastUpdateTimeRelateObject(this);
                ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        loadData(true);
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        return mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                    }
                });
                ptrFrameLayout.autoRefresh();
            } else {
                loadData(true);
            }
        }

    }

    /**
     * Return false to skip both the automatic first load and the pull-to-refresh setup in
     * initEvent.
     */
    protected boolean onPreLoadData() {
        return true;
    }

    /**
     * Receives the Boolean payload from partial rebinds; empty by default.
     */
    protected void onBindViewHolder(BaseHolderHelper helper, boolean selected) {

    }


    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public boolean getShowLoadMoreEnd() {
        return true;
    }

    /**
     * 是否能够加载更多数据
     *
     * @return
     */
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @NonNull
    protected abstract RecyclerView createRecycler();

    protected abstract int[] getItemLayout();

    protected abstract void initEmpty(TextView imgv, TextView content);

    protected abstract void convert(BaseHolderHelper helper, M item);

    /**
     * Empty by default, so rows ignore clicks unless a subclass overrides it.
     */
    protected void onItemClick(View view, M item) {

    }

    @Override
    public void loadData(boolean refresh) {
        getPresenter().loadData(refresh);
    }

    @Override
    public void setData(List<M> listM, boolean refresh) {
        // Closes the shared loading dialog and, on refresh, the pull header, then hands the list
        // to the adapter; after a load-more the presenter can send null here.
        LoadingDialog.get().hideLoading();
        if (refresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        adapter.setDatas(listM);
    }

    /**
     * Has to be called before initEvent, which reads the field once to choose how the first load
     * starts.
     */
    protected void setPtrFrameLayout(PtrClassicFrameLayout frame) {
        this.ptrFrameLayout = frame;
    }

    public void setPullToRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

}
