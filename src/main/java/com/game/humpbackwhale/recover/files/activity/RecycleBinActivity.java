/*
 * Shows a paged list of ProtectFile records from MediaViewModel, filtered by type. The user ticks
 * items by id, and the ticked ones are sent to the view model to be restored or deleted.
 * PagingRecyclerHelper asks the view model for each page, and the results arrive through LiveData
 * observers that append to the adapter. After a restore or delete, reload clears the ticks and
 * fetches page one again, so the list and the selected set are rebuilt together. updateViews
 * recomputes the count, total size and empty state after each change.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityBinBinding;
import com.game.humpbackwhale.recover.files.dialog.DeleteMsgDialog;
import com.game.humpbackwhale.recover.viewmodel.MediaViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.paging.PagingRecyclerHelper;
import common.FileSizeFormatter;
import dialoglistener.DialogActionListener;
import entity.ProtectFile;

/**
 * The recycle bin: the protected copies of deleted photos (type 1), videos (2) or all files (-1),
 * newest first, a page at a time. Ticked files are restored to where they were, or deleted for good.
 */
public class RecycleBinActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String KEY_FROM = "fromTag";
    public static final String KEY_TYPE = "type";

    public ActivityBinBinding binding;
    public MediaViewModel viewModel;
    public PagingRecyclerHelper<ProtectFile> paging;
    public final BinAdapter adapter = new BinAdapter();
    /** Ids of the ticked files. */
    public final Set<Long> selected = new HashSet<>();
    /**
     * This is the type filter from the intent, -1 when absent, and it is passed with every page
     * request.
     */
    public int type;

    public static void launch(Context context, String fromTag, int type) {
        Intent intent = new Intent(context, RecycleBinActivity.class)
                .putExtra(KEY_FROM, fromTag)
                .putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(KEY_TYPE, -1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bin);
        binding.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        // Types 1 and 2 get their own titles; any other value, including the default -1, shows the
        // generic bin title.
        binding.titleText.setText(type == 1 ? R.string.photos : type == 2 ? R.string.videos : R.string.recycle_bin);

        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        adapter.setOnItemClickListener((a, view, position) -> {
            long id = adapter.getItem(position).getId();
            // remove returns false when the id was not ticked, so one call toggles: a ticked id is
            // removed and an unticked one is added.
            if (!selected.remove(id)) selected.add(id);
            adapter.notifyItemChanged(position);
            updateViews();
        });
        // Load-more asks the view model for the next page with the same type. The data comes back
        // through the observer below, not from this listener.
        paging = new PagingRecyclerHelper.Builder<>(this, binding.binRecyclerView, adapter)
                .setLoadMoreEnabled(true)
                .setAutoLoadMore(true)
                .setLoadMoreListener((page, pageSize) -> viewModel.getProtectFileList(page, pageSize, type))
                .build();
        viewModel.getProtectFileList().observe(this, list -> {
            // Page 1 replaces the list, even with nothing: the bin may have been emptied.
            if (paging.isFirstPage()) adapter.setList(new ArrayList<>());
            paging.appendData(list);
            updateViews();
        });
        // The restore count is shown in a toast, and then the list is reloaded so it matches the
        // bin after the restore.
        viewModel.getRestoreResult().observe(this, count -> {
            ToastUtils.showShort(getString(R.string.bin_restored, count));
            reload();
        });
        // Any delete result triggers a reload; the value itself is not read.
        viewModel.getDeleteResult().observe(this, done -> reload());
        // The first load goes through reload, so the first page is requested with no ticks set.
        reload();
    }

    /** Loads the first page again and clears the ticks. */
    public void reload() {
        // Ticks are cleared so that no id from the old list stays selected after the list is
        // replaced.
        selected.clear();
        paging.reset();
        // This requests the first page. The observer sees isFirstPage and replaces the adapter's
        // list instead of appending to it.
        viewModel.getProtectFileList(paging.getFirstPageIndex(), paging.getPageSize(), type);
    }

    /**
     * Walks the loaded data rather than the id set, so the result keeps list order and includes
     * only files that are currently loaded.
     */
    public List<ProtectFile> selectedFiles() {
        List<ProtectFile> files = new ArrayList<>();
        for (ProtectFile file : adapter.getData()) {
            if (selected.contains(file.getId())) files.add(file);
        }
        return files;
    }

    public void updateViews() {
        List<ProtectFile> files = selectedFiles();
        long size = 0;
        for (ProtectFile file : files) size += file.getFileSize();
        // For example, 2 ticked out of 20 loaded gives the counts 2 and 20. The second number
        // counts loaded items, not the whole bin.
        binding.countText.setText(getString(R.string.bin_selected, files.size(), adapter.getData().size()));
        binding.sizeText.setText(FileSizeFormatter.format(size));
        boolean empty = adapter.getData().isEmpty();
        // The empty view and the footer swap, so only one of them is visible at a time.
        binding.rootContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.menuButton) {
            // Ticks every loaded file, or clears the ticks when all are ticked already.
            boolean all = selected.size() == adapter.getData().size();
            selected.clear();
            if (!all) for (ProtectFile file : adapter.getData()) selected.add(file.getId());
            // Every row's checkbox may change, so the whole list is rebound.
            adapter.notifyDataSetChanged();
            updateViews();
        } else if (v == binding.restoreButton) {
            // Restore does nothing when nothing is ticked; the result observer reloads the list
            // afterwards.
            if (!selected.isEmpty()) viewModel.restoreFileList(selectedFiles());
        } else if (v == binding.deleteButton && !selected.isEmpty()) {
            // The dialog shows the ticked count. selectedFiles is evaluated only when deletion is
            // confirmed.
            new DeleteMsgDialog.Builder(this)
                    .setMessage(getString(R.string.bin_delete_message, selected.size()))
                    .setPositiveText(R.string.delete)
                    .setNegativeText(R.string.cancel)
                    .setListener(new DialogActionListener() {
                        @Override
                        public void onConfirm(AppCompatDialog dialog) {
                            viewModel.deleteFileList(selectedFiles());
                        }

                        @Override
                        public void onCancel(AppCompatDialog dialog) {
                        }
                    })
                    .show();
        }
    }

    /**
     * The adapter is an inner class so convert can read the activity's selected set.
     * LoadMoreModule enables the adapter's load-more support.
     */
    public class BinAdapter extends BaseQuickAdapter<ProtectFile, BaseViewHolder> implements LoadMoreModule {
        BinAdapter() {
            super(R.layout.item_bin, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProtectFile item) {
            holder.setText(R.id.bin_item_name, item.getFileName());
            holder.setText(R.id.bin_item_info, FileSizeFormatter.format(item.getFileSize()) + "  " + item.getOriginalPath());
            ImageView image = holder.getView(R.id.bin_item_image);
            // The thumbnail loads from the protected copy's path, not from the original path shown
            // in the text.
            Glide.with(image).asBitmap().load(item.getProtectPath()).into(image);
            CheckBox check = holder.getView(R.id.bin_item_check);
            // The check state is read from the id set each time a row binds, so recycled rows show
            // the right tick.
            check.setChecked(selected.contains(item.getId()));
        }
    }
}
