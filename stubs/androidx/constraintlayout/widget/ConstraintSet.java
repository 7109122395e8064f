// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout), which no registry here serves.
package androidx.constraintlayout.widget;

/** Only the id that stands for the parent in constraints is used by the app. */
public class ConstraintSet {
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
}
