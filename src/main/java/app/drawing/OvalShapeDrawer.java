/*
 * Draws a shape as an oval that fills its integer bounds, copying the Rect into a float RectF
 * because Canvas.drawOval takes float coordinates.
 */
package app.drawing;

import app.shape.ShapeInfo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class OvalShapeDrawer implements ShapeDrawer {
    @Override
    public void draw(Canvas canvas, Paint paint, ShapeInfo shape) {
        Rect bounds = shape.bounds;
        RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        canvas.drawOval(rect, paint);
    }
}
