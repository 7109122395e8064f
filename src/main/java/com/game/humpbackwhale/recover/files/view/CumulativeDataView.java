/*
 * Fills a data-bound summary panel from AppSettings counters and keeps a stored rank figure up to
 * date. refresh reads the boost count, two byte totals and a progress value. It formats the byte
 * totals through showSize into a number view and a unit view. It then moves the rank within 85 to
 * 97, based on the time since the recorded rank time and on whether progress reached 100, and
 * writes it back to AppSettings before displaying it. The layout is inflated once in the
 * constructor, so binding is non-null for every later call.
 */
package com.game.humpbackwhale.recover.files.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ViewCumulativeDataBinding;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

public class CumulativeDataView extends ConstraintLayout
{

    public Random random = new Random();

    public ViewCumulativeDataBinding binding;

    public CumulativeDataView( @NonNull Context context) {
        this(context, null);
    }

    public CumulativeDataView( @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so the layout is inflated and attached to this view
     * once, whichever constructor the inflater uses.
     */
    public CumulativeDataView( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_cumulative_data, this, true);
    }

    public void refresh()
    {
        int boostNum = AppSettings.getInstance().getBoostTimes();
        long reduceMemorySize = AppSettings.getInstance().getReleaseSpaceSize();
        long releaseLargeSize = AppSettings.getInstance().getReleaseLargeFileSize();

        binding.c.setText(String.valueOf(boostNum));
        showSize(reduceMemorySize, binding.l, binding.m);
        showSize(releaseLargeSize, binding.e, binding.f);

        int progress = AppSettings.getInstance().getCumulativeProgress();
        binding.h.setProgress(progress);

        //排行阈值进度
        long lastRecoverRankTime = AppSettings.getInstance().getRecordRankTime();
        // A record time more than 24 hours (86,400,000 ms) old resets the rank to its floor of 85;
        // a record time of 0 also takes this branch.
        if(System.currentTimeMillis() - lastRecoverRankTime > 60 * 60 * 24 * 1000)
        {
            AppSettings.getInstance().setRecordRankNum(85);
        }
        else
        {
            if(progress >= 100)
            {
                AppSettings.getInstance().setRecordRankNum(97);
            }
            else
            {
                // Counts whole 30-minute periods since the record time and subtracts them from the
                // stored rank, clamped to 85..97; for example, a stored 95 with 75 minutes elapsed
                // gives 95 - 2 = 93. The record time is not moved here, so a second refresh in the
                // same window subtracts again, starting from 93.
                int rankNum = (int)((System.currentTimeMillis() - lastRecoverRankTime) / (1000 * 30 * 60));

                rankNum = AppSettings.getInstance().getRecordRankNum() - rankNum;
                if(rankNum < 85)
                {
                    rankNum = 85;
                }
                else if(rankNum > 97)
                {
                    rankNum = 97;
                }

                AppSettings.getInstance().setRecordRankNum(rankNum);
            }
        }

        binding.j.setText(String.valueOf(AppSettings.getInstance().getRecordRankNum()));

    }

    /**
     * Picks the largest unit the byte count strictly exceeds and prints one decimal. For example,
     * 1,610,612,736 bytes gives 1.5 GB, exactly 1,073,741,824 bytes stays in MB as 1024.0, and 500
     * bytes gives 0.5 KB.
     */
    public void showSize(long size, TextView sizeT, TextView unitT)
    {
        NumberFormat numberFormat = new DecimalFormat("#0.0");

        float finalSize;
        String finalUnit ;
        // 大于1G的，使用“XX.XGB”，不足1GB但大于1MB的，使用“XX.XMB”，不足1MB的为KB
        if(size > 1024 * 1024 * 1024)
        {
            finalSize = size / (1024f * 1024f * 1024f);
            finalUnit = "GB";
        }
        else if(size > 1024 * 1024)
        {
            finalSize = size / (1024f * 1024f);
            finalUnit  = "MB";
        }
        else
        {
            finalSize = size / 1024f;
            finalUnit = "KB";
        }

        // Only a size of exactly 0 reaches this branch, because any positive byte count yields a
        // non-zero KB fraction (1 byte formats as 0.0 KB); zero is shown as 0.0 B instead.
        if(finalSize == 0)
        {
            sizeT.setText("0.0");
            unitT.setText("B");
        }
        else
        {
            sizeT.setText(numberFormat.format(finalSize));
            unitT.setText(finalUnit);
        }
    }
}
