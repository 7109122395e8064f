// Stand-in for AndroidX ViewModel (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The view models of one owner, by key. */
public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    final void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null && old != model) {
            old.clear();
        }
    }

    final ViewModel get(String key) {
        return models.get(key);
    }

    /** Clears every model (their onCleared runs) and forgets them. */
    public final void clear() {
        for (ViewModel model : new ArrayList<>(models.values())) {
            model.clear();
        }
        models.clear();
    }
}
