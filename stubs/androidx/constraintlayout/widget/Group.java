// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout), which no registry here serves.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * Gives its visibility to the sibling views named by its constraint_referenced_ids attribute
 * (comma-separated id names), whenever it changes and before each layout of its ConstraintLayout.
 */
public class Group extends View {
    private int[] referencedIds = new int[0];

    public Group(Context context) {
        this(context, null);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // The attribute is matched by name in any namespace, while the library reads
            // constraint_referenced_ids only through its own app-namespace styleable attributes.
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i)) && attrs.getAttributeValue(i) != null) {
                String[] names = attrs.getAttributeValue(i).split(",");
                referencedIds = new int[names.length];
                for (int k = 0; k < names.length; k++) {
                    referencedIds[k] = getResources().getIdentifier(names[k].trim(), "id", context.getPackageName());
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) {
            applyToReferencedViews((ConstraintLayout) parent);
        }
    }

    void applyToReferencedViews(ConstraintLayout parent) {
        for (int id : referencedIds) {
            View view = id != 0 ? parent.findViewById(id) : null;
            if (view != null && view.getVisibility() != getVisibility()) {
                view.setVisibility(getVisibility());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
