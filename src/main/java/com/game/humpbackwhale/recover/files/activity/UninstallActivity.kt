/*
 * Runs a two-step screen shown before the user uninstalls. Step one lists two problem cards and
 * step two lists checkable reasons. onCreate inflates the binding, pads the root for system bars,
 * starts the native and interstitial ads, builds both lists and wires the click handlers. setStep
 * switches which group is visible, and back navigation moves from step two to step one or closes
 * the screen. Several actions go through runWithInterstitial, which runs them at once for organic
 * users or when no ad can be shown, and otherwise runs them from the ad's callback.
 */
package com.game.humpbackwhale.recover.files.activity

import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.game.humpbackwhale.recover.files.R
import com.game.humpbackwhale.recover.files.adapter.UninstallProblemAdapter
import com.game.humpbackwhale.recover.files.adapter.UninstallReasonAdapter
import com.game.humpbackwhale.recover.files.databinding.ActivityUninstallBinding
import com.game.humpbackwhale.recover.files.model.UninstallProblemDto
import com.game.humpbackwhale.recover.files.model.UninstallReasonDto
import com.game.humpbackwhale.recover.files.utils.AdsUtil
import com.game.humpbackwhale.recover.files.utils.AppSettings
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils
import com.game.humpbackwhale.recover.files.utils.dpToPx
import com.game.humpbackwhale.recover.files.utils.openAppSettings
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.panda.digging.game.ItemDecoration.SpaceItemDecoration
import listener.OnItemClickListener

class UninstallActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; every other method reads it, so none may run before
     * onCreate.
     */
    lateinit var binding: ActivityUninstallBinding

    companion object {
        /**
         * Lets Java callers invoke UninstallActivity.launch(context) without going through
         * Companion.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, UninstallActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUninstallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.footerLayout, true)
        // The top inset is left at 0 here while the sides and bottom take the system bar sizes;
        // returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        // Ads are requested before the lists are built; "all_insert" is the same key later passed
        // to showInterstitialAd.
        setupAds()

        init()
        setupClickListeners()

    }

    private fun setupAds() {
        val adsUtil = AdsUtil
            .getInstance(this@UninstallActivity)
        adsUtil.loadTemplateNativeAd(
            this,
            binding.adTemplate,
            adsUtil
                .getFirstAdBean(
                    "all_native"
                ),
            object : AdsUtil.NativeAdCallback {
                // The template stays hidden when no native ad loads and is shown only once one is
                // displayed.
                override fun onNativeFailed() {
                    binding.adTemplate.visibility = View.GONE
                }

                override fun onNativeShown() {
                    binding.adTemplate.visibility = View.VISIBLE
                }
            },
            "uninstall_bottom"
        )
        adsUtil
            .loadAds(
                "all_insert"
            )
    }

    private fun init() {
        // The order here is significant: the click handler below maps position 0 to recovery and
        // position 1 to closing.
        val problems = listOf(
            UninstallProblemDto(
                img = R.drawable.img_total_deleted,
                title = getString(R.string.total_files_deleted),
                message = getString(R.string.total_files_deleted_desc)
            ),
            UninstallProblemDto(
                img = R.drawable.img_uninstall_warning,
                title = getString(R.string.image_uninstall_warning),
                message = getString(R.string.image_uninstall_warning_desc)
            )
        )

        // All reasons start unchecked; UninstallReasonAdapter keeps the selection that
        // selectedCount and clearSelection work on.
        val reasons = listOf(
            UninstallReasonDto(
                hint = getString(R.string.uninstall_reason_ads),
                isChecked = false
            ),
            UninstallReasonDto(
                hint = getString(R.string.uninstall_reason_time_consuming),
                isChecked = false
            ),
            UninstallReasonDto(
                hint = getString(R.string.uninstall_reason_not_useful),
                isChecked = false
            ),
            UninstallReasonDto(
                hint = getString(R.string.uninstall_reason_not_need),
                isChecked = false
            )
        )

        binding.firstList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val problemAdapter = UninstallProblemAdapter(problems)
        problemAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                when (position) {
                    // Opens photo recovery and finishes this screen, so Back from recovery does
                    // not return here; the event is still logged because finish only schedules
                    // destruction.
                    0-> {
                        PhotoRecoveryActivity.start(this@UninstallActivity)
                        finish()
                        // Log
                        EventTracker.getInstance(this@UninstallActivity).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_PROBLEM_RECOVER)
                    }

                    // The second card just closes the screen, possibly after an interstitial
                    // tagged for this button.
                    1 -> {
                        runWithInterstitial({
                            finish()
                        }, "button_uninstall_problem_explore")
                        // Log
                        EventTracker.getInstance(this@UninstallActivity).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_PROBLEM_EXPLORE)
                    }
                }
            }
        }
        binding.firstList.adapter = problemAdapter
        // Both lists use 16dp spacing converted to pixels for the current density.
        binding.firstList.addItemDecoration(SpaceItemDecoration(dpToPx(this, 16f), StaggeredGridLayoutManager.VERTICAL))

        binding.secondList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val reasonAdapter = UninstallReasonAdapter(reasons)
        binding.secondList.adapter = reasonAdapter
        binding.secondList.addItemDecoration(SpaceItemDecoration(dpToPx(this, 16f), StaggeredGridLayoutManager.VERTICAL))
    }

    /**
     * The actions are bound to views whose names do not match them: hintText starts uninstall,
     * closeIcon acts as Back, messageText closes, titleText cancels and detailText submits
     * reasons.
     */
    private fun setupClickListeners() {
        binding.hintText.setOnClickListener(::onUninstallClick)
        binding.closeIcon.setOnClickListener(::onBackArrowClick)

        binding.messageText.setOnClickListener(::onCloseClick)

        binding.titleText.setOnClickListener(::onCancelReasonClick)
        binding.detailText.setOnClickListener(::onSubmitReasonClick)
    }

    /**
     * Checks run in order: organic users run the action at once, then a missing ad or a false
     * canShowAd also runs it at once, and only otherwise is the ad shown. For example, a
     * non-organic user with no loaded ad sees the action run synchronously.
     */
    fun runWithInterstitial(action: () -> Unit, adTag: String) {
        if (AppSettings.getInstance().isOrganic) { action(); return }
        val ad = AdsUtil.getInstance(this).interstitialAd
        if (ad == null || !AdsUtil.getInstance(this).canShowAd()) {
            action()
            return
        }
        AdsUtil.getInstance(this).showInterstitialAd(
            this,
            "all_insert",
            { shownAd -> invokeAfterAd(action, shownAd) },
            adTag
        )
    }

    /**
     * The shown ad is ignored; the action runs the same whether or not an ad was passed back.
     */
    private fun invokeAfterAd(action: () -> Unit, ad: InterstitialAd?) {
        action()
    }

    /**
     * super is not called, so the system back never closes the screen directly; when neither group
     * is visible, Back does nothing.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {
        when {
            // The second group is checked first: from step two, Back returns to step one and
            // clears the chosen reasons so the list starts fresh next time.
            binding.secondGroup.isVisible -> {
                setStep(1)
                (binding.secondList.adapter as UninstallReasonAdapter).clearSelection()

                // Log
                EventTracker.getInstance(this).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_BACK_TO_PROBLEMS)
            }
            binding.firstGroup.isVisible -> {
                finish()
                // Log
                EventTracker.getInstance(this).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_BACK_EXIT)
            }
        }
    }

    private fun onUninstallClick(view: View) {
        // Non-organic users reach step two through runWithInterstitial; organic users go straight
        // there. The event is logged right away in both cases, before any ad closes.
        if (!AppSettings
            .getInstance()
            .isOrganic
        ) {
            runWithInterstitial(
                { showUninstallStep() },
                "button_want_uninstall"
            )
        } else {
            setStep(2)
        }

        // Log
        EventTracker.getInstance(this).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_WANT_UNINSTALL)
    }

    /**
     * Closes the screen immediately, with no interstitial.
     */
    private fun onCloseClick(view: View) {
        finish()

        // Log
        EventTracker.getInstance(this).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_CLOSE)
    }

    private fun showUninstallStep() {
        setStep(2)
    }

    private fun onBackArrowClick(view: View) {
        handleBackPress()
    }

    /**
     * The cancel action closes the screen, possibly after an ad; the event is logged when the
     * button is pressed, not when the screen closes.
     */
    private fun onCancelReasonClick(view: View) {
        runWithInterstitial(
            { finishFromCancel() },
            "button_uninstall_reason_cancel"
        )

        // Log
        EventTracker.getInstance(this).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_REASON_CANCEL)
    }

    private fun onSubmitReasonClick(view: View) {
        val adapter = binding.secondList.adapter as UninstallReasonAdapter

        // With zero reasons selected, only a toast appears and settings are not opened; with one
        // or more, app settings open. The submit event is logged in both cases.
        if (adapter.selectedCount() > 0) {
            openAppSettings(this)
        } else {
            Toast
                .makeText(
                    this,
                    getString(R.string.please_select_at_least_one_reason_below),
                    Toast.LENGTH_LONG
                )
                .show()
        }

        // Log
        EventTracker.getInstance(this).logEvent(EventTracker.PAGE_UNINSTALL, EventTracker.UNINSTALL_REASON_SUBMIT)
    }

    private fun finishFromCancel() {
        finish()
    }

    /**
     * Only 1 and 2 are handled; any other value leaves the views unchanged. Exactly one group is
     * visible after a valid call, which handleBackPress relies on.
     */
    fun setStep(step: Int) {
        when (step) {
            1 -> run {
                binding.firstGroup.visibility = View.VISIBLE
                binding.secondGroup.visibility = View.GONE

                // The cancel label changes per step, so step two shows the cancel-uninstall text.
                binding.cancelText.text = getString(R.string.cancel)
            }

            2 -> run {
                binding.firstGroup.visibility = View.GONE
                binding.secondGroup.visibility = View.VISIBLE

                binding.cancelText.text = getString(R.string.cancel_uninstall)
            }
        }
    }
}
