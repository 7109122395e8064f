/*
 * Lets the user pick a photo scan range on a three-step seek bar, runs the scan through the shared
 * ScanManager, and shows the results at two levels: a list of groups, then a 4-column grid of one
 * group's photos. onCreate sets up ads, click handlers, the group list and the grid, and then init
 * sets the starting slider position. Scan callbacks feed each found file into ScanResultGrouper on
 * the UI thread and replace the whole group list each time. When the scan ends, a finish dialog is
 * shown, or deferred to onResume through pendingScanResultCount if state is already saved. Back
 * steps from grid to group list to scan panel, then closes the screen.
 */
package com.game.humpbackwhale.recover.files.activity

import dialog.DialogBuilderHolder
import billing.PremiumChecker
import analytics.EventTracker
import toast.ToastUtil
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.game.humpbackwhale.recover.files.R
import com.game.humpbackwhale.recover.files.adapter.CategoriesScanAdapter
import com.game.humpbackwhale.recover.files.adapter.ScanAdapter
import com.game.humpbackwhale.recover.files.databinding.ActivityPhotoRecoveryNewBinding
import com.game.humpbackwhale.recover.files.dialog.PhotoScanFinishDialog
import com.game.humpbackwhale.recover.files.model.ScanFileBean
import com.game.humpbackwhale.recover.files.utils.AdsUtil
import com.game.humpbackwhale.recover.files.utils.AppSettings
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil
import com.game.humpbackwhale.recover.files.utils.MyPhotoViewer
import com.game.humpbackwhale.recover.files.utils.ScanManager
import com.game.humpbackwhale.recover.files.utils.ScanResultGrouper
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lxj.xpopup.util.SmartGlideImageLoader
import listener.FileOperationListener

/**
 * The activity registers itself as the scan listener in startScan and unregisters in onDestroy, so
 * scan callbacks reach it only between those two points.
 */
class PhotoRecoveryActivity : AppCompatActivity(), ScanManager.ScanListener {

    companion object {
        /**
         * The intent carries no extras, so every launch opens on the scan panel with the range
         * default chosen in init.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PhotoRecoveryActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * These lateinit fields are assigned by the setup methods that onCreate calls; a scan callback
     * or click that arrived before onCreate finished would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPhotoRecoveryNewBinding
    /**
     * The same grouper instance is handed to categoriesScanAdapter, so clearing or adding files
     * here changes what the adapter's groups are built from.
     */
    private lateinit var classifyFileUtil: ScanResultGrouper
    private lateinit var categoriesScanAdapter: CategoriesScanAdapter
    private lateinit var scanAdapter: ScanAdapter

    /**
     * Written only by the preload callbacks in setupAds and read when the finish dialog is
     * created, so it reflects whatever ad state exists at that moment.
     */
    private var mNativeReady = false
    /**
     * -1 means no dialog is pending; a positive value is the file count still to be shown. Zero is
     * never stored, because only the fileCount > 0 branch writes it.
     */
    private var pendingScanResultCount = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoRecoveryNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.topBar, true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        setupAds()
        setupOnClick()
        setupCategories("photoType", EventTracker.PHOTO_CATEGORY_CLICK)
        setupScanRecyclerView()
        init()
    }

    fun setupOnClick() {
        binding.start.setOnClickListener { view ->
            onViewClicked(view)
        }

        binding.back.setOnClickListener {
            handleBack()
        }
    }

    /**
     * Each call builds a new ScanResultGrouper for the given type and a new adapter bound to it.
     * Calling it again drops the groups held by the earlier instance.
     */
    fun setupCategories(fileType: String, categoryName: String) {
        classifyFileUtil = ScanResultGrouper(fileType)
        val layoutManager = LinearLayoutManager(this)
        binding.rvSort.layoutManager = layoutManager
        categoriesScanAdapter = CategoriesScanAdapter(R.layout.ls_categories_item, classifyFileUtil)
        binding.rvSort.adapter = categoriesScanAdapter
        setupCategoryClickListener(categoryName)
    }

