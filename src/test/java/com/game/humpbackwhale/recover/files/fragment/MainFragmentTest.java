/*
 * Drives the home activity MainActivity1 under Robolectric. Each test opens it, taps views past
 * the tap guard, and checks which screens Device.started reports, which popup is the newest
 * showing dialog, the weather card's text and the repair flow's steps. Device.started returns the
 * screens started since its previous call: the repair test gets ScanActivity once and an empty
 * list later. One backend rule serves the whole class, and two tests wait on its answers through
 * Waits.until.
 */
package com.game.humpbackwhale.recover.files.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.humpbackwhale.recover.files.Device;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.Waits;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.dialog.MoreAppDialog;
import com.game.humpbackwhale.recover.files.dialog.RatingDialog;
import com.game.humpbackwhale.recover.files.dialog.RepairProgressDialog;
import com.game.humpbackwhale.recover.files.dialog.RepairTipDialog;
import com.game.humpbackwhale.recover.files.dialog.UploadDialog;
import com.game.humpbackwhale.recover.files.dialog.UploadSuccessDialog;
import com.game.humpbackwhale.recover.files.dialog.purchase.SubsDialog;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import backend.StandInBackend;
import dialog.DialogBuilderHolder;
import prefs.Prefs;

/** Home: each button opens its screen, the weather card shows the backend's weather, the repair flow advances. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * A class rule is set up once around all tests of this class, so the same backend serves every
     * test here.
     */
    @ClassRule
    public static final StandInBackend backend = new StandInBackend();
    private Application app;
    private MainActivity1 home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app).init();
    }

    /**
     * The full activity lifecycle runs, the looper drains its startup posts, and the result of
     * Device.started is dropped so a test's later call lists only what its taps started.
     */
    private void openHome() {
        home = Robolectric.setupActivity(MainActivity1.class);
        shadowOf(Looper.getMainLooper()).idle();
        Device.started(app);
    }

    /** Taps a view of the home, past the home's 500 ms tap guard. */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.findViewById(id).performClick();
        // Draining after the click makes started activities and shown dialogs visible to the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A dialog's android.R.id.content frame holds the popup view as its first child, which is how
     * a popup is recovered from a Dialog.
     */
    private static View content(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Fails unless the newest dialog is showing; the cast fails if its content is not a
     * BasePopupView.
     */
    private static BasePopupView popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (BasePopupView) content(dialog);
    }

    @Test
    public void eachButtonOpensItsScreen() {
        openHome();
        // Nine buttons give nine entries: the three scan buttons all open ScanActivity, and
        // clean_button starts an ACTION_VIEW intent, listed by its action.
        int[] buttons = {R.id.photo_recovery_button, R.id.photo_scan_button, R.id.video_scan_button, R.id.audio_scan_button,
                R.id.document_scan_button, R.id.recycle_bin_button, R.id.personal_button, R.id.login_button, R.id.clean_button};
        for (int id : buttons) tap(id);
        assertEquals(Arrays.asList("PhotoRecoveryActivity", "ScanActivity", "ScanActivity", "ScanActivity",
                "DocumentScanActivity", "RecycleBinActivity", "PersonalActivity", "LoginActivity", Intent.ACTION_VIEW),
                Device.started(app));
        // Subscribe shows SubsDialog; rate on an unrated home shows RatingDialog, whose cancel
        // finishes the home.
        tap(R.id.subscribe_button);
        assertTrue(popup() instanceof SubsDialog);
        tap(R.id.rate_button);
        assertTrue(popup() instanceof RatingDialog);
        popup().findViewById(R.id.tv_Rating_Cancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratedUsersGetMoreAppsWhoseExitLeavesTheHome() {
        // With first-rating already set, rate shows MoreAppDialog instead of RatingDialog.
        AppSettings.getInstance().setFirstRating(true);
        openHome();
        tap(R.id.rate_button);
        BasePopupView more = popup();
        assertTrue(more instanceof MoreAppDialog);
        more.findViewById(R.id.tv_Title_Exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void scanButtonsAskForTheirKindOfFiles() {
        openHome();
        tap(R.id.video_scan_button);
        // getNextStartedActivity returns intents in start order, so each tap's intent is read
        // right after it; the photo scan also carries a limit of 100.
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals("videoType", scan.getStringExtra(ScanActivity.KEY_SCAN_TYPE));
        tap(R.id.photo_scan_button);
        scan = shadowOf(app).getNextStartedActivity();
        assertEquals("photoType", scan.getStringExtra(ScanActivity.KEY_SCAN_TYPE));
        assertEquals(100, scan.getIntExtra(ScanActivity.KEY_SCAN_LIMIT, 0));
    }

    @Test
    public void nonOrganicUsersRateButtonAndBackOpenTheSavingPage() throws Exception {
        // The install referrer (organic, from the backend) is in first; then the user counts as an ad install.
        Waits.until(AppSettings.getInstance()::isReferrerNew);
        AppSettings.getInstance().setOrganic(false);
        openHome();
        tap(R.id.rate_button);
        // Waiting past the tap guard before Back; the rate tap and Back each open
        // SaveProgressActivity once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.onBackPressed();
        assertEquals(Arrays.asList("SaveProgressActivity", "SaveProgressActivity"), Device.started(app));
    }

    @Test
    public void weatherCardOpensTheWeatherPageAndShowsTheBackendsWeather() throws Exception {
        openHome();
        TextView city = home.findViewById(R.id.city_text);
        // Before the backend's weather arrives the city shows N/A.
        assertEquals("N/A", city.getText().toString());
        tap(R.id.weather_card);
        assertEquals(Collections.singletonList("WebActivity"), Device.started(app));
        // Waits.until returns once the city shows London; only then are the temperature and the
        // content's visibility checked.
        Waits.until(() -> "London".contentEquals(city.getText()));
        assertTrue(((TextView) home.findViewById(R.id.current_temp_text)).getText().toString().equals("7°"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.weather_content).getVisibility());
    }

    @Test
    public void repairFlowGoesFromTheTipThroughTheUploadAndGuideToTheProgress() {
        openHome();
        // Without the upload flag set, repair opens ScanActivity rather than a dialog.
        tap(R.id.repair_button);
        assertEquals(Collections.singletonList("ScanActivity"), Device.started(app));
        BasePopupView tip = new RepairTipDialog(home);
        // The tip takes the popupInfo of a DialogBuilder over the home, so it shows as the app's
        // builder would show it.
        tip.popupInfo = new DialogBuilderHolder.DialogBuilder(home).popupInfo;
        tip.show();
        tip.findViewById(R.id.sure).performClick();
        assertTrue(popup() instanceof UploadDialog);
        // Twenty simulated seconds take the upload to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Uploaded: the success dialog, and over the home the guide to the repair button.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && content(d) instanceof UploadSuccessDialog));
        // A layout pass over the home makes it open the guide curtain, now the newest dialog; its
        // id_save view closes it.
        home.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog curtain = ShadowDialog.getLatestDialog();
        View save = curtain.findViewById(R.id.id_save);
        save.performClick();
        assertTrue(!curtain.isShowing());
        // Once the guide was shown, later layout passes leave the user's scroll alone.
        ScrollView scroll = home.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, 0);
        home.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scroll.getScrollY());
        // After the upload, repair opens RepairProgressDialog and starts no activity.
        tap(R.id.repair_button);
        assertTrue(popup() instanceof RepairProgressDialog);
        assertTrue(Device.started(app).isEmpty());
    }

    @Test
    public void repairProgressRunsOneLoopThatEndsWithTheHomeAndItsClosedDialog() {
        // With isUpload already stored, repair goes straight to the progress dialog; the
        // controller is kept so the home can be destroyed later.
        Prefs.put("isUpload", true);
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.repair_button);
        RepairProgressDialog dialog = (RepairProgressDialog) popup();
        dialog.findViewById(R.id.cancel).performClick();
        // The text read right after cancel is compared at the end: the loop keeps adding to
        // RepairSize but this closed dialog's text does not change.
        String shown = dialog.repairedSizeText.getText().toString();
        // A second refresh (here the "successKnow" broadcast) restarts the loop instead of adding one.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("successKnow"));
        shadowOf(Looper.getMainLooper()).idle();
        float start = Prefs.get("RepairSize", 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        float step = 1024f / 20f / 4320f; // one tick every 3 s for a scan size of 0, shown as 1024
        // 30 s at one tick per 3 s is 10 ticks, 10 × 0.011852 ≈ 0.1185; the half-step tolerance
        // rules out 9 or 11 ticks, and a second loop running would give 20.
        assertEquals(10 * step, Prefs.get("RepairSize", 0f) - start, step / 2);
        assertEquals(shown, dialog.repairedSizeText.getText().toString());
        // Without its home, no loop runs and broadcasts start none.
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("successKnow"));
        float end = Prefs.get("RepairSize", 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After destroy, the broadcast and 30 more seconds leave RepairSize exactly unchanged.
        assertEquals(end, Prefs.get("RepairSize", 0f), 0f);
    }
}
