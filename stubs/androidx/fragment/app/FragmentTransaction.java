// Stand-in for AndroidX Fragment (androidx.fragment), which no registry here serves.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/** A batch of fragment operations, run by its FragmentManager when committed. */
public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5, DETACH = 6, ATTACH = 7, MAX_STATE = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final int maxState;

        Op(int cmd, Fragment fragment, int containerId, String tag, int maxState) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
            this.maxState = maxState;
        }
    }

    private final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag, int maxState) {
        ops.add(new Op(cmd, fragment, containerId, tag, maxState));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, fragment, 0, tag, 0);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, fragment, containerViewId, null, 0);
    }

    /**
     * No argument is checked here, unlike AndroidX, which throws when replace is given container
     * id 0 or when an add or replace changes a tag or container id the fragment already has.
     */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag, 0);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, fragment, containerViewId, null, 0);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag, 0);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null, 0);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null, 0);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null, 0);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, fragment, 0, null, 0);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, fragment, 0, null, 0);
    }

    /** Caps how far the fragment's lifecycle goes (CREATED, STARTED or RESUMED). */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        // Any state other than RESUMED or STARTED becomes CREATED here, unlike AndroidX, which
        // throws IllegalArgumentException for INITIALIZED and DESTROYED.
        int max = state == Lifecycle.State.RESUMED ? Fragment.RESUMED
                : state == Lifecycle.State.STARTED ? Fragment.STARTED : Fragment.CREATED;
        return op(MAX_STATE, fragment, 0, null, max);
    }

    /** Runs the operations on the main looper; throws once the host's state is saved. */
    public int commit() {
        markCommitted();
        manager.enqueue(this, false);
        return -1;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        manager.enqueue(this, true);
        return -1;
    }

    public void commitNow() {
        markCommitted();
        manager.runNow(this, false);
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        manager.runNow(this, true);
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }
}
