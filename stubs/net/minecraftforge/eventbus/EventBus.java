// Stand-in for Forge's EventBus (plain, written from the mod's callers).
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(e -> {
            // A lambda's event type is erased, so a failed cast on entry is how a mismatch shows.
            try { ((Consumer<Event>) listener).accept(e); } catch (ClassCastException notForThisEvent) {}
        });
    }

    // A Class gives its static @SubscribeEvent methods, an instance its non-static ones.
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Object self = isClass ? null : target;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass
                    || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            Class<?> type = m.getParameterTypes()[0];
            m.setAccessible(true);
            listeners.add(e -> { if (type.isInstance(e)) invoke(m, self, e); });
        }
    }

    private static void invoke(Method m, Object self, Event e) {
        try {
            m.invoke(self, e);
        } catch (ReflectiveOperationException x) {
            Throwable c = x instanceof InvocationTargetException i ? i.getCause() : x;
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error r) throw r;
            throw new RuntimeException(c);
        }
    }

    @Override
    public boolean post(Event event) {
        for (Consumer<Event> l : listeners) l.accept(event);
        return event.isCanceled();
    }
}
