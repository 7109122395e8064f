/*
 * Draws a shape as a rounded rectangle over its bounds, using one radius for both corner axes; the
 * radius field is public, so it can be changed between draws.
 */
package app.drawing;

import app.shape.ShapeInfo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundRectShapeDrawer implements ShapeDrawer {

    public float radius;

    public RoundRectShapeDrawer(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, ShapeInfo shape) {
        Rect bounds = shape.bounds;
        RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
