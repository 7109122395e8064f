// Stand-in for AndroidX data binding (androidx.databinding), which no registry here serves.
package androidx.databinding;

import android.view.View;

/** Maps a layout to its generated binding; the app's build provides the implementation. */
public abstract class DataBinderMapper {
    /** The binding for {@code view} inflated from {@code layoutId}, or null if the layout is not bound. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The layout id whose root carries {@code tag} ("layout/name_0"), or 0. */
    public abstract int getLayoutId(String tag);
}
