/*
 * Keeps the recover dialog's thumbnail square by letting the image view measure itself normally,
 * then reusing the measured width as the height.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view as tall as it is wide (the recover dialog's thumbnail). */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        // Both shorter constructors chain down to the three-argument one, with no attributes and
        // default style 0.
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height always follows the width, whatever the height spec allowed: a measured width
        // of 300 px gives a 300 by 300 view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
