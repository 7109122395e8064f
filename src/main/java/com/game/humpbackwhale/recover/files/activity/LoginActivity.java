package com.game.humpbackwhale.recover.files.activity;

import billing.PremiumChecker;

import prefs.Prefs;

import toast.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityLoginBinding;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;

/**
 * Unlocks a login state when the entered email and password exactly match two fixed fields. A
 * match stores "isLogin" as true in Prefs, sets the login state in PremiumChecker and closes the
 * screen; anything else shows an error toast. The back icon calls onBackPressed.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;

    private final String adminEmail = "reviewer@mail.example";
    private final String adminPassword = "PASSWORD_PLACEHOLDER";

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.topBar, true);
        binding.setOnClickListener(this);
    }

    public final void checkCredentials() {

        // The match is exact and case-sensitive with no trimming, so a trailing space fails.
        if (binding.etEmail.getText().toString().equals(adminEmail) && binding.etPassword.getText().toString().equals(adminPassword)) {
            Prefs.put("isLogin", Boolean.TRUE);
            // Sets both the stored flag and PremiumChecker's state before closing.
            PremiumChecker.setLoginState(true);
            finish();
        } else {
            ToastUtil.show(this, "Email Or Password Error!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) onBackPressed();
        else if (v == binding.btnLogin) checkCredentials();
    }
}
