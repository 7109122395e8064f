/*
 * Shows a popup that plays one file from a path in a VideoView and lets the user recover it. The
 * recover button recovers at once for premium users; for others it opens BottomRecoverDialog, with
 * this viewer as the reward callback. The rewarded flag links the two ad callbacks, so recovery
 * happens only when a reward was earned before the ad closed. Recovery reports position, type and
 * path to the listener and closes the popup, and every dismissal stops playback.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ViewMediaViewerBinding;
import com.game.humpbackwhale.recover.files.dialog.BottomRecoverDialog;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.lxj.xpopup.core.CenterPopupView;

import billing.PremiumChecker;
import dialog.DialogBuilderHolder;
import listener.FileOperationListener;

/**
 * Plays a found video or audio file full screen, with a recover button: premium users recover at
 * once, others after a rewarded ad (the twin of MyPhotoViewer).
 */
public class MediaViewer extends CenterPopupView implements View.OnClickListener, AdsUtil.RewardCallback {
    private final Activity activity;
    private final String path;
    private final String type;
    private final int position;
    private final FileOperationListener listener;
    ViewMediaViewerBinding binding;
    private VideoView player;
    /**
     * This flag is set only by onRewardEarned and cleared at each recover tap, so a reward from an
     * earlier ad cannot carry over to a later one.
     */
    private boolean rewarded;

    public MediaViewer(Activity activity, String path, String type, int position, FileOperationListener listener) {
        super(activity);
        this.activity = activity;
        this.path = path;
        this.type = type;
        this.position = position;
        this.listener = listener;
    }

    public static MediaViewer launch(Activity activity, String path, String type, int position, FileOperationListener listener) {
        MediaViewer viewer = new MediaViewer(activity, path, type, position, listener);
        // The popup takes its settings from a fresh DialogBuilder before it is shown, so it
        // matches the other popups built through DialogBuilder.
        viewer.popupInfo = new DialogBuilderHolder.DialogBuilder(activity).popupInfo;
        viewer.show();
        return viewer;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_media_viewer;
    }

    @Override
    public void onCreate() {
        binding = ViewMediaViewerBinding.bind(getPopupImplView());
        binding.setOnClickListener(this);
        if (PremiumChecker.isPremium()) binding.adText.setVisibility(View.GONE);
        // The player is created in code and added to the playerview container at full size, and
        // playback starts as soon as the popup is built.
        player = new VideoView(getContext());
        binding.playerview.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player.setVideoPath(path);
        player.start();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imageview) {
            dismiss();
        } else if (v == binding.primaryText) {
            rewarded = false;
            if (PremiumChecker.isPremium()) {
                recover();
            } else {
                // This viewer is passed as the reward callback, so the ad's outcome comes back to
                // onRewardEarned and onAdClose below.
                new BottomRecoverDialog(activity, type, this).showRecoverAd();
            }
        }
    }

    @Override
    public void onRewardEarned(String from) {
        rewarded = true;
    }

    @Override
    public void onAdClose() {
        // If the ad closes without a reward, the popup stays open and nothing is recovered.
        if (rewarded) recover();
    }

    private void recover() {
        // The listener is optional; without one, the popup still closes.
        if (listener != null) listener.onResult(position, type, path);
        dismiss();
    }

    @Override
    public void dismiss() {
        // The player is null if the popup is dismissed before onCreate ran. Stopping playback here
        // covers both the close icon and recovery.
        if (player != null) player.stopPlayback();
        super.dismiss();
    }
}
