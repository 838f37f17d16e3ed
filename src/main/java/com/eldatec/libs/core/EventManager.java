package com.eldatec.libs.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared event bus. A fired event reaches every registered listener, in the order they
 * registered.
 */
public class EventManager {

    public interface Listener {
        void onEvent(Object event);
    }

    private static final EventManager INSTANCE = new EventManager();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventManager get() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void fire(Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
