// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class EventBus {
    private interface Listener { void on(Event event) throws Exception; }
    private final List<Listener> listeners = new ArrayList<>();

    // As in Forge, typetools reads the event type from the listener's class.
    public <T extends Event> void addListener(Consumer<T> listener) {
        listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), e -> listener.accept((T) e));
    }

    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class)) listen(m.getParameterTypes()[0], e -> m.invoke(null, e));
        }
    }

    public boolean post(Event event) throws Exception {
        // Every listener runs, even after a cancel, while Forge skips listeners not set to receive
        // canceled events.
        for (Listener listener : listeners) listener.on(event);
        return event.isCanceled();
    }

    private void listen(Class<?> type, Listener listener) { listeners.add(e -> { if (type.isInstance(e)) listener.on(e); }); }
}
