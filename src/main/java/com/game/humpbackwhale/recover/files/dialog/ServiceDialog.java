package com.game.humpbackwhale.recover.files.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.game.humpbackwhale.recover.files.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ServiceDialog extends CenterPopupView implements View.OnClickListener{
    public Context context;
    public ServiceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_service;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.tv_get_service_close).setOnClickListener(this);
        findViewById(R.id.tv_get_service_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_service_confirm) {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:"));
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_address)});
            data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.format_feedback));
            data.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.feedback_content));
            try {
                context.startActivity(data);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(R.string.no_email_app_installed);
            }
        }else if (id == R.id.tv_get_service_close){
            dismiss();
        }else {
            dismiss();
        }
    }
}
