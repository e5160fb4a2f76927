/*
 * Base activity for a paged list screen. initEvent builds a BaseGuideAdapter whose callbacks
 * forward to the abstract hooks here, attaches it to the RecyclerView from createRecycler, and
 * wires load-more, clicks and optional pull-to-refresh. Every load goes through loadData to the
 * presenter, which answers through setData; that call ends any running refresh and hands the list
 * to the adapter. The refresh layout must be supplied through setPtrFrameLayout before initEvent
 * runs, otherwise the first page is requested directly and no pull handler is installed.
 */
package com.ellafen.qnbusinesscollege.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.utils.DataUtils;
import com.ellafen.qnbusinesscollege.widget.FixLoadMoreView;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseLCEAct<M, P extends BaseLoadMorePresenter<V>, V extends BaseMvpLCEView<M>> extends BaseMvpAct<V, P> implements BaseMvpLCEView<M> {
    /**
     * Created in initEvent, so getAdapter returns null before that call.
     */
    private BaseGuideAdapter<M, BaseViewHolder> adapter;

    public BaseGuideAdapter<M, BaseViewHolder> getAdapter() {
        return adapter;
    }

    private PtrClassicRefreshLayout ptrFrameLayout;

    /**
     * Read on every pull gesture by checkCanDoRefresh, so setPullToRefreshEnable takes effect
     * without rebuilding the refresh handler.
     */
    private boolean mRefreshEnable = true;

    @CallSuper
    @Override
    protected void initEvent() {
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            public void initEmpty(TextView imgv, TextView content) {
                // Only the first text view is forwarded; the content view the adapter supplies is
                // dropped, so subclasses cannot style it through this hook.
                BaseLCEAct.this.initEmpty(imgv);
            }

            /**
             * 需要实现的方式
             *
             * @param holder
             * @param item
             */
            @Override
            protected void convert(BaseViewHolder holder, M item) {
                BaseLCEAct.this.convert(holder, item);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
                // A bind with no payload is a full rebind through convert; a partial bind expects
                // its first payload to be a Boolean, since the cast throws otherwise, and passes
                // it to the lighter onBindViewHolder hook instead of redrawing the row.
                if (payloads.isEmpty())
                    super.onBindViewHolder(holder, position, payloads);
                else {
                    boolean attention = false;
                    if (!DataUtils.isEmpty(payloads)) {
                        attention = (boolean) payloads.get(0);
                    }
                    BaseLCEAct.this.onBindViewHolder(holder, attention);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEAct.this.getLceLayoutParams();
            }
        };

        final RecyclerView rv = createRecycler();
        rv.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(rv);
        // The end-of-list footer is shown only when both hooks return true, so turning load-more
        // off also hides the footer.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        adapter.setLoadMoreView(new FixLoadMoreView());
        if (getLoadMoreEnable()) {
            adapter.setLoadMoreListener(new BaseGuideAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Passing false keeps the current list and makes the presenter advance to the
                    // next page.
                    loadData(false);
                }
            }, rv);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseLCEAct.this.onItemClick(view, BaseLCEAct.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Child-view clicks land in the same onItemClick hook as whole-row clicks; the
                // view argument is the only way to tell them apart.
                BaseLCEAct.this.onItemClick(view, adapter.getItem(position));
            }
        });
        // With a refresh layout, autoRefresh starts the first load through onRefreshBegin; without
        // one the first page is requested at once.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts only while refresh is enabled and the library's default
                    // content check also allows it.
                    return mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                }
            });
            ptrFrameLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    /**
     * Receives the Boolean payload from partial rebinds; empty by default, so only subclasses that
     * post payloads need to override it.
     */
    protected void onBindViewHolder(BaseViewHolder holder, boolean selected) {

    }

    /**
     * Layout params handed to the adapter through getLceLayoutParams; full width and height unless
     * overridden.
     */
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

    protected abstract int getItemLayout();

    protected abstract void initEmpty(TextView imgv);

    protected abstract void convert(BaseViewHolder holder, M item);

    protected abstract void onItemClick(View view, M item);

    @Override
    public void loadData(boolean refresh) {
        getPresenter().loadData(refresh);
    }

    @Override
    public void setData(List<M> listM, boolean refresh) {
        // Every response, refresh or load-more, closes the shared loading dialog, and a refresh
        // also collapses the pull header before the list reaches the adapter.
        LoadingDialog.get().hideLoading();
        if (refresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        adapter.setDatas(listM);
    }

    /**
     * Has to be called before initEvent, which reads the field once to decide how the first load
     * starts.
     */
    protected void setPtrFrameLayout(PtrClassicRefreshLayout frame) {
        this.ptrFrameLayout = frame;
    }

    public void setPullToRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }
}
