/*
 * Centered popup whose two buttons either open the store's subscription management page for this
 * app or start FirstSubsActivity; neither button dismisses the popup.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.FirstSubsActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class CancelSubsDialog extends CenterPopupView implements View.OnClickListener {
    public Context context;

    public CancelSubsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_cancel_subs;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.tv_Cancel).setOnClickListener(this);
        findViewById(R.id.tv_Ok).setOnClickListener(this);
    }


    public void openSubscriptionSettings(Context context, String subscriptionId) {
        // The page URL is built from the given product id and this app's package name.
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?" + "sku=" + subscriptionId + "&package=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The Play Store opens the page; without it, any app that shows web pages does.
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Retries with no package so that any handler for the URL can open it; if there is
            // none, this second call throws.
            context.startActivity(intent.setPackage(null));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_Cancel) {
            // Passes the literal noData as the product id.
            openSubscriptionSettings(context, "noData");
        } else if (id == R.id.tv_Ok) {
            FirstSubsActivity.start(context, false);
        } else {
            this.dismiss();
        }

    }
}
