// Stand-in for AndroidX ViewModel (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

/** An owner (activity, fragment) that knows how to build view models needing its Application. */
public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
