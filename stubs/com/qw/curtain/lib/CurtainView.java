// Stand-in for the guide view of the Curtain guide library (com.qw.curtain, which no registry here serves): a dimmed layer over the activity with holes over the target views, and the guide's top view above it.
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import app.drawing.ShapeDrawer;
import app.shape.ShapeInfo;

public class CurtainView extends FrameLayout {
    private static final int DIM_COLOR = 0x99000000;
    private final Map<View, ShapeDrawer> holes;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] at = new int[2];
    private final int[] origin = new int[2];
    private final Dialog dialog;

    /** The view for a guide shown in the given window, with a hole drawn by each shape. */
    public CurtainView(Context context, Map<View, ShapeDrawer> holes, Dialog dialog) {
        super(context);
        this.dialog = dialog;
        this.holes = new LinkedHashMap<>(holes);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** findViewByIdInTopView. */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /** Closes the guide; the callback's dismiss hook runs. */
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(DIM_COLOR);
        getLocationOnScreen(origin);
        for (Map.Entry<View, ShapeDrawer> hole : holes.entrySet()) {
            View target = hole.getKey();
            target.getLocationOnScreen(at);
            int left = at[0] - origin[0], top = at[1] - origin[1];
            Rect bounds = new Rect(left, top, left + target.getWidth(), top + target.getHeight());
            hole.getValue().draw(canvas, clear, new ShapeInfo(bounds));
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
