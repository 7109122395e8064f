/*
 * Shows one row of a cleaning results list in one of five modes (clean, junk, app, big file or
 * VIP), chosen by an integer attribute or by setView(int). setView picks the icon and label, hands
 * the matching click handler to the binding, and calls updateStatus. updateStatus derives the
 * status text and the visibility of a, e, f and g from static App flags and AppSettings values.
 * The click handlers start the related screen, log an event, and finish the host activity unless
 * it is MainActivity1; showFinished switches a row to its completed look. The context must be an
 * Activity, because the constructor casts it.
 */
package com.game.humpbackwhale.recover.files.view;

import dialog.DialogBuilderHolder;

import analytics.EventTracker;
import common.FileSizeFormatter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.game.humpbackwhale.recover.files.App;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.activity.clean.BigFileActivity;
import com.game.humpbackwhale.recover.files.activity.clean.CleaningActivity;
import com.game.humpbackwhale.recover.files.activity.clean.JunkCleanActivity;
import com.game.humpbackwhale.recover.files.activity.clean.QueryAllAppActivity;
import com.game.humpbackwhale.recover.files.databinding.ItemSecurityItemBinding;
import com.game.humpbackwhale.recover.files.dialog.purchase.SubsDialog;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Random;

public class SecurityResultItem extends LinearLayout
{
    /**
     * These values match the integer read from the styleable attribute; 0 is also the default
     * there, so a row without the attribute behaves as TYPE_CLEAN.
     */
    public static final int TYPE_CLEAN = 0;
    public static final int TYPE_JUNK = 1;
    public static final int TYPE_APP = 2;
    public static final int TYPE_BIG_FILE = 3;
    public static final int TYPE_VIP = 4;

    /**
     * Read by updateStatus and showFinished; only the attribute path in the constructor assigns
     * it.
     */
    public int type;

    public final Context context;
    public final Activity activity;
    public final ItemSecurityItemBinding binding;

    public SecurityResultItem(Context context) {
        this(context, null);
    }

