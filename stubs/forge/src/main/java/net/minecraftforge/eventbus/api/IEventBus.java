// Stand-in for Forge's IEventBus: listeners by event type and priority; a cancelled event reaches no later listener.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener<E>(EventPriority priority, Class<E> type, Consumer<E> call) {}
    private final List<Listener<?>> listeners = new ArrayList<>();
    public <E extends Event> void addListener(EventPriority priority, Class<E> type, Consumer<E> call) { listeners.add(new Listener<>(priority, type, call)); listeners.sort(Comparator.comparing(Listener::priority)); }
    @SuppressWarnings("unchecked")
    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getMethods()) if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class))
            addListener(m.getAnnotation(SubscribeEvent.class).priority(), (Class<Event>) m.getParameterTypes()[0], e -> { try { m.invoke(null, e); } catch (ReflectiveOperationException x) { throw new RuntimeException(x.getCause()); } });
    }
    @SuppressWarnings("unchecked")
    public boolean post(Event e) {
        // Skips every later listener once cancelled; Forge still calls listeners registered to
        // receive cancelled events.
        for (Listener<?> l : List.copyOf(listeners)) if (!e.isCanceled() && l.type.isInstance(e)) ((Consumer<Event>) l.call).accept(e);
        return e.isCanceled();
    }
}
