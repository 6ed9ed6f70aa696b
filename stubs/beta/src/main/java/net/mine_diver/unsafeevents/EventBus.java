// Stand-in for unsafeevents' EventBus: calls each registered object's @EventListener methods taking the posted event's type.
package net.mine_diver.unsafeevents;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.mine_diver.unsafeevents.listener.EventListener;

public class EventBus {
    private record Listener(Object target, Method method) {}
    private final List<Listener> listeners = new ArrayList<>();
    public void register(Object target) { for (Method m : target.getClass().getMethods()) if (m.isAnnotationPresent(EventListener.class)) listeners.add(new Listener(target, m)); }
    public <E> E post(E event) {
        for (Listener l : listeners) if (l.method.getParameterTypes()[0].isInstance(event)) try { l.method.invoke(l.target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e.getCause()); }
        return event;
    }
}
