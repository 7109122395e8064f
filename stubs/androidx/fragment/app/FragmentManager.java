// Stand-in for AndroidX Fragment (androidx.fragment), which no registry here serves.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the fragments of an activity (or of a parent fragment) and moves each one to the host's
 * state: created, view created (its view added to the container view), started, resumed, and back
 * down. Committed transactions run on the main looper, commitNow ones at once.
 */
public class FragmentManager {
    final FragmentActivity activity;
    final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private boolean execPosted;
    int hostState = Fragment.INITIALIZING;
    boolean stateSaved;
    boolean destroyed;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean isStateSaved() {
        if (parent != null) {
            return parent.mFragmentManager != null && parent.mFragmentManager.isStateSaved();
        }
        return stateSaved;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Detached fragments stay in this list here, because detach only caps their state, unlike
     * AndroidX, where detach takes a fragment out of the added list that getFragments returns.
     */
    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).mTag)) {
                return added.get(i);
            }
        }
        return null;
    }

    /**
     * Only the container id of added fragments is matched here, unlike AndroidX, which also
     * matches the id of a fragment inflated from a layout.
     */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (id != 0 && added.get(i).mContainerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    /** Runs the committed transactions that are still waiting; true if there were any. */
    public boolean executePendingTransactions() {
        boolean any = false;
        while (!pending.isEmpty()) {
            any = true;
            run(pending.remove(0));
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        checkState(allowStateLoss);
        pending.add(transaction);
        if (!execPosted) {
            execPosted = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                execPosted = false;
                executePendingTransactions();
            });
        }
    }

    void runNow(FragmentTransaction transaction, boolean allowStateLoss) {
        checkState(allowStateLoss);
        run(transaction);
    }

    private void checkState(boolean allowStateLoss) {
        if (destroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        if (!allowStateLoss && isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    private void run(FragmentTransaction transaction) {
        if (destroyed) {
            return;
        }
        // Caps are set first, so a fragment added with a cap never passes it on the way up.
        for (FragmentTransaction.Op op : transaction.ops) {
            if (op.cmd == FragmentTransaction.MAX_STATE) {
                op.fragment.mMaxState = op.maxState;
            }
        }
        for (FragmentTransaction.Op op : transaction.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            removeFragment(old);
                        }
                    }
                    addFragment(f, op.containerId, op.tag);
                    break;
                case FragmentTransaction.ADD:
                    addFragment(f, op.containerId, op.tag);
                    break;
                case FragmentTransaction.REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.HIDE:
                case FragmentTransaction.SHOW:
                    boolean hide = op.cmd == FragmentTransaction.HIDE;
                    if (f.mHidden != hide) {
                        f.mHidden = hide;
                        if (f.mView != null) {
                            f.mView.setVisibility(hide ? View.GONE : View.VISIBLE);
                        }
                        f.onHiddenChanged(hide);
                    }
                    break;
                case FragmentTransaction.DETACH:
                case FragmentTransaction.ATTACH:
                    f.mDetached = op.cmd == FragmentTransaction.DETACH;
                    if (added.contains(f)) {
                        moveToExpectedState(f);
                    }
                    break;
                case FragmentTransaction.MAX_STATE:
                    if (added.contains(f)) {
                        moveToExpectedState(f);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addFragment(Fragment f, int containerId, String tag) {
        if (added.contains(f)) {
            return;
        }
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        f.mFragmentManager = this;
        f.mContainerId = containerId;
        if (tag != null) {
            f.mTag = tag;
        }
        f.mDetached = false;
        added.add(f);
        moveToExpectedState(f);
    }

    private void removeFragment(Fragment f) {
        if (!added.remove(f)) {
            return;
        }
        f.moveToState(Fragment.INITIALIZING);
        f.mFragmentManager = null;
        f.mContainerId = 0;
    }

    private void moveToExpectedState(Fragment f) {
        int target = Math.min(hostState, f.mMaxState);
        if (f.mDetached) {
            target = Math.min(target, Fragment.CREATED);
        }
        f.moveToState(target);
    }

    /** Moves the host to state and every fragment with it. */
    void dispatchState(int state) {
        hostState = state;
        for (Fragment f : new ArrayList<>(added)) {
            moveToExpectedState(f);
        }
    }

    /** The container view of a fragment: in the parent fragment's view, or in the activity. */
    ViewGroup findContainer(int id) {
        View found = parent != null
                ? (parent.getView() != null ? parent.getView().findViewById(id) : null)
                : activity.findViewById(id);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id)
                    + " for fragment container");
        }
        return (ViewGroup) found;
    }
}
