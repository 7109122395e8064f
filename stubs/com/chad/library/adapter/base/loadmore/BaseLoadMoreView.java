// Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreView (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): the load-more footer, one child view per state, of which the module shows the current one.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseLoadMoreView {
    /** The footer's view, made for the list. */
    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadCompleteView(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);
}
