/*
 * Builds the security tab's header in code as a vertical stack, a usage line above the cumulative
 * cleaning figures, and update() refills both from the current storage state.
 */
package com.game.humpbackwhale.recover.files.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.game.humpbackwhale.recover.files.R;

import common.FileSizeFormatter;

/** The security tab's header: storage in use, and the cumulative cleaning figures. */
public class StorageView extends LinearLayout {
    public final TextView usageText;
    public final CumulativeDataView cumulativeDataView;

    public StorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        usageText = new TextView(context);
        cumulativeDataView = new CumulativeDataView(context);
        // The order of the addView calls sets the stacking, so the usage text sits above the
        // figures.
        addView(usageText);
        addView(cumulativeDataView);
    }

    public void update() {
        // Used space is total minus available, each read from the filesystem, so 64 GB total with
        // 20 GB free shows 44.0 GB used of 64.0 GB.
        long total = FileUtils.getFsTotalSize(PathUtils.getExternalStoragePath());
        usageText.setText(getContext().getString(R.string.storage_used,
                FileSizeFormatter.format(total - FileUtils.getFsAvailableSize(PathUtils.getExternalStoragePath())), FileSizeFormatter.format(total)));
        // The figures refresh together with the usage line, so update() is the single call that
        // brings the whole header up to date.
        cumulativeDataView.refresh();
    }
}
