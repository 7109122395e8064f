/*
 * Sets up process-wide state when the app process starts: it stores itself in a static field,
 * initialises utility libraries and preference storage, and only in the main process runs remote
 * config, notifications, install tracking, a screen-event receiver and analytics SDKs. The install
 * referrer moves from readInstallReferrer to requestDeepLink to HttpClient.sendReferrer, and the
 * decrypted reply sets the organic flag and referrer type in AppSettings.
 * AppSettings.isReferrerNew() serves as a done-flag: it is set true after a successful reply and
 * cleared on any failure, so the lookup repeats on later launches until it succeeds. onCreate must
 * set initialized before calling readInstallReferrer, which returns at once while it is false.
 */
package com.game.humpbackwhale.recover.files;

import guard.ClickGuard;

import prefs.Prefs;

import analytics.EventTracker;

import toast.ToastUtil;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.z0_2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.game.humpbackwhale.recover.files.notify.NotifyActionReceiver;
import com.game.humpbackwhale.recover.files.utils.ActivityLifecycleTracker;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.CryptoUtils;
import com.game.humpbackwhale.recover.files.utils.FirebaseRemoteHelper;
import com.game.humpbackwhale.recover.files.utils.LinkUtils;
import com.tiktok.TikTokBusinessSdk;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.Random;

import http.HttpClient;

import install.InstallTracker;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import notify.NotifyMsgManager;

public class App extends Application implements Configuration.Provider {
    /**
     * Assigned at the start of onCreate and null before that.
     */
    public static App instance;
    /**
     * True only when preference and click-guard setup in onCreate did not throw
     * IllegalStateException; readInstallReferrer does nothing while it is false.
     */
    public static boolean initialized;
    public static int launchCount;

