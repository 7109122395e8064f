/*
 * Centered popup advertising another app. Tapping the view opens the ad link. The exit control
 * closes the popup and, when finishOnExit was set at construction, also finishes a MainActivity1
 * host.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.utils.LinkUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class MoreAppDialog extends CenterPopupView implements View.OnClickListener {
     public Context context;

     /**
      * Set only by the two-argument constructor; false keeps the host activity open on exit.
      */
     public boolean finishOnExit = false;

    public MoreAppDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MoreAppDialog(@NonNull Context context, boolean finishOnExit) {
        super(context);
        this.context = context;
        this.finishOnExit = finishOnExit;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_more_app;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.tv_Title_Exit).setOnClickListener(this);
        findViewById(R.id.mv_View).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_Title_Exit) {
            this.dismiss();
            // The host is finished only if it is a MainActivity1 and finishOnExit is true; other
            // contexts are left alone.
            if (context instanceof MainActivity1) {
                if (finishOnExit)
                ((MainActivity1) context).finish();
            }
        } else if (id == R.id.mv_View) {
            LinkUtils.openAdLink();
        }
    }
}
