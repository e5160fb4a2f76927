/*
 * Fragment counterpart of the paged list base, arranged so its view and adapter are created once
 * per fragment instance and then reused. onCreateView inflates the layout only when no view is
 * cached; onViewCreated binds ButterKnife and, on first creation, calls initAdapter, which builds
 * the adapter, wires load-more, clicks and refresh, and starts the first load. Presenter results
 * arrive in setData. Unlike the activity version, load-more is off by default, child clicks go to
 * their own hook, and pull-to-refresh has no switch to turn it off.
 */
package com.ellafen.qnbusinesscollege.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.qnbusinesscollege.widget.FixLoadMoreView;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseLCEFragment<M, P extends BaseLoadMorePresenter<BaseMvpLCEView>>
        extends BaseMvpFragment<BaseMvpLCEView, P>
        implements BaseMvpLCEView<M> {

    /**
     * ButterKnife binding, made once in onViewCreated and released in onDestroy.
     */
    private Unbinder binder;
    /**
     * Cached root view; once set, onCreateView returns it instead of inflating again and
     * onViewCreated skips initAdapter, so the list and its loaded data survive the view being
     * recreated.
     */
    public View mView;

    private BaseGuideAdapter<M, BaseViewHolder> adapter;

    public BaseGuideAdapter<M, BaseViewHolder> getAdapter() {
        return adapter;
    }

    private PtrClassicRefreshLayout ptrFrameLayout;

    /**
     * 初始化数据
     */
    @Override
    protected void initArguments() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check stops a later onViewCreated on the cached view from binding a second
        // time.
        if (binder == null) {
            binder = ButterKnife.bind(this, view);
        }
        if (mView != null) {
            return;
        }
        mView = view;
        initAdapter();
    }

    @NonNull
    @Override
    protected abstract int getFragmentLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            return mView;
        }
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        // initArguments runs only on the first inflation, before onViewCreated and initAdapter.
        initArguments();
        return view;
    }

    @NonNull
    protected abstract RecyclerView createRecycler();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Called once per fragment instance from onViewCreated; ptrFrameLayout is read only after
     * createRecycler, so a subclass may call setPtrFrameLayout inside createRecycler or earlier.
     */
    protected void initAdapter() {
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            public void initEmpty(TextView imgv, TextView content) {
                BaseLCEFragment.this.initEmpty(imgv);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEFragment.this.getLceLayoutParams();
            }

            /**
             * 需要实现的方式
             *
             * @param holder
             * @param item
             */
            @Override
            protected void convert(BaseViewHolder holder, M item) {
                BaseLCEFragment.this.convert(holder, item);
            }
        };
        final RecyclerView rv = createRecycler();
        rv.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(rv);
        // Unlike the activity base, the footer flag is not combined with getLoadMoreEnable, so the
        // footer setting stands on its own.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd());
        adapter.setLoadMoreView(new FixLoadMoreView());
        // getLoadMoreEnable returns false here, so only the first page loads unless a subclass
        // turns load-more on.
        if (getLoadMoreEnable()) {
            adapter.setLoadMoreListener(new BaseGuideAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(false);
                }
            }, rv);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseLCEFragment.this.onItemClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks go to onItemChildClick, which does nothing unless overridden,
                // while whole-row clicks go to onItemClick.
                BaseLCEFragment.this.onItemChildClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            // No checkCanDoRefresh override here, so whether a pull may start is left to the
            // library default alone.
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }
            });
            ptrFrameLayout.autoRefresh();
        } else {
            loadData(true);
        }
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
        return false;
    }

    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract int getItemLayout();

    protected abstract void initEmpty(TextView imgv);

    protected abstract void convert(BaseViewHolder holder, M item);

    protected abstract void onItemClick(View view, M item);

    /**
     * Empty by default; override to react to clicks on child views registered on the row.
     */
    protected void onItemChildClick(View view, M item) {

    }

    @Override
    public void loadData(boolean refresh) {
        getPresenter().loadData(refresh);
    }

    @Override
    public void setData(List<M> listM, boolean refresh) {
        // Closes the shared loading dialog and, for a refresh, collapses the pull header before
        // the list reaches the adapter.
        LoadingDialog.get().hideLoading();
        if (refresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        adapter.setDatas(listM);
    }

    protected void setPtrFrameLayout(PtrClassicRefreshLayout frame) {
        this.ptrFrameLayout = frame;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than per view because the cached view and its
        // bindings are reused each time the view is recreated.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * Starts the given activity class through an explicit intent built from the host activity, so
     * it needs the fragment to be attached when called.
     */
    public void getIntent(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        startActivity(intent);


    }
}
