// Stand-in for LiveEventBus (io.github.jeremyliao:live-event-bus-x, which no registry here serves): values posted under a key reach that key's observers while their owner is active, on the main thread.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final Map<String, Channel<?>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The channel of a key; one per key, whatever the type asked. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Channel<T> get(String key, Class<T> type) {
        Channel<?> channel = CHANNELS.get(key);
        if (channel == null) CHANNELS.put(key, channel = new Channel<T>());
        return (Channel<T>) channel;
    }

    public static final class Channel<T> {
        private final MutableLiveData<T> data = new MutableLiveData<>();
        /** Number of values set so far (main thread only). */
        private int version;

        /** Sends the value to the active observers; from any thread, each value in order. */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) set(value);
            else MAIN.post(() -> set(value));
        }

        /**
         * Observes values posted from now on while the owner is active (an owner that comes
         * back gets the latest value it missed); the observer goes when the owner is destroyed.
         */
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            int since = version;
            data.observe(owner, value -> {
                if (version > since) observer.onChanged(value);
            });
        }

        private void set(T value) {
            version++;
            data.setValue(value);
        }
    }
}
