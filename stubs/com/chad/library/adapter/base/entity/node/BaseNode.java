// Stand-in for BaseRecyclerViewAdapterHelper's BaseNode (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): a row of a tree list.
package com.chad.library.adapter.base.entity.node;

import java.util.List;

public abstract class BaseNode {
    /** The node's children, shown below it; null or empty for a leaf. */
    public abstract List<BaseNode> getChildNode();
}
