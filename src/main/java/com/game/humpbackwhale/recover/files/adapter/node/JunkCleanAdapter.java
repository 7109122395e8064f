/*
 * Shows a two-level expandable list of junk entries. FirstJunkBean nodes are group rows drawn full
 * width by the given provider, and SecondJunkBean nodes are child rows drawn by a
 * SecondJunkProvider. getItemType maps node classes to view types, and notifySelectionChanged
 * refreshes a single group row with a payload.
 */
package com.game.humpbackwhale.recover.files.adapter.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.files.model.node.FirstJunkBean;
import com.game.humpbackwhale.recover.files.model.node.SecondJunkBean;

import java.util.List;

import app.junk.FirstJunkProvider;
import app.junk.SecondJunkProvider;

public class JunkCleanAdapter extends BaseNodeAdapter {
    public static final int nodeType = 110;
    public static final String selectedPayload = "item_selected";                 //单独更新选择的payload

    public JunkCleanAdapter(FirstJunkProvider firstNodeProvider) {
        addFullSpanNodeProvider(firstNodeProvider);
        addNodeProvider(new SecondJunkProvider(0));
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstJunkBean) {
            return 1;
        } else if (node instanceof SecondJunkBean) {
            return 2;
        }
        // Any other node class gets -1, which matches neither provider.
        return -1;
    }

    public void notifySelectionChanged(@Nullable FirstJunkBean node) {
        if (node == null) {
            return;
        }
        // -1 means the node is not in the current data list, so no row is notified.
        int position = getItemPosition(node);
        if (position == -1) {
            return;
        }
        notifyItemChanged(position, selectedPayload);
    }

}
