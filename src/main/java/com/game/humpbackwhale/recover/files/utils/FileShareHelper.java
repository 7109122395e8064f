/*
 * Builds Android intents that open an APK or send files or text to other apps. On Android N and
 * later it turns files into content URIs through FileProvider, and on older versions into file
 * URIs. The path-based methods wrap each path in a File and delegate to shareSingleFile or
 * shareMultipleFiles. A lazily created singleton holds the last Context passed in, a
 * RequestHelper, and a main-thread Handler used for delayed tasks.
 */
package com.game.humpbackwhale.recover.files.utils;

import request.RequestHelper;

import toast.ToastUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.game.humpbackwhale.recover.files.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FileShareHelper {
    public static FileShareHelper instance;
    public Context appContext;
    public final RequestHelper requestHelper = new RequestHelper(0);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked creation: the first caller creates the instance inside the class lock. Every
     * later call overwrites appContext with the Context it passes, so the field always holds the
     * most recent one.
     */
    public static FileShareHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FileShareHelper.class) {
                if (instance == null) {
                    instance = new FileShareHelper();
                    instance.appContext = context;
                }
            }
        } else {
            instance.appContext = context;
        }
        return instance;
    }

    public static void openApk(Context context, String path) {
        File file = new File(path);
        // Shows a toast and returns when the file is missing or unreadable. FLAG_ACTIVITY_NEW_TASK
        // lets the intent start from a non-Activity context.
        if (!file.exists() || !file.canRead()) {
            ToastUtil.show("File path does not exist");
            return;
        }
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses a hard-coded FileProvider authority, whereas shareSingleFile and
            // shareMultipleFiles build it from the package name. It must match a provider declared
            // in the manifest, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, "com.game.humpbackwhale.recover.files.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void shareFileWithChooser(Context context, String path, String chooserTitle) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show("File path does not exist");
            return;
        }
        
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.game.humpbackwhale.recover.files.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/octet-stream");
        // setFlags replaces every flag set earlier, including the read grant added on N and later,
        // so the next line adds the read grant again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void shareSingleFile(Context context, File file, String mimeType) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }

        Intent chooserIntent = new Intent();
        chooserIntent.setAction(Intent.ACTION_SEND);
        chooserIntent.setType(mimeType);
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        chooserIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(chooserIntent, context.getString(R.string.about_menu_more_apps));
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void shareFilePath(Context context, String path) {
        shareSingleFile(context, new File(path), "*/*");
    }

    public static void shareFilePathWithType(Context context, String path, String mimeType) {
        shareSingleFile(context, new File(path), mimeType);
    }

    public static void shareMultipleFiles(Context context, List<File> files) {
        if (files != null && files.size() != 0) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : files) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
                } else {
                    uris.add(Uri.fromFile(file));
                }
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.about_menu_more_apps));
            try {
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareMultiplePaths(Context context, List<String> paths) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : paths) {
            // Skips null or empty paths; if every path is skipped, the empty list makes
            // shareMultipleFiles do nothing.
            if (!TextUtils.isEmpty(path)) {
                files.add(new File(path));
            }
        }
        shareMultipleFiles(context, files);
    }

    public boolean isNumeric(String input) {
        // matches() requires the whole input to fit, so "123" gives true and "12a" gives false.
        return Pattern.compile("[0-9]*").matcher(input).matches();
    }

    public RequestHelper getHelper() {
        return this.requestHelper;
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.about_menu_more_apps));
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs action on the main thread after delayMillis, whichever thread calls this.
     */
    public void postDelayed(long delayMillis, Runnable action) {
        mainHandler.postDelayed(action, delayMillis);
    }
}
