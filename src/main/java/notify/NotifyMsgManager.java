package notify;

import analytics.EventTracker;
import common.PendingFlags;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.BinSortActivity;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.activity.SplashActivity;
import com.game.humpbackwhale.recover.files.service.PushCloseReceiver;
import com.game.humpbackwhale.recover.files.utils.ActivityLifecycleTracker;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import java.util.Random;

/**
 * A single instance is created lazily by getInstance and holds only the application context, the
 * system NotificationManager and the builders and PendingIntents prepared in the constructor.
 */
public class NotifyMsgManager {
    public static final String TAG = "NotifyMsgManager";

    /**
     * Extra keys put on the intents that open SplashActivity; the act, description and image keys
     * are set only by showProtectNotify, and the type key by initBuilders and the other show
     * methods.
     */
    public static final String NOTIFY_ACT_TYPE_KEY = "notify_act_type";
    public static final String NOTIFY_TYPE_KEY = "notify_type";
    public static final String NOTIFY_DESC_KEY = "notify_desc";
    public static final String NOTIFY_IMG_ID_KEY = "notify_img_id";

    /**
     * Type codes sent in the NOTIFY_TYPE_KEY extra; showProgressNotify also uses each one as its
     * notification id and PendingIntent request code, and the code plus one for the close
     * broadcast.
     */
    public static final int TYPE_LARGE_IMAGE = 1100;
    public static final int TYPE_LARGE_VIDEO = 1200;
    public static final int TYPE_RECENT_PROGRESS = 1300;

    /**
     * The first three channel ids are registered by createChannels with resource or fixed names;
     * the other four are registered by ensureChannel, which names each channel after its id.
     */
    public static final String SERVICE_CHANNEL_ID = "restore_service_channel";
    public static final String MEDIA_CHANNEL_ID = "restore_media_channel";
    public static final String FILE_CHANNEL_ID = "file_channel";
    public static final String LARGE_CHANNEL_ID = "LARGE_NOTIFY_CHANNEL_ID";
    public static final String PROGRESS_CHANNEL_ID = "PROGRESS_NOTIFY_CHANNEL";
    public static final String NO_PROGRESS_CHANNEL_ID = "NO_PROGRESS_NOTIFY_CHANNEL_ID";
    public static final String PROTECT_CHANNEL_ID = "protect_yourself_file";

    public static NotifyMsgManager instance;
    public final NotificationManager notificationManager;
    /**
     * Keeping the application context rather than the caller's context keeps this static instance
     * from holding an Activity alive.
     */
    public final Context appContext;

    /**
     * initBuilders runs here, so every builder and PendingIntent field is set before getInstance
     * returns the object.
     */
    public NotifyMsgManager(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        initBuilders();
    }

