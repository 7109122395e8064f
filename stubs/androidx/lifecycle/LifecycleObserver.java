// Stand-in for AndroidX Lifecycle (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

/** Marker for objects added to a Lifecycle; only LifecycleEventObserver receives events. */
public interface LifecycleObserver {
}
