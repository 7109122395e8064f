/*
 * Types an email and a password into LoginActivity and taps login; a wrong password leaves the
 * screen open and isLogin false, while the matching pair finishes the screen and sets isLogin
 * without turning premium on.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.game.humpbackwhale.recover.files.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import billing.PremiumChecker;
import prefs.Prefs;

/** Login: the code's reviewer credentials set the login flag and nothing more; others are refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    /**
     * setupActivity brings the screen to resumed before the fields are filled, so the tap runs on
     * a live screen.
     */
    private static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void wrongCredentialsAreRefused() {
        LoginActivity login = logIn("reviewer@mail.example", "guess");
        assertFalse(login.isFinishing());
        assertFalse(Prefs.get("isLogin", false));
    }

    @Test
    public void theCodesCredentialsSetTheLoginFlagOnly() {
        LoginActivity login = logIn("reviewer@mail.example", "PASSWORD_PLACEHOLDER");
        assertTrue(login.isFinishing());
        assertTrue(Prefs.get("isLogin", false));
        // Logging in sets only the login flag; premium stays off.
        assertFalse(PremiumChecker.isPremium());
    }
}
