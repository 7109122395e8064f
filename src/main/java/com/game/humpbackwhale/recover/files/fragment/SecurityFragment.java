/*
 * Shows the storage and cleaning dashboard: a clean card that opens the cleaning screen, plus a
 * red dot tied to the stored main size. onViewCreated calls initState, which hides the VIP banner
 * for subscribers. Through refreshStorageInfo it also writes the cache and data size limits into
 * AppSettings and shows the main size on the card. onResume then reads that stored main size to
 * set the red dot, posts a "redPoint" event on LiveEventBus, and refreshes the four status views
 * and the storage view.
 */
package com.game.humpbackwhale.recover.files.fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import analytics.EventTracker;
import common.FileSizeFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.game.humpbackwhale.recover.files.activity.clean.CleaningActivity;
import com.game.humpbackwhale.recover.files.databinding.FragmentSecurityBinding;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.CacheSizeLimits;

public class SecurityFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "SecurityFragment";
    public Context context;
    public FragmentSecurityBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so onClick can launch the cleaning screen and log the click, both of which need a
        // Context.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The card is an included layout, so the click is matched against its root view, which is
        // the view registered as clickable in onViewCreated.
        if (v == binding.cleanCard.getRoot()) {
            // Hiding the dot on click clears it only until the next onResume recomputes it from
            // the stored size.
            binding.cleanCard.redPoint.setVisibility(View.INVISIBLE);
            CleaningActivity.launch(context, 1);
            EventTracker.of(context).logEvent(EventTracker.EVENT_CLEAN_CARD_CLICK);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSecurityBinding.inflate(inflater);
        binding.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Above 1073741824 bytes (1 GiB) the dot shows; exactly 1 GiB or less hides it. The size
        // read here is the one stored by refreshStorageInfo, which runs in onViewCreated before
        // the first onResume.
        if (AppSettings.getInstance().getMainSize() > 1073741824L) {
            binding.cleanCard.redPoint.setVisibility(View.VISIBLE);
        } else {
            binding.cleanCard.redPoint.setVisibility(View.INVISIBLE);
        }
        // Posted with TRUE on every resume, whatever the dot state above.
        LiveEventBus.get("redPoint", Boolean.class).post(Boolean.TRUE);
        binding.secondStatusView.refresh();
        binding.firstStatusView.refresh();
        binding.thirdStatusView.refresh();
        binding.fourthStatusView.refresh();
        binding.storageView.update();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initState();
        binding.cleanCard.setOnClickListener(this);
    }

    private void initState() {
        if (AppSettings.getInstance().isSubscribed()) {
            binding.vipBanner.setVisibility(View.INVISIBLE);
        }
        refreshStorageInfo();
        binding.storageView.update();

    }

    public void refreshStorageInfo() {
        // The main size comes from getCacheSizeLimit and the system cache size from
        // getDataSizeLimit; onResume later reads the main size back to decide the dot.
        AppSettings.getInstance().setMainSize(CacheSizeLimits.getCacheSizeLimit());
        AppSettings.getInstance().setSystemCacheSize(CacheSizeLimits.getDataSizeLimit());
        binding.cleanCard.sizeText.setText(FileSizeFormatter.format(AppSettings.getInstance().getMainSize()));
    }
}
