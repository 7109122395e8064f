/*
 * Shared base for scan screens. setupRecycler builds a ScanResultGrouper for one file type and a
 * CategoriesScanAdapter over it, and postFileToUi moves each found file onto the UI thread, where
 * addFileToList regroups and resets the list. Tapping a group hands its files to the single
 * CategoriesItemFragment, shown in a child container while the list is hidden; closeItemFragment
 * reverses that. The host activity must be ScanActivity, whose title, count, buttons and static
 * scanFinished flag these steps update.
 */
package com.game.humpbackwhale.recover.files.fragment;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.adapter.CategoriesScanAdapter;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.ScanManager;
import com.game.humpbackwhale.recover.files.utils.ScanResultGrouper;

import billing.PremiumChecker;

import java.util.List;

public class ScanBaseFragment extends Fragment {
    /**
     * Receives counts from subclasses; set through setListener and not null-checked.
     */
    public ScanCallback listener;

    public Activity activity;
    public RecyclerView recyclerView;
    public CategoriesScanAdapter adapter;
    // timeout 变量用来存储超时时间，这里设置为 15 秒
    public final long timeout = 15000L; // 15秒超时，ms

    public long lastClickTime = 0;
    public ScanResultGrouper fileCollector;
    /**
     * One instance reused for every group tap; setFiles and setFileType overwrite its data each
     * time.
     */
    public CategoriesItemFragment itemFragment = new CategoriesItemFragment();

    public void postFileToUi(ScanFileBean file) {
        // Non-premium users get a 10 ms sleep on the calling thread per file, so 500 files add at
        // least 5 seconds; the list change itself always runs on the UI thread.
        if (!PremiumChecker.isPremium()){
            SystemClock.sleep(10);
        }
        activity.runOnUiThread(() -> addFileToList(file));
    }


    /**
     * 统一处理 RecyclerView 的 Item 点击事件
     *
     * @param fileType 文件类型
     * @param position  外层列表中点击的 position
     */
    public final void onItemClick(String fileType,
                             int containerId,
                             String categoryKey,
                             BaseQuickAdapter<?, ?> adapter,
                             View view,
                             int position) {

        // The adapter's items are lists of files, one per group; position picks the tapped group.
        List<ScanFileBean> fileList = (List<ScanFileBean>) this.adapter.getItem(position);

        // 1. 动态设置标题
        if (position == 0) {
            ((ScanActivity) activity).setTitleText(getString(R.string.loadingForUH88Os));
        } else if (position == this.adapter.getData().size() - 1) {
            ((ScanActivity) activity).setTitleText(getString(R.string.videoForCkrPQa));
        } else {
            // Middle rows are titled by the parent folder name of the group's first file, so such
            // a group must not be empty; the first and last rows use fixed strings.
            String parentName = fileList.get(0).getFileParentName();
            ((ScanActivity) activity).setTitleText(parentName);
        }

        // 2. 更新 Activity 状态栏 / 按钮 / 计数
        ((ScanActivity) activity).showCount(fileList.size());
        ((ScanActivity) activity).setButtonsVisibility(View.VISIBLE);

        // 3. 把数据交给 CategoriesItemFragment
        itemFragment.setFiles(fileList);
        itemFragment.setFileType(fileType);
        // Hides the list and sets ScanActivity.scanFinished to true.
        showItemFragment(containerId, itemFragment);

        // 4. 统计点击
        EventTracker.getInstance(activity).trackCategory(categoryKey);
    }

    public void closeItemFragment() {
        // 恢复列表可见
        recyclerView.setVisibility(View.VISIBLE);
        // Removes the shared item fragment; scanFinished goes back to false to match
        // showItemFragment.
        getChildFragmentManager()
                .beginTransaction()
                .remove(itemFragment)
                .commit();

        // 还原 Activity UI
        ScanActivity.scanFinished = false;
        ((ScanActivity) activity).restoreDescription();
        ((ScanActivity) activity).setButtonsVisibility(View.GONE);
    }

    public void setListener(ScanCallback scanListener) {
        listener = scanListener;
    }

    public void onProgress(int progress) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases the shared ScanManager after super; a subclass holding listeners removes them
        // before calling this.
        super.onDestroy();
        // 释放 ScanManager
        ScanManager.getInstance(activity).release();
    }

    /**
     * 基础初始化 RecyclerView + Adapter + 点击事件
     */
    public void setupRecycler(RecyclerView rv,
                                 String fileType,
                                 int containerId,
                                 String categoryKey) {

        // 保存引用
        this.recyclerView = rv;

        // 创建收集器并配置 RecyclerView
        fileCollector = new ScanResultGrouper(fileType);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads groups from fileCollector, and addFileToList later replaces its list
        // with fileCollector.getGroups().
        adapter = new CategoriesScanAdapter(R.layout.ls_categories_item, fileCollector);
        rv.setAdapter(adapter);

        // 绑定点击事件（lambda 让代码更短）
        adapter.setOnItemClickListener((adp, view, pos) ->
                onItemClick(fileType, containerId, categoryKey,
                        adp, view, pos));
    }

    // 当找到一个文件时调用此方法
    public final void addFileToList(ScanFileBean file) {
        try {
            // Each new file regroups the collector and replaces the whole adapter list; a failure
            // is printed and swallowed so later files still arrive.
            fileCollector.addFile(file);
            adapter.setList(fileCollector.getGroups());
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public final void showItemFragment(int containerId, Fragment fragment) {
        recyclerView.setVisibility(View.GONE);

        // 用子 Fragment 替换容器内容
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace clears whatever fragment was in containerId before adding this one; commit is
        // asynchronous, so the item view appears once the transaction runs.
        transaction.replace(containerId, fragment);
        transaction.commit();
        ScanActivity.scanFinished = true;
    }

    public interface ScanCallback {
        void onFilesCounted(boolean visible, String listName, int count);

        void onCategoryPicked(int count);
    }
}
