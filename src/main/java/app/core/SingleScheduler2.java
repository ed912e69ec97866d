/*
 * Runs all work on one scheduled executor, created in the constructor and held in an
 * AtomicReference. schedule2 submits at once when the delay is zero or negative and schedules it
 * otherwise. createWorker hands out SingleWorker objects that share this executor, and each worker
 * tracks its own tasks in a TaskHandleSet that its dispose acts on. A rejected submission is
 * reported to RxPlugins2.onError, and an empty handle is returned.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler2 extends TaskScheduler {
    public static final RxThreadFactory THREAD_FACTORY;
    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
    public final ThreadFactory threadFactory;
    public final AtomicReference<ScheduledExecutorService> executorRef = new AtomicReference<>();

    static {
        SHUTDOWN_EXECUTOR.shutdown();
        // Priority comes from the rx2.single-priority system property, 5 by default, clamped to
        // 1..10; for example 0 becomes 1 and 12 becomes 10.
        THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    }

    public SingleScheduler2() {
        this(THREAD_FACTORY);
    }

    public SingleScheduler2(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        // The executor is created eagerly, so createWorker and schedule2 always find a non-null
        // reference.
        this.executorRef.lazySet(createExecutor(threadFactory));
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPurger.newScheduledExecutor(threadFactory);
    }

    @Override
    public TaskScheduler.Worker createWorker() {
        return new SingleWorker(this.executorRef.get());
    }

    @Override
    public TaskHandle schedule2(Runnable runnable, long delay, TimeUnit timeUnit) {
        // The runnable first passes through RxPlugins2.onSchedule, so any registered hook can wrap
        // it before the executor sees it.
        ScheduledDirectTask scheduledDirectTask = new ScheduledDirectTask(RxPlugins2.onSchedule(runnable));
        try {
            // For example, a delay of 0 or -5 submits at once, while 100 schedules after 100 units
            // of timeUnit; setFuture ties the returned handle to that future.
            scheduledDirectTask.setFuture(delay <= 0 ? this.executorRef.get().submit(scheduledDirectTask) : this.executorRef.get().schedule(scheduledDirectTask, delay, timeUnit));
            return scheduledDirectTask;
        } catch (RejectedExecutionException e) {
            RxPlugins2.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public static final class SingleWorker extends TaskScheduler.Worker {
        public final ScheduledExecutorService executor;
        public volatile boolean disposed;
        public final TaskHandleSet tasks = new TaskHandleSet();

        public SingleWorker(ScheduledExecutorService scheduledExecutorService) {
            this.executor = scheduledExecutorService;
        }

        @Override
        public TaskHandle schedule3(Runnable runnable, long delay, TimeUnit timeUnit) {
            // A disposed worker refuses new work and returns the empty handle without touching the
            // executor.
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            Runnable decorated = RxPlugins2.onSchedule(runnable);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(decorated, this.tasks);
            // The task joins the set before submission, so it is tracked even if it starts running
            // at once.
            this.tasks.add(scheduledRunnable);
            try {
                scheduledRunnable.setFuture(delay <= 0 ? this.executor.submit((Callable) scheduledRunnable) : this.executor.schedule((Callable) scheduledRunnable, delay, timeUnit));
                return scheduledRunnable;
            } catch (RejectedExecutionException e) {
                // A rejection disposes the whole worker, so later schedule3 calls return the empty
                // handle immediately.
                dispose();
                RxPlugins2.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // Repeated calls do nothing; the volatile flag lets schedule3 on other threads see the
            // disposal.
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            this.tasks.dispose();
        }
    }
}
