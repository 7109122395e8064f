// Stand-in for BaseRecyclerViewAdapterHelper's BaseNodeAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): a tree shown as a list, each node bound by the provider of its view type, expanded nodes followed by their children.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, only addData(BaseNode) adds an expanded node's children. setList and the
 * other addData calls take rows as given, and removeAt drops one row rather than the node together
 * with its children.
 */
public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {
    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        super(0, null);
    }

    /** The view type of the node at position; a provider of that type binds it. */
    public abstract int getItemType(List<? extends BaseNode> data, int position);

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    /**
     * A provider whose rows take the whole width of a grid; the RecyclerView stand-in's rows
     * span the width in a linear list, which is where the app uses it.
     */
    public void addFullSpanNodeProvider(BaseNodeProvider provider) {
        addNodeProvider(provider);
    }

    /** Adds a node at the end, followed by the children it shows. */
    @Override
    public void addData(BaseNode node) {
        List<BaseNode> rows = new ArrayList<>();
        rows.add(node);
        rows.addAll(shownBelow(node));
        addData(getData().size(), rows);
    }

    /**
     * Expands the collapsed expandable node at position (its children appear below it) or
     * collapses the expanded one. With notify the node's row is rebound with payload (rows
     * were added or removed either way). Rows do not animate in the RecyclerView stand-in.
     */
    public void expandOrCollapse(int position, boolean animate, boolean notify, Object payload) {
        BaseNode node = getItem(position);
        if (!(node instanceof BaseExpandNode)) return;
        BaseExpandNode expandNode = (BaseExpandNode) node;
        List<BaseNode> data = getData();
        if (expandNode.isExpanded()) {
            int count = shownBelow(node).size();
            expandNode.setExpanded(false);
            data.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        } else {
            expandNode.setExpanded(true);
            List<BaseNode> rows = shownBelow(node);
            data.addAll(position + 1, rows);
            notifyItemRangeInserted(position + 1, rows.size());
        }
        if (notify) notifyItemChanged(position, payload);
    }

    /** The rows under a node: its children (and theirs) unless it is a collapsed expandable node. */
    private static List<BaseNode> shownBelow(BaseNode node) {
        List<BaseNode> rows = new ArrayList<>();
        if (node instanceof BaseExpandNode && !((BaseExpandNode) node).isExpanded()) return rows;
        List<BaseNode> children = node.getChildNode();
        if (children == null) return rows;
        for (BaseNode child : children) {
            rows.add(child);
            rows.addAll(shownBelow(child));
        }
        return rows;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return provider(viewType).getLayoutId();
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onItemViewHolderCreated(holder, viewType);
        BaseNodeProvider provider = provider(viewType);
        for (int id : provider.getChildClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < getData().size()) {
                    provider.onChildClick(holder, v, getItem(position), position);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseNode item) {
        provider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseNode item, List<?> payloads) {
        provider(holder.getItemViewType()).convert(holder, item, payloads);
    }

    private BaseNodeProvider provider(int viewType) {
        BaseNodeProvider provider = providers.get(viewType);
        if (provider == null) throw new IllegalStateException("No node provider for view type " + viewType);
        return provider;
    }
}
