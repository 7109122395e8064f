// Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
