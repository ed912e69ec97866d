package app.core;

import android.os.Looper;

public interface EventSubscriber {
    /**
     * Ignores every event.
     */
    public static final EventSubscriber NO_OP = new EventSubscriber() {
        @Override
        public void onEvent(MessageBus event) {
        }
    };
    // Rejects any access to the bus from a thread other than the main one.
    public static final EventSubscriber MAIN_THREAD_CHECKER = new EventSubscriber() {
        @Override
        public void onEvent(MessageBus event) {
            // myLooper() is null on threads without a looper, so those threads fail this check
            // too.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + event + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };

    void onEvent(MessageBus event);
}
