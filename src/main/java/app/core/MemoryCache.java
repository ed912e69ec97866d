/*
 * Each registered object's handler methods live in an identity map guarded by the instance lock.
 * Register, unregister and isRegistered touch the map only under that lock, while register and
 * deliver copy it first and call handlers outside the lock. Register finds an object's handlers
 * once by reflection, then runs producer methods between the newcomer and each earlier subscriber
 * in both directions. An unchecked exception from a handler or producer propagates unwrapped out
 * of the delivery or registration that called it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An in-memory event bus. A handler is a public method with one parameter that carries one of the
 * handler annotations the app uses (RuntimeMethodAnnotation, EventBus' Subscribe, app.core's
 * Subscribe and SubscribeEvent); it receives every posted event its parameter type accepts.
 * Events are delivered on the main thread: at once when posted there, else posted to it.
 * Registering the same object twice keeps one registration.
 */
public class MemoryCache implements Cache {

    /**
     * Annotations are matched by class name rather than by class, and getAnnotations only reports
     * annotations retained at runtime.
     */
    static final Set<String> HANDLER_ANNOTATIONS = new HashSet<>(Arrays.asList(
            "app.core.RuntimeMethodAnnotation",
            "org.greenrobot.eventbus.Subscribe",
            "app.core.Subscribe",
            "app.core.SubscribeEvent"));

    /**
     * Keys are compared by identity, so two objects that are equal by equals register separately,
     * and unregister removes only the very same object.
     */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void register(Object subscriber) {
        Map<Object, List<Method>> others;
        List<Method> handlers;
        synchronized (this) {
            // A null subscriber is ignored, and so is one already present, so a second register
            // neither duplicates handlers nor runs the producers again.
            if (subscriber == null || subscribers.containsKey(subscriber)) {
                return;
            }
            // The copy is taken before the newcomer is added, so the exchange below never pairs
            // the newcomer with itself.
            others = new IdentityHashMap<>(subscribers);
            handlers = findHandlers(subscriber.getClass());
            subscribers.put(subscriber, handlers);
        }
        // A producer (a public no-argument method marked MethodAnnotation) hands its current state
        // to each handler of that state's type when either of them registers.
        for (Map.Entry<Object, List<Method>> other : others.entrySet()) {
            // This exchange runs on the calling thread, not on the main thread: earlier producers
            // feed the newcomer first, then the newcomer's producers feed each earlier subscriber.
            produce(other.getKey(), subscriber, handlers);
            produce(subscriber, other.getKey(), other.getValue());
        }
    }

    private void produce(Object producer, Object subscriber, List<Method> handlers) {
        for (Method method : producer.getClass().getMethods()) {
            // A producer counts only if some handler's parameter type can hold its declared return
            // type; a producer returning String matches a handler taking Object, but one returning
            // Object does not match a handler taking String.
            if (method.getParameterTypes().length == 0 && method.isAnnotationPresent(MethodAnnotation.class)
                    && accepts(handlers, method.getReturnType())) {
                Object state = invoke(method, producer, null);
                for (Method handler : handlers) {
                    // The produced state is checked again by its runtime class, a null state goes
                    // nowhere, and the subscriber must still be registered because an earlier
                    // handler may have unregistered it.
                    if (state != null && handler.getParameterTypes()[0].isInstance(state) && isRegistered(subscriber)) {
                        invoke(handler, subscriber, state);
                    }
                }
            }
        }
    }

    private static boolean accepts(List<Method> handlers, Class<?> type) {
        for (Method handler : handlers) {
            if (handler.getParameterTypes()[0].isAssignableFrom(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    @Override
    public void post(final Object event) {
        // A null event is dropped before any thread check.
        if (event == null) {
            return;
        }
        // On the main thread, handlers run before post returns. From another thread, post returns
        // at once, and a handler's exception surfaces on the main looper instead of at the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            // Subscribers registered while this delivery runs are not in the snapshot and miss
            // this event.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method method : target.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                // A subscriber that unregistered while an earlier handler ran gets nothing more.
                if (!isRegistered(target.getKey())) {
                    break;
                }
                invoke(method, target.getKey(), event);
            }
        }
    }

    private static Object invoke(Method method, Object target, Object event) {
        try {
            // A null event selects the no-argument call used for producers; neither deliver nor
            // produce passes a null event to a handler.
            return event == null ? method.invoke(target) : method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // An unchecked exception is rethrown as the handler threw it, and a checked one is
            // wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    static List<Method> findHandlers(Class<?> type) {
        List<Method> handlers = new ArrayList<>();
        for (Method method : type.getMethods()) {
            if (method.getParameterTypes().length == 1 && isHandler(method)) {
                // GetMethods lists only public methods, inherited ones included. SetAccessible
                // lets such a method be invoked even when its declaring class is not public.
                method.setAccessible(true);
                handlers.add(method);
            }
        }
        return handlers;
    }

    private static boolean isHandler(Method method) {
        for (Annotation annotation : method.getAnnotations()) {
            if (HANDLER_ANNOTATIONS.contains(annotation.annotationType().getName())) {
                return true;
            }
        }
        return false;
    }
}
