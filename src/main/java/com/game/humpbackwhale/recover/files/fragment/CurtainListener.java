package com.game.humpbackwhale.recover.files.fragment;

import guide.CurtainView;

import com.game.humpbackwhale.recover.files.R;
import com.qw.curtain.lib.a_2;

/**
 * Guide window listener; its first callback wires the save button to dismiss the curtain.
 */
public class CurtainListener implements a_2.b_2 {
    private final MainFragment context;

    public CurtainListener(MainFragment activity) {
        this.context = activity;
    }

    @Override
    public void a(CurtainView curtain) {
        curtain.findView(R.id.id_save).setOnClickListener(view -> curtain.dismiss());
    }

    @Override
    public void b(CurtainView curtain) {

    }
}
