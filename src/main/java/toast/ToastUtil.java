package toast;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/** Shows short messages from anywhere, through the application context given at start. */
public class ToastUtil {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void show(String text) {
        // init() must run first. Until then app is null.
        show(app, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        // Toast needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, text, duration).show();
    }
}
