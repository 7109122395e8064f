package com.game.humpbackwhale.recover.files.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.I_2;
import com.blankj.utilcode.util.e0_2;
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
        addView(usageText);
        addView(cumulativeDataView);
    }

    public void update() {
        long total = I_2.X(e0_2.D());
        usageText.setText(getContext().getString(R.string.storage_used,
                FileSizeFormatter.format(total - I_2.W(e0_2.D())), FileSizeFormatter.format(total)));
        cumulativeDataView.refresh();
    }
}
