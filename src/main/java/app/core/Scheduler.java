/*
 * Base for schedulers that run tasks on Workers. scheduleDirect creates a new worker for each
 * call, wraps the runnable in a ScheduledTask and schedules it there. When the runnable ends, the
 * task disposes its worker, or shuts it down if it is a ScheduledWorker. Each direct schedule
 * therefore owns and releases exactly one worker.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    /**
     * Read in minutes from the rx2.scheduler.drift-tolerance system property, with a default of
     * 15, and stored in nanoseconds: 15 minutes is 900,000,000,000.
     */
    public static final long MIN_SAMPLE_PERIOD = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());

    public abstract Worker createWorker();

    public static final class ScheduledTask implements Disposable, Runnable {
        public final Runnable task;
        public final Worker worker;

        public ScheduledTask(Runnable task2, Worker worker2) {
            this.task = task2;
            this.worker = worker2;
        }

        @Override // app.core.Disposable
        public void dispose() {
            // When disposed from its own thread, a scheduled worker only shuts down instead of interrupting
            if (this.runner == Thread.currentThread()) {
                Worker worker2 = this.worker;
                if (worker2 instanceof ScheduledWorker) {
                    ((ScheduledWorker) worker2).shutdown();
                    return;
                }
            }
            this.worker.dispose();
        }

        public Thread runner;

        @Override
        public void run() {
            // runner lets dispose tell whether it is being called from inside run. The finally
            // block disposes even if the task throws.
            this.runner = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                dispose();
                this.runner = null;
            }
        }
    }

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Worker worker = createWorker();
        ScheduledTask task = new ScheduledTask(RxPlugins2.onSchedule(run), worker);
        worker.schedule(task, delay, unit);
        return task;
    }

    public static abstract class Worker implements Disposable {
        public long now(TimeUnit unit) {
            // Wall-clock milliseconds are converted down to the requested unit, so
            // TimeUnit.SECONDS turns 1500 ms into 1.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    }
}
