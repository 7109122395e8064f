/*
 * Sorts files into the integer kinds of the recycle bin's file_type column by MIME type, taking
 * the MIME type from a path's extension through the platform MimeTypeMap.
 */
package w5;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** File kinds by MIME type, as the recycle bin stores them. */
public final class FileTypeUtils {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** The MIME type of a path's extension, or null when unknown. */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "/a.b/c" has no extension and
        // gives null.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        // Lowercased so that "IMG.JPG" is looked up as "jpg".
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isImageType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudioType(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    /** 1 image, 2 video, 3 audio, 0 anything else. */
    public static int getFileType(String mimeType) {
        if (isImageType(mimeType)) {
            return TYPE_IMAGE;
        }
        if (isVideoType(mimeType)) {
            return TYPE_VIDEO;
        }
        // Example: "audio/mpeg" gives 3, while "application/pdf" or null gives 0.
        return isAudioType(mimeType) ? TYPE_AUDIO : TYPE_OTHER;
    }
}
