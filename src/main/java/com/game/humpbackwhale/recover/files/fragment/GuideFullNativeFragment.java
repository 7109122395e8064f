/*
 * Shows one guide page holding a full-screen native ad and a continue button. The ad is loaded
 * into the page's TemplateFullView when the view is created. The button asks the host for its next
 * page, so the host must be a GuideActivity.
 */
package com.game.humpbackwhale.recover.files.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.GuideActivity;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.google.android.ads.nativetemplates.TemplateFullView;

public class GuideFullNativeFragment extends Fragment {
    /**
     * Set in onAttach; the host context must be an Activity for the cast there.
     */
    public Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_full_native, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast needs the button's parent to give it margin layout params. Setting the params
        // back afterwards is what applies the changed margin.
        TextView continueBtn = view.findViewById(R.id.btn_continue);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) continueBtn.getLayoutParams();
        // The button's top margin is set in code from BarUtils.getStatusBarHeight() rather than taken from the layout.
        params.topMargin = BarUtils.getStatusBarHeight();
        continueBtn.setLayoutParams(params);

        continueBtn.setOnClickListener(this::onContinueClick);

        TemplateFullView nativeAdView = view.findViewById(R.id.full_native_ad);
        AdsUtil ads = AdsUtil.getInstance(activity);
        // Loads the ad from the first bean AdsUtil holds for "all_native" into the full-screen
        // template view.
        ads.loadFullNativeAd(activity, nativeAdView, ads.getFirstAdBean("all_native"), null, "guide_full_native");
    }

    public final void onContinueClick(View view) {
        ((GuideActivity) activity).nextPage();
    }
}
