/*
 * Builds the two-tab home screen: a ViewPager holds the home and security fragments, and two tab
 * views switch pages on click and show the current page through their selected state. The tab
 * array and the page list share indexes, so tab i always shows page i. When the activity is
 * launched with the boolean extra showSubs set to true, it hands off to AppSettings for the
 * subscription prompt once the pager is set up.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.MyPagerAdapter;
import com.game.humpbackwhale.recover.files.fragment.MainFragment;
import com.game.humpbackwhale.recover.files.fragment.SecurityFragment;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen: the home tab (MainFragment, which also takes Back) and the security tab. With the
 * extra showSubs it offers the subscription screen to users without one.
 */
public class MainActivity1 extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity1.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        ViewPager pager = findViewById(R.id.main_pager);
        View[] tabs = {findViewById(R.id.tab_home), findViewById(R.id.tab_security)};
        List<Fragment> pages = Arrays.asList(new MainFragment(), new SecurityFragment());
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, pages));
        for (int i = 0; i < tabs.length; i++) {
            // A copy of i is needed because the lambda can only capture an effectively final
            // variable, and the loop counter keeps changing.
            int page = i;
            tabs[i].setOnClickListener(v -> pager.setCurrentItem(page));
        }
        // The page change listener fires only on later changes, so the first tab is marked by hand
        // for the initial page 0.
        tabs[0].setSelected(true);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab stays selected: for example, moving to page 1 deselects tab 0
                // and selects tab 1.
                for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // An absent extra defaults to false, so a plain launch() never shows the prompt.
        if (getIntent().getBooleanExtra("showSubs", false)) {
            AppSettings.getInstance().checkSubscribedPrompt(this);
        }
    }
}
