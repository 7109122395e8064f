// Stand-in for AndroidX ViewModel (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

/** Data for a screen that outlives configuration changes; cleared when its store is cleared. */
public abstract class ViewModel {
    /** Called once when the owning store clears this model. */
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
