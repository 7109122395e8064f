/*
 * Binds each ScanFileBean from the scan results into a row with a text line and an image loaded
 * through Glide. The text line shows the file size, or the date when showDate is on. Whether a row
 * is highlighted comes from ScanManager's shared selected-positions state, keyed by adapter
 * position, so selection changes made elsewhere appear when a row is rebound. Audio items get a
 * fixed icon instead of a thumbnail, and each branch resets the padding and background it touched
 * because row views are recycled.
 */
package com.game.humpbackwhale.recover.files.adapter;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.util.DensityUtils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScanAdapter extends BaseQuickAdapter<ScanFileBean, BaseViewHolder> {
    /**
     * Padding used only around the audio icon; it is computed once for the adapter.
     */
    public final int itemPadding = DensityUtils.dp(10f);

    /**
     * Serves as the Glide lifecycle owner, for colour lookup and to reach the ScanManager
     * instance.
     */
    public Activity activity;

    public ScanAdapter(@LayoutRes int layoutResId, @Nullable List<ScanFileBean> data, Activity act) {
        super(layoutResId, data);
        activity = act;
    }

    /**
     * Sizes above 1 MiB are shown in MB and everything else in KB, both with two decimals. For
     * example, 1,572,864 bytes is 1.5 MiB and gives "1.50MB", while exactly 1,048,576 bytes is not
     * greater than the limit and prints "1024.00KB".
     */
    private String formatSize(long filesize) {
        float size;
        String unit;
        // Create a DecimalFormat object with pattern "#.00"
        NumberFormat df = new DecimalFormat("#.00");

        // Determine if the file size should be in megabytes or kilobytes
        if (filesize > 1024 * 1024) { // 1 MB
            size = filesize / (1024f * 1024f);
            unit = "MB";
        } else {
            size = filesize / 1024f;
            unit = "KB";
        }

        // Format the size using the DecimalFormat object
        return df.format(size) + unit;
    }

    /**
     * When true, convert writes the date over the size in the same text view.
     */
    public boolean showDate = false;

    @Override
    public void convert(@NonNull BaseViewHolder holder, ScanFileBean item) {
        // The size is always set first so that the date branch can overwrite it.
        holder.setText(R.id.fileTextView, formatSize(item.getFileSize()));
        if (showDate) {
            holder.setText(R.id.fileTextView, formatDate(item.getFileDate()));
        }
        ImageView imgView = holder.getView(R.id.fileImageView);
        // A file chosen by a long press is framed.
        boolean chosen = ScanManager.getInstance(activity).getSelectedPositions().get(holder.getAdapterPosition());
        // Both outcomes set a colour, so a recycled row never keeps another row's highlight.
        holder.itemView.setBackgroundColor(chosen ? activity.getColor(R.color.primary) : Color.TRANSPARENT);
        // A new cross-fade factory is built on every bind; enabling cross-fade lets the old image
        // fade out while the new one fades in.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();
        // The file path is loaded for every item, audio included; for audio, the second Glide
        // request into the same view replaces this one.
        Glide.with(activity)
                .asBitmap()
                .load(item.getFilePath())
                .centerCrop()
                .transition(BitmapTransitionOptions.withCrossFade(options))
                .into(imgView);
        // Audio files get a fixed icon on a white background instead of a thumbnail
        if (TextUtils.equals(item.getFileType(), "audioType")) {
            imgView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            Glide.with(activity).load(R.drawable.icon_file_audio).fitCenter().into(imgView);
            imgView.setBackgroundColor(Color.WHITE);
        } else {
            // A recycled view that held an audio item drops its padding and background.
            imgView.setPadding(0, 0, 0, 0);
            imgView.setBackground(null);
        }
    }

    /**
     * Uses the device's default locale and time zone, with year, month and day separated by
     * slashes.
     */
    public String formatDate(long dateInMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return dateFormat.format(new Date(dateInMillis));
    }

    /**
     * No notify is issued, so the change only shows on rows bound after this call.
     */
    public void setShowDate(boolean showDateNew) {
        showDate = showDateNew;
    }
}
