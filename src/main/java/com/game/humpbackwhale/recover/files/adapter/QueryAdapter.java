/*
 * Binds each AppSizeData to one app-manager row. The icon is loaded from the entry's
 * ApplicationInfo through the row context's package manager. The label and the byte size come
 * straight from the entry, with the size formatted by FileSizeFormatter.
 */
package com.game.humpbackwhale.recover.files.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.AppSizeData;

import common.FileSizeFormatter;

import java.util.List;

/** App manager rows: icon, label and the app's size. */
public class QueryAdapter extends BaseQuickAdapter<AppSizeData, BaseViewHolder> {
    /** type: the list's kind; 0 (installed apps) is the only one. */
    public QueryAdapter(int layoutResId, List<AppSizeData> data, int type) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppSizeData item) {
        ImageView icon = holder.getView(R.id.largest_file_icon);
        // loadIcon runs on every bind, so scrolling loads the icon again instead of keeping it in
        // the entry.
        icon.setImageDrawable(item.getApplicationInfo().loadIcon(icon.getContext().getPackageManager()));
        holder.setText(R.id.largest_file_name, item.getAppName());
        holder.setText(R.id.largest_file_size, FileSizeFormatter.format(item.getAppSize()));
    }
}