    fun setupCategoryClickListener(categoryName: String) {
        categoriesScanAdapter.setOnItemClickListener { adapter, view, position ->
            categoryItemClick(categoryName, adapter, view, position)
        }
    }

    /**
     * The group item is cast unchecked to List<ScanFileBean>. The first and last positions get
     * fixed titles; any other position uses the parent folder name of its first photo, which needs
     * a non-empty group. For example, with 5 groups, position 4 takes the second fixed title and
     * position 2 takes photoPaths[0]'s folder. The screen then switches from the group list to the
     * grid and logs the category event.
     */
    private fun categoryItemClick(
        categoryName: String,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val photoPaths = categoriesScanAdapter.getItem(position) as List<ScanFileBean>

        if (position == 0) {
            binding.currentPhotoPermission.text = getString(R.string.loadingForUH88Os)
        } else if (position == categoriesScanAdapter.data.size - 1) {
            binding.currentPhotoPermission.text = getString(R.string.videoForCkrPQa)
        } else {
            binding.currentPhotoPermission.text = photoPaths[0].getFileParentName()
        }

        binding.fileNum.text = getString(R.string.photo_group_count, photoPaths.size.toString())
        binding.finishDesc.visibility = View.GONE
        binding.fileNum.visibility = View.VISIBLE

        scanAdapter.setList(photoPaths)
        binding.rvSort.visibility = View.GONE
        binding.rvPhotos.visibility = View.VISIBLE
        EventTracker.getInstance(this).logEvent(categoryName)
    }

    /**
     * The grid starts with an empty list; it is filled only by setList in categoryItemClick.
     */
    fun setupScanRecyclerView() {
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvPhotos.layoutManager = gridLayoutManager

        val data = mutableListOf<ScanFileBean>()
        scanAdapter = ScanAdapter(R.layout.photo_grid_item, data, this)
        scanAdapter.setShowDate(true)
        binding.rvPhotos.setHasFixedSize(true)
        binding.rvPhotos.adapter = scanAdapter

        setupScanAdapterListener()
    }

    private fun setupScanAdapterListener() {
        scanAdapter.setOnItemClickListener { adapter, view, position ->
            previewPhoto(view, position)
        }
    }

    /**
     * The bottom native ad only toggles adsLayout visibility. The interstitial and rewarded ads
     * loaded here are used later by handleBack and onViewClicked. The second native ad is only
     * preloaded, and its outcome lands in mNativeReady for the finish dialog.
     */
    fun setupAds() {
        val adsUtil = AdsUtil.getInstance(this)

        adsUtil.showNativeAd(
            this,
            binding.adsLayout,
            adsUtil.getFirstAdBean("all_native"),
            object : AdsUtil.NativeAdCallback {
                override fun onNativeShown() {
                    binding.adsLayout.visibility = View.VISIBLE
                }

                override fun onNativeFailed() {
                    binding.adsLayout.visibility = View.GONE
                }
            },
            "scan_photo_new_bottom"
        )

        adsUtil.loadAds("all_insert", "recover_reward")

        // PhotoScanFinishDialog 原生广告
        adsUtil.preloadNativeAd(
            this,
            adsUtil.getFirstAdBean("all_native"),
            object : AdsUtil.NativeAdCallback {
                override fun onNativeShown() {
                    mNativeReady = true
                }

                override fun onNativeFailed() {
                    mNativeReady = false
                }
            },
            "photo_scan_finish_dialog_native"
        )
    }

