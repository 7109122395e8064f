// Stand-in for AndroidX Lifecycle (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
