/*
 * Shows a finish dialog whose count and ad flag come only from its arguments Bundle, so both
 * survive when the dialog is recreated. newInstance writes both values, and onCreateView reads
 * them back through requireArguments. onCreateView then fills the count text, wires both dismiss
 * paths and either fills the ad view or hides its parent.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.DialogPhotoScanFinishBinding;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;

/** Tells how many photos the date-window scan found; shows the preloaded native ad if it is ready. */
public class PhotoScanFinishDialog extends DialogFragment {
    private static final String KEY_COUNT = "count";
    private static final String KEY_NATIVE_READY = "nativeReady";

    /**
     * Build the dialog through newInstance: one made with the bare constructor has no arguments,
     * and requireArguments throws in onCreateView.
     */
    public static PhotoScanFinishDialog newInstance(int count, boolean nativeReady) {
        PhotoScanFinishDialog dialog = new PhotoScanFinishDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_COUNT, count);
        args.putBoolean(KEY_NATIVE_READY, nativeReady);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogPhotoScanFinishBinding binding = DialogPhotoScanFinishBinding.inflate(inflater, container, false);
        binding.percentText.setText(getString(R.string.photo_scan_finish_count, requireArguments().getInt(KEY_COUNT)));
        binding.setOnClickListener(v -> dismiss());
        binding.cancelButton.setOnClickListener(v -> dismiss());
        // When no ad is ready, the whole ad parent is hidden rather than left as an empty slot.
        if (requireArguments().getBoolean(KEY_NATIVE_READY)) {
            AdsUtil ads = AdsUtil.getInstance(requireActivity());
            ads.showNativeAd(requireActivity(), binding.resultAdView, ads.getFirstAdBean("all_native"),
                    null, "photo_scan_finish_dialog_native");
        } else {
            binding.resultAdParent.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
