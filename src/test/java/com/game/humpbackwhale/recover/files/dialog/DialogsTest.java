/*
 * Exercises the app's popups and dialogs on a plain Robolectric activity. Each test builds one,
 * shows it, drives clicks, bus posts or simulated time through the main looper, and then checks
 * dialog state, values stored through Prefs, toasts, broadcasts and the callbacks recorded in
 * heard. The helpers show, click and idle keep the needed order: each action is followed by
 * draining the main looper before any assertion looks at its effect. setUp prepares Prefs and
 * drops the AdsUtil singleton so ad state starts fresh in each test.
 */
package com.game.humpbackwhale.recover.files.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.purchase.InAppSecurityDialog;
import com.game.humpbackwhale.recover.files.dialog.purchase.SubsDialog;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import billing.PremiumChecker;
import com.jeremyliao.liveeventbus.LiveEventBus;
import dialoglistener.DialogActionListener;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Listener callbacks append here in call order, so tests assert both which callbacks fired and
     * in what order; JUnit makes a new test instance, and so a new list, for each test method.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Binds the Prefs singleton to this test's application before any dialog or assertion
        // reads or writes through Prefs.
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
        // With the static instance cleared, the next AdsUtil.getInstance builds a new helper, so
        // ads loaded in an earlier test are not reused.
        AdsUtil.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the tasks already due on the paused main looper without moving the clock; delayed posts
     * stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the popup with its own type so callers can reach subclass fields, after asserting
     * that the show work posted to the looper left it showing.
     */
    private static <P extends BasePopupView> P show(P popup) {
        popup.show();
        idle();
        assertTrue(popup.isShow());
        return popup;
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(BasePopupView popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    /**
     * Draining after the click lets posted effects such as dismissal, toasts or new dialogs happen
     * before the caller asserts.
     */
    private static void click(BasePopupView popup, int id) {
        popup.findViewById(id).performClick();
        idle();
    }

    @Test
    public void everyPopupOpensWithItsLayout() {
        // Each row pairs a popup with a view id its layout holds; finding that view shows the
        // expected layout was inflated. Rows 0 and 6 are read again after the loop, so their
        // positions matter.
        Object[][] popups = {
                {new BottomRecoverDialog(activity, "photoType", null), R.id.buy_button},
                {new CancelSubsDialog(activity), R.id.tv_Ok},
                {new ExitDialog(activity, null, null, null), R.id.tv_Exit},
                {new FastRefundDialog(activity), R.id.btn_Confirm},
                {new MoreAppDialog(activity), R.id.mv_View},
                {new RatingDialog(activity), R.id.tv_RateNow},
                {new RecoverDialog(activity, "/sdcard/DCIM/a.jpg", null), R.id.btn_confirm},
                {new RepairProgressDialog(activity), R.id.repair},
                {new RepairTipDialog(activity), R.id.sure},
                {new ScanningDialog(activity, null), R.id.cancel_button},
                {new ServiceDialog(activity), R.id.tv_get_service_confirm},
                {new UploadSuccessDialog(activity), R.id.look_now},
                {new SubsDialog(activity), R.id.period_text},
                {new InAppSecurityDialog(activity), R.id.purchase_button},
        };
        for (Object[] entry : popups) {
            BasePopupView popup = show((BasePopupView) entry[0]);
            // The popup's simple class name is the failure message, so a failing row names its
            // popup.
            assertNotNull(popup.getClass().getSimpleName(), popup.findViewById((Integer) entry[1]));
            popup.dismiss();
            assertFalse(popup.isShow());
        }
        // Fields set at construction survive dismissal: the photoType sheet shows restore_photos,
        // and the recover dialog's title holds only the file name, so /sdcard/DCIM/a.jpg gives
        // a.jpg.
        BottomRecoverDialog recover = (BottomRecoverDialog) popups[0][0];
        assertEquals(activity.getString(R.string.restore_photos), recover.descriptionText.getText().toString());
        assertEquals("a.jpg", ((RecoverDialog) popups[6][0]).binding.titleText.getText().toString());
    }

    @Test
    public void builtDialogsOpenAndTheirButtonsReport() {
        // onConfirm records whether the dialog it receives is the builder's own dialog, so the
        // expected entry "confirm true" checks that identity.
        DeleteMsgDialog.Builder builder = new DeleteMsgDialog.Builder(activity);
        builder.setTitle("Delete?").setPositiveText(R.string.delete).setNegativeText(R.string.cancel)
                .setListener(new DialogActionListener() {
                    @Override
                    public void onConfirm(AppCompatDialog dialog) {
                        heard.add("confirm " + (dialog == builder.dialog));
                    }

                    @Override
                    public void onCancel(AppCompatDialog dialog) {
                        heard.add("cancel");
                    }
                });
        DeleteMsgDialog dialog = builder.show();
        assertTrue(dialog.isShowing());
        // No message was set, so the builder leaves the message view GONE.
        assertEquals(View.GONE, builder.messageView.getVisibility());
        // The positive click calls onConfirm with the builder's dialog and leaves that dialog
        // dismissed; onCancel is not reached.
        builder.positiveButton.performClick();
        assertEquals(List.of("confirm true"), heard);
        assertFalse(dialog.isShowing());

        RecoverSuccessDialog.Builder success = new RecoverSuccessDialog.Builder(activity).setMessage("3 files");
        RecoverSuccessDialog shown = success.show();
        assertTrue(shown.isShowing());
        // The success dialog closes from the view_close view inside the builder's content view.
        success.contentView.findViewById(R.id.view_close).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void exitAndRecoverDialogsReportTheirChoice() {
        // Both the tv_Exit click and a Back press on the popup's underlying dialog call this
        // callback, which is why heard starts with two exit entries.
        ExitDialog exit = show(new ExitDialog(activity, null, null, () -> heard.add("exit")));
        click(exit, R.id.tv_Exit);
        exit.dialog.onBackPressed();
        RecoverDialog recover = show(new RecoverDialog(activity, "/sdcard/a.jpg", new RecoverDialog.RecoverListener() {
            @Override
            public void onConfirm(String path) {
                heard.add("recover " + path);
            }

            @Override
            public void onCancel(String path) {
                heard.add("keep " + path);
            }
        }));
        // Confirm passes the path the dialog was built with to onConfirm and closes the dialog;
        // nothing reaches onCancel.
        click(recover, R.id.btn_confirm);
        assertEquals(List.of("exit", "exit", "recover /sdcard/a.jpg"), heard);
        assertFalse(recover.isShow());
    }

    @Test
    public void repairSpeedUpKeepsItsDailyLimits() {
        // Premium: +500 once a day.
        PremiumChecker.setPremium(true);
        RepairProgressDialog premium = show(new RepairProgressDialog(activity));
        click(premium, R.id.repair);
        // The second click on the same day is refused with the daily_max_repair toast, so
        // RepairSize stays at the first click's 500.
        click(premium, R.id.repair);
        assertEquals(500f, Prefs.get("RepairSize", 0f), 0.01);
        assertEquals(activity.getString(R.string.daily_max_repair), ShadowToast.getTextOfLatestToast());
        // Premium is switched off so the following dialogs take the rewarded-ad path.
        PremiumChecker.setPremium(false);

        // Others: one rewarded video, +50 each, up to 10 a day.
        AdsUtil ads = AdsUtil.getInstance(activity);
        // A consent checker returning true lets AdsUtil load; idling after the load makes the
        // rewarded ad ready before the repair click.
        ads.setConsentChecker(() -> true);
        ads.loadAds("recover_reward");
        idle();
        RepairProgressDialog free = show(new RepairProgressDialog(activity));
        click(free, R.id.repair);
        // One rewarded view adds 50 on top of the premium 500: 500 + 50 = 550, and the stored
        // rewarded count becomes 1.
        assertEquals(550f, Prefs.get("RepairSize", 0f), 0.01);
        assertEquals(1, Prefs.getInt("rewardedAdsCountKey", 0));
        // A stored count of 10 is the daily cap; the new dialog reads it, so even with a fresh ad
        // loaded the click adds nothing and shows the limit toast.
        Prefs.put("rewardedAdsCountKey", 10);
        RepairProgressDialog capped = show(new RepairProgressDialog(activity));
        ads.loadAds("recover_reward");
        idle();
        click(capped, R.id.repair);
        assertEquals(550f, Prefs.get("RepairSize", 0f), 0.01);
        assertEquals(activity.getString(R.string.daily_max_repair), ShadowToast.getTextOfLatestToast());

        // A new day gives the counts back.
        Prefs.put("repairDate", new Date(System.currentTimeMillis() - Duration.ofDays(1).toMillis()));
        // With repairDate a day in the past, the new dialog treats today as a new day and sets
        // both its rewardedAdsCount field and the stored count back to 0.
        RepairProgressDialog nextDay = show(new RepairProgressDialog(activity));
        assertEquals(0, nextDay.rewardedAdsCount);
        assertEquals(0, Prefs.getInt("rewardedAdsCountKey", -1));
    }

    @Test
    public void repairIsDoneWhenTheRepairedSizeReachesTheTotal() {
        Prefs.put("scanSize", 2048L);          // 2 KB, shown as 1026 KB
        Prefs.put("RepairSize", 2000f);
        // A RepairSize of 2000 already reaches the total derived from scanSize, so the dialog
        // opens in its finished state: success text, know button shown, repair button gone.
        RepairProgressDialog dialog = show(new RepairProgressDialog(activity));
        assertEquals(View.VISIBLE, dialog.knowButton.getVisibility());
        assertEquals(View.GONE, dialog.repairButton.getVisibility());
        assertEquals(activity.getString(R.string.repair_success), text(dialog, R.id.file_size));
        // The receiver is registered before the click so the local broadcast is caught; the know
        // click both broadcasts successKnow and stores the successKnow flag.
        List<String> broadcasts = listen("successKnow");
        click(dialog, R.id.success_know);
        assertEquals(List.of("successKnow"), broadcasts);
        assertTrue(Prefs.get("successKnow", false));
    }

    @Test
    public void repairTipUploadsThenShowsTheSuccessDialog() {
        Prefs.put("scanSize", 99L);
        RepairTipDialog cancelled = show(new RepairTipDialog(activity));
        click(cancelled, R.id.tip_cancel);
        // Cancelling the tip resets scanSize from 99 to 0.
        assertEquals(0L, (long) Prefs.get("scanSize", -1L));

        List<String> broadcasts = listen("showGuide");
        RepairTipDialog tip = show(new RepairTipDialog(activity));
        click(tip, R.id.sure);
        assertFalse(tip.isShow());
        // The sure click closes the tip and opens the upload dialog, read as the latest dialog
        // Robolectric recorded.
        Dialog upload = ShadowDialog.getLatestDialog();
        assertNotNull(upload.findViewById(R.id.upload_percent_text));
        upload.onBackPressed();                 // not dismissable
        assertTrue(upload.isShowing());
        // The upload flag stays false until the progress has reached its end.
        assertFalse(AppSettings.getInstance().isUpload());
        // 1, 13, ... 97, 100 %: one step every 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After 20 simulated seconds the upload dialog is gone, the upload flag is set, showGuide
        // was broadcast once, and the newest dialog is the success dialog holding
        // change_wallpaper.
        assertFalse(upload.isShowing());
        assertTrue(AppSettings.getInstance().isUpload());
        assertEquals(List.of("showGuide"), broadcasts);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.change_wallpaper));
    }

    @Test
    public void scanningDialogShowsProgressThenItsDoneOrEmptyState() {
        ScanningDialog empty = new ScanningDialog(activity, new listener.ScanDialogListener() {
            @Override
            public void onComplete() {
                heard.add("complete");
            }

            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }
        });
        empty.popupInfo = new PopupInfo();            // as DocumentScanActivity shows it: Back doesn't close it
        empty.popupInfo.dismissOnBackPressed = false;
        show(empty);
        // The cancel button stays disabled while the scan is running.
        assertFalse(empty.binding.cancelButton.isEnabled());
        // Scan counts arrive over LiveEventBus; the status text formats the posted 7 as the string
        // "7".
        LiveEventBus.get("send_scan_num", Integer.class).post(7);
        assertEquals(activity.getString(R.string.scanned_files, "7"), empty.binding.statusText.getText().toString());
        empty.dialog.onBackPressed();                // under 10 s: nothing
        // Moving startTime 11 s into the past puts the next Back press beyond the 10 s mark.
        empty.startTime -= 11_000;
        empty.dialog.onBackPressed();
        // A done count of 0 shows search_result_ready and enables cancel; the second dialog below
        // gets 3 and shows search_finished with a done button that finishes the activity.
        LiveEventBus.get(ScanningDialog.scanDoneKey, Integer.class).post(0);
        assertEquals(activity.getString(R.string.search_result_ready), empty.binding.percentText.getText().toString());
        assertTrue(empty.binding.cancelButton.isEnabled());
        empty.binding.cancelButton.performClick();
        // dismiss is heard before complete.
        assertEquals(List.of("dismiss", "complete"), heard);
        empty.dismiss();

        ScanningDialog found = show(new ScanningDialog(activity, null));
        LiveEventBus.get(ScanningDialog.scanDoneKey, Integer.class).post(3);
        assertEquals(activity.getString(R.string.search_finished), found.binding.percentText.getText().toString());
        assertEquals(activity.getString(R.string.done), found.binding.cancelButton.getText().toString());
        found.binding.cancelButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardUnlocksARecoveryFromAnUnshownSheet() {
        AdsUtil ads = AdsUtil.getInstance(activity);
        ads.setConsentChecker(() -> true);
        ads.loadAds("recover_reward");
        idle();
        // Both callers only call showRecoverAd(): the sheet itself is never shown.
        new BottomRecoverDialog(activity, "photoType", new AdsUtil.RewardCallback() {
            @Override
            public void onRewardEarned(String type) {
                heard.add("earned");
            }

            @Override
            public void onAdClose() {
                heard.add("closed");
            }
        }).showRecoverAd();
        // The reward is reported as earned before the ad reports closed.
        idle();
        assertEquals(List.of("earned", "closed"), heard);
    }

    @Test
    public void ratingMoreAppsRecordsTheRatingAndOpensMoreApps() {
        // With first-rating off, More Apps records the rating, closes this dialog and opens the
        // more-apps dialog holding mv_View.
        AppSettings.getInstance().setFirstRating(false);
        RatingDialog rating = show(new RatingDialog(activity));
        click(rating, R.id.tv_MoreApps);
        assertTrue(AppSettings.getInstance().isFirstRating());
        assertFalse(rating.isShow());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mv_View));
    }

    /**
     * Returns the live list the receiver appends to; LocalBroadcastManager.sendBroadcast delivers
     * through a main-looper handler, so callers drain the looper before reading it.
     */
    private List<String> listen(String action) {
        List<String> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, new IntentFilter(action));
        return got;
    }
}