    /**
     * mediaBuilder is used only by showClockNotify, serviceBuilder by startServiceForeground and
     * updateServiceTitle, and fileBuilder by startMainForeground and updateMainNotify; the first
     * two are changed in place by those calls, so a title or view set once stays on later builds.
     */
    public NotificationCompat.Builder mediaBuilder;
    public NotificationCompat.Builder serviceBuilder;
    public NotificationCompat.Builder fileBuilder;
    /**
     * contentPendingIntent opens BinSortActivity and scanPendingIntent opens ScanActivity, both
     * created once and reused by several notifications.
     */
    public PendingIntent contentPendingIntent;
    public PendingIntent scanPendingIntent;

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static NotifyMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyMsgManager(context);
        }
        return instance;
    }

    /**
     * Takes the same ids the show methods post under, for example TYPE_LARGE_NOTIFY or
     * R.id.notify_id; no tag is used anywhere here.
     */
    public void cancelNotify(int id) {
        notificationManager.cancel(id);
    }

    /**
     * Below API 26 NotificationManagerCompat ignores channel creation, so the call is harmless
     * there; on later versions re-creating an existing id keeps any importance the user has
     * changed. Returns this so it can be chained after getInstance.
     */
    public NotifyMsgManager createChannels() {
        NotificationChannelCompat serviceChannel =
                new NotificationChannelCompat.Builder(SERVICE_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(appContext.getText(R.string.service_tvc)).build();
        NotificationManagerCompat.from(appContext).createNotificationChannel(serviceChannel);

        NotificationChannelCompat mediaChannel =
                new NotificationChannelCompat.Builder(MEDIA_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(appContext.getText(R.string.media_tvc)).build();
        NotificationManagerCompat.from(appContext).createNotificationChannel(mediaChannel);

        NotificationChannelCompat fileChannel =
                new NotificationChannelCompat.Builder(FILE_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName("Protect File").build();
        NotificationManagerCompat.from(appContext).createNotificationChannel(fileChannel);

        return this;
    }

    /**
     * Returns early below API 26 because getNotificationChannel and channels exist only from Oreo.
     * A channel is created only when missing, so an existing channel keeps its importance and the
     * user's settings; the importance argument matters only on first creation.
     */
    public final void ensureChannel(String channelId, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            NotificationChannelCompat channelCompat = new NotificationChannelCompat.Builder(channelId, importance)
                    .setName(channelId)
                    .build();
            NotificationManagerCompat.from(appContext).createNotificationChannel(channelCompat);
        }
    }

    /**
     * PendingIntents are created before the builders because the builders take them as content
     * intents. CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity
     * forward instead of stacking a new one, and NEW_TASK allows the start from outside an
     * activity.
     */
    public final void initBuilders() {
        Intent intent = new Intent(appContext, BinSortActivity.class);
        intent.putExtra(ScanActivity.KEY_TYPE_EXTRA, "notifyType");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        contentPendingIntent = PendingIntent.getActivity(appContext, R.id.notify_id, intent,
                PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent scanIntent = new Intent(appContext, ScanActivity.class);
        scanIntent.putExtra(ScanActivity.KEY_TYPE_EXTRA, "notifyType");
        scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // It shares the request code of contentPendingIntent but targets a different activity
        // class, and Intent.filterEquals compares the component, so the system keeps the two as
        // separate PendingIntents.
        scanPendingIntent = PendingIntent.getActivity(appContext, R.id.notify_id, scanIntent,
                PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        // PRIORITY_MAX only affects devices below API 26; from Oreo on the importance of the media
        // channel decides how the notification alerts.
        mediaBuilder = new NotificationCompat.Builder(appContext, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true)
                .setOngoing(true)
                .setOnlyAlertOnce(false)
                .setShowWhen(false);

        // setOnlyAlertOnce(true) keeps repeated title updates from updateServiceTitle from
        // sounding again under the same id.
        serviceBuilder = new NotificationCompat.Builder(appContext, SERVICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setContentIntent(contentPendingIntent);

        // The three SplashActivity intents differ only in their type extra, which filterEquals
        // ignores, so distinct request codes 100, 200 and 300 are what keep three PendingIntents;
        // with one shared code, FLAG_UPDATE_CURRENT would rewrite the extra and every button would
        // send TYPE_THIRD.
        Intent intent1 = new Intent(appContext, SplashActivity.class);
        intent1.putExtra(NOTIFY_TYPE_KEY, TYPE_FIRST);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi1 = PendingIntent.getActivity(appContext, TYPE_FIRST, intent1,
                PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent intent2 = new Intent(appContext, SplashActivity.class);
        intent2.putExtra(NOTIFY_TYPE_KEY, TYPE_SECOND);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi2 = PendingIntent.getActivity(appContext, TYPE_SECOND, intent2,
                PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent intent3 = new Intent(appContext, SplashActivity.class);
        intent3.putExtra(NOTIFY_TYPE_KEY, TYPE_THIRD);
        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi3 = PendingIntent.getActivity(appContext, TYPE_THIRD, intent3,
                PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        // One RemoteViews serves as both collapsed and expanded layout, each of its three buttons
        // starting SplashActivity with its own type.
        RemoteViews views = new RemoteViews(appContext.getPackageName(),
                R.layout.notification_file_view);
        views.setOnClickPendingIntent(R.id.restore_native, pi1);
        views.setOnClickPendingIntent(R.id.restore_videos, pi2);
        views.setOnClickPendingIntent(R.id.restore_photos, pi3);

        // Tapping the body outside the buttons uses pi1, the same target as the first button.
        fileBuilder = new NotificationCompat.Builder(appContext, FILE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setCustomBigContentView(views)
                .setCustomContentView(views)
                .setContentIntent(pi1);
    }

    /**
     * 60,000 ms and 1,800,000 ms; the thirty-minute value is the step size for the simulated
     * progress in showProgressNotify.
     */
    public static final long ONE_MINUTE_MILLIS = 1000 * 60;
    public static final long THIRTY_MINUTES_MILLIS = 1000 * 60 * 30;

    /**
     * The image layout is used only above API 26 (27 and up, not 26 itself) and for index 1 or 2;
     * for example index 3 on API 30 gives both views the plain layout and url is never read.
     */
    public void showClockNotify(String url, int index) {
        RemoteViews bigView;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && (index == 1 || index == 2)) {
            bigView = new RemoteViews(appContext.getPackageName(), R.layout.notification_large_image);
            try {
                // submit().get() blocks the calling thread until Glide has the bitmap, so this
                // path needs a background thread; Glide refuses a blocking get on the main thread,
                // and any such failure lands in the catch below.
                Bitmap bitmap = com.bumptech.glide.Glide.with(appContext).asBitmap().load(url).submit().get();
                bigView.setImageViewBitmap(R.id.large_image, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // On a failed load the image view is hidden and the notification is still posted
                // with the text fields only.
                bigView.setViewVisibility(R.id.large_image, View.GONE);
            }
        } else {
            bigView = new RemoteViews(appContext.getPackageName(), R.layout.notification_large_view);
        }
        // The collapsed view uses the plain layout in every case; only the expanded view can carry
        // the image.
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_large_view);

        // Both views get the same tap target, icon, app name, current time as HH:mm and tip text.
        bigView.setOnClickPendingIntent(R.id.root_click, contentPendingIntent);
        bigView.setImageViewResource(R.id.icon, R.drawable.ic_stat_name);
        bigView.setTextViewText(R.id.notify_name, appContext.getString(R.string.app_name));
        bigView.setTextViewText(R.id.notify_time, datetime.DateFormatter.formatNow("HH:mm"));
        bigView.setTextViewText(R.id.notify_title, appContext.getString(R.string.restore_tip));

        remoteViews.setOnClickPendingIntent(R.id.root_click, contentPendingIntent);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_stat_name);
        remoteViews.setTextViewText(R.id.notify_name, appContext.getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.notify_time, datetime.DateFormatter.formatNow("HH:mm"));
        remoteViews.setTextViewText(R.id.notify_title, appContext.getString(R.string.restore_tip));

        // The close broadcast carries this notification's id in the requestCode extra; its fixed
        // request code 150 means each call replaces the earlier close PendingIntent.
        Intent closeIntent1 = new Intent(appContext, PushCloseReceiver.class);
        closeIntent1.putExtra("requestCode", R.id.notify_id);
        closeIntent1.setAction("com.action.push.close");
        PendingIntent closePi = PendingIntent.getBroadcast(appContext, 150, closeIntent1,
                PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.root_close, closePi);
        bigView.setOnClickPendingIntent(R.id.root_close, closePi);

        // These setters change the shared mediaBuilder itself, so the views chosen here stay on it
        // until the next call replaces them.
        Notification notification = mediaBuilder
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(bigView)
                .build();
        notificationManager.cancel(R.id.notify_id); //先取消同ID的旧通知
        // showRestoreNotify posts under the same R.id.notify_id, so either notification replaces
        // the other.
        notificationManager.notify(R.id.notify_id, notification);
        EventTracker.getInstance(appContext).logEvent(EventTracker.CLOCK_NOTIFY, "show");
    }

    /**
     * The first three serve as request codes and type extras for the buttons of the file
     * notification built in initBuilders.
     */
    public static final int TYPE_FIRST = 100;
    public static final int TYPE_SECOND = 200;
    public static final int TYPE_THIRD = 300;
    public static final int TYPE_FOURTH = 400;
    public static final int TYPE_FIFTH = 500;
    public static final int TYPE_SIXTH = 600;
    public static final int TYPE_SEVENTH = 700;

    /**
     * Returns without posting whenever an activity is open; random.nextInt(2) yields 0 or 1,
     * choosing the large or the text notification with equal odds. No show time is stored, so
     * unlike the two timed variants nothing limits how often this runs.
     */
    public void showRandomNotify() {
        if (ActivityLifecycleTracker.hasOpenActivity()) {
            return;
        }
        final String eventType = EventTracker.RANDOM_NOTIFY;
        int index = random.nextInt(2);
        switch (index) {
            case 0:
                showLargeNotify(eventType);
                break;
            case 1:
                showMoreNotify(eventType);
                break;
        }
    }

    /**
     * Shared by the three dispatchers and by showProtectNotify to choose what to show.
     */
    public final Random random = new Random();

    /**
     * 无界面时随机显示一条通知，间隔至少5分钟
     */
    public void showScheduledNotify() {
        // Checked before the time gate, so an open activity skips the call without touching the
        // stored timestamp.
        if (ActivityLifecycleTracker.hasOpenActivity()) {
            return;
        }
        // 1000 * 60 * 5L is 300,000 ms; the long suffix makes the product a long before it is
        // compared with the time difference.
        final long FIVE_MINS = 1000 * 60 * 5L;

        long lastShowTime = AppSettings.getInstance().getNotifyOnScreenTime();
        // The test is strictly greater: shown at 10:00:00, a call at 10:05:00 is exactly 300,000
        // ms later and is skipped, while 10:05:01 passes.
        boolean canShow = (System.currentTimeMillis() - lastShowTime) > FIVE_MINS;
        if (!canShow) {
            return;
        }
        final String eventType = EventTracker.SCHEDULED_NOTIFY;
        // nextInt(5) + 1 gives 1 to 5, so three of the five outcomes are progress notifications.
        int index = random.nextInt(5) + 1;
        switch (index) {
            case 1:
                showProgressNotify(eventType, TYPE_LARGE_IMAGE);
                break;
            case 2:
                showProgressNotify(eventType, TYPE_LARGE_VIDEO);
                break;
            case 3:
                showProgressNotify(eventType, TYPE_RECENT_PROGRESS);
                break;
            case 4:
                showMoreNotify(eventType);
                break;
            case 5:
                showLargeNotify(eventType);
                break;
        }
        // Stored only after something was posted; this key is separate from the one used by
        // showPeriodicNotify, so the two throttles run independently.
        AppSettings.getInstance().setNotifyOnScreenTime(System.currentTimeMillis());
    }

    /**
     * Posts an expanded reminder that opens ScanActivity from both the restore_content area and
     * the body; it checks neither open activities nor any stored time.
     */
    public void showRestoreNotify() {
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_large_view);
        remoteViews.setOnClickPendingIntent(R.id.restore_content, scanPendingIntent);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_stat_name);
        remoteViews.setTextViewText(R.id.notify_name, appContext.getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.notify_time, datetime.DateFormatter.formatNow("HH:mm"));
        remoteViews.setTextViewText(R.id.notify_title, appContext.getString(R.string.restore_ing_tip));

        // A fresh builder per call, so none of the shared builders is changed; setOngoing(false)
        // with auto-cancel lets the user dismiss it or have it cleared by tapping.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setOngoing(false)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(scanPendingIntent)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // Strictly above S, so the decorated style applies from API 32 and not on 31.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        Notification notification = builder.build();
        notificationManager.cancel(R.id.notify_id); // 先取消同ID的旧通知
        notificationManager.notify(R.id.notify_id, notification);
    }

    /**
     * Uses fileBuilder under R.id.notify_protect_file_id, the same id that updateMainNotify
     * reposts.
     */
    public void startMainForeground(Service service) {
        Notification notification = fileBuilder.build();
        // Both foreground starts are skipped on API 31 and above unless AppUtils.isAppForeground() is true; the
        // service then has no foreground notification from here.
        if (AppUtils.isAppForeground() || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            service.startForeground(R.id.notify_protect_file_id, notification);
        }
    }

    public void startServiceForeground(Service service, CharSequence title) {
        // Sets the title on the shared serviceBuilder, so later builds from updateServiceTitle
        // start from this title until changed.
        Notification notification = serviceBuilder.setContentTitle(title).build();
        if (AppUtils.isAppForeground() || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            service.startForeground(R.id.notify_service_id, notification);
        }
    }

    /**
     * Posts under notify_service_id, replacing the foreground notification started by
     * startServiceForeground; it posts even when that start was skipped, in which case it appears
     * as a plain notification.
     */
    public void updateServiceTitle(CharSequence title) {
        Notification notification = serviceBuilder.setContentTitle(title).build();
        notificationManager.notify(R.id.notify_service_id, notification);
    }

    /**
     * fileBuilder is not changed after initBuilders, so this reposts the same content under the
     * foreground id, replacing what startMainForeground put there.
     */
    public void updateMainNotify() {
        Notification notification = fileBuilder.build();
        notificationManager.notify(R.id.notify_protect_file_id, notification);
    }

    /**
     * Each id doubles as the content PendingIntent's request code, and the close broadcast uses id
     * plus one: 1500 and 1501, 1400 and 1401, 1600 and 1601, none of which collide with the 1100
     * to 1301 range of the progress types.
     */
    public static final int TYPE_LARGE_NOTIFY = 1500;    //大通知
    public static final int TYPE_NO_PROGRESS_NOTIFY = 1400;  //无进度通知
    public static final int NOTIFY_ID_PROTECT = 1600;

    /**
     * Labels logged with EventTracker for each text variant; showProtectNotify also sends them in
     * the NOTIFY_ACT_TYPE_KEY extra.
     */
    public static final String ACT_LARGE_IMAGE = "large_image";
    public static final String ACT_LARGE_VIDEO = "large_video";
    public static final String ACT_MORE_DELETE = "more_delete";
    public static final String ACT_MORE_DEEP = "more_deep";
    public static final String ACT_MORE_RESTORE = "more_restore";

    /**
     * Shows one of two large teaser notifications in turn, tracked by a stored index that
     * AppSettings reads modulo 2.
     */
    public final void showLargeNotify(String eventType) {   //显示无进度通知栏
        EventTracker tb = EventTracker.getInstance(appContext);
        Intent intent = new Intent(appContext, SplashActivity.class);
        String title;
        int resId = R.drawable.ic_preview_large_1;
        // The counter is read, then stored one higher before it is used. Only 0 and 1 pick a text;
        // any other returned value gives an empty title, no type extra, no logged event and the
        // first preview image. showProtectNotify advances this same counter, so both share one
        // rotation.
        int c = AppSettings.getInstance().getNotifyLargeIndex();
        AppSettings.getInstance().setNotifyLargeIndex(c + 1);
        switch (c) {
            case 0:
                title = appContext.getString(R.string.large_tv1);
                intent.putExtra(NOTIFY_TYPE_KEY, TYPE_LARGE_IMAGE);
                tb.logEvent(eventType, ACT_LARGE_IMAGE);
                break;
            case 1:
                title = appContext.getString(R.string.large_tv2);
                intent.putExtra(NOTIFY_TYPE_KEY, TYPE_LARGE_VIDEO);
                tb.logEvent(eventType, ACT_LARGE_VIDEO);
                resId = R.drawable.ic_preview_large_2;
                break;
            default:
                title = "";
                break;
        }

        // One RemoteViews is set as both collapsed and expanded content.
        final RemoteViews bigView = new RemoteViews(appContext.getPackageName(),
                R.layout.notification_large_small_view);
        bigView.setTextViewText(R.id.notify_left_tv, title);
        bigView.setImageViewResource(R.id.notify_right_img, resId);

        // The fixed request code with FLAG_UPDATE_CURRENT makes each call overwrite the extras of
        // the previous content PendingIntent, matching the single id the notification is posted
        // under.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, TYPE_LARGE_NOTIFY,
                intent, PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent closeIntent = new Intent(appContext, PushCloseReceiver.class);
        closeIntent.putExtra("requestCode", TYPE_LARGE_NOTIFY);
        closeIntent.setAction("com.action.push.close");
        PendingIntent closePi = PendingIntent.getBroadcast(appContext, TYPE_LARGE_NOTIFY + 1, closeIntent,
                PendingIntent.FLAG_IMMUTABLE);
        bigView.setOnClickPendingIntent(R.id.notify_close, closePi);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, LARGE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(contentIntent)
                .setCustomContentView(bigView)
                .setCustomBigContentView(bigView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        // Ongoing is set only when AppSettings reports a non-organic install; otherwise the
        // notification can be swiped away.
        builder.setOngoing(!AppSettings.getInstance().isOrganic());

        // Runs before posting because from API 26 the system drops a notification whose channel
        // does not exist.
        ensureChannel(LARGE_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MAX);
        Notification notification = builder.build();
        notificationManager.cancel(TYPE_LARGE_NOTIFY); //先取消同ID的旧通知
        notificationManager.notify(TYPE_LARGE_NOTIFY, notification);
    }

    /**
     * Cycles through three texts by a stored index that AppSettings reads modulo 3.
     */
    public final void showMoreNotify(String eventType) {   //显示无进度通知栏
        EventTracker tb = EventTracker.getInstance(appContext);
        Intent intent = new Intent(appContext, SplashActivity.class);
        String title;
        // Read and then stored one higher, like the large counter. Values 0, 1 and 2 pick a text;
        // cases 0 and 2 send TYPE_LARGE_IMAGE and case 1 sends TYPE_LARGE_VIDEO. Any other value
        // gives an empty title, no type extra and no event. showProtectNotify's text branch
        // advances the same counter.
        int i = AppSettings.getInstance().getNotifyMoreIndex();
        AppSettings.getInstance().setNotifyMoreIndex(i + 1);
        switch (i) {
            case 0:
                title = appContext.getString(R.string.more_tv1);
                intent.putExtra(NOTIFY_TYPE_KEY, TYPE_LARGE_IMAGE);
                tb.logEvent(eventType, ACT_MORE_DELETE);
                break;
            case 1:
                title = appContext.getString(R.string.more_tv2);
                intent.putExtra(NOTIFY_TYPE_KEY, TYPE_LARGE_VIDEO);
                tb.logEvent(eventType, ACT_MORE_DEEP);
                break;
            case 2:
                title = appContext.getString(R.string.more_tv3);
                intent.putExtra(NOTIFY_TYPE_KEY, TYPE_LARGE_IMAGE);
                tb.logEvent(eventType, ACT_MORE_RESTORE);
                break;
            default:
                title = "";
                break;
        }

        final RemoteViews bigView = new RemoteViews(appContext.getPackageName(),
                R.layout.notification_no_progress_view);
        bigView.setTextViewText(R.id.notify_top_tv, title);

        // Request code 1400 and close code 1401 match the notification id posted below, so each
        // call replaces both PendingIntents.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, TYPE_NO_PROGRESS_NOTIFY,
                intent, PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent closeIntent = new Intent(appContext, PushCloseReceiver.class);
        closeIntent.putExtra("requestCode", TYPE_NO_PROGRESS_NOTIFY);
        closeIntent.setAction("com.action.push.close");
        PendingIntent closePi = PendingIntent.getBroadcast(appContext, TYPE_NO_PROGRESS_NOTIFY + 1, closeIntent,
                PendingIntent.FLAG_IMMUTABLE);
        bigView.setOnClickPendingIntent(R.id.notify_close, closePi);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NO_PROGRESS_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(contentIntent)
                .setCustomContentView(bigView)
                .setCustomBigContentView(bigView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        // Same rule as the large notification: ongoing only for non-organic installs.
        builder.setOngoing(!AppSettings.getInstance().isOrganic());

        ensureChannel(NO_PROGRESS_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MAX);
        Notification notification = builder.build();
        notificationManager.cancel(TYPE_NO_PROGRESS_NOTIFY); //先取消同ID的旧通知
        notificationManager.notify(TYPE_NO_PROGRESS_NOTIFY, notification);
    }

    public final void showProgressNotify(String eventType, int type) {   //显示进度通知栏
        EventTracker tb = EventTracker.getInstance(appContext);
        // Read once so the elapsed-time check and the stored timestamp use the same instant.
        long now = System.currentTimeMillis();
        Intent intent = new Intent(appContext, SplashActivity.class);
        String title;
        String msg;
        int progress;
        // Put before the switch, so even an unrecognised type reaches SplashActivity with its
        // code.
        intent.putExtra(NOTIFY_TYPE_KEY, type);
        switch (type) {
            case TYPE_LARGE_IMAGE:
                // Each progress type keeps its own stored progress and last-shown time; progress
                // grows by one for every full thirty minutes since the last show, and only when
                // the gap is strictly more than thirty minutes.
                long compareTime = now - AppSettings.getInstance().getNotifyRepairTime();
                long offsetProgress = 0;
                // Right after a reset, or on first use, the stored time is 0, which the getter
                // reads as now: the gap is then about zero and nothing is added.
                if (compareTime > THIRTY_MINUTES_MILLIS) {
                    // For example a gap of 95 minutes is 5,700,000 / 1,800,000 = 3 steps, so a
                    // stored 40 becomes 43. Since the time is then reset to now, the remainder is
                    // dropped: shows 50 minutes apart add 1 each, not 1.67.
                    offsetProgress = compareTime / THIRTY_MINUTES_MILLIS;
                }
                // The step count is cast to int before it is added to the stored value.
                progress = AppSettings.getInstance().getRepairProgress() + (int) offsetProgress;
                // At 100 or more the finished text is shown and progress and time are stored as 0,
                // so the next show starts over; the bar below still receives the computed value,
                // which a ProgressBar clamps to its maximum of 100.
                if (progress >= 100) {
                    title = appContext.getString(R.string.progress_tv1);
                    msg = appContext.getString(R.string.progress_tv3);
                    AppSettings.getInstance().setRepairProgress(0);
                    AppSettings.getInstance().setNotifyRepairTime(0L);
                } else {
                    // The format string receives the number and the percent sign is appended
                    // outside it, e.g. 43 followed by %.
                    title = appContext.getString(R.string.progress_format1, progress) + "%";
                    msg = appContext.getString(R.string.progress_tv4);
                    AppSettings.getInstance().setRepairProgress(progress);
                    AppSettings.getInstance().setNotifyRepairTime(now);
                }
                tb.logEvent(eventType, "repair_progress");
                break;
            case TYPE_LARGE_VIDEO:
                // Same step and reset rules as the repair case, kept under the deep progress keys.
                long deepGap = now - AppSettings.getInstance().getNotifyDeepTime();
                long deepSteps = 0;
                if (deepGap > THIRTY_MINUTES_MILLIS) {
                    deepSteps = deepGap / THIRTY_MINUTES_MILLIS;
                }
                progress = AppSettings.getInstance().getNotifyDeepProgress() + (int) deepSteps;
                if (progress >= 100) {
                    title = appContext.getString(R.string.progress_tv5);
                    msg = appContext.getString(R.string.progress_tv3);
                    AppSettings.getInstance().setNotifyDeepProgress(0);
                    AppSettings.getInstance().setNotifyDeepTime(0L);
                } else {
                    title = appContext.getString(R.string.progress_format2, progress) + "%";
                    msg = appContext.getString(R.string.progress_tv3);
                    AppSettings.getInstance().setNotifyDeepProgress(progress);
                    AppSettings.getInstance().setNotifyDeepTime(now);
                }
                tb.logEvent(eventType, "deep_progress");
                break;
            case TYPE_RECENT_PROGRESS:
                // Same step and reset rules again, kept under the recent progress keys.
                long recentGap = now - AppSettings.getInstance().getNotifyRecentTime();
                long recentSteps = 0;
                if (recentGap > THIRTY_MINUTES_MILLIS) {
                    recentSteps = recentGap / THIRTY_MINUTES_MILLIS;
                }
                progress = AppSettings.getInstance().getNotifyRecentProgress() + (int) recentSteps;
                if (progress >= 100) {
                    title = appContext.getString(R.string.progress_tv6);
                    msg = appContext.getString(R.string.progress_tv3);
                    AppSettings.getInstance().setNotifyRecentProgress(0);
                    AppSettings.getInstance().setNotifyRecentTime(0L);
                } else {
                    title = appContext.getString(R.string.progress_format3, progress) + "%";
                    msg = appContext.getString(R.string.progress_tv3);
                    AppSettings.getInstance().setNotifyRecentProgress(progress);
                    AppSettings.getInstance().setNotifyRecentTime(now);
                }
                tb.logEvent(eventType, "recent_progress");
                break;
            // An unknown type shows empty texts and an empty bar, changes no stored state and logs
            // no event, but is still posted under its own code as id.
            default:
                title = "";
                msg = "";
                progress = 0;
                break;
        }

        final RemoteViews bigView = new RemoteViews(appContext.getPackageName(),
                R.layout.notification_progress_view);
        bigView.setTextViewText(R.id.notify_top_tv, title);
        bigView.setTextViewText(R.id.notify_bottom_tv, msg);
        // The maximum of 100 matches the completion threshold used above; indeterminate is off so
        // the number is drawn as a filled bar.
        bigView.setProgressBar(R.id.notify_progress, 100, progress, false);

        // The type is the request code here and the notification id below, with type plus one for
        // the close broadcast, so each progress kind keeps its own PendingIntents and its own
        // notification slot.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, type,
                intent, PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent closeIntent = new Intent(appContext, PushCloseReceiver.class);
        closeIntent.putExtra("requestCode", type);
        closeIntent.setAction("com.action.push.close");
        PendingIntent closePi = PendingIntent.getBroadcast(appContext, type + 1, closeIntent,
                PendingIntent.FLAG_IMMUTABLE);
        bigView.setOnClickPendingIntent(R.id.notify_close, closePi);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, PROGRESS_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(contentIntent)
                .setCustomContentView(bigView)
                .setCustomBigContentView(bigView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        builder.setOngoing(!AppSettings.getInstance().isOrganic());

        // Created on demand before the post, since a missing channel on API 26 and up would drop
        // the notification.
        ensureChannel(PROGRESS_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MAX);
        Notification notification = builder.build();
        notificationManager.cancel(type); //先取消同ID的旧通知
        notificationManager.notify(type, notification);
    }


    /**
     * 无界面时随机显示一条通知，间隔至少10分钟
     */
    public void showPeriodicNotify() {
        // As in showScheduledNotify, an open activity skips the call before the stored time is
        // read or written.
        if (ActivityLifecycleTracker.hasOpenActivity()) {
            return;
        }
        // 1000 * 60 * 10L is 600,000 ms; the check below is strictly greater, so a call exactly
        // ten minutes after the last one is skipped.
        final long TEN_MINS = 1000 * 60 * 10L;

        long lastNotifyOnBackTime = AppSettings.getInstance().getNotifyOnBack();
        long offset = System.currentTimeMillis() - lastNotifyOnBackTime;
        boolean canShow = offset > TEN_MINS;
        if (!canShow) {
            return;
        }
        final String eventType = EventTracker.PERIODIC_NOTIFY;
        // nextInt(3) gives 0 to 2; TYPE_RECENT_PROGRESS is the only progress kind this dispatcher
        // posts.
        int index = random.nextInt(3);
        switch (index) {
            case 0:
                showProgressNotify(eventType, TYPE_RECENT_PROGRESS);
                break;
            case 1:
                showMoreNotify(eventType);
                break;
            case 2:
                showLargeNotify(eventType);
                break;
        }
        // 保存展示的时间
        AppSettings.getInstance().setNotifyOnBack(System.currentTimeMillis());
    }

    /**
     * 保护文件通知
     */
    public void showProtectNotify() {
        // Non-organic installs only: an organic install returns here, as does any call while an
        // activity is open; no time gate applies.
        if (AppSettings.getInstance().isOrganic()) {
            return;
        }
        if (ActivityLifecycleTracker.hasOpenActivity()) {
            return;
        }
        EventTracker tb = EventTracker.getInstance(appContext);
        String title;
        int resId = 0;
        String act = "";
        final Intent intent;
        final RemoteViews bigView;
        // nextBoolean picks the image layout, rotated by the same counter as showLargeNotify, or
        // the text layout, rotated by the same counter as showMoreNotify.
        boolean large = random.nextBoolean();
        if (large) {   //大通知
            intent = new Intent(appContext, SplashActivity.class);
            bigView = new RemoteViews(appContext.getPackageName(),
                    R.layout.notification_large_small_view);
            // As elsewhere, the counter is stored one higher before the switch; a value other than
            // 0 or 1 leaves title empty, resId 0 and act empty.
            int c = AppSettings.getInstance().getNotifyLargeIndex();
            AppSettings.getInstance().setNotifyLargeIndex(c + 1);
            switch (c) {
                case 0:
                    title = appContext.getString(R.string.large_tv1);
                    intent.putExtra(NOTIFY_DESC_KEY, title);
                    resId = R.drawable.ic_preview_large_1;
                    intent.putExtra(NOTIFY_IMG_ID_KEY, resId);
                    act = ACT_LARGE_IMAGE;
                    break;
                case 1:
                    title = appContext.getString(R.string.large_tv2);
                    intent.putExtra(NOTIFY_DESC_KEY, title);
                    resId = R.drawable.ic_preview_large_2;
                    intent.putExtra(NOTIFY_IMG_ID_KEY, resId);
                    act = ACT_LARGE_VIDEO;
                    break;
                default:
                    title = "";
                    break;
            }
        } else {    //小通知
            intent = new Intent(appContext, SplashActivity.class);
            bigView = new RemoteViews(appContext.getPackageName(),
                    R.layout.notification_no_progress_view);
            // resId stays 0 throughout this branch, so NOTIFY_IMG_ID_KEY is sent as 0 for every
            // text variant.
            int i = AppSettings.getInstance().getNotifyMoreIndex();
            AppSettings.getInstance().setNotifyMoreIndex(i + 1);
            switch (i) {
                case 0:
                    title = appContext.getString(R.string.more_tv1);
                    intent.putExtra(NOTIFY_DESC_KEY, title);
                    intent.putExtra(NOTIFY_IMG_ID_KEY, resId);
                    act = ACT_MORE_DELETE;
                    break;
                case 1:
                    title = appContext.getString(R.string.more_tv2);
                    intent.putExtra(NOTIFY_DESC_KEY, title);
                    intent.putExtra(NOTIFY_IMG_ID_KEY, resId);
                    act = ACT_MORE_DEEP;
                    break;
                case 2:
                    title = appContext.getString(R.string.more_tv3);
                    intent.putExtra(NOTIFY_DESC_KEY, title);
                    intent.putExtra(NOTIFY_IMG_ID_KEY, resId);
                    act = ACT_MORE_RESTORE;
                    break;
                default:
                    title = "";
                    break;
            }
        }
        // act is empty when a counter returned an unmatched value. CLEAR_TASK together with
        // NEW_TASK clears the app's existing task before SplashActivity starts, unlike the
        // single-top flags used in initBuilders.
        intent.putExtra(NOTIFY_ACT_TYPE_KEY, act);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both branches share request code 1600, so FLAG_UPDATE_CURRENT replaces the extras of the
        // previous protect PendingIntent; that fits, because the notification below reuses one id
        // too.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext,
                NOTIFY_ID_PROTECT, intent, PendingFlags.of(PendingIntent.FLAG_UPDATE_CURRENT, false));
        // A non-zero resId is what selects the image-and-left-text fields; with 0, from the text
        // branch or an unmatched large counter, the title goes to notify_top_tv instead.
        if (resId != 0) {
            bigView.setImageViewResource(R.id.notify_right_img, resId);
            bigView.setTextViewText(R.id.notify_left_tv, title);
        } else {
            bigView.setTextViewText(R.id.notify_top_tv, title);
        }

        Intent closeIntent = new Intent(appContext, PushCloseReceiver.class);
        closeIntent.putExtra("requestCode", NOTIFY_ID_PROTECT);
        closeIntent.setAction("com.action.push.close");
        // The close broadcast uses 1601, one above the content request code, so the two
        // PendingIntents never collide.
        PendingIntent closePi = PendingIntent.getBroadcast(appContext, NOTIFY_ID_PROTECT + 1, closeIntent,
                PendingIntent.FLAG_IMMUTABLE);
        bigView.setOnClickPendingIntent(R.id.notify_close, closePi);

        // Unlike the other promotional builders, this one also sets a heads-up view and a
        // timestamp, and is ongoing in every case, since organic installs have already returned.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, PROTECT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setCustomContentView(bigView)
                .setCustomBigContentView(bigView)
                .setCustomHeadsUpContentView(bigView)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{0})
                .setPriority(5)
                .setOngoing(true)
                .setContentIntent(contentIntent);
        int sdkVersion = Build.VERSION.SDK_INT;
        // The decorated style is applied only from API 32, the same threshold as
        // showRestoreNotify; the SDK number is kept for the event name below.
        if (sdkVersion > Build.VERSION_CODES.S) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        // The channel must exist before the post below, or API 26 and up drop the notification.
        ensureChannel(PROTECT_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MAX);
        Notification notification = builder.build();
        notificationManager.cancel(NOTIFY_ID_PROTECT); //先取消同ID的旧通知
        notificationManager.notify(NOTIFY_ID_PROTECT, notification);

        // Logged after posting, e.g. act large_image on API 33 gives "large_image:try_33", and an
        // empty act gives ":try_33".
        String eventName = act + ":try_" + sdkVersion;
        tb.logEvent(EventTracker.PROTECT_NOTIFY, eventName);
    }
}
