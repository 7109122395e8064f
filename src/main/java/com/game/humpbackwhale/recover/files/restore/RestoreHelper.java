package com.game.humpbackwhale.recover.files.restore;

import android.content.Context;

import com.tellalor.restore.handler.MediaHandler;

/** Owns the app's one MediaHandler, which keeps a copy of media files as they are deleted. */
public final class RestoreHelper {
    private static RestoreHelper instance;

    private final MediaHandler mediaHandler;

    private RestoreHelper(Context context) {
        // The application context, so the singleton does not hold on to whichever activity asked
        // first.
        mediaHandler = new MediaHandler(context.getApplicationContext());
    }

    /**
     * Synchronized so two first calls on different threads cannot create two handlers.
     */
    public static synchronized RestoreHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RestoreHelper(context);
        }
        return instance;
    }

    /** Starts protection once; MediaHandler does nothing until storage access is granted, so a later call retries. */
    public void start() {
        if (!mediaHandler.isStarted()) {
            mediaHandler.start();
        }
    }
}
