/*
 * Runs tasks on an Android Handler's thread by posting them as delayed Messages. Both
 * scheduleDirect and HandlerWorker wrap the hooked task in a ScheduledRunnable, which serves as
 * the Message callback and is also the returned Disposable. A worker tags its messages with itself
 * as the token, so disposing the worker removes all of its pending messages at once.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // Installed hooks may wrap or replace the task here, and the returned task is the one that
        // runs.
        run = SchedulerHooks.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // The ScheduledRunnable is the message callback, so a later
        // handler.removeCallbacks(scheduled) can cancel it.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay is converted to whole milliseconds, so sub-millisecond delays truncate: 500
        // microseconds posts with a 0 ms delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile so that a dispose() on another thread is seen by schedule() without locking.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // Once the worker is disposed, new tasks are not posted and a no-op Disposable is
            // returned.
            if (disposed) {
                return Disposables.empty();
            }

            run = SchedulerHooks.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batched cancellation.
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.empty();
            }

            return scheduled;
        }

        @Override public void dispose() {
            // The flag is set before messages are removed, so a concurrent schedule() either sees
            // the flag early or removes its own message in its re-check.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        /**
         * Errors from the task go to SchedulerHooks.reportError instead of propagating into the
         * Handler's looper.
         */
        @Override public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                SchedulerHooks.reportError(t);
            }
        }
    }
}
