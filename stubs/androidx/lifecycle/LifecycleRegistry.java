// Stand-in for AndroidX Lifecycle (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Lifecycle whose owner moves it with handleLifecycleEvent. Every observer is walked through
 * each intermediate event, including a late observer, which is first brought up to the current
 * state.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    /**
     * AndroidX throws off the main thread; this stub does not check.
     */
    public void setCurrentState(State newState) {
        if (state == newState) {
            return;
        }
        boolean down = newState.compareTo(state) < 0;
        state = newState;
        List<LifecycleObserver> snapshot = new ArrayList<>(observers.keySet());
        if (down) {
            Collections.reverse(snapshot);
        }
        for (LifecycleObserver observer : snapshot) {
            sync(observer);
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    /** Steps one observer towards the current state, one event at a time, while it stays added. */
    private void sync(LifecycleObserver observer) {
        State at;
        while ((at = observers.get(observer)) != null && at != state) {
            Event event = at.compareTo(state) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            if (event == null) {
                return;
            }
            observers.put(observer, event.getTargetState());
            // Only LifecycleEventObserver gets events here; AndroidX also serves
            // DefaultLifecycleObserver.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
