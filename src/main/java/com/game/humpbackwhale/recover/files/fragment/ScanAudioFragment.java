/*
 * Lists audio files found during a scan. newInstance packs the type and limit into arguments,
 * onCreate reads the limit, and onViewCreated sets up the grouped list from ScanBaseFragment,
 * applies the limit to the shared ScanManager and starts an audioType scan from the storage root.
 * Found files go through postFileToUi to the grouped adapter, while progress and the final count
 * are forwarded to the ScanCallback set with setListener. onDestroy detaches this fragment from
 * ScanManager before the base class releases it.
 */
package com.game.humpbackwhale.recover.files.fragment;

import analytics.EventTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.databinding.FragmentScanBinding;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

public class ScanAudioFragment extends ScanBaseFragment implements ScanManager.ScanListener, ScanManager.ProgressListener, View.OnClickListener {

    public FragmentScanBinding binding;
    public int scanLimit;

    /**
     * Type and limit travel in the arguments Bundle, which the framework keeps when it re-creates
     * the fragment.
     */
    public static ScanAudioFragment newInstance(String type, int limit) {
        // 创建实例对象
        ScanAudioFragment fragment = new ScanAudioFragment();
        // 设置参数
        Bundle args = new Bundle();
        args.putString(ScanActivity.KEY_SCAN_TYPE, type);
        args.putInt(ScanActivity.KEY_SCAN_LIMIT, limit);
        fragment.setArguments(args);
        // 返回实例对象
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The limit is read into scanLimit and later passed to setScanLimit; the type string is
            // not read here.
            scanLimit = args.getInt(ScanActivity.KEY_SCAN_LIMIT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan, container, false);
        binding.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onProgress(int count) {
        // Forwarded as a category pick count; listener must have been set through setListener
        // before scanning, since it is not null-checked.
        listener.onCategoryPicked(count);
    }

    @Override
    public void onFileFound(ScanFileBean bean) {
        super.postFileToUi(bean);
    }

    @Override
    public void onScanFinished(int count) {
        // Reports the final count as visible with an empty list name.
        listener.onFilesCounted(true, "", count);
    }

    @Override
    public void updateFoundCount(boolean visible, int count) {
        // With count 12 the label reads the recover_selected_label string followed by (12); the
        // hidden state removes the view from layout.
        if (visible) {
            String text = activity.getString(R.string.recover_selected_label) + " (" + count + ")";
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(text);
        } else {
            binding.countText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileChanged(String path) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.countText.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        // 从ScanManager中移除ScanListener
        ScanManager.getInstance(activity).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化 RecyclerView 及适配器
        setupRecycler(binding.recyclerView, "audioType", R.id.fl_container, EventTracker.AUDIO_PAGE);
        // 设置扫描限制
        ScanManager.getInstance(activity).setScanLimit(scanLimit);
        // 开始扫描
        ScanManager.getInstance(activity).startScan(AppSettings.storageRoot, "audioType");
    }
}