    /**
     * Chosen once per class load: nextInt(10) gives 0..9, so the value ranges from 83 to 92
     * inclusive.
     */
    public static int randomOffset = new Random().nextInt(10) + 83;
    public static boolean debugMode;
    public static boolean crashReporting;
    public static boolean wasBackgrounded;
    public static boolean tikTokTracking;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        App.initialized = initialized;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Returns early when setup failed or a referrer reply was already stored. Otherwise it
     * connects asynchronously to the Play install referrer service and passes the referrer string
     * to requestDeepLink.
     */
    public void readInstallReferrer() {
        if (!initialized) {
            return;
        }
        final AppSettings settings = AppSettings.getInstance();
        if (settings.isReferrerNew()) {
            return;
        }
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() { 
            @Override 
            public void onInstallReferrerServiceDisconnected() {
            }

            @Override 
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only response code 0 (OK) carries a referrer; other codes end the connection and
                // leave the flag unchanged.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        // getInstallReferrer can throw RemoteException, which the catch below
                        // turns into a cleared flag so a later launch retries.
                        String installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
                        App.this.requestDeepLink(installReferrer);
                        referrerClient.endConnection();
                    } catch (RemoteException e) {
                        settings.setReferrerNew(false);
                        referrerClient.endConnection();
                    }
                } else {
                    referrerClient.endConnection();
                }
            }
        });
    }

    /**
     * The package name is used as the app id, and in-app purchase tracking is turned on
     * automatically. Both init callbacks are empty, so a failed init is ignored, and startTrack is
     * called straight away without waiting for success.
     */
    public final void initTikTokSdk() {
        TikTokBusinessSdk.TTConfig config = new TikTokBusinessSdk.TTConfig(this).setAppId("com.game.humpbackwhale.recover.files").setTTAppId("YOUR_TIKTOK_APP_ID").enableAutoIapTrack();
        TikTokBusinessSdk.initializeSdk(config, new TikTokBusinessSdk.TTInitCallback() { 
            @Override 
            public void fail(int code, String msg) {
            }

            @Override 
            public void success() {
            }
        });
        TikTokBusinessSdk.startTrack();
    }

    /**
     * The receiver is registered on the application context and stays active for the life of the
     * process. TIME_TICK arrives once a minute, and these screen and tick actions reach only
     * receivers registered at runtime.
     */
    public final void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("android.intent.action.TIME_TICK");
        registerReceiver(new NotifyActionReceiver(), intentFilter);
    }

    /**
     * Order matters: instance and the lifecycle tracker are set first, storage is initialised
     * before anything that reads settings, and the SDK work runs only when ProcessUtils.isMainProcess() holds.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(0));
        Utils.init(this);
        ToastUtil.init(this);
        // Turns off the utility library's logging for the whole process.
        LogUtils.getConfig().setLogSwitch(false);
        if (ProcessUtils.isMainProcess()) {
            try {
                // When z0_2.r() holds on API 24 or later, preferences use device-protected
                // storage, which can be read before the user first unlocks the device. In every
                // other case they use the normal app storage.
                if (z0_2.r()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Prefs.getInstance(createDeviceProtectedStorageContext()).init();
                    } else {
                        Prefs.getInstance(this).init();
                    }
                } else {
                    Prefs.getInstance(this).init();
                }
                ClickGuard.initialize(this);
                // Set only after Prefs and ClickGuard have both initialised. If either throws
                // IllegalStateException, the catch sets it back to false and the settings steps
                // below are skipped.
                initialized = true;
                // The cumulative progress counter is reset to 0 each time the main process starts.
                AppSettings.getInstance().setCumulativeProgress(0);
                // The SIM's country, for the shield-country ad gate (AppSettings.canShowAd).
                AppSettings.getInstance().saveSimIso(this);
            } catch (IllegalStateException e) {
                initialized = false;
            }
            // These steps run even when setup above failed; in that case readInstallReferrer
            // returns immediately.
            FirebaseRemoteHelper.getInstance(this).fetchRemoteConfig();
            readInstallReferrer();
            NotifyMsgManager.getInstance(this).createChannels().updateMainNotify();
            InstallTracker.getInstance(this).track();
            registerScreenReceiver();
            initTikTokSdk();
            // App events are activated only if the Facebook SDK reports itself initialised after
            // fullyInitialize.
            FacebookSdk.fullyInitialize();
            if (FacebookSdk.isInitialized()) {
                AppEventsLogger.activateApp(this);
            }
        }
        // Runs in every process, whether or not the ProcessUtils.isMainProcess() branch ran.
        setWebViewDataSuffix();
    }

    @Override 
    @NonNull
    public Configuration getWorkManagerConfiguration() {
        // Sets the WorkManager default process to the one named after the package.
        return new Configuration.Builder().setDefaultProcessName("com.game.humpbackwhale.recover.files").build();
    }

    /**
     * Sends the referrer to the server and decrypts the reply with CryptoUtils before reading
     * data.index from the JSON. An index from 500 to 502 marks the install non-organic; for
     * example, 501 makes inRange true and calls setOrganic(false), while 499 gives organic. The
     * referrer's query parameters are then logged as one analytics event.
     */
    public final void requestDeepLink(final String referrer) {
        final AppSettings settings = AppSettings.getInstance();
        HttpClient.sendReferrer(referrer, new StringCallback() { 
            @Override 
            public void onError(Call call, Exception e, int id) {
                // A network error clears the flag, so the next launch asks again.
                settings.setReferrerNew(false);
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypted = CryptoUtils.decrypt(response);
                try {
                    // If "data" or "index" is missing from the reply, a JSONException is thrown
                    // and handled by the catch below.
                    JSONObject json = new JSONObject(decrypted);
                    int index = json.getJSONObject("data").getInt("index");
                    // an index of 500..502 marks a non-organic install
                    boolean inRange = index >= 500 && index <= 502;
                    settings.setOrganic(!inRange);
                    settings.setReferrerNew(true);
                    Map<String, String> params = LinkUtils.parseQuery(referrer);
                    Bundle bundle = new Bundle();
                    for (String key : params.keySet()) {
                        bundle.putString(key, params.get(key));
                    }
                    EventTracker.getInstance(App.this).logEventWithParams(EventTracker.EVENT_INSTALL_REFERRER, bundle);
                    // The Facebook and Instagram hosts are checked first, so a referrer containing
                    // both kinds of marker is stored as "FB". A referrer that matches neither
                    // keeps its previous type.
                    if (referrer.contains("apps.facebook.com") || referrer.contains("apps.instagram.com")) {
                        settings.setReferrerType("FB");
                    } else if (referrer.contains("google-play")) {
                        settings.setReferrerType("GG");
                    }
                } catch (JSONException e) {
                    e.getMessage();
                    // A reply that cannot be parsed counts as a failure and is retried on a later
                    // launch.
                    settings.setReferrerNew(false);
                }
            }
        });
    }

    /**
     * From API 28, processes may not share a WebView data directory. Each secondary process
     * therefore gets a suffix equal to its process name, while the main process, whose name
     * matches the package, keeps the default directory. The suffix has to be set before any
     * WebView is used in that process.
     */
    public void setWebViewDataSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (getPackageName().equals(processName)) {
                return;
            }
            WebView.setDataDirectorySuffix(processName);
        }
    }
}
