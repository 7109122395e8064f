/*
 * Binds each found document, a ScanFileBean, to one row. The row shows the file name, then the
 * date in a fixed pattern, two spaces, and the size as FileSizeFormatter renders it. Rows are
 * supplied after construction.
 */
package com.game.humpbackwhale.recover.files.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import common.FileSizeFormatter;

/** One row per found document: its name, then its date and size. */
public class DocumentAdapter extends BaseQuickAdapter<ScanFileBean, BaseViewHolder> {
    /**
     * One formatter serves every row and takes the default locale once, at creation.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public DocumentAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanFileBean file) {
        holder.setText(R.id.document_name, file.getFileName());
        holder.setText(R.id.document_info, dateFormat.format(file.getFileDate()) + "  "
                + FileSizeFormatter.format(file.getFileSize()));
    }
}
