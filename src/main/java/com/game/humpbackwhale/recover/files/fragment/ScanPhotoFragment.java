/*
 * Runs one photo scan stage inside a list screen and reports what it finds to the hosting
 * listener. newInstance packs a path and a stage number into the arguments, and onCreate reads
 * them back. onCreateView inflates the binding. onViewCreated then picks an analytics key, sets up
 * the list, hands the stage number to the shared ScanManager and starts a scan of
 * AppSettings.storageRoot for "photoType". Found files, progress and the end of the scan come back
 * through onFileFound, onProgress and onScanFinished. Stages gate each other through the static
 * AppSettings.flagOne and flagTwo, which onScanFinished both reads and sets, so the order in which
 * stages finish changes what later stages show.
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

import billing.PremiumChecker;

public class ScanPhotoFragment extends ScanBaseFragment implements ScanManager.ScanListener, ScanManager.ProgressListener, View.OnClickListener {
    public FragmentScanBinding binding;
    public int scanType;
    public String sourcePath;

    /**
     * The path is stored under KEY_SCAN_TYPE and the stage number under KEY_SCAN_LIMIT, and
     * onCreate reads them back under the same keys, so both sides must change together.
     */
    public static ScanPhotoFragment newInstance(String path, int scanType) {
        ScanPhotoFragment fragment = new ScanPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ScanActivity.KEY_SCAN_TYPE, path);
        args.putInt(ScanActivity.KEY_SCAN_LIMIT, scanType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFileFound(ScanFileBean fileBean) {
        // The quick stage (150) is the repair scan: its found sizes feed the home's repair upload.
        if (scanType == 150) AppSettings.getInstance().addPendingScanSize(fileBean.getFileSize());
        // Every found file is posted to the list whatever the stage; only the size bookkeeping
        // above depends on the stage.
        super.postFileToUi(fileBean);
    }

    @Override
    public void onScanFinished(int count) {
        // enableFeedback starts true, so stage 100 and the default branch always report it
        // enabled; only stages 0 and 300 can turn it off.
        boolean enableFeedback = true;
        String hint;
        // A later stage only shows its results once the earlier stage has run, or for VIP users
        if (scanType == 0) {
            enableFeedback = AppSettings.flagTwo || PremiumChecker.isPremium();
            hint = enableFeedback ? getString(R.string.scan_hint_deep_done) : String.format(getString(R.string.scan_hint_locked), getString(R.string.scan_stage_quick));
        } else if (scanType == 300) {
            enableFeedback = AppSettings.flagOne || PremiumChecker.isPremium();
            if (enableFeedback) {
                AppSettings.flagTwo = true;
                hint = String.format(getString(R.string.scan_hint_found), count, getString(R.string.scan_stage_thumbnail));
            } else {
                hint = String.format(getString(R.string.scan_hint_locked), getString(R.string.scan_stage_first));
            }
        } else if (scanType == 100) {
            hint = getString(R.string.scan_hint_done);
        } else {
            hint = String.format(getString(R.string.scan_hint_found), count, getString(R.string.scan_stage_quick));
            AppSettings.flagOne = true;
        }
        // The unlock flag, the hint text and the raw count go to the host in one call, so it can
        // show or lock the results in one step.
        listener.onFilesCounted(enableFeedback, hint, count);
    }

    @Override
    public void onProgress(int percent) {
        listener.onCategoryPicked(percent);
    }

    @Override
    public void updateFoundCount(boolean visible, int count) {
        if (visible) {
            // Example: a count of 5 shows the recover label followed by " (5)"; with visible false
            // the count is ignored and the text is hidden.
            String title = activity.getString(R.string.recover_selected_label) + " (" + count + ")";
            binding.foundCountText.setVisibility(View.VISIBLE);
            binding.foundCountText.setText(title);
        } else {
            binding.foundCountText.setVisibility(View.GONE);
        }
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
        // Without arguments both fields keep their defaults, so scanType is 0 and the fragment
        // behaves as the deep stage.
        if (bundle != null) {
            sourcePath = bundle.getString(ScanActivity.KEY_SCAN_TYPE);
            scanType = bundle.getInt(ScanActivity.KEY_SCAN_LIMIT);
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
        // Detaches from the shared manager so its callbacks stop reaching this fragment once it is
        // destroyed.
        ScanManager.getInstance(activity).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String categoryKey;
        // Any value outside 0, 100 and 300 uses the quick key, the same fallback that
        // onScanFinished uses.
        switch (scanType) {
            case 0:
                categoryKey = EventTracker.EVENT_SCAN_DEEP;
                break;
            case 100:
                categoryKey = EventTracker.EVENT_SCAN_THUMB_LOW;
                break;
            case 300:
                categoryKey = EventTracker.EVENT_SCAN_THUMB;
                break;
            default:
                categoryKey = EventTracker.EVENT_SCAN_QUICK;
                break;
        }
        setupRecycler(binding.recyclerView, "photoType", R.id.fl_container, categoryKey);
        // The manager is a shared instance, so the stage number is set on every start, before
        // startScan, so that this scan runs with this fragment's value.
        ScanManager.getInstance(activity).setScanLimit(scanType);
        ScanManager.getInstance(activity).startScan(AppSettings.storageRoot, "photoType");
    }
}
