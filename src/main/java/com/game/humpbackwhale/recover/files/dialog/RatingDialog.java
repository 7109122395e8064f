/*
 * Centered rating prompt with three actions: rate, see more apps, or cancel. Rating and more apps
 * both record through AppSettings that the first rating has been handled. More apps replaces this
 * popup with a MoreAppDialog, while rate opens the app's store page and leaves this popup showing.
 * Cancel finishes a MainActivity1 host when finishOnExit is set and otherwise just dismisses.
 */
package com.game.humpbackwhale.recover.files.dialog;

import dialog.DialogBuilderHolder;
import com.lxj.xpopup.core.PopupInfo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.LinkUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class RatingDialog extends CenterPopupView implements View.OnClickListener {

     /**
      * Set only by the two-argument constructor; controls whether cancel finishes the host
      * activity.
      */
     public boolean finishOnExit = false;

     public Context context;

    public RatingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RatingDialog(@NonNull Context context, boolean finishOnExit) {
        super(context);
        this.context = context;
        this.finishOnExit = finishOnExit;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_rating;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.tv_Rating_Cancel).setOnClickListener(this);
        findViewById(R.id.tv_RateNow).setOnClickListener(this);
        findViewById(R.id.tv_MoreApps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_MoreApps) {
            AppSettings.getInstance().setFirstRating(true);
            // The MoreAppDialog is built with the one-argument constructor, so its exit never
            // finishes the host.
            BasePopupView basePopupView = new MoreAppDialog(context);
            DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(context);
            // Takes the popup settings from DialogBuilderHolder's builder, turns on back-key
            // dismissal and hands them to the new popup before it is shown.
            PopupInfo popupConfig = builder.popupInfo;
            popupConfig.dismissOnBackPressed = Boolean.TRUE;
            basePopupView.popupInfo = popupConfig;
            basePopupView.show();
            // This popup is dismissed only after the new one has been shown.
            this.dismiss();
        } else if (id == R.id.tv_RateNow) {
            AppSettings.getInstance().setFirstRating(true);
            // Does not dismiss, so the prompt is still up when the user returns.
            LinkUtils.openUrl("https://play.google.com/store/apps/details?id=com.game.humpbackwhale.recover.files");
        } else if (id == R.id.tv_Rating_Cancel) {
            // When the host activity is finished, dismiss() is not called, so the popup closes only
            // along with the activity.
            if (context instanceof MainActivity1 && finishOnExit)
                ((MainActivity1) context).finish();
            else
                this.dismiss();
        } else {
            this.dismiss();
        }
    }
}
