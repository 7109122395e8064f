// Stand-in for the app's full-screen variant of Google's native ad templates (its source is not in
// this tree): the same template, filling its parent.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TemplateFullView extends TemplateView {
    public TemplateFullView(Context context) {
        super(context);
    }

    public TemplateFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int templateHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
