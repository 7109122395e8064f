package com.game.humpbackwhale.recover.files.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import w5.FileTypeUtils;

/** Puts files back into shared storage where the media index sees them. */
public final class MediaFileUtils {
    /**
     * Copies sourcePath to targetPath and has MediaStore index it. Where the app may not write the
     * path directly (no all-files access), it inserts the file through MediaStore under the same
     * folder and name. True when the copy is complete.
     */
    public static boolean copyFileToMediaStore(Context context, String sourcePath, String targetPath) {
        if (sourcePath == null || targetPath == null || !new File(sourcePath).isFile()) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && (parent.isDirectory() || parent.mkdirs())) {
            try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
                MediaScannerConnection.scanFile(context, new String[] {targetPath}, null, null);
                return true;
            } catch (IOException e) {
                target.delete();
            }
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && insertIntoMediaStore(context, sourcePath, target);
    }

    private static boolean insertIntoMediaStore(Context context, String sourcePath, File target) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String folder = target.getParent() == null ? "" : target.getParent() + File.separator;
        String mimeType = FileTypeUtils.getMimeType(target.getName());
        Uri collection;
        if (FileTypeUtils.isImageType(mimeType)) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (FileTypeUtils.isVideoType(mimeType)) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (FileTypeUtils.isAudioType(mimeType)) {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            collection = MediaStore.Files.getContentUri("external");
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (folder.startsWith(root)) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder.substring(root.length()));
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("no stream for " + uri);
            }
            copy(in, out);
            return true;
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
