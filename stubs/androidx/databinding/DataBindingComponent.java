// Stand-in for AndroidX data binding (androidx.databinding), which no registry here serves.
package androidx.databinding;

/** Holder of binding adapters; the app declares none, so bindings receive null. */
public interface DataBindingComponent {
}
