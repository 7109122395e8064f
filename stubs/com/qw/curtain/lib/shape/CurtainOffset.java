// Stand-in for a hole shape of the Curtain guide library (com.qw.curtain, which no registry here serves): a rounded rectangle grown by the offset around its target.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.drawing.RoundRectShapeDrawer;
import app.drawing.ShapeDrawer;
import app.shape.ShapeInfo;

public class CurtainOffset implements ShapeDrawer {
    private final int offset;
    private final RoundRectShapeDrawer drawer;

    /** offset: pixels added on every side of the target, also used as the corner radius. */
    public CurtainOffset(int offset) {
        this.offset = offset;
        this.drawer = new RoundRectShapeDrawer(offset);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, ShapeInfo info) {
        Rect grown = new Rect(info.bounds);
        grown.inset(-offset, -offset);
        drawer.draw(canvas, paint, new ShapeInfo(grown));
    }
}
