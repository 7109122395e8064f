// Stand-in for AndroidX Core (androidx.core), which no registry here serves.
package androidx.core.view;

import android.os.Build;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** The platform WindowInsets, read by inset type. */
public class WindowInsetsCompat {
    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    WindowInsets toWindowInsets() {
        return insets;
    }

    public Insets getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT >= 30) {
            android.graphics.Insets i = insets.getInsets(typeMask);
            return Insets.of(i.left, i.top, i.right, i.bottom);
        }
        // Below API 30 this ignores typeMask and returns the system-window insets, where androidx
        // computes each type.
        return Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public static final class Type {
        private Type() {
        }

        /** Status bar, navigation bar and caption bar together. */
        public static int systemBars() {
            return Build.VERSION.SDK_INT >= 30 ? WindowInsets.Type.systemBars() : 1 | 2 | 4;
        }
    }
}
