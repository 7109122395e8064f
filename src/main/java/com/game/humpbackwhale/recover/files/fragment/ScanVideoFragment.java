/*
 * Runs a video scan inside a list screen, following the same layout and manager flow as the photo
 * stages but with no gating between stages. onCreate reads only the limit from the arguments, and
 * onCreateView inflates the binding. onViewCreated sets up the list with the video event key,
 * passes the limit to the shared ScanManager and starts a scan of AppSettings.storageRoot for
 * "videoType". Found files go straight to the list, progress is forwarded unchanged, and the
 * finished count is reported with no hint text.
 */
package com.game.humpbackwhale.recover.files.fragment;

import analytics.EventTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.databinding.FragmentScanBinding;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

public class ScanVideoFragment extends ScanBaseFragment implements ScanManager.ScanListener, ScanManager.ProgressListener, View.OnClickListener {
    public FragmentScanBinding binding;
    /**
     * The limit handed to ScanManager before each scan, read from the arguments in onCreate.
     */
    public int scanLimit;

    /**
     * The type is written under KEY_SCAN_TYPE but never read back here; only the limit under
     * KEY_SCAN_LIMIT is used.
     */
    public static ScanVideoFragment newInstance(String type, int limit) {
        ScanVideoFragment fragment = new ScanVideoFragment();
        Bundle args = new Bundle();
        args.putString(ScanActivity.KEY_SCAN_TYPE, type);
        args.putInt(ScanActivity.KEY_SCAN_LIMIT, limit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFileFound(ScanFileBean fileBean) {
        super.postFileToUi(fileBean);
    }

    @Override
    public void onScanFinished(int count) {
        // Unlike the photo stages, feedback is always enabled and the hint is an empty string, so
        // the host gets only the count.
        boolean enableFeedback = true;
        String hint = "";
        listener.onFilesCounted(enableFeedback, hint, count);
    }

    @Override
    public void updateFoundCount(boolean visible, int count) {
        if (visible) {
            // For example, 3 selected files show the recover label followed by " (3)"; passing
            // visible false hides the text and ignores the count.
            String title = activity.getString(R.string.recover_selected_label) + " (" + count + ")";
            binding.foundCountText.setVisibility(View.VISIBLE);
            binding.foundCountText.setText(title);
        } else {
            binding.foundCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int percent) {
        // The percent is forwarded as received, with no clamping or scaling.
        listener.onCategoryPicked(percent);

    }

    @Override
    public void onFileChanged(String name) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.foundCountText.getId()) {
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments scanLimit stays 0 and is still passed to the manager in
            // onViewCreated.
            scanLimit = bundle.getInt(ScanActivity.KEY_SCAN_LIMIT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan, container, false);
        binding.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Removes this fragment from the shared manager's listeners before the base teardown, so
        // no scan callback reaches it after destruction.
        ScanManager.getInstance(activity).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(binding.recyclerView, "videoType", R.id.fl_container, EventTracker.EVENT_SCAN_VIDEO);
        // Set right before startScan so the scan starts with this fragment's limit.
        ScanManager.getInstance(activity).setScanLimit(scanLimit);
        ScanManager.getInstance(activity).startScan(AppSettings.storageRoot, "videoType");
    }
}
