/*
 * Chooses a scan fragment from the scanType extra and registers it as the scan callback, as
 * ScanManager's listener and as the selection listener for its item fragment, then hosts it. The
 * fragment reports back through onFilesCounted and onCategoryPicked, which store the status and
 * count so restoreDescription can redraw them. The static scanFinished flag decides whether those
 * reports update the header and whether Back closes the open category or leaves the screen. The
 * click listener set on the binding forwards to the item fragment's recover confirmation.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityScanBinding;
import com.game.humpbackwhale.recover.files.dialog.RepairTipDialog;
import com.game.humpbackwhale.recover.files.fragment.ScanAudioFragment;
import com.game.humpbackwhale.recover.files.fragment.ScanBaseFragment;
import com.game.humpbackwhale.recover.files.fragment.ScanPhotoFragment;
import com.game.humpbackwhale.recover.files.fragment.ScanVideoFragment;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

import dialog.DialogBuilderHolder;

/**
 * Runs one photo, video or audio scan in its fragment and shows the running count and status. The
 * found files open by category; Back closes an open category first. A finished quick photo scan
 * (150, the repair scan) offers the repair upload.
 */
public class ScanActivity extends AppCompatActivity implements ScanBaseFragment.ScanCallback, View.OnClickListener {
    public static final String KEY_SCAN_TYPE = "scanType";
    public static final String KEY_SCAN_LIMIT = "scanLimit";
    /** Set by the notification; without type and limit the quick photo scan runs. */
    public static final String KEY_TYPE_EXTRA = "typeExtra";
    /** True while a category of the results is open (ScanBaseFragment sets it). */
    public static boolean scanFinished;

    private ActivityScanBinding binding;
    private ScanBaseFragment fragment;
    private String type;
    private int limit;
    /**
     * These hold the last status text and count from the fragment, so the header can be restored
     * after a category closes.
     */
    private String status;
    private int total;

    public static void start(Context context, String type, int limit) {
        Intent intent = new Intent(context, ScanActivity.class)
                .putExtra(KEY_SCAN_TYPE, type).putExtra(KEY_SCAN_LIMIT, limit);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        binding.setOnClickListener(this);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        // The flag is static, so it is reset here; otherwise a value left over from an earlier
        // ScanActivity would change what Back does.
        scanFinished = false;
        type = getIntent().getStringExtra(KEY_SCAN_TYPE);
        // A start without a type falls back to photos, and the default limit of 150 below makes it
        // the quick photo scan.
        if (type == null) type = "photoType";
        limit = getIntent().getIntExtra(KEY_SCAN_LIMIT, 150);
        // Any type other than videoType or audioType, including unknown strings, gets the photo
        // fragment.
        if (type.equals("videoType")) {
            fragment = ScanVideoFragment.newInstance(type, limit);
        } else if (type.equals("audioType")) {
            fragment = ScanAudioFragment.newInstance(type, limit);
        } else {
            fragment = ScanPhotoFragment.newInstance(type, limit);
        }
        fragment.setListener(this);
        // A fragment that does not implement ProgressListener and ScanListener would throw a
        // ClassCastException on these casts.
        fragment.itemFragment.setSelectionListener((ScanManager.ProgressListener) fragment);
        ScanManager.getInstance(this).addListener((ScanManager.ScanListener) fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_container, fragment).commit();
        status = getString(R.string.scanning);
        restoreDescription();
        // The recover buttons start hidden.
        setButtonsVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        binding.scanningStatus.setText(title);
    }

    public void restoreDescription() {
        binding.scanningStatus.setText(status);
        showCount(total);
    }

    public void showCount(int count) {
        binding.scanCount.setText(getString(R.string.scan_found_count, count));
    }

    /** The recover buttons, shown while a category is open. */
    public void setButtonsVisibility(int visibility) {
        binding.restoredFilesHeader.setVisibility(visibility);
    }

    @Override
    public void onFilesCounted(boolean visible, String hint, int count) {
        binding.scanLoadingView.setVisibility(View.GONE);
        // An empty hint means the plain finished text is shown.
        status = hint.isEmpty() ? getString(R.string.scan_finished) : hint;
        total = count;
        // While a category is open, the header belongs to that category, so the new status and
        // count are only stored and shown later by restoreDescription.
        if (!scanFinished) restoreDescription();
        // A locked photo stage keeps its results hidden.
        if (!visible) fragment.recyclerView.setVisibility(View.GONE);
        // For example, a quick photo scan with limit 150 that finds 12 photos shows the repair
        // tip. Video, audio, other limits or zero results do not.
        if (limit == 150 && type.equals("photoType") && count > 0 && !isFinishing()) {
            RepairTipDialog tip = new RepairTipDialog(this);
            tip.popupInfo = new DialogBuilderHolder.DialogBuilder(this).popupInfo;
            tip.show();
        }
    }

    @Override
    public void onCategoryPicked(int count) {
        total = count;
        // The same rule applies here: with a category open, the count is only stored.
        if (!scanFinished) showCount(count);
    }

    @Override
    public void onClick(View v) {
        // Any view wired to the binding's click listener leads to the recover confirmation; the
        // back button has its own listener.
        fragment.itemFragment.showRecoverConfirm();
    }

    @Override
    public void onBackPressed() {
        // With a category open, Back only closes that category and stays on the screen.
        if (scanFinished) {
            fragment.closeItemFragment();
        } else {
            super.onBackPressed();
        }
    }
}
