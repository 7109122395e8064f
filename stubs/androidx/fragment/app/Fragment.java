// Stand-in for AndroidX Fragment (androidx.fragment), which no registry here serves.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A part of a screen with its own lifecycle, moved by its FragmentManager through attach/create,
 * view creation (its view goes into the container view), start, resume and back down. Its view
 * has a separate lifecycle owner that ends when the view is destroyed.
 */
public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    int mMaxState = RESUMED;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    int mContainerId;
    String mTag;
    boolean mHidden;
    boolean mDetached;
    ViewGroup mContainer;
    View mView;
    private Bundle mArguments;
    private LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private ViewLifecycleOwner mViewLifecycleOwner;
    private ViewModelStore mViewModelStore;

    public Fragment() {
    }

    // ---- arguments, host and managers ----

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.activity;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return mChildFragmentManager;
    }

    public final String getTag() {
        return mTag;
    }

    public final boolean isAdded() {
        return mFragmentManager != null;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return mView;
    }

    /** The lifecycle of this fragment's view: from view creation until onDestroyView. */
    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return mViewLifecycleOwner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) {
            mViewModelStore = new ViewModelStore();
        }
        return mViewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The stub hands out a plain AndroidViewModelFactory, unlike AndroidX, whose default is a
        // SavedStateViewModelFactory that uses the fragment's arguments as defaults. A view model
        // here whose constructor takes a SavedStateHandle therefore cannot be created through this
        // default.
        return new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication());
    }

    // ---- callbacks for subclasses ----

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    // ---- the state machine, run by the FragmentManager ----

    void moveToState(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    performCreate();
                    break;
                case CREATED:
                    performCreateView();
                    break;
                case VIEW_CREATED:
                    performStart();
                    break;
                default:
                    performResume();
                    break;
            }
        }
        while (mState > target) {
            switch (mState) {
                case RESUMED:
                    performPause();
                    break;
                case STARTED:
                    performStop();
                    break;
                case VIEW_CREATED:
                    performDestroyView();
                    break;
                default:
                    performDestroy();
                    break;
            }
        }
    }

    private void performCreate() {
        if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            mLifecycle = new LifecycleRegistry(this);
        }
        mChildFragmentManager = new FragmentManager(mFragmentManager.activity, this);
        onAttach(mFragmentManager.activity);
        // In this stub, onCreate always gets null, even when the activity is being recreated.
        // AndroidX passes the saved state bundle there.
        onCreate(null);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mState = CREATED;
        mChildFragmentManager.dispatchState(CREATED);
    }

    /** The inflater handed to onCreateView; a DialogFragment's comes from its dialog. */
    LayoutInflater onGetLayoutInflater() {
        return LayoutInflater.from(mFragmentManager.activity);
    }

    /** Gives the new view to its container; a DialogFragment puts it in its dialog instead. */
    void attachView(View view) {
        if (mContainer != null) {
            mContainer.addView(view);
        }
    }

    void performCreateView() {
        mContainer = mContainerId != 0 ? mFragmentManager.findContainer(mContainerId) : null;
        mViewLifecycleOwner = new ViewLifecycleOwner();
        // In this stub, onCreateView gets null as its saved state, and so does onViewCreated
        // below. AndroidX passes the restored bundle to both, so restore logic in them never runs
        // here.
        mView = onCreateView(onGetLayoutInflater(), mContainer, null);
        if (mView != null) {
            attachView(mView);
            if (mHidden) {
                mView.setVisibility(View.GONE);
            }
            onViewCreated(mView, null);
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        } else {
            mViewLifecycleOwner = null;
        }
        mState = VIEW_CREATED;
        mChildFragmentManager.dispatchState(VIEW_CREATED);
    }

    void performStart() {
        onStart();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        viewEvent(Lifecycle.Event.ON_START);
        mState = STARTED;
        mChildFragmentManager.dispatchState(STARTED);
    }

    private void performResume() {
        onResume();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        viewEvent(Lifecycle.Event.ON_RESUME);
        mState = RESUMED;
        mChildFragmentManager.dispatchState(RESUMED);
    }

    private void performPause() {
        mChildFragmentManager.dispatchState(STARTED);
        viewEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        mState = STARTED;
    }

    void performStop() {
        mChildFragmentManager.dispatchState(VIEW_CREATED);
        viewEvent(Lifecycle.Event.ON_STOP);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        mState = VIEW_CREATED;
    }

    void performDestroyView() {
        mChildFragmentManager.dispatchState(CREATED);
        viewEvent(Lifecycle.Event.ON_DESTROY);
        onDestroyView();
        if (mContainer != null && mView != null) {
            mContainer.removeView(mView);
        }
        mContainer = null;
        mView = null;
        mViewLifecycleOwner = null;
        mState = CREATED;
    }

    private void performDestroy() {
        mChildFragmentManager.dispatchState(INITIALIZING);
        mChildFragmentManager.destroyed = true;
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        onDetach();
        // In this stub, the view model store stays on this fragment instance across a
        // configuration change. AndroidX keeps it in the manager's retained state rather than on
        // the fragment object.
        if (mViewModelStore != null && !mFragmentManager.activity.isChangingConfigurations()) {
            mViewModelStore.clear();
            mViewModelStore = null;
        }
        mState = INITIALIZING;
    }

    private void viewEvent(Lifecycle.Event event) {
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(event);
        }
    }

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
