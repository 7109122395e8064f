// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout), which no registry here serves.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child by its constraints: a side tied to the parent or to a sibling's edge (set in
 * LayoutParams or by the app:layout_constraint* attributes), centred between two opposite
 * constraints by its bias, stretched between them when its size is 0 (match constraint). A child
 * without constraints sits at the top left. Guidelines mark a line; Groups set the visibility of
 * the views they reference. Chains and ratios are not supported.
 */
public class ConstraintLayout extends ViewGroup {
    private int[] xs;
    private int[] ys;
    private byte[] states;
    private boolean wrapWidth;
    private boolean wrapHeight;
    private int width;
    private int height;

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Group) {
                ((Group) getChildAt(i)).applyToReferencedViews(this);
            }
        }
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = wMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : MeasureSpec.getSize(widthMeasureSpec);
        int hSize = hMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : MeasureSpec.getSize(heightMeasureSpec);
        int w = wSize;
        int h = hSize;
        if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
            // First pass: constraints to the parent's far sides are left out of the wrapped axes.
            solve(wSize, hSize, wMode != MeasureSpec.EXACTLY, hMode != MeasureSpec.EXACTLY);
            int right = 0;
            int bottom = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    right = Math.max(right, xs[i] + child.getMeasuredWidth() + lp.rightMargin);
                    bottom = Math.max(bottom, ys[i] + child.getMeasuredHeight() + lp.bottomMargin);
                }
            }
            if (wMode != MeasureSpec.EXACTLY) {
                w = Math.min(wSize, Math.max(right + getPaddingRight(), getSuggestedMinimumWidth()));
            }
            if (hMode != MeasureSpec.EXACTLY) {
                h = Math.min(hSize, Math.max(bottom + getPaddingBottom(), getSuggestedMinimumHeight()));
            }
        }
        solve(w, h, false, false);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(xs[i], ys[i], xs[i] + child.getMeasuredWidth(), ys[i] + child.getMeasuredHeight());
            }
        }
    }

    private void solve(int w, int h, boolean wrapW, boolean wrapH) {
        int n = getChildCount();
        xs = new int[n];
        ys = new int[n];
        states = new byte[n];
        width = w;
        height = h;
        wrapWidth = wrapW;
        wrapHeight = wrapH;
        for (int i = 0; i < n; i++) {
            resolve(i);
        }
    }

    /** Measures and places child i after the siblings its constraints point at. */
    private void resolve(int i) {
        if (states[i] != 0) {
            return;
        }
        states[i] = 1;
        View child = getChildAt(i);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (child instanceof Guideline) {
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            boolean vertical = lp.orientation == 1;
            int start = vertical ? getPaddingLeft() : getPaddingTop();
            int end = vertical ? width - getPaddingRight() : height - getPaddingBottom();
            int at = lp.guideBegin >= 0 ? start + lp.guideBegin : lp.guideEnd >= 0 ? end - lp.guideEnd
                    : lp.guidePercent >= 0 ? start + Math.round(lp.guidePercent * (end - start)) : start;
            xs[i] = vertical ? at : getPaddingLeft();
            ys[i] = vertical ? getPaddingTop() : at;
            states[i] = 2;
            return;
        }
        // Start and end are read as left and right whatever the layout direction, and
        // horizontalBias is never mirrored; ConstraintLayout maps start to the right edge in a
        // right-to-left layout.
        int left = edge(first(lp.leftToLeft, lp.startToStart), false, true, wrapWidth);
        if (left == Integer.MIN_VALUE) {
            left = edge(first(lp.leftToRight, lp.startToEnd), true, true, wrapWidth);
        }
        int right = edge(first(lp.rightToRight, lp.endToEnd), true, true, wrapWidth);
        if (right == Integer.MIN_VALUE) {
            right = edge(first(lp.rightToLeft, lp.endToStart), false, true, wrapWidth);
        }
        int top = edge(lp.topToTop, false, false, wrapHeight);
        if (top == Integer.MIN_VALUE) {
            top = edge(lp.topToBottom, true, false, wrapHeight);
        }
        int bottom = edge(lp.bottomToBottom, true, false, wrapHeight);
        if (bottom == Integer.MIN_VALUE) {
            bottom = edge(lp.bottomToTop, false, false, wrapHeight);
        }
        int hMargins = lp.leftMargin + lp.rightMargin;
        int vMargins = lp.topMargin + lp.bottomMargin;
        // Only the width or height and the two resolved sides shape the spec.
        // layout_constraintWidth_default, its min, max and percent, and layout_constrainedWidth
        // (and their height forms) are not read and have no effect here, unlike in
        // ConstraintLayout.
        child.measure(spec(lp.width, left, right, width - getPaddingLeft() - getPaddingRight() - hMargins, hMargins, wrapWidth),
                spec(lp.height, top, bottom, height - getPaddingTop() - getPaddingBottom() - vMargins, vMargins, wrapHeight));
        xs[i] = place(left, right, lp.leftMargin, lp.rightMargin, child.getMeasuredWidth(), lp.horizontalBias, getPaddingLeft());
        ys[i] = place(top, bottom, lp.topMargin, lp.bottomMargin, child.getMeasuredHeight(), lp.verticalBias, getPaddingTop());
        states[i] = 2;
    }

    private static int first(int a, int b) {
        return a != LayoutParams.UNSET ? a : b;
    }

    /** The position of an edge of the parent or of a placed sibling, or MIN_VALUE if none. */
    private int edge(int target, boolean far, boolean horizontal, boolean wrapping) {
        if (target == LayoutParams.UNSET) {
            return Integer.MIN_VALUE;
        }
        if (target == LayoutParams.PARENT_ID) {
            if (!far) {
                return horizontal ? getPaddingLeft() : getPaddingTop();
            }
            return wrapping ? Integer.MIN_VALUE : horizontal ? width - getPaddingRight() : height - getPaddingBottom();
        }
        for (int j = 0; j < getChildCount(); j++) {
            View sibling = getChildAt(j);
            if (sibling.getId() == target) {
                resolve(j);
                if (states[j] != 2) {
                    return Integer.MIN_VALUE;
                }
                int start = horizontal ? xs[j] : ys[j];
                // A GONE sibling is an edge of size 0 at the position worked out for it, its own
                // margins included, and layout_goneMargin* is never read. ConstraintLayout counts
                // a gone view's margins as zero and applies the goneMargin of the views tied to
                // it.
                int size = sibling.getVisibility() == GONE ? 0
                        : horizontal ? sibling.getMeasuredWidth() : sibling.getMeasuredHeight();
                return far ? start + size : start;
            }
        }
        return Integer.MIN_VALUE;
    }

    private static int spec(int lpSize, int start, int end, int parentSpace, int margins, boolean wrapping) {
        boolean bounded = start != Integer.MIN_VALUE && end != Integer.MIN_VALUE;
        if (lpSize == 0 && bounded) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, end - start - margins), MeasureSpec.EXACTLY);
        }
        if (lpSize > 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        int space = Math.max(0, parentSpace);
        if (lpSize == LayoutParams.MATCH_PARENT && !wrapping) {
            return MeasureSpec.makeMeasureSpec(space, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(space, MeasureSpec.AT_MOST);
    }

    private static int place(int start, int end, int startMargin, int endMargin, int size, float bias, int padding) {
        if (start != Integer.MIN_VALUE && end != Integer.MIN_VALUE) {
            int from = start + startMargin;
            int space = end - endMargin - from - size;
            return from + Math.round(space * bias);
        }
        if (start != Integer.MIN_VALUE) {
            return start + startMargin;
        }
        if (end != Integer.MIN_VALUE) {
            return end - endMargin - size;
        }
        return padding + startMargin;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** A child's constraints: sibling view ids, PARENT_ID or UNSET per side. */
    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }

        /** Reads the constraint attributes by name, whatever their namespace. */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                int ref = "parent".equals(value) || "0".equals(value) ? PARENT_ID : attrs.getAttributeResourceValue(i, UNSET);
                // Names not listed here, such as the baseline, circle, dimension ratio, chain
                // style and goneMargin attributes, fall to default and are ignored, whereas
                // ConstraintLayout applies them.
                switch (name) {
                    case "layout_constraintLeft_toLeftOf": leftToLeft = ref; break;
                    case "layout_constraintLeft_toRightOf": leftToRight = ref; break;
                    case "layout_constraintRight_toLeftOf": rightToLeft = ref; break;
                    case "layout_constraintRight_toRightOf": rightToRight = ref; break;
                    case "layout_constraintTop_toTopOf": topToTop = ref; break;
                    case "layout_constraintTop_toBottomOf": topToBottom = ref; break;
                    case "layout_constraintBottom_toTopOf": bottomToTop = ref; break;
                    case "layout_constraintBottom_toBottomOf": bottomToBottom = ref; break;
                    case "layout_constraintStart_toStartOf": startToStart = ref; break;
                    case "layout_constraintStart_toEndOf": startToEnd = ref; break;
                    case "layout_constraintEnd_toStartOf": endToStart = ref; break;
                    case "layout_constraintEnd_toEndOf": endToEnd = ref; break;
                    case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "layout_constraintGuide_percent": guidePercent = attrs.getAttributeFloatValue(i, UNSET); break;
                    case "layout_constraintGuide_begin": guideBegin = dimension(context, attrs, i); break;
                    case "layout_constraintGuide_end": guideEnd = dimension(context, attrs, i); break;
                    case "orientation": orientation = attrs.getAttributeIntValue(i, UNSET); break;
                    default: break;
                }
            }
        }

        private static int dimension(Context context, AttributeSet attrs, int index) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(index)});
            int size = a.getDimensionPixelSize(0, UNSET);
            a.recycle();
            return size;
        }
    }
}
