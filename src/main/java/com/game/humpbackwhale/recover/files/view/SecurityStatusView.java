package com.game.humpbackwhale.recover.files.view;

import android.content.Context;
import android.util.AttributeSet;

/** A tool card of the security tab: a SecurityResultItem whose figures refresh when the tab shows. */
public class SecurityStatusView extends SecurityResultItem {
    public SecurityStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called each time the tab shows, so the card's figures are read again.
     */
    public void refresh() {
        updateStatus();
    }
}
