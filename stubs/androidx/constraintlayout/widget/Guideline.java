// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout), which no registry here serves.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An invisible line in a ConstraintLayout, at layout_constraintGuide_begin/end/percent along its
 * orientation; siblings constrain to it as to any view.
 */
public class Guideline extends View {
    public Guideline(Context context) {
        this(context, null);
    }

    public Guideline(Context context, AttributeSet attrs) {
        // This stub stays visible; the AndroidX Guideline makes itself GONE when constructed.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
