/*
 * Keeps one database per process for the protect_file table. It is built lazily by getInstance,
 * and a single ProtectFileDao is bound to it for its whole life.
 */
package com.tellalor.restore.room;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.protect.ProtectFileDao;

/** The recycle bin's database: the protect_file table of the media files kept on deletion. */
public final class MediaRestoreDB extends RoomDatabase {
    /**
     * Schema version 1; the path, mime type and name columns may be null, while id, type, size,
     * delete time and the recovered flag are NOT NULL integers.
     */
    private static final String CREATE_PROTECT_FILE = "CREATE TABLE IF NOT EXISTS `protect_file` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_path` TEXT, `protect_path` TEXT, "
            + "`mime_type` TEXT, `file_type` INTEGER NOT NULL, `file_name` TEXT, `size` INTEGER NOT NULL, "
            + "`delete_time` INTEGER NOT NULL, `file_isRecovered` INTEGER NOT NULL)";

    private static volatile MediaRestoreDB instance;

    /**
     * The dao is built once per database from the instance itself, so every caller shares it.
     */
    private final ProtectFileDao protectFileDao = new ProtectFileDao(this);

    private MediaRestoreDB(Context context) {
        super(context, "media_restore.db", 1, CREATE_PROTECT_FILE);
    }

    public static MediaRestoreDB getInstance(Context context) {
        // Double-checked locking: the volatile field ensures a thread that sees a non-null
        // instance sees a fully built one, and only the first caller's context is ever used.
        if (instance == null) {
            synchronized (MediaRestoreDB.class) {
                if (instance == null) {
                    instance = new MediaRestoreDB(context);
                }
            }
        }
        return instance;
    }

    public ProtectFileDao protectFileDao() {
        return protectFileDao;
    }
}
