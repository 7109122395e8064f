/*
 * Scans the external storage root through ScanManager, with this activity as the listener, and
 * keeps every found file of at least MIN_SIZE. When the scan ends, the kept files are sorted by
 * size, their total is stored in AppSettings, and they are shown with checkboxes. Ticks are kept
 * in a set and control whether the bottom bar is visible. Tapping the bottom bar deletes the
 * ticked files, adds the bytes actually freed to AppSettings, and opens SecurityResultActivity
 * with that amount before finishing.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityBigFileBinding;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import common.FileSizeFormatter;

/**
 * Lists the files of at least {@link #MIN_SIZE} under the storage root, largest first; the user
 * ticks some and deletes them from the bottom bar, which ends on the result screen with the bytes
 * freed (recorded as released large files).
 */
public class BigFileActivity extends AppCompatActivity implements ScanManager.ScanListener {
    /**
     * This is 10 × 1024 × 1024 = 10485760 bytes; the long literal keeps the product in long
     * arithmetic.
     */
    public static final long MIN_SIZE = 10L * 1024 * 1024;

    public ActivityBigFileBinding binding;
    /**
     * onFileFound fills this list; the adapter only ever receives a sorted copy of it.
     */
    public final List<ScanFileBean> found = Collections.synchronizedList(new ArrayList<>());
    /**
     * Ticks are matched by ScanFileBean equality, so its equals and hashCode decide whether two
     * beans count as one file.
     */
    public final Set<ScanFileBean> chosen = new HashSet<>();
    public BaseQuickAdapter<ScanFileBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_file);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.bottomToolbar.setOnClickListener(v -> deleteChosen());
        adapter = new BaseQuickAdapter<ScanFileBean, BaseViewHolder>(R.layout.item_big_file, null) {
            @Override
            protected void convert(BaseViewHolder holder, ScanFileBean file) {
                holder.setText(R.id.big_file_name, file.getFileName())
                        .setText(R.id.big_file_size, FileSizeFormatter.format(file.getFileSize()));
                holder.<CheckBox>getView(R.id.big_file_check).setChecked(chosen.contains(file));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            ScanFileBean file = adapter.getItem(position);
            // One call toggles the tick: remove fails for an unticked file, which is then added.
            if (!chosen.remove(file)) chosen.add(file);
            adapter.notifyItemChanged(position);
            // The delete bar can be reached only while at least one file is ticked.
            binding.bottomToolbar.setVisibility(chosen.isEmpty() ? View.GONE : View.VISIBLE);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.loadingAnimation.playAnimation();
        ScanManager.getInstance(this).scanDirectory(PathUtils.getExternalStoragePath(), this);
    }

    @Override
    public void onFileFound(ScanFileBean file) {
        // Smaller files are dropped. A file of exactly 10485760 bytes is kept, because the bound
        // is inclusive.
        if (file.getFileSize() >= MIN_SIZE) found.add(file);
    }

    @Override
    public void onScanFinished(int total) {
        // A scan that ends after the user has left does not touch the views.
        if (isFinishing()) return;
        // Sorting a copy leaves the shared list as it is.
        List<ScanFileBean> list = new ArrayList<>(found);
        // Files are sorted largest first; Long.compare avoids the overflow that subtracting sizes
        // could cause.
        list.sort((x, y) -> Long.compare(y.getFileSize(), x.getFileSize()));
        long size = 0;
        for (ScanFileBean file : list) size += file.getFileSize();
        // The stored total covers every large file found, not just the ticked ones.
        AppSettings.getInstance().setLastScanLargeSize(size);
        binding.loadingAnimation.cancelAnimation();
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setList(list);
    }

    private void deleteChosen() {
        long freed = 0;
        for (ScanFileBean file : chosen) {
            File f = new File(file.getFilePath());
            // The size is read before deleting, because a deleted file reports a length of 0.
            long size = f.length();
            // Only a successful delete counts. For example, if 30 MB and 15 MB files are ticked
            // and the second delete fails, 30 MB is freed.
            if (FileUtils.delete(f)) freed += size;
        }
        AppSettings.getInstance().addReleaseLargeFileSize(freed);
        // The freed byte count is passed on with the result type TYPE_CPU.
        SecurityResultActivity.start(this, freed, SecurityResultActivity.TYPE_CPU);
        finish();
    }
}
