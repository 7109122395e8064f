/*
 * First guide page; its public no-argument constructor fixes guide_title_1 and guide_text_1.
 */
package com.game.humpbackwhale.recover.files.fragment;

import com.game.humpbackwhale.recover.files.R;

public class GuideFirstFragment extends GuidePageFragment {
    public GuideFirstFragment() {
        super(R.string.guide_title_1, R.string.guide_text_1);
    }
}
