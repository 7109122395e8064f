// Stand-in for Google's native ad templates' TemplateView (googleads-mobile-android-native-templates,
// source not in this tree), with the app's setTemplateType(layout): shows a native ad's text in a
// simple template, built in code unless a template layout is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Unlike Google's TemplateView, which inflates the layout named by its template-type XML attribute
 * and fills a NativeAdView with icon, media, rating and advertiser, this stub ignores the XML
 * attributes. It builds a plain column in code and sets only the headline, body and call-to-action
 * text.
 */
public class TemplateView extends FrameLayout {
    private View content;
    private TextView headline;
    private TextView body;
    private TextView cta;
    private NativeTemplateStyle styles;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContent(buildTemplate(context));
    }

    /** Height of the template inside this view. */
    protected int templateHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The app's choice of template layout; its views with ids primary, body and cta get the ad's text. */
    public void setTemplateType(int layoutRes) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        showAd();
        ad.recordDisplayed();
    }

    private void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, templateHeight()));
        headline = view.findViewById(R.id.primary);
        body = view.findViewById(R.id.body);
        cta = view.findViewById(R.id.cta);
        if (findViewById(R.id.native_template_tips) == null) {
            addView(tips(getContext()));
        }
        applyStyles();
        if (nativeAd != null) {
            showAd();
        }
    }

    private void applyStyles() {
        if (styles != null && styles.getMainBackgroundColor() != null) {
            content.setBackground(styles.getMainBackgroundColor());
        }
    }

    private void showAd() {
        setText(headline, nativeAd.getHeadline());
        setText(body, nativeAd.getBody());
        setText(cta, nativeAd.getCallToAction());
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(text == null ? GONE : VISIBLE);
        }
    }

    private static TextView tips(Context context) {
        TextView tips = new TextView(context);
        tips.setId(R.id.native_template_tips);
        tips.setText("Ad");
        return tips;
    }

    private static View buildTemplate(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        column.addView(tips(context));
        TextView headline = new TextView(context);
        headline.setId(R.id.primary);
        headline.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(headline);
        TextView body = new TextView(context);
        body.setId(R.id.body);
        column.addView(body);
        Button cta = new Button(context);
        cta.setId(R.id.cta);
        column.addView(cta);
        return column;
    }
}
