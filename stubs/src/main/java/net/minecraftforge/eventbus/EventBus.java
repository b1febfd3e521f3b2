// Stand-in for Forge's EventBus: keeps listeners and dispatches posted events to them by type, priority and generic type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> registered = ConcurrentHashMap.newKeySet();

    // eventType null = a lambda whose parameter type is only learnt by calling it (its cast fails for other types).
    private record Listener(Class<?> eventType, Type genericType, EventPriority priority, boolean receiveCanceled,
                            Consumer<Event> target, Map<Class<?>, Boolean> accepts) {
    }

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            m.setAccessible(true);
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
                    && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                Type arg = p.getActualTypeArguments()[0];
                // A wildcard argument such as <?> stays as the filter here and then matches no
                // event, whereas Forge treats an unbounded wildcard as no filter.
                generic = arg instanceof ParameterizedType ap ? ap.getRawType() : arg;
            }
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(),
                    e -> invoke(m, receiver, e), null));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            throw EventBus.<RuntimeException>sneaky(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable t) throws X {
        throw (X) t;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge resolves the lambda's event type when the listener is added and never calls it
        // with other events. Here each event class is tried on the first post, and a
        // ClassCastException from the cast marks that class as refused.
        listeners.add(new Listener(null, null, EventPriority.NORMAL, false, (Consumer<Event>) consumer, new ConcurrentHashMap<>()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, null, priority, receiveCanceled, (Consumer<Event>) consumer, null));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener l : listeners) {
            if (l.eventType() != null && !l.eventType().isInstance(event)) continue;
            if (l.accepts() != null && Boolean.FALSE.equals(l.accepts().get(event.getClass()))) continue;
            if (l.genericType() != null && !(event instanceof GenericEvent<?> g && l.genericType().equals(g.getGenericType()))) continue;
            matching.add(l);
        }
        matching.sort(Comparator.comparing(Listener::priority));
        for (Listener l : matching) {
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            if (l.accepts() == null) l.target().accept(event);
            else dispatchUntyped(l, event);
        }
        return event.isCanceled();
    }

    private static void dispatchUntyped(Listener l, Event event) {
        try {
            l.target().accept(event);
            l.accepts().put(event.getClass(), true);
        } catch (ClassCastException ex) {
            StackTraceElement top = ex.getStackTrace().length > 0 ? ex.getStackTrace()[0] : null;
            boolean castInProxy = top != null && (top.getClassName().equals(EventBus.class.getName())
                    || top.getClassName().equals(l.target().getClass().getName()));
            if (!castInProxy || Boolean.TRUE.equals(l.accepts().get(event.getClass()))) throw ex;
            l.accepts().put(event.getClass(), false);
        }
    }
}
