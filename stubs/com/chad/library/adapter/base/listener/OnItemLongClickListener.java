// Stand-in for BaseRecyclerViewAdapterHelper's OnItemLongClickListener (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    /** True when the long press was dealt with. */
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
