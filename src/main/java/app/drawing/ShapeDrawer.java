/*
 * Strategy for painting one shape onto a canvas with a paint supplied by the caller.
 */
package app.drawing;

import app.shape.ShapeInfo;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ShapeDrawer {
    void draw(Canvas canvas, Paint paint, ShapeInfo info);
}
