/*
 * Shows the scan results for one file type in a four-column grid and lets the user preview, select
 * and recover them. The host sets the list, the type and a ScanManager.ProgressListener before the
 * view is created, because onViewCreated builds the adapter from them. A tap opens the photo
 * viewer or MediaViewer, possibly after an interstitial. A long press toggles the item in
 * ScanManager's selected positions, which recoverSelected later turns into paths for
 * RecoverActivity. showRecoverConfirm asks first, then plays a rewarded ad.
 */
package com.game.humpbackwhale.recover.files.fragment;

import dialog.DialogBuilderHolder;

import toast.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MediaViewer;
import com.game.humpbackwhale.recover.files.activity.RecoverActivity;
import com.game.humpbackwhale.recover.files.adapter.ScanAdapter;
import com.game.humpbackwhale.recover.files.databinding.FragmentCategoriesItemBinding;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.MyPhotoViewer;
import com.game.humpbackwhale.recover.files.utils.ScanManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import listener.FileOperationListener;

public class CategoriesItemFragment extends Fragment implements FileOperationListener {
    public ScanAdapter adapter;
    public String fileType;
    public List<ScanFileBean> fileList;
    /**
     * Set when the rewarded ad grants its reward and read when the ad closes; it is cleared after
     * every close.
     */
    public boolean pendingRecover = false;
    /**
     * Compared with 2 before an interstitial is shown; both branches of onItemClick and
     * onInterstitialDone set it back to 0.
     */
    public int interstitialCount = 0;
    /**
     * Receives the selected count. It must be set before any long press or recovery, since both
     * call it without a null check.
     */
    public ScanManager.ProgressListener selectionListener;
    public Context context;
    public Activity activity;
    public FragmentCategoriesItemBinding binding;

    private void recoverWithRewardAd() {
        AdsUtil ads = AdsUtil.getInstance(activity);
        if (ads.isRewardedReady("recover_reward")) {
            ads.showRewardedAd(requireActivity(), "recover_reward", new AdsUtil.RewardCallback() {
                @Override
                public void onRewardEarned(String adKey) {
                    pendingRecover = true;
                }

                @Override
                public void onAdClose() {
                    // Closing the ad without earning the reward leaves the flag false, so nothing
                    // is recovered. Resetting it afterwards keeps a later ad from reusing an old
                    // reward.
                    if (pendingRecover) {
                        recoverSelected();
                    }
                    pendingRecover = false;
                }
            }, "scan_recover");
        } else {
            ToastUtil.show(activity.getString(R.string.reward_ad_not_ready));
        }
    }

    /**
     * Opens the tapped image in MyPhotoViewer with the item's fileImageView as its source view and
     * an error drawable for files Glide cannot load; the viewer reports back to this fragment's
     * onResult.
     */
    private void openPhotoViewer(View anchorView, String filePath, int position, FileOperationListener listener) {
        MyPhotoViewer viewer = new MyPhotoViewer(activity, position, "photoType", filePath, listener);
        viewer.setSingleSrcView((ImageView) anchorView.findViewById(R.id.fileImageView), filePath)
                .setXPopupImageLoader(new SmartGlideImageLoader(true, R.drawable.ic_image_error))
                .setBgColor(Color.parseColor("#f7f2ed"))
                .isShowSaveButton(false);
        viewer.popupInfo = new DialogBuilderHolder.DialogBuilder(getContext()).popupInfo;
        viewer.show();
    }

    private void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.categoriesList.setLayoutManager(layoutManager);

        List<ScanFileBean> items = new ArrayList<>();
        // The adapter starts empty and then receives fileList, so setFiles must have been called
        // before the view is created.
        adapter = new ScanAdapter(R.layout.photo_grid_item, items, activity);
        binding.categoriesList.setHasFixedSize(true);
        binding.categoriesList.setAdapter(adapter);
        adapter.setList(fileList);

