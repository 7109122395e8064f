// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): a RecyclerView adapter over a data list, one layout per item, with item clicks, an entry animation and an optional load-more footer.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int LOAD_MORE_TYPE = 0x10000222;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private BaseAnimation animation;
    private int lastAnimatedPosition = -1;
    private final BaseLoadMoreModule loadMoreModule;

    /** data may be null (an empty list); a given list is the adapter's own from then on. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        loadMoreModule = this instanceof LoadMoreModule ? new BaseLoadMoreModule(this) : null;
    }

    /** Binds one item into its row. */
    protected abstract void convert(VH holder, T item);

    /** Rebinds part of a row for a notifyItemChanged payload; nothing by default. */
    protected void convert(VH holder, T item, List<?> payloads) {
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The item's position in the data, -1 when absent. */
    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    /** Replaces the data with a copy of the list (null: none). */
    public void setList(Collection<? extends T> list) {
        if (list != data) data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // The load-more footer is not reset here, unlike the library's setList.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addData(int position, Collection<? extends T> items) {
        data.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void removeAt(int position) {
        // An index past the end throws here, where the library returns without change.
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** Taps on a row report the adapter, the row's view and its position. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Long presses on a row report the adapter, the row's view and its position. */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** The load-more footer of an adapter that implements LoadMoreModule. */
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement LoadMoreModule");
        }
        return loadMoreModule;
    }

    /** Rows run this animation the first time they are shown. */
    public void setAdapterAnimation(BaseAnimation animation) {
        this.animation = animation;
    }

    /** The view type of a data row; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of a data row of this view type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    /** Wires a new data row; subclasses add their own listeners after the item click. */
    protected void onItemViewHolderCreated(VH holder, int viewType) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position >= 0 && position < data.size()) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return onItemLongClickListener != null && position >= 0 && position < data.size()
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter() && position == data.size() ? LOAD_MORE_TYPE : getDefItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_TYPE) return (VH) loadMoreModule.createHolder(parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // This always builds a plain BaseViewHolder, where the library instantiates the VH
        // subclass, so an adapter typed with a subclass VH fails with ClassCastException.
        VH holder = (VH) new BaseViewHolder(view);
        onItemViewHolderCreated(holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == LOAD_MORE_TYPE) {
            loadMoreModule.bind(holder);
            return;
        }
        convert(holder, getItem(position));
        // Runs on bind rather than on attach as in the library, and only once per position, like
        // the library's first-only default.
        if (animation != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            for (Animator animator : animation.animators(holder.itemView)) animator.start();
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || holder.getItemViewType() == LOAD_MORE_TYPE) {
            onBindViewHolder(holder, position);
        } else {
            convert(holder, getItem(position), payloads);
        }
    }

    private boolean hasFooter() {
        return loadMoreModule != null && loadMoreModule.hasFooter();
    }
}