    /**
     * Non-organic installs start at 100, the all-time step that needs a rewarded ad. Organic
     * installs start at 0.
     */
    private fun init() {
        if (!AppSettings.getInstance().isOrganic) {
            binding.seekBar.progress = 100
            binding.adsLayout.setTemplateType(R.layout.template_native_ad)
        } else {
            binding.seekBar.progress = 0
            binding.adsLayout.setTemplateType(R.layout.template_native_ad_green_small)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The slider snaps only when the finger lifts. A release at 30 becomes 50 (distance 20
            // against 30), and a release at 25 becomes 0 because ties keep the earlier step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val progress = it.progress
                    val snapped = snapToNearestStep(progress, intArrayOf(0, 50, 100))
                    it.progress = snapped
                }
            }
        })
    }

    /**
     * 将当前进度吸附到最近的档位。
     * 例如 0, 50, 100 三档。
     */
    fun snapToNearestStep(progress: Int, steps: IntArray): Int {
        if (steps.isEmpty()) return 50
        var nearest = steps[0]
        var minDiff = kotlin.math.abs(steps[0] - progress)
        for (step in steps) {
            val diff = kotlin.math.abs(step - progress)
            if (diff < minDiff) {
                minDiff = diff
                nearest = step
            }
        }
        return nearest
    }

    /**
     * The recovery callback uses the path that the viewer passes back to onResult, not the one
     * captured here, and shows the success toast after recoverFile returns.
     */
    fun previewPhoto(view: View, position: Int) {
        val imagePath = scanAdapter.data[position].getFilePath()
        showPhotoViewer(view, imagePath, position, object : FileOperationListener {
            override fun onResult(position: Int, type: String?, imagePath: String?) {
                FileRecoverUtil.recoverFile(
                    this@PhotoRecoveryActivity.application,
                    imagePath
                )
                ToastUtil.show(getString(R.string.successfullyRecoveredMs1gfr))
            }
        })
    }

    /**
     * The clicked item view must contain fileImageView, because it is used as the single source
     * view for the viewer. The save button is hidden, and popupInfo is replaced with one taken
     * from DialogBuilder before show().
     */
    fun showPhotoViewer(
        view: View, imagePath: String?, position: Int,
        listener: FileOperationListener
    ) {
        val photoViewer =
            MyPhotoViewer(
                this, position,
                "photoType", imagePath, listener
            )
        photoViewer.setSingleSrcView(
            view.findViewById<ImageView>(R.id.fileImageView),
            imagePath
        ).setXPopupImageLoader(
            SmartGlideImageLoader(
                true,
                R.drawable.ic_vector_flash_close
            )
        ).setBgColor(Color.parseColor("#f7f2ed"))
            .isShowSaveButton(false)

        photoViewer.popupInfo = DialogBuilderHolder.DialogBuilder(this).popupInfo
        photoViewer.show()
    }

    /**
     * Any progress value other than 0, 50 or 100 scans like 50. The 100 step requires a rewarded
     * ad. If that ad is not ready, the user gets a toast, the slider is moved to 50, and the
     * middle-range scan starts at once. If the ad is closed without a reward, onAdClose does
     * nothing and no scan starts.
     */
    private fun onViewClicked(view: View) {
        val progress = binding.seekBar.progress
        val scanDuration = when (progress) {
            0 -> 15552000000L
            50 -> 31536000000L
            100 -> 155520000000L
            else -> 31536000000L
        }

        // 全部时间扫描需要激励广告
        if (scanDuration == 155520000000L) {
            val ad = AdsUtil.getInstance(this)
            if (ad.isRewardedReady("recover_reward")) {
                ad.showRewardedAd(
                    this, "recover_reward",
                    object : AdsUtil.RewardCallback {
                        override fun onRewardEarned(type: String) {
                            startScan(scanDuration)
                        }

                        override fun onAdClose() {}
                    },
                    "photo_recovery_all_scan"
                )
            } else {
                ToastUtil.show(getString(R.string.adIsLoadingPleaseTryAgainl8wu9p))
                binding.seekBar.progress = 50
                startScan(31536000000L)
            }
        } else {
            startScan(scanDuration)
        }
    }

    /**
     * The grouper and the group list are cleared so results from an earlier scan do not mix in.
     * Removing the listener before adding it keeps a second press of start from registering this
     * activity twice. The current time is passed as the scan's reference point, and the duration
     * is mapped to an EventTracker range for logging.
     */
    fun startScan(scanDuration: Long) {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.start.visibility = View.GONE
        binding.scanNum.text = getString(R.string.photoCountFormat, "0")

        classifyFileUtil.clear()
        categoriesScanAdapter.setList(null)
        ScanManager.getInstance(this).removeListener(this)
        ScanManager.getInstance(this).addListener(this)
        ScanManager.getInstance(this)
            .startScan(
                AppSettings.storageRoot, "photoType", scanDuration,
                System.currentTimeMillis()
            )
        val range =
            when (scanDuration) {
                15552000000L -> EventTracker.RANGE_HALF_YEAR
                31536000000L -> EventTracker.RANGE_ONE_YEAR
                155520000000L -> EventTracker.RANGE_ALL
                else -> EventTracker.RANGE_ONE_YEAR
            }
        EventTracker.getInstance(this).logEventWithValue(EventTracker.SCAN_RANGE, range)
    }

    /**
     * Work is posted to the UI thread because this callback may arrive on the scanning thread. The
     * description and title follow the slider position at finish time, not at start.
     */
    override fun onScanFinished(fileCount: Int) {
        runOnUiThread {
            binding.scanNum.text = getString(R.string.photoCountFormat, fileCount.toString())
            binding.loadingLayout.visibility = View.GONE
            binding.start.visibility = View.VISIBLE

            if (fileCount > 0) {
                val descResId = when (binding.seekBar.progress) {
                    0 -> R.string.results_half_year
                    50 -> R.string.theResultsForHistoricCjTjPg
                    100 -> R.string.theResultsForHistoricAll
                    else -> R.string.theResultsForHistoricCjTjPg
                }
                binding.finishDesc.text = getString(descResId, fileCount.toString())
                binding.currentPhotoPermission.text = when (binding.seekBar.progress) {
                    0 -> getString(R.string.last15daysPZ1srB)
                    50 -> getString(R.string.pastYearw0dMg3)
                    100 -> getString(R.string.allTimej7Pi75)
                    else -> getString(R.string.pastYearw0dMg3)
                }
                binding.clScan.visibility = View.GONE
                binding.clList.visibility = View.VISIBLE
                val scanFinishDialog =
                    PhotoScanFinishDialog.newInstance(fileCount, mNativeReady)
                // Showing a DialogFragment after onSaveInstanceState throws IllegalStateException,
                // so in that case the count is kept for onResume instead.
                if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
                    pendingScanResultCount = fileCount
                } else {
                    scanFinishDialog.show(supportFragmentManager, "PhotoScanFinishDialog")
                    pendingScanResultCount = -1
                }
            } else {
                if (binding.seekBar.progress != 100) {
                    binding.seekBar.progress = 100
                    ToastUtil.show(getString(R.string.noPhotosWereFound5bl7jo))
                }
            }
        }
    }

    /**
     * For non-premium users, each found file blocks the calling thread for 10 ms before it is
     * posted, so 500 files add at least 5 seconds to the scan.
     */
    override fun onFileFound(file: ScanFileBean?) {
        if (!PremiumChecker.isPremium()) {
            SystemClock.sleep(10)
        }
        runOnUiThread {
            updateCategories(file)
        }
    }

    override fun onProgress(count: Int) {
        runOnUiThread { updateScanCount(count) }
    }

    override fun onScanError(error: String?) {
        // Nothing to do: onScanFinished follows every error and resets the screen.
    }

    private fun updateScanCount(fileCount: Int) {
        binding.scanNum.text = getString(R.string.photoCountFormat, fileCount.toString())
    }

    /**
     * The whole group list is rebuilt from the grouper after every file. Any exception is printed
     * and swallowed so a single bad file does not stop the updates.
     */
    private fun updateCategories(file: ScanFileBean?) {
        try {
            classifyFileUtil.addFile(file)
            categoriesScanAdapter.setList(classifyFileUtil.getGroups())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the time the back interstitial was shown, which starts the 10-minute gap checked in
     * handleBack, then restores the group list the same way as the ad-free path.
     */
    private fun showResultsAfterBackAd(settings: AppSettings, ad: InterstitialAd) {
        settings.setPhotoScanBackInsert(System.currentTimeMillis())
        binding.finishDesc.visibility = View.VISIBLE
        binding.fileNum.visibility = View.GONE
        binding.rvSort.visibility = View.VISIBLE
        binding.rvPhotos.visibility = View.GONE
        binding.currentPhotoPermission.text = when (binding.seekBar.progress) {
            0 -> getString(R.string.last15daysPZ1srB)
            50 -> getString(R.string.pastYearw0dMg3)
            100 -> getString(R.string.allTimej7Pi75)
            else -> getString(R.string.pastYearw0dMg3)
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Three states are handled in order: grid, then group list, then anything else, which finishes
     * the activity. Finishing during a scan lets onDestroy stop that scan.
     */
    fun handleBack() {
        if (binding.rvPhotos.isVisible && binding.clList.isVisible) {
            val settings = AppSettings.getInstance()
            if (!settings.isOrganic) {
                val lastBackInsert = settings.getPhotoScanBackInsert()
                val now = System.currentTimeMillis()
                // 10 * 60 * 1000L is 600000 ms. For example, a last ad at time t and a back press
                // at t plus 5 minutes skips the ad and restores the list at once.
                if (now - lastBackInsert > 10 * 60 * 1000L &&
                    AdsUtil.getInstance(this).getInterstitialAd() != null &&
                    AdsUtil.getInstance(this).canShowAd()
                ) {
                    // When the ad is shown, the view switch happens only in its callback, and the
                    // early return keeps it from also running below.
                    AdsUtil.getInstance(this).showInterstitialAd(
                        this, "all_insert",
                        { ad -> showResultsAfterBackAd(settings, ad) },
                        "photo_recovery_back_to_photo_sort"
                    )
                    return
                }
            }
            binding.finishDesc.visibility = View.VISIBLE
            binding.fileNum.visibility = View.GONE
            binding.rvSort.visibility = View.VISIBLE
            binding.rvPhotos.visibility = View.GONE
            binding.currentPhotoPermission.text = when (binding.seekBar.progress) {
                0 -> getString(R.string.last15daysPZ1srB)
                50 -> getString(R.string.pastYearw0dMg3)
                100 -> getString(R.string.allTimej7Pi75)
                else -> getString(R.string.pastYearw0dMg3)
            }
            return
        }
        // Going from the group list back to the scan panel resets the title and the hint text, but
        // the grouper keeps its groups until the next startScan.
        if (binding.rvSort.isVisible && binding.clList.isVisible) {
            binding.clScan.visibility = View.VISIBLE
            binding.clList.visibility = View.GONE
            binding.currentPhotoPermission.text = getString(R.string.photo_recovery_title)
            binding.scanNum.text = getString(R.string.photo_recovery_hint)
            return
        }
        finish()
    }

    /**
     * The activity is unregistered before the scan is stopped, so it is detached from the shared
     * ScanManager before it goes away.
     */
    override fun onDestroy() {
        ScanManager.getInstance(this).removeListener(this)
        ScanManager.getInstance(this).stopScan()
        super.onDestroy()
    }

    /**
     * Only a positive count shows the deferred dialog, and the count is reset to -1 so the dialog
     * appears once.
     */
    override fun onResume() {
        if (pendingScanResultCount > 0) {
            // The pending dialog is shown before super.onResume(), using whatever native-ad
            // readiness mNativeReady has at that moment.
            PhotoScanFinishDialog.newInstance(pendingScanResultCount, mNativeReady)
                .show(supportFragmentManager, "PhotoScanFinishDialog")
            pendingScanResultCount = -1
        }
        super.onResume()
    }
}
