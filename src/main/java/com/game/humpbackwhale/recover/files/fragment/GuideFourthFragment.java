/*
 * Fourth guide page; its public no-argument constructor fixes guide_title_4 and guide_text_4.
 */
package com.game.humpbackwhale.recover.files.fragment;

import com.game.humpbackwhale.recover.files.R;

public class GuideFourthFragment extends GuidePageFragment {
    public GuideFourthFragment() {
        super(R.string.guide_title_4, R.string.guide_text_4);
    }
}
