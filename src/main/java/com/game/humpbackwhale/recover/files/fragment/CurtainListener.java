/*
 * Handles the repair guide overlay: once the overlay is shown, a click on its id_save view
 * dismisses it, and nothing is done when it closes.
 */
package com.game.humpbackwhale.recover.files.fragment;

import com.game.humpbackwhale.recover.files.R;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainView;

public class CurtainListener implements Curtain.CallBack {
    private final MainFragment fragment;

    public CurtainListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(CurtainView curtain) {
        curtain.findView(R.id.id_save).setOnClickListener(view -> curtain.dismiss());
    }

    @Override
    public void onDismiss(CurtainView curtain) {

    }
}
