// Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): a footer after the items that asks for the next page.
package com.chad.library.adapter.base.module;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {
    private enum Status { COMPLETE, LOADING, FAIL, END }

    private final BaseQuickAdapter<?, ?> adapter;
    private BaseLoadMoreView loadMoreView;
    private OnLoadMoreListener listener;
    private Status status = Status.COMPLETE;
    private boolean enabled;
    private boolean autoLoadMore = true;
    private boolean endGone;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setEnableLoadMore(boolean enable) {
        enabled = enable;
        adapter.notifyDataSetChanged();
    }

    public void setLoadMoreView(BaseLoadMoreView view) {
        loadMoreView = view;
        adapter.notifyDataSetChanged();
    }

    /** Whether the next page is asked for as soon as the footer is scrolled into sight; else on a tap on it. */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Asks for the next page now. */
    public void loadMoreToLoading() {
        if (status == Status.LOADING) return;
        status = Status.LOADING;
        refresh();
        if (listener != null) listener.onLoadMore();
    }

    /** The page came in; more may follow. */
    public void loadMoreComplete() {
        status = Status.COMPLETE;
        refresh();
    }

    /** No more pages; with gone the footer goes away, else it says so. */
    public void loadMoreEnd(boolean gone) {
        status = Status.END;
        endGone = gone;
        adapter.notifyDataSetChanged();
    }

    /** The page failed; a tap on the footer retries. */
    public void loadMoreFail() {
        status = Status.FAIL;
        refresh();
    }

    /** Whether the footer is a row of the list: enabled, with a view, after some items. */
    public boolean hasFooter() {
        return enabled && loadMoreView != null && adapter.getData().size() > 0
                && !(status == Status.END && endGone);
    }

    /** Makes the footer's row. */
    public BaseViewHolder createHolder(ViewGroup parent) {
        BaseViewHolder holder = new BaseViewHolder(loadMoreView.getRootView(parent));
        View footer = holder.itemView;
        footer.setOnClickListener(v -> {
            if (status == Status.FAIL || (status == Status.COMPLETE && !autoLoadMore)) loadMoreToLoading();
        });
        footer.getViewTreeObserver().addOnScrollChangedListener(() -> loadIfSeen(footer));
        return holder;
    }

    /** Shows the current state in the footer, and asks for the next page when it is due. */
    public void bind(BaseViewHolder holder) {
        show(loadMoreView.getLoadingView(holder), status == Status.LOADING);
        show(loadMoreView.getLoadCompleteView(holder), status == Status.COMPLETE);
        show(loadMoreView.getLoadEndView(holder), status == Status.END);
        show(loadMoreView.getLoadFailView(holder), status == Status.FAIL);
        View footer = holder.itemView;
        footer.post(() -> loadIfSeen(footer));
    }

    /**
     * This stub asks for the next page once the footer is on screen. The library instead checks,
     * while binding rows, whether the bound position is within its preload count of the end.
     */
    private void loadIfSeen(View footer) {
        if (status == Status.COMPLETE && autoLoadMore && hasFooter() && footer.isShown()
                && footer.getGlobalVisibleRect(new Rect())) {
            loadMoreToLoading();
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refresh() {
        if (hasFooter()) adapter.notifyItemChanged(adapter.getData().size());
    }
}
