/*
 * Checks, under Robolectric, that inflating activity_app through DataBindingUtil.setContentView
 * gives binding fields that are the same view instances the activity finds by id. It also checks
 * that binding the root again hands back this binding, and that a click listener set on the
 * binding reaches the image view once queued main-looper work has run.
 */
package com.game.humpbackwhale.recover.files.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityAppBindingTest {
    @Test
    public void setContentViewMapsViewsAndBindingListenerReachesImageView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityAppBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_app);

        // Views found by id, and the one found only by its binding_1 tag.
        assertSame(activity.findViewById(R.id.layout_bar), binding.linearLayout);
        assertSame(activity.findViewById(R.id.app_content_layout), binding.relativeLayout);
        assertSame(activity.findViewById(R.id.app_recycler_view), binding.recyclerView);
        assertSame(activity.findViewById(R.id.ad_template), binding.adTemplate);
        assertSame(activity.findViewById(R.id.image_view), binding.imageView);
        // DataBindingUtil.bind on a root that already carries a binding returns that existing
        // binding, not a new one, so assertSame holds.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));

        List<View> clicked = new ArrayList<>();
        binding.setOnClickListener(clicked::add);
        // The generated binding applies a new variable during a rebind posted to the main looper,
        // so this idle lets the listener reach the image view before the click.
        shadowOf(Looper.getMainLooper()).idle();
        binding.imageView.performClick();
        // One click gives a one-element list holding the image view itself.
        assertEquals(Collections.singletonList(binding.imageView), clicked);
    }
}
