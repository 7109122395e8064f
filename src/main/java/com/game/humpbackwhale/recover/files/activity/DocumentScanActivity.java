/*
 * Runs a document scan and lists each file it finds, newest first, behind a modal scanning dialog.
 * Creation sets up the ads, the list and the dialog, then registers with ScanManager and starts
 * scanning from the storage root. Found files are inserted into the list on the UI thread, while
 * progress and completion are posted on LiveEventBus. When the dialog reports completion it shows
 * an interstitial or native ad, chosen by the organic and subscription flags. Tapping a row swaps
 * the list for a detail fragment; Back closes that first and then leaves the screen.
 */
package com.game.humpbackwhale.recover.files.activity;

import dialog.DialogBuilderHolder;
import com.lxj.xpopup.core.PopupInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import billing.PremiumChecker;
import listener.ScanDialogListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.DocumentAdapter;
import com.game.humpbackwhale.recover.files.databinding.ActivityDocumentScanBinding;
import com.game.humpbackwhale.recover.files.dialog.ScanningDialog;
import com.game.humpbackwhale.recover.files.fragment.DocumentDetailFragment;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.ScanManager;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;

public class DocumentScanActivity extends AppCompatActivity implements View.OnClickListener, ScanManager.ScanListener {

    private ActivityDocumentScanBinding binding;
    private DocumentAdapter adapter;
    /**
     * Set by the row click handler and removed by hideDetailFragment, so it must be the fragment
     * that was last shown.
     */
    private DocumentDetailFragment detailFragment;
    private ScanningDialog scanningDialog;
    /**
     * True from showFragment until hideDetailFragment; onBackPressed reads it to decide whether
     * Back closes the detail or leaves the screen.
     */
    private boolean isDetailShowing = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DocumentScanActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_document_scan);
        binding.setOnClickListener(this);

        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.topBar, true);

        init();
    }

    /**
     * Order matters: adsUtil and the adapter must exist before scanning starts, because scan
     * callbacks insert into the adapter and the completion path calls adsUtil.
     */
    private void init() {
        initAds();
        setupRecycler();
        showScanningDialog();
        initScanner();
    }

    private AdsUtil adsUtil;

    /**
     * adsUtil is assigned for every user, which exitWithAd and openDetail rely on; only
     * non-premium users preload the interstitial.
     */
    private void initAds() {
        adsUtil = AdsUtil.getInstance(this);
        if (!PremiumChecker.isPremium()) {
            adsUtil.loadAds("all_insert", "all_insert");
        }
    }


    /**
     * With isFinishScan true the screen closes at once, subscribed or not. With false, subscribers
     * get nothing, and others see the interstitial if it is loaded and then the native ad, or the
     * native ad directly. Example: scan completion passes false, so a loaded interstitial leads on
     * to showNativeAd.
     */
    private void exitWithAd(String from, Boolean isFinishScan) {
        if (AppSettings.getInstance().isSubscribed()) {
            if (isFinishScan) {
                finish();
            }
            return;
        }
        if (!isFinishScan) {
            if (adsUtil.isInterstitialValid("all_insert")) {
                adsUtil.showInterstitialAd(this, "all_insert", ad -> showNativeAd(), from);
            } else {
                showNativeAd();
            }
        } else {
            finish();
        }
    }


    private void showNativeAd() {
        if (AppSettings.getInstance().isSubscribed()) {
            binding.adContainer.setVisibility(View.GONE);
            return;
        }
        // The container becomes visible only once the native ad reports it was shown; on failure
        // its visibility is left as it was.
        adsUtil.loadTemplateNativeAd(this, binding.adContainer, adsUtil.getFirstAdBean("all_native"), new AdsUtil.NativeAdCallback() {
            @Override
            public void onNativeShown() {
                binding.adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeFailed() {

            }
        }, "document_scan");
    }

    public final void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvDocuments.setLayoutManager(linearLayoutManager);
        adapter = new DocumentAdapter(R.layout.list_item_normal);
        binding.rvDocuments.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; each tap builds a new detail fragment
        // for the tapped item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                    detailFragment = DocumentDetailFragment.newInstance((ScanFileBean) adapter.getItem(position));
                    openDetail(detailFragment);
                }
        );
    }

    /**
     * Only a non-organic, non-subscribed user with a loaded interstitial sees an ad first, and
     * then the fragment is shown from the ad callback; every other case shows it straight away.
     */
    public final void openDetail(DocumentDetailFragment detail) {
        if (!AppSettings.getInstance().isOrganic()) {
            if (AppSettings.getInstance().isSubscribed()) {
                showFragment(detail);
                return;
            }
            if (adsUtil.isInterstitialValid("all_insert")) {
                adsUtil.showInterstitialAd(this, "all_insert",
                        ad -> showFragment(detail), "document_detail");
            } else {
                showFragment(detail);
            }

        } else {
            showFragment(detail);
        }
    }

    /**
     * Hides the list and the ad, then puts the fragment into fragmentContainer, replacing whatever
     * was there.
     */
    public final void showFragment(Fragment fragment) {
        binding.rvDocuments.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
        isDetailShowing = true;
    }

    public void hideDetailFragment() {
        binding.rvDocuments.setVisibility(View.VISIBLE);
        binding.adContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Removes the stored detailFragment, so this relies on the fragment that is showing being
        // the one set by the row click.
        fragmentTransaction.remove(detailFragment).commit();
        isDetailShowing = false;
    }

    private void showScanningDialog() {
        scanningDialog = new ScanningDialog(this, new ScanDialogListener() {
            @Override
            public void onComplete() {
                // Ads run before the dialog is dismissed.
                runScanAds(DocumentScanActivity.this);
                scanningDialog.dismiss();
            }

            @Override
            public void onDismiss() {
                // Sends the whole task to the background rather than finishing this activity.
                moveTaskToBack(true);
            }

        });

        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(this);
        // One FALSE value switches off dismissal by Back, by an outside touch and after an action
        // together.
        Boolean disabled = Boolean.FALSE;
        PopupInfo config = builder.popupInfo;
        config.dismissOnBackPressed = disabled;
        config.dismissOnTouchOutside = disabled;
        config.autoDismiss = disabled;
        // The dialog takes the builder's PopupInfo with the three dismiss flags changed.
        scanningDialog.popupInfo = config;
        scanningDialog.show();
    }

    private void runScanAds(DocumentScanActivity context) {
        context.showScanInterstitial();
    }

    /**
     * Organic users get only the native ad; others go through exitWithAd with false, so the screen
     * stays open.
     */
    private void showScanInterstitial() {
        if (AppSettings.getInstance().isOrganic()) {
            showNativeAd();
        } else {
            exitWithAd("click_scan_completed", false);
        }
    }

    private void initScanner() {
        // The listener is added before startScan so no callback is missed.
        ScanManager.getInstance(this).addListener(this);
        ScanManager.getInstance(this).setScanLimit(0);
        ScanManager.getInstance(this).startScan(AppSettings.storageRoot, "documentType");
    }

    // Keep the list ordered by file date, newest first
    public final void insertSorted(ScanFileBean scanFileBean) {
        // Inserts before the first entry that is strictly older, so ties keep their arrival order.
        // Example: dates [30, 20, 10] and a new 20 gives index 2, which yields [30, 20, 20, 10].
        // An empty list, or a file older than all others, falls through to append.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (scanFileBean.getFileDate() > adapter.getData().get(i).getFileDate()) {
                adapter.addData(i, scanFileBean);
                return;
            }
        }
        adapter.addData(scanFileBean);
    }

    @Override
    public void onFileChanged(String extension) {
    }

    @Override
    public void onFileFound(ScanFileBean scanFileBean) {
        // The 10 ms sleep blocks whichever thread delivers the callback. The insert is posted to
        // the UI thread because the adapter is changed only there.
        SystemClock.sleep(10);
        runOnUiThread(() -> addFileSafely(scanFileBean));
    }

    /**
     * Exceptions are printed and swallowed, so one failed insert does not stop later files.
     */
    public final void addFileSafely(ScanFileBean scanFileBean) {
        try {
            insertSorted(scanFileBean);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public void onProgress(int num) {
        LiveEventBus.get("send_scan_num", Integer.class).post(num);
    }

    @Override
    public void onScanFinished(int num) {
        // Posts 0 whatever the final count is.
        LiveEventBus.get("SCAN_DONE", Integer.class).post(0);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.ivBack) onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // Both branches close the detail.
        if (isDetailShowing) {
            if (!AppSettings.getInstance().isOrganic()) {
                hideDetailFragment();

            } else {
                hideDetailFragment();
            }
        } else {
            // Leaving from the list passes true, so the screen finishes without an ad.
            exitWithAd("scan_back", true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this screen from the shared ScanManager.
        ScanManager.getInstance(this).release();
    }

}
