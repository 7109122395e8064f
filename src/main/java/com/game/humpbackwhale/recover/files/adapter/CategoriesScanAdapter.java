/*
 * Shows the groups a ScanResultGrouper produced as rows, each group a list of ScanFileBean. The
 * adapter starts with no data, so the caller must set the groups later. A row's place in the list,
 * not its contents, decides its title. The group's first file decides the picture, which Glide
 * loads from that file's path.
 */
package com.game.humpbackwhale.recover.files.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.ScanResultGrouper;

import java.util.List;

/**
 * One row per group of a ScanResultGrouper: the first group is every file, the last the hidden and
 * thumbnail copies, the others one folder each; a row shows its title, count and first file.
 */
public class CategoriesScanAdapter extends BaseQuickAdapter<List<ScanFileBean>, BaseViewHolder> {
    public final ScanResultGrouper grouper;

    public CategoriesScanAdapter(int layoutResId, ScanResultGrouper grouper) {
        super(layoutResId, null);
        this.grouper = grouper;
    }

    @Override
    protected void convert(BaseViewHolder holder, List<ScanFileBean> files) {
        // The position is read at bind time. With five groups, row 0 takes
        // R.string.loadingForUH88Os, row 4 (size - 1) takes R.string.videoForCkrPQa, and rows 1 to
        // 3 take the parent folder name of their first file.
        int position = holder.getAdapterPosition();
        String title;
        if (position == 0) {
            title = holder.itemView.getContext().getString(R.string.loadingForUH88Os);
        } else if (position == getData().size() - 1) {
            title = holder.itemView.getContext().getString(R.string.videoForCkrPQa);
        } else {
            title = files.get(0).getFileParentName();
        }
        holder.setText(R.id.category_title, title);
        holder.setText(R.id.category_count, String.valueOf(files.size()));
        ImageView thumb = holder.getView(R.id.category_image);
        // An empty group or an audio group gets the fixed icon, so Glide is only given a path when
        // a first file exists.
        if (files.isEmpty() || "audioType".equals(files.get(0).getFileType())) {
            thumb.setImageResource(R.drawable.icon_file_audio);
        } else if (holder.itemView.getContext() instanceof Activity) {
            Glide.with((Activity) holder.itemView.getContext()).asBitmap().load(files.get(0).getFilePath()).centerCrop().into(thumb);
        }
    }
}
