package app.core;

/**
 * The app's event bus: objects register, and every event posted reaches the registered objects'
 * handler methods that take its type.
 */
public interface Cache {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
