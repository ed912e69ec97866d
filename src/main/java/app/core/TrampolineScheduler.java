/*
 * Scheduler that runs work on the calling thread instead of a pool. Direct scheduling runs the
 * task at once, and sleeps first when a delay is given. Each worker keeps a priority queue ordered
 * by due time, then by arrival. The first caller to enqueue drains the queue. Tasks scheduled
 * during the drain, including from inside a running task, are only queued and are run later by
 * that same loop.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    public static TrampolineScheduler getInstance() { return INSTANCE; }

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The task runs synchronously on the caller after passing through RxPlugins.onSchedule.
        // Nothing is left to cancel, so an empty disposable is returned.
        RxPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the delay. On interrupt, the task is skipped, the
            // interrupt flag is restored and the error goes to RxPlugins.onError.
            unit.sleep(delay);
            RxPlugins.onSchedule(run).run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            RxPlugins.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    public static final class TrampolineWorker extends Scheduler.Worker implements Disposable {
        public volatile boolean disposed;
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>();
        public final AtomicInteger wip = new AtomicInteger();

        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The due time is absolute: now 1000 ms plus a 50 ms delay gives 1050. It is used both
            // for queue order and for SleepingRunnable's wait.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // The counter breaks ties, so tasks with equal due times run in arrival order.
            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // Only the call that moves wip from 0 drains the queue. A reentrant call just raises
            // wip and gets a removal handle.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    timedRunnable = queue.poll();
                    if (timedRunnable == null) {
                        // missed subtracts the increments already seen. If more tasks arrived
                        // meanwhile, the result is nonzero and the loop polls again; otherwise it
                        // returns.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }

                    // Tasks cancelled through their RemoveTask are skipped if they are still
                    // polled.
                    if (!timedRunnable.disposed) {
                        timedRunnable.runnable.run();
                    }
                }
            }

            // Only calls that did not drain reach this line. Disposing the returned handle marks
            // the task and removes it from the queue.
            return Disposables.fromRunnable(new RemoveTask(timedRunnable));
        }

        @Override
        public void dispose() {
            // This only sets the flag. The drain loop clears the queue at its next check, and a
            // sleeping task checks the flag again after waking.
            disposed = true;
        }

        public final class RemoveTask implements Runnable {
            public final TimedRunnable timedRunnable;

            public RemoveTask(TimedRunnable timedRunnable) { this.timedRunnable = timedRunnable; }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public volatile boolean disposed;
        public final long execTime;

        public final int counter;

        public final Runnable runnable;

        public TimedRunnable(Runnable runnable, Long execTime, int counter) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.counter = counter;
        }

        @Override
        public int compareTo(TimedRunnable timedRunnable) {
            // An earlier due time sorts first, and equal times fall back to the counter.
            int result = ObjectUtils.compareLongs(execTime, timedRunnable.execTime);
            if (result == 0) {
                return ObjectUtils.compareInts(counter, timedRunnable.counter);
            }
            return result;
        }
    }

    public static final class SleepingRunnable implements Runnable {
        public final Runnable delegate;
        public final TrampolineWorker worker;

        public final long execTime;

        public SleepingRunnable(Runnable delegate, TrampolineWorker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;

            this.execTime = execTime;
        }

        @Override
        public void run() {
            // The sleep happens inside the drain loop, so later tasks of this worker wait behind
            // it. Disposal is checked both before and after sleeping.
            if (!worker.disposed) {
                long now = worker.now(TimeUnit.MILLISECONDS);

                if (execTime > now) {
                    try {
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        // On interrupt, the flag is restored, the error is reported and the
                        // delegate does not run.
                        RxPlugins.onError(ex);
                        return;
                    }
                }

                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }
}
