package w5;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriUtils {
    /** The content Uri a string names, or null when it is not a content Uri. */
    public static Uri toContentUri(String uri) {
        if (uri == null || !uri.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            return null;
        }
        return Uri.parse(uri);
    }
}
