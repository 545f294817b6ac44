/*
 * Stand-in for BRVAH 2.x's BaseQuickAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served by the
 * registries here): a list of data rows from one layout, an empty view shown while there is no data, and a
 * load-more row at the end that asks its listener for more when it comes into view.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int EMPTY_VIEW = 0x555;
    private static final int LOADING_VIEW = 0x546;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> data;
    private View emptyView;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /**
     * The RecyclerView argument is ignored in this stub, while BRVAH also keeps it as the
     * adapter's list when none is bound yet.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        notifyDataSetChanged();
    }

    /**
     * Both flags are ignored, because this stub has no header or footer rows, which BRVAH can show
     * together with the empty view.
     */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * This is ignored here, so more data is requested only when the last row binds, while BRVAH
     * asks once this many rows remain.
     */
    public void setPreLoadNumber(int preLoadNumber) {
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loading = false;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(status);
        }
        notifyDataSetChanged();
    }

    private boolean showsLoadMore() {
        return enableLoadMore && loadMoreListener != null && loadMoreView != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            return emptyView == null ? 0 : 1;
        }
        return data.size() + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) {
            return EMPTY_VIEW;
        }
        return position < data.size() ? 0 : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view = holder;
        } else if (viewType == LOADING_VIEW) {
            view = loadMoreView.createView(parent);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView);
        } else if (type == LOADING_VIEW) {
            if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT && !loading) {
                loading = true;
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            loadMoreView.convert(holder.itemView);
        } else {
            convert(holder, data.get(position));
        }
    }
}