        bindItemClick(fileType);
    }

    @Override
    public void onResult(int position, String fileType, String filePath) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(filePath);
        RecoverActivity.launchWithFiles(activity, paths);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoriesItemBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    /**
     * Keys in the selection are adapter positions, so each one is mapped back to its file through
     * the adapter. With nothing selected the method does nothing.
     */
    public void recoverSelected() {
        SparseBooleanArray selections = ScanManager.getInstance(activity).getSelectedPositions();
        if (selections.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selections.size(); i++) {
                ScanFileBean file = adapter.getItem(selections.keyAt(i));
                paths.add(file.getFilePath());
            }
            RecoverActivity.launchWithFiles(activity, paths);
            // Clearing the selection, reporting a count of zero and redrawing the whole list
            // removes every checked state once the paths have been handed to RecoverActivity.
            ScanManager.getInstance(activity).clearSelection();
            selectionListener.updateFoundCount(false, 0);
            adapter.notifyDataSetChanged();
        }
    }

    public void showRecoverConfirm() {
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(activity);
        builder.popupInfo.dismissOnTouchOutside = true;
        builder.setupDialog(activity.getString(R.string.recover_confirm_title),
                activity.getString(R.string.recover_confirm_content),
                getString(R.string.confirm_ok),
                getString(R.string.confirm_cancel),
                () -> recoverWithRewardAd(),
                null,
                false,
                R.layout.dialog_center_two).show();
    }

    public void bindItemClick(String fileType) {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(fileType, adapter, view, position);
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            toggleSelection(position);
            return true;
        });
    }

    /** A long press chooses a file for recoverSelected, or lets it go; the label counts the chosen. */
    public final void toggleSelection(int position) {
        SparseBooleanArray selections = ScanManager.getInstance(activity).getSelectedPositions();
        // A missing key reads as false, so an unselected position gets added. Selected ones are
        // deleted instead of set to false, so size() equals the number chosen. Example: selecting
        // positions 3 and 7 gives size 2, and pressing 3 again leaves size 1.
        if (selections.get(position)) {
            selections.delete(position);
        } else {
            selections.put(position, true);
        }
        adapter.notifyItemChanged(position);
        selectionListener.updateFoundCount(selections.size() > 0, selections.size());
    }

    /**
     * Runs from the interstitial's close callback. The ad argument is not used, and the file opens
     * at the position captured when the item was tapped.
     */
    public final void onInterstitialDone(View view, String type, int position, InterstitialAd ad) {
        interstitialCount = 0;
        openFile(view, type, position);
    }

    public final void onItemClick(String fileType, BaseQuickAdapter adapter, View view, int position) {
        // Subscribed users and organic installs open files directly with no ad.
        if (AppSettings.getInstance().isSubscribed()) {
            openFile(view, fileType, position);
            return;
        }
        if (AppSettings.getInstance().isOrganic()) {
            openFile(view, fileType, position);
            return;
        }
        AdsUtil ads = AdsUtil.getInstance(activity);
        // With an ad shown the file opens once, when the ad closes (onInterstitialDone).
        if (ads.isInterstitialValid("all_insert") && interstitialCount < 2) {
            ads.showInterstitialAd(requireActivity(), "all_insert", ad -> onInterstitialDone(view, fileType, position, ad), "preview");
            interstitialCount = 0;
        } else {
            openFile(view, fileType, position);
            interstitialCount = 0;
        }
    }

    /**
     * Looks the item up by its adapter position; a fileType other than the three values checked
     * below opens nothing.
     */
    public final void openFile(View view, String fileType, int position) {
        ScanFileBean file = adapter.getData().get(position);
        String path = file.getFilePath();
        if (fileType.equals("photoType")) {
            openPhotoViewer(view, path, position, this);
        }
        if (fileType.equals("videoType")) {
            MediaViewer.launch(activity, path, "videoType", position, this);
        }
        if (fileType.equals("audioType")) {
            MediaViewer.launch(activity, path, "audioType", position, this);
        }
    }

    /**
     * Only stores the list; it takes effect when setupRecycler runs, not on an adapter that is
     * already built.
     */
    public void setFiles(List<ScanFileBean> files) {
        this.fileList = files;
    }

    public void setSelectionListener(ScanManager.ProgressListener listener) {
        this.selectionListener = listener;
    }

    public void setFileType(String type) {
        this.fileType = type;
    }
}
