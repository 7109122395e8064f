// Stand-in for the Curtain guide library's builder (com.qw.curtain, which no registry here serves): a highlight guide shown over the activity.
package com.qw.curtain.lib;

import android.R;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import app.drawing.OvalShapeDrawer;
import app.drawing.RoundRectShapeDrawer;
import app.drawing.ShapeDrawer;

public class Curtain {
    /** The guide's callback: shown, then dismissed. */
    public interface CallBack {
        void onShow(CurtainView curtain);

        void onDismiss(CurtainView curtain);
    }

    private final Activity activity;
    private final Map<View, ShapeDrawer> holes = new LinkedHashMap<>();
    private int topLayoutId;
    private CallBack callback;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /**
     * with(view, adaptShape): a hole over the view. With adaptShape the hole follows the outline
     * of the view's background (an oval for a round one), else it is the view's plain rectangle.
     */
    public Curtain with(View view, boolean adaptShape) {
        holes.put(view, adaptShape ? outlineShape(view) : new RoundRectShapeDrawer(0));
        return this;
    }

    /** withShape(view, shape): the hole over the view is drawn by this shape. */
    public Curtain withShape(View view, ShapeDrawer shape) {
        holes.put(view, shape);
        return this;
    }

    /** setTopView(layout): the layout shown above the dimmed layer. */
    public Curtain setTopView(int layoutId) {
        topLayoutId = layoutId;
        return this;
    }

    /** setCallBack. */
    public Curtain setCallBack(CallBack callback) {
        this.callback = callback;
        return this;
    }

    /** show(): the guide in a full-screen window over the activity; Back closes it. */
    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Dialog dialog = new Dialog(activity, R.style.Theme_Translucent_NoTitleBar);
        CurtainView curtain = new CurtainView(activity, holes, dialog);
        if (topLayoutId != 0) LayoutInflater.from(activity).inflate(topLayoutId, curtain, true);
        dialog.setContentView(curtain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onDismiss(curtain);
        });
        dialog.show();
        if (callback != null) callback.onShow(curtain);
    }

    private static ShapeDrawer outlineShape(View view) {
        Outline outline = new Outline();
        if (view.getBackground() != null) view.getBackground().getOutline(outline);
        float radius = outline.getRadius();
        if (radius > 0 && radius * 2 >= Math.min(view.getWidth(), view.getHeight())) return new OvalShapeDrawer();
        return new RoundRectShapeDrawer(Math.max(radius, 0));
    }
}
