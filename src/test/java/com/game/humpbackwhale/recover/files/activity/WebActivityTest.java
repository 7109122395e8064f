/*
 * Opens WebActivity through its static open helper and builds the activity from the intent that
 * call started. It then checks the URL handed to the WebView and the WebView's mixed-content
 * setting.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.game.humpbackwhale.recover.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WebActivity.open loads the given page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void openLoadsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.open(app, "https://www.ventusky.com/");
        Intent started = shadowOf(app).getNextStartedActivity();
        // Building from the captured intent gives the activity the same extras that open put
        // there.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last loadUrl call instead of loading anything.
        assertEquals("https://www.ventusky.com/", shadowOf(view).getLastLoadedUrl());
        // A secure page loads no insecure scripts or frames.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }
}
