/*
 * Third guide page; its public no-argument constructor fixes guide_title_3 and guide_text_3.
 */
package com.game.humpbackwhale.recover.files.fragment;

import com.game.humpbackwhale.recover.files.R;

public class GuideThirdFragment extends GuidePageFragment {
    public GuideThirdFragment() {
        super(R.string.guide_title_3, R.string.guide_text_3);
    }
}
