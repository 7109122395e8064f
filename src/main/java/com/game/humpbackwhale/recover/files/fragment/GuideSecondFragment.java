/*
 * Second guide page; its public no-argument constructor fixes guide_title_2 and guide_text_2.
 */
package com.game.humpbackwhale.recover.files.fragment;

import com.game.humpbackwhale.recover.files.R;

public class GuideSecondFragment extends GuidePageFragment {
    public GuideSecondFragment() {
        super(R.string.guide_title_2, R.string.guide_text_2);
    }
}
