package com.game.humpbackwhale.recover.files.model.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** A junk group (APK files, app caches, other files): its entries, their total size, its state. */
public class FirstJunkBean extends BaseExpandNode {
    /** The caller's list itself, so entries it appends later belong to the group. */
    private final List<BaseNode> children;
    private final String title;
    /**
     * Total bytes of the entries, set by the caller; it does not change when children are added or
     * removed.
     */
    private long size;
    /**
     * True while the group's scan still runs.
     */
    private boolean scanning;
    /**
     * Group tick only; the entries keep their own select flags, which this does not change.
     */
    private boolean select;

    public FirstJunkBean(List<BaseNode> children, String title) {
        this.children = children;
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
