// Stand-in for AndroidX AppCompat (androidx.appcompat), which no registry here serves.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A bar laying its children out in a row after a navigation button. The button shows the
 * navigationIcon attribute's drawable (it stays hidden without one, as in AppCompat) and calls
 * the listener given to setNavigationOnClickListener.
 */
public class Toolbar extends LinearLayout {
    private ImageButton navButton;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only an icon written on the tag counts; one set by a style or theme is ignored,
            // unlike AppCompat.
            if ("navigationIcon".equals(attrs.getAttributeName(i))) {
                int icon = attrs.getAttributeResourceValue(i, 0);
                if (icon != 0) {
                    ensureNavButton().setImageResource(icon);
                    navButton.setVisibility(VISIBLE);
                }
            }
        }
    }

    private ImageButton ensureNavButton() {
        if (navButton == null) {
            navButton = new ImageButton(getContext());
            navButton.setBackground(null);
            navButton.setScaleType(ImageButton.ScaleType.FIT_CENTER);
            navButton.setVisibility(GONE);
            int size = Math.round(48 * getResources().getDisplayMetrics().density);
            addView(navButton, 0, new LayoutParams(size, size));
        }
        return navButton;
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        ensureNavButton().setOnClickListener(listener);
    }
}
