// Stand-in for BaseRecyclerViewAdapterHelper's BaseAnimation (com.github.CymChad:BaseRecyclerViewAdapterHelper, which no registry here serves): the animators an item runs when it first appears.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] animators(View view);
}
