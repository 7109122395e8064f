// Stand-in for AndroidX CardView (androidx.cardview), which no registry here serves.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a card: a rounded background (cardBackgroundColor, cardCornerRadius;
 * white and 2dp by default) that clips its content, raised by cardElevation (2dp by default).
 */
public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // White whatever the theme, whereas CardView picks its dark background when the theme's
        // colorBackground is dark.
        int color = Color.WHITE;
        float radius = 2 * density;
        float elevation = 2 * density;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            // Other card attributes, such as contentPadding, cardUseCompatPadding and
            // cardMaxElevation, are ignored here, unlike in CardView.
            if (!name.equals("cardBackgroundColor") && !name.equals("cardCornerRadius") && !name.equals("cardElevation")) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
            if (name.equals("cardBackgroundColor")) {
                color = a.getColor(0, color);
            } else if (name.equals("cardCornerRadius")) {
                radius = a.getDimension(0, radius);
            } else {
                elevation = a.getDimension(0, elevation);
            }
            a.recycle();
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        setBackground(background);
        setClipToOutline(true);
        setElevation(elevation);
    }
}
