/*
 * Refresh layout that creates its own RecyclerView and connects a BaseQuickAdapter to it,
 * including the adapter's load-more paging, empty view and "no more data" view, and reports scroll
 * position through UpdateFlowNumCallback. The constructor reads XML attributes to build the
 * default layout manager, empty view and load-more view. onFinishInflate creates and adds the
 * RecyclerView, and setAdapter then pushes every stored setting into the adapter. Settings made
 * before an adapter exists are kept in fields until setAdapter; settings made later go straight to
 * the adapter. The base layout's own load-more is switched off, so paging runs through the
 * adapter, and the Outside methods are the only route to the base version.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DensityUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {
    /**
     * Values of the layout_manager attribute. Only the linear value builds a manager here; any
     * other value leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Held so that a manager chosen before the RecyclerView exists can be applied in
     * onFinishInflate.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private EmptyView emptyView;
    private LoadMoreDataView loadMoreDataView;
    /**
     * These two flags are passed together to adapter.setHeaderFooterEmpty.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    private boolean isEnableRefresh = true;
    /**
     * Defaults to true and is applied to the adapter in setAdapter.
     */
    private boolean isEnableLoadMore = true;
    private UpdateFlowNumCallback updateFlowNumCallback;


    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Calls super directly because setEnableLoadMore is overridden below to mean adapter
        // paging.
        super.setEnableLoadMore(false);//这里屏蔽smartRefreshLayout的自己的LoadMore控件
        setOverScrollMode(OVER_SCROLL_NEVER);
        // When the view is built from code with no attributes, no layout manager, empty view or
        // load-more view is created, so they have to be supplied through the setters.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean isNoMoreDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String hintString = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            // The TypedArray is recycled only after every value has been copied into locals.
            typedArray.recycle();
            if (isNoMoreDataView) {
                // A missing or empty hint attribute falls back to the string from
                // StringDecoder.decode.
                if (TextUtils.isEmpty(hintString)) {
                    hintString = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setHint(hintString);
            }
            if (isEmptyEnable) {
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry button shows loading and calls the refresh listener directly,
                        // without the pull gesture.
                        showLoadingRefresh();
                    }
                });
            }
            if (layoutManager == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }

    }


    @Override
    public void onFinishInflate() {
        // Until this method runs, recyclerView is null. getRecyclerView, getLayoutManager,
        // setAdapter and the animator methods all depend on inflation having finished.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(mLayoutManager);
        // The listener does nothing unless a callback is set and the manager is a
        // LinearLayoutManager (GridLayoutManager extends it).
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // With the first item visible, onTop fires while its top is within a third
                        // of the screen height. For example, on a 1920 px screen a top of -500
                        // gives onTop, while -700 goes on to position counting.
                        if (firstVisibleItemPosition == 0) {
                            View childAt = layoutManager.findViewByPosition(0);
                            if (childAt != null && Math.abs(childAt.getTop()) < (DensityUtils.getScreenHeight() / 3)) {
                                updateFlowNumCallback.onTop();
                            } else {
                                dispatchFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            dispatchFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            // A negative dy reports onScrollUp. Otherwise, including dy 0, it reports the first
            // visible position plus one, capped at the data size. For example, position 4 with 10
            // items reports 5 of 10. Empty data reports onTop. This relies on setAdapter having
            // been called.
            private void dispatchFlowNum(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                if (dy < 0) {
                    updateFlowNumCallback.onScrollUp();
                } else {
                    int sumNum = adapter.getData().size();
                    if (sumNum > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            int resultPositionNumber = Math.min(++firstVisibleItemPosition, sumNum);
                            // findFirstVisibleItemPosition returns -1 when nothing is visible, so
                            // the increment gives 0 and no update is sent.
                            if (resultPositionNumber > 0) {
                                updateFlowNumCallback.onPositionChanged(resultPositionNumber, sumNum);
                            }
                        }
                    } else {
                        updateFlowNumCallback.onTop();
                    }
                }
            }


        });
        // Added before the base onFinishInflate runs, so the base sees the RecyclerView among its
        // children.
        addView(recyclerView);
        super.onFinishInflate();
        // The footer is set after the base inflate handling has finished.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before inflation this only stores the manager. After inflation it also rebinds the adapter
     * to the RecyclerView under the new manager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (null != this.recyclerView) {
            recyclerView.setLayoutManager(layoutManager);
            if (null != adapter) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    /**
     *
     * @return recycler view
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        // The listener is kept in the base field. It is connected to the adapter now if one
        // exists, otherwise later by setAdapter.
        onVipgiftLoadMoreListener = listener;
        if (null != adapter) {
            setOnLoadMoreListener(listener);
        }
    }

@Override
public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
    // Wraps the caller's listener so that the empty view shows loading before the refresh callback
    // runs.
    super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
        @Override
        public void onRefresh(VipgiftRefreshLayout refreshLayout) {
            showLoading();
            listener.onRefresh(refreshLayout);
        }
    });
}

    /**
     * Adapter load-more requests are forwarded to the listener with this view as the source. A
     * null listener is ignored.
     */
    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (null != adapter) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    /**
     * 触发自动刷新，并显示加载中状态。
     */
    @Override
    public boolean autoRefresh() {
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (null != emptyView) {
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's loading item rather than the base layout's load-more, so an adapter
        // must already be set.
        adapter.loadMoreComplete();
        if (null != emptyView) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * The adapter is stored before the listener and view setters run, because those setters only
     * reach the adapter when the field is non-null. It is attached to the RecyclerView last, after
     * every setting has been applied.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (null != onVipgiftLoadMoreListener) {
            // Rebinds a load-more listener that was given before the adapter existed.
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (null != emptyView) {
            setEmptyView(emptyView);
        }

        if (null != this.loadMoreDataView) {
            adapter.setLoadMoreView(this.loadMoreDataView);
        }
        // Sets the adapter's preload number to 3 before it is attached.
        adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Changes only the header flag on the adapter, whereas the footer setter passes both flags.
     */
    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (null != this.adapter) {
            this.adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }
    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (null != this.adapter) {
            this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (null != this.adapter) {
            this.adapter.setLoadMoreView(this.loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (null != this.adapter) {
            this.adapter.setEmptyView(this.emptyView);
        }
    }

    public void showNoMoreData() {
        if (null != adapter) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Puts the failure text into the load-more view, if there is one, and then switches the
     * adapter to its failed state.
     */
    public void showLoadMoreFail(final String failString) {
        if (loadMoreDataView != null) {
            loadMoreDataView.showFail(failString);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (null != adapter) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enabled) {
        isEnableRefresh = enabled;
        super.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enabled) {
        isEnableLoadMore = enabled;
        if (null != adapter) {
            adapter.setEnableLoadMore(isEnableLoadMore);
        }
        return this;
    }

    /**
     * These Outside methods are the only way to reach the base layout's own load-more and its
     * finish.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }
    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (null != emptyView) {
            emptyView.showLoading();
        }
    }

    /**
     * Lets code start a refresh without a pull, for example from the empty view's retry button.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (null != onVipgiftRefreshListener) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showErrorPage(final String errorMsg) {
        if (null != emptyView) {
            emptyView.showError();
        }
    }

    public void openDefaultAnimator() {
        this.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Sets every animation duration to 0. It also turns off change animations, so items updated in
     * place are redrawn without a cross-fade.
     */
    public void closeDefaultAnimator() {
        RecyclerView.ItemAnimator itemAnimator = this.getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Callback for scroll position. onTop fires near the top of the list or when the list is
     * empty. onScrollUp fires on upward scrolls. onPositionChanged fires on other scrolls.
     */
    public interface UpdateFlowNumCallback {
        void onScrollUp();
        void onTop();
        /**
         * 更新滚动位置
         *
         * @param nowPosition      第一个可见条目的位置加一（不超过数据总数）
         * @param numberOfPackages 适配器中的数据总数
         */
        void onPositionChanged(int nowPosition, int numberOfPackages);
    }
}
