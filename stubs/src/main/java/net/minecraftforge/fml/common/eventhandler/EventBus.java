// Stand-in for Minecraft 1.12.2 with Forge.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.event.RegistryEvent;

public class EventBus {
    private static final class Listener {
        final Object target;
        final Method method;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final Set<Object> registered = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    /** A class: its static @SubscribeEvent methods; any other object: its instance ones. Once each. */
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isStatic = target instanceof Class;
        for (Method m : (isStatic ? (Class<?>) target : target.getClass()).getMethods()) {
            // Takes any parameter list, where Forge throws at registration unless the method has
            // exactly one Event parameter.
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isStatic) {
                listeners.add(new Listener(isStatic ? null : target, m));
            }
        }
    }

    /** Calls each hooked method whose parameter takes the event (for RegistryEvent.Register<T>, declared for the same T). */
    public void post(Object event) {
        // Calls listeners in registration order and ignores event priority and cancellation, both
        // of which Forge's bus honours.
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            Type declared = l.method.getGenericParameterTypes()[0];
            if (event instanceof RegistryEvent.Register && declared instanceof ParameterizedType
                    && ((ParameterizedType) declared).getActualTypeArguments()[0] != ((RegistryEvent.Register<?>) event).type) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
