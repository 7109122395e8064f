// Stand-in for BaseRecyclerViewAdapterHelper's BaseNodeProvider (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): makes and binds the rows of one view type of a BaseNodeAdapter.
package com.chad.library.adapter.base.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNodeProvider {
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private BaseNodeAdapter adapter;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder holder, BaseNode item);

    /** Rebinds part of a row for a notifyItemChanged payload; nothing by default. */
    public void convert(BaseViewHolder holder, BaseNode item, List<?> payloads) {
    }

    /** A tap on one of the views named by addChildClickViewIds; nothing by default. */
    public void onChildClick(BaseViewHolder holder, View view, BaseNode data, int position) {
    }

    /** Views of the row whose taps go to onChildClick. */
    public void addChildClickViewIds(int... ids) {
        for (int id : ids) childClickViewIds.add(id);
    }

    public List<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /** The adapter this provider was added to; null before. */
    public BaseNodeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }
}
