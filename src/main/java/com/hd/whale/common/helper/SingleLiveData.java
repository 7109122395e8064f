/*
 * A shared pending flag delivers each new value only once: setValue raises the flag, and the first
 * wrapped observer to receive the value lowers it.
 */
package com.hd.whale.common.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A MutableLiveData whose each new value reaches an observer once, not again on re-subscription. */
public class SingleLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            // compareAndSet lets only one observer take a value, so with two observers only the
            // first notified gets it, and a replay on re-subscription finds the flag down.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue, so it is already up during the dispatch inside
        // that call.
        pending.set(true);
        super.setValue(value);
    }
}