    public SecurityResultItem(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs ,0);
    }

    /**
     * The cast throws ClassCastException for an application context or any wrapper that is not an
     * Activity; the click handlers later call finish on activity.
     */
    public SecurityResultItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.activity = (Activity) context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_security_item, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SecurityResultItem, defStyleAttr, 0);

        setView(ta);
        ta.recycle();
    }

    /**
     * 视图展示
     */
    private void setView(TypedArray typedArray)
    {
        type = typedArray.getInt(0, 0);

        setView(type);
    }

    /**
     * Status text comes from updateStatus, which switches on the type field rather than on
     * itemType; the two agree when this method is reached from the constructor. TYPE_VIP never
     * calls updateStatus, and unknown values leave the row unchanged.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void setView(int itemType)
    {

        switch (itemType)
        {
            case TYPE_VIP:
                //显示VIP
                binding.b.setImageResource(R.drawable.icon_clean_vip_item);
                binding.d.setText(R.string.app_vip);
                binding.g.setVisibility(GONE);
                binding.setOnClickListener(this::onVipClick);
                break;
            case TYPE_CLEAN:
                binding.b.setImageResource(R.drawable.icon_junk_cleaning);
                binding.b.setPadding(0, SizeUtils.dp2px(20f), 0, 0);
                binding.d.setText(R.string.app_keep);
                updateStatus();
                binding.setOnClickListener(this::onCleanClick);
                break;
            case TYPE_JUNK:
                binding.b.setImageResource(R.drawable.icon_clean_junk_file);
                binding.d.setText(R.string.app_junk_clean);
                long totalSize = FileUtils.getFsTotalSize(PathUtils.getExternalStoragePath());
                long freeSize = FileUtils.getFsAvailableSize(PathUtils.getExternalStoragePath());

                // Computes the used share of external storage as a percentage; 64 GB total with 16
                // GB free gives 48 * 100 / 64 = 75. A total of 0 makes this 0f / 0, which is NaN
                // and formats as NaN.
                float progress = (totalSize - freeSize) * 100f /  totalSize;

                // The %.0f format rounds to the nearest whole number, so 74.6 shows as 75.
                String per = String.format("%.0f", progress);

                binding.g.setText(per + "%");

                binding.e.setVisibility(VISIBLE);

                updateStatus();
                binding.setOnClickListener(this::onJunkClick);
                break;
            case TYPE_APP:
                binding.b.setImageResource(R.drawable.icon_clean_app);
                binding.d.setText(R.string.app_uninstall);
                binding.g.setVisibility(GONE);

                updateStatus();
                binding.setOnClickListener(this::onAppClick);

                break;
            case TYPE_BIG_FILE:
                binding.b.setImageResource(R.drawable.icon_clean_big_file);
                binding.d.setText(R.string.app_large_file);
                updateStatus();
                binding.setOnClickListener(this::onBigFileClick);
                break;

        }
    }

    @SuppressLint("SetTextI18n")
    public void updateStatus()
    {

        switch (type)
        {
            // When launchCount is 1, g shows App.randomOffset as a percentage in the first colour
            // and a is hidden. Above 1, it shows 100% in the second colour and a is visible. At 0
            // or below, it falls back to a fixed 80% with a hidden.
            case TYPE_CLEAN:
                if(App.launchCount == 1)
                {
                    binding.g.setText(App.randomOffset + "%");
                    binding.a.setVisibility(GONE);
                    binding.g.setTextColor(0xffDF1E1E);
                }
                else if(App.launchCount > 1)
                {
                    binding.g.setText( "100%");
                    binding.g.setTextColor(0xff11AA66);
                    binding.a.setVisibility(VISIBLE);
                }
                else
                {
                    binding.g.setText("80%");
                    binding.a.setVisibility(GONE);
                    binding.g.setTextColor(0xffDF1E1E);
                }

                break;
            case TYPE_JUNK:

                // When this flag is false, nothing changes, and the percentage written by setView
                // stays.
                if(App.tikTokTracking)
                {
                    binding.g.setText("100%");
                    binding.g.setTextColor(0xff11AA66);
                    binding.a.setVisibility(VISIBLE);
                    binding.e.setVisibility(GONE);
                }
                else
                    return;
                break;
            case TYPE_APP:
                // f is shown only while App.wasBackgrounded is false and the stored click count is
                // at most 1.
                if(App.wasBackgrounded || AppSettings.getInstance().getClickManageAppTimes() > 1)
                    binding.f.setVisibility(GONE);
                else
                    binding.f.setVisibility(VISIBLE);

                break;
            case TYPE_BIG_FILE:
                if(App.debugMode)
                {
                    binding.g.setVisibility(GONE);
                    binding.a.setVisibility(VISIBLE);
                }
                else
                {
                    if(AppSettings.getInstance().getLastScanLargeSize() > 0)
                    {
                        binding.g.setText(FileSizeFormatter.format(AppSettings.getInstance().getLastScanLargeSize()));
                    }
                    else
                    {
                        // With no stored size, picks a random whole number of MiB from 100 to 2047
                        // (nextInt(1948) yields 0..1947) and stores it so later updates reuse it.
                        // The > prefix appears only on this first display; later calls take the
                        // branch above and show the stored size without it.
                        long size = (1048576L * (100 + new Random().nextInt(1948)));
                        AppSettings.getInstance().setLastScanLargeSize(size);
                        binding.g.setText( ">" + FileSizeFormatter.format(size));
                    }
                }
                break;
        }



    }

    public final void onCleanClick(View view)
    {
        // Each handler starts its screen before finishing the host. When the host is MainActivity1
        // it is not finished, so it remains underneath the new screen.
        CleaningActivity.launch(context, 0);
        EventTracker.getInstance(context).logEvent(EventTracker.CLEAN_ITEM_CLICK);

        if(!(activity instanceof MainActivity1))
        {
            activity.finish();
        }
    }

    public final void onJunkClick(View view)
    {
        Intent intent = new Intent(context, JunkCleanActivity.class);
        context.startActivity(intent);

        EventTracker.getInstance(context).logEvent(EventTracker.JUNK_ITEM_CLICK);

        App.crashReporting = true;

        if(!(activity instanceof MainActivity1))
        {
            activity.finish();
        }
    }

    public final void onAppClick(View view)
    {
        Intent intent = new Intent(context, QueryAllAppActivity.class);
        context.startActivity(intent);

        // INVISIBLE keeps the space f occupies, whereas updateStatus uses GONE, so the row's
        // layout differs until the next updateStatus call.
        binding.f.setVisibility(INVISIBLE);

        EventTracker.getInstance(context).logEvent(EventTracker.APP_ITEM_CLICK);

        // The stored click count grows only while App.wasBackgrounded is false, and the flag is
        // set right after, so further clicks in that state are not counted; the click time is
        // still recorded on every click.
        if(!App.wasBackgrounded)
            AppSettings.getInstance().setClickManageAppTimes(AppSettings.getInstance().getClickManageAppTimes() + 1);
        App.wasBackgrounded = true;
        AppSettings.getInstance().setClickManageAppTime(System.currentTimeMillis());

        if(!(activity instanceof MainActivity1))
        {
            activity.finish();
        }
    }

    public final void onBigFileClick(View view)
    {
        Intent intent = new Intent(context, BigFileActivity.class);
        context.startActivity(intent);
        EventTracker.getInstance(context).logEvent(EventTracker.BIG_FILE_ITEM_CLICK);

        if(!(activity instanceof MainActivity1))
        {
            activity.finish();
        }
    }

    public final void onVipClick(View view)
    {
        BasePopupView dialog = (new SubsDialog(context));
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(context);
        // The popup info must be assigned before show() shows the dialog.
        dialog.popupInfo = builder.popupInfo;
        dialog.show();
    }

    /**
     * TYPE_CLEAN shows 100% in the second colour with a visible, TYPE_JUNK and TYPE_BIG_FILE hide
     * g and show a, and TYPE_APP and TYPE_VIP are left unchanged.
     */
    public void showFinished() {

        switch (type)
        {
            case TYPE_CLEAN:
                binding.g.setText( "100%");
                binding.g.setTextColor(0xff11AA66);
                binding.a.setVisibility(VISIBLE);
                break;
            case TYPE_JUNK:
            case TYPE_BIG_FILE:
            {
                binding.g.setVisibility(GONE);
                binding.a.setVisibility(VISIBLE);
                break;
            }

        }
    }
}
