package app.core;

import java.util.concurrent.Executor;

/**
 * Registers subscribers for events of a given class.
 */
public interface EventBus2 {
    <T> void subscribe(Class<T> klass, Subscriber<? super T> sub);

    <T> void subscribeOn(Class<T> klass, Executor executor, Subscriber<? super T> sub);
}
