package com.game.humpbackwhale.recover.files.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.lxj.xpopup.core.CenterPopupView;

public class UploadSuccessDialog extends CenterPopupView implements View.OnClickListener{
    public Context context;
    public UploadSuccessDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_upload_success;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.look_now).setOnClickListener(this);
        findViewById(R.id.change_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.look_now) {
            dismiss();
        }else if (id == R.id.change_wallpaper){
            Intent intent = new Intent(context, MainActivity1.class);
            intent.putExtra("showCurtain", true);
            context.startActivity(intent);
        }
    }
}
