/*
 * Base for the guide pages: each subclass fixes two string resource ids in its constructor, and
 * onCreateView inflates fragment_guide_page and puts them into the title and text views.
 */
package com.game.humpbackwhale.recover.files.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.game.humpbackwhale.recover.files.R;

/** One page of the guide: a picture, a title and a line of text. */
abstract class GuidePageFragment extends Fragment {
    private final int title;
    private final int text;

    /**
     * Package-private, so only the guide subclasses supply the ids, each through a public
     * no-argument constructor the framework can call when it recreates the fragment.
     */
    GuidePageFragment(int title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        ((TextView) view.findViewById(R.id.guide_title)).setText(title);
        ((TextView) view.findViewById(R.id.guide_text)).setText(text);
        return view;
    }
}
