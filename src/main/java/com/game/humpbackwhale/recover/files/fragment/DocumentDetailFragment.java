/*
 * Shows the details of one scanned document and offers to recover it. The file arrives as a
 * Serializable argument from newInstance, is read back in onCreate and filled into the views in
 * onViewCreated. A tap on the recover text either launches RecoverActivity at once for premium
 * users or opens a BottomRecoverDialog with this fragment as its reward callback. After launching
 * recovery, the host DocumentScanActivity goes back.
 */
package com.game.humpbackwhale.recover.files.fragment;

import billing.PremiumChecker;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.game.humpbackwhale.recover.files.activity.DocumentScanActivity;
import com.game.humpbackwhale.recover.files.activity.RecoverActivity;
import com.game.humpbackwhale.recover.files.databinding.FragmentDocumentDetailBinding;
import com.game.humpbackwhale.recover.files.dialog.BottomRecoverDialog;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DocumentDetailFragment extends Fragment implements AdsUtil.RewardCallback {
    public static final String ARG_FILE_KEY = "ARG_FILE";
    public Context context;
    public ScanFileBean fileBean;
    /**
     * Locale.US keeps the digits and layout independent of the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Rebuilt on each recover tap so that it holds exactly one path.
     */
    public List<String> filePaths = new ArrayList<>();
    public boolean pendingRecover = false;
    public FragmentDocumentDetailBinding binding;

    /**
     * The host must be a DocumentScanActivity; otherwise the cast after the launch throws
     * ClassCastException.
     */
    private void finishWithRecovery() {
        RecoverActivity.launchWithFiles(context, filePaths);
        ((DocumentScanActivity) context).onBackPressed();
    }

    private void bindFileInfo() {
        if (PremiumChecker.isPremium()) {
            binding.titleText.setVisibility(View.GONE);
        }
        // Premium users lose the title before the null check. Without a file nothing else is
        // filled and the recover click is never attached, so onRecoverClick cannot run with a null
        // file.
        if (fileBean == null) return;
        binding.pathText.setText(fileBean.getFilePath());
        binding.dateText.setText(dateFormat.format(fileBean.getFileDate()));
        binding.typeText.setText(fileBean.getFileExtension());
        binding.sizeText.setText(formatFileSize(fileBean.getFileSize()));
        binding.nameText.setText(fileBean.getFileName());
        binding.extraText.setOnClickListener(this::onRecoverClick);
    }

    public static DocumentDetailFragment newInstance(ScanFileBean file) {
        DocumentDetailFragment fragment = new DocumentDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILE_KEY, file);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRewardEarned(String adKey) {
        pendingRecover = true;
    }

    /**
     * Sizes above 1048576 bytes are shown in MB and all others in KB, with two decimals and an
     * optional integer part. Examples: 2097152 bytes gives "2.00MB", exactly 1048576 bytes gives
     * "1024.00KB", and 512 bytes gives ".50KB".
     */
    public final String formatFileSize(long sizeInBytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        float size = sizeInBytes > 1024 * 1024 ? sizeInBytes / 1048576f : sizeInBytes / 1024f;
        String unit = sizeInBytes > 1024 * 1024 ? "MB" : "KB";
        return df.format(size) + unit;
    }

    @Override
    public void onAdClose() {
        // The flag is not cleared here; onRecoverClick resets it before the next ad.
        if (pendingRecover) {
            finishWithRecovery();
        }
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // API 33 added the type-checked getSerializable overload; older versions use the
            // untyped form with a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                fileBean = getArguments().getSerializable(ARG_FILE_KEY, ScanFileBean.class);
            } else {
                fileBean = (ScanFileBean) getArguments().getSerializable(ARG_FILE_KEY);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindFileInfo();
    }

    public final void onRecoverClick(View view) {
        pendingRecover = false;
        filePaths.clear();
        filePaths.add(fileBean.getFilePath());
        if (PremiumChecker.isPremium()) {
            finishWithRecovery();
        } else {
            BottomRecoverDialog dialog = new BottomRecoverDialog(context, "documentType", this);
            dialog.showRecoverAd();
        }
    }
}
