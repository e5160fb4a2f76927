// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): working adapter over RecyclerView.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Positions: while the data is empty and an empty view is set, the only item is the empty view.
 * Otherwise items 0..size-1 are the data and, while load more is on, one load-more item follows.
 * Positions handed to the listeners are data positions. No header or footer views are added.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = Integer.MIN_VALUE;
    private static final int LOADING_VIEW = Integer.MIN_VALUE + 1;

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    /**
     * Null until setLoadMoreView is called, so without that call no load-more item shows; BRVAH
     * starts with a SimpleLoadMoreView.
     */
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener requestLoadMoreListener;
    private boolean loadMoreEndGone;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private Class<?> holderClass;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Only sets the adapter here; BRVAH's also keeps the RecyclerView and throws if bound
        // twice.
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Keeps the given list (not a copy) and starts paging over. */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T item) {
        data.add(item);
        if (data.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(data.size() - 1);
        }
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** Headers and footers beside the empty view: this app adds none, so there is nothing to keep. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** The listener is called when the load-more item is bound, i.e. scrolled into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored in this stub, unlike BRVAH, which keeps it when no
        // list is bound yet.
        int before = getLoadMoreViewCount();
        requestLoadMoreListener = listener;
        updateLoadMoreItem(before);
    }

    /** The page arrived: the load-more item may ask again. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT, false);
    }

    /** No more pages: shows the end view, or removes the load-more item when gone is true. */
    public void loadMoreEnd(boolean gone) {
        setLoadMoreStatus(LoadMoreView.STATUS_END, gone);
    }

    private void setLoadMoreStatus(int status, boolean gone) {
        if (loadMoreView == null) {
            return;
        }
        int before = getLoadMoreViewCount();
        loadMoreView.setLoadMoreStatus(status);
        loadMoreEndGone = gone;
        updateLoadMoreItem(before);
    }

    private void updateLoadMoreItem(int before) {
        int after = getLoadMoreViewCount();
        int position = data.size();
        if (before == 1 && after == 0) {
            notifyItemRemoved(position);
        } else if (before == 0 && after == 1) {
            notifyItemInserted(position);
        } else if (after == 1) {
            notifyItemChanged(position);
        }
    }

    private int getLoadMoreViewCount() {
        if (requestLoadMoreListener == null || loadMoreView == null || data.isEmpty()) {
            return 0;
        }
        return loadMoreEndGone && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END ? 0 : 1;
    }

    private boolean isEmptyViewShown() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return isEmptyViewShown() ? 1 : data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        return position == data.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @LayoutRes
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            int layout = viewType == LOADING_VIEW ? loadMoreView.getLayoutId() : getLayoutId(viewType);
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                FrameLayout box = (FrameLayout) holder.itemView;
                if (emptyView.getParent() != box) {
                    if (emptyView.getParent() != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    box.removeAllViews();
                    box.addView(emptyView);
                }
                break;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                requestLoadMoreIfIdle();
                break;
            default:
                // Clicks are wired at bind time here, while BRVAH wires them when the holder is
                // created.
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int pos = holder.getLayoutPosition();
                        if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(this, v, pos);
                        }
                    });
                }
                convert(holder, data.get(position));
                break;
        }
    }

    /**
     * Only binding the load-more item itself asks for more here; BRVAH asks once a bound position
     * comes within its preload count of the end.
     */
    private void requestLoadMoreIfIdle() {
        if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        // Posted: the listener changes the data, which is not allowed while the list lays out.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (requestLoadMoreListener != null) {
                requestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    /** Makes the holder type named by the subclass's type arguments (K), e.g. a BaseViewHolder subclass. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        if (holderClass == null) {
            holderClass = findHolderClass();
        }
        try {
            // Only a (View) constructor is tried, so a non-static inner holder class fails here;
            // BRVAH also passes the enclosing adapter to such a class.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + "(View)", e);
        }
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
        }
        return BaseViewHolder.class;
    }
}
