package app.shape;

import android.graphics.Rect;

/**
 * The bounds of one highlighted shape, in the coordinates of the canvas it is drawn on.
 */
public class ShapeInfo {
    public Rect bounds;

    public ShapeInfo(Rect bounds) {
        // The Rect is kept, not copied: changing it later moves the shape.
        this.bounds = bounds;
    }
}
