/*
 * Draws outlined text by painting a second, internal TextView with a widened stroke underneath the
 * normal text. The internal view mirrors this view's text, measure specs, layout bounds, layout
 * params and gravity. onDraw applies the stroke width and colour, draws the internal view, and
 * then draws the regular text on top.
 */
package com.game.humpbackwhale.recover.files.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.game.humpbackwhale.recover.files.R;

public class StrokeTextView extends AppCompatTextView
{
    public int strokeWidth;
    public Integer strokeColor;
    // Drawn underneath the real text to produce the outline
    public final TextView shadowView;

    public StrokeTextView(Context context)
    {
        this(context,null);
    }

    public StrokeTextView(Context context, AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Built from the same attrs, so its text size and typeface match the outer view. Width and
        // colour come from the StrokeTextView styleable by index, defaulting to 0 pixels and
        // colour 0.
        shadowView = new TextView(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

        strokeWidth = a.getDimensionPixelSize(1, 0);
        strokeColor = a.getColor(0, 0);
        a.recycle();
    }

    /**
     * FILL_AND_STROKE thickens each glyph by strokeWidth, and the part that extends past the
     * regular glyphs drawn on top forms the outline; with a width of 0, no outline shows. The
     * stroke is reapplied on every draw.
     */
    public void applyStroke()
    {
        Paint paint = shadowView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowView.setTextColor(strokeColor);
        shadowView.setGravity(getGravity());

    }

    @Override
    public void onDraw(Canvas canvas) {
        applyStroke();
        shadowView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        shadowView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = shadowView.getText();
        // Text set during the superclass constructor, while shadowView was still null, reaches the
        // shadow here on the first measure.
        if(text==null||!text.equals(getText())){
            shadowView.setText(getText());
            postInvalidate();
        }
        shadowView.measure(widthMeasureSpec,heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        shadowView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The superclass constructor calls setText before shadowView is assigned, so this check
        // avoids a NullPointerException during construction.
        if(shadowView != null){
            shadowView.setText(text);
            postInvalidate();
        }
    }
}
