/*
 * Leaf node of the junk tree. It wraps one ScanFileBean and reads the path, name and size straight
 * from it. It adds an icon and a tick state that the file record itself does not carry.
 */
package com.game.humpbackwhale.recover.files.model.node;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;

import java.util.List;

/** One junk entry (a file or an app's cache folder) of a junk group, which the user may tick. */
public class SecondJunkBean extends BaseNode {
    private final ScanFileBean file;
    /**
     * Row icon, set after construction; it stays null until setDrawable is called.
     */
    private Drawable drawable;
    private boolean select;

    public SecondJunkBean(ScanFileBean file) {
        this.file = file;
    }

    /**
     * Null marks this as a leaf: a junk entry has no children to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getFilePath() {
        return file.getFilePath();
    }

    public String getFileName() {
        return file.getFileName();
    }

    public long getFileSize() {
        return file.getFileSize();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
