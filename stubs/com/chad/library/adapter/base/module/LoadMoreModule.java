// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModule (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): an adapter implementing it gets a load-more footer.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
