// Stand-in for AndroidX Lifecycle (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
