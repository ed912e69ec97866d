/*
 * Keeps scheduled thread pools free of cancelled tasks by purging, at a fixed interval, every pool
 * made through newScheduledExecutor. Class loading reads the rx2.purge-enabled and
 * rx2.purge-period-seconds system properties, then starts one shared purge thread. Each new pool
 * is recorded in a concurrent map, and the purge task walks that map: it purges live pools and
 * drops shut-down ones. With purging disabled, pools are still created but are neither tracked nor
 * purged.
 */
package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurger {
    /**
     * Holds the single purge executor; compare-and-set lets at most one of several racing starters
     * install one.
     */
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    /**
     * Serves as a concurrent set of tracked pools; each value is the key itself.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory threadFactory) {
        // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so the pool
        // passes the type check in registerExecutor.
        ScheduledExecutorService scheduledExecutorServiceNewScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        registerExecutor(purgeEnabled, scheduledExecutorServiceNewScheduledThreadPool);
        return scheduledExecutorServiceNewScheduledThreadPool;
    }

    public static final class SystemPropertyGetter implements ThrowingFunction<String, String> {
        @Override
        public String apply(String s) throws Exception {
            return System.getProperty(s);
        }
    }

    /**
     * When enabled: a missing property gives z, a lookup error gives z, and any value except
     * exactly "true" gives false, so "TRUE" gives false. When disabled, z2 is returned with no
     * lookup.
     */
    public static boolean getBooleanProperty(boolean enabled, String str, boolean z, boolean z2, ThrowingFunction<String, String> throwingFunction) {
        if (enabled) {
            try {
                String sApply = throwingFunction.apply(str);
                return sApply == null ? z : "true".equals(sApply);
            } catch (Throwable th) {
                return z;
            }
        }
        return z2;
    }

    /**
     * Same scheme for integers. A non-numeric value makes parseInt throw, which is caught and
     * yields i; for example, "abc" leaves the period at 1.
     */
    public static int getIntProperty(boolean enabled, String str, int i, int i2, ThrowingFunction<String, String> throwingFunction) {
        if (enabled) {
            try {
                String sApply = throwingFunction.apply(str);
                return sApply == null ? i : Integer.parseInt(sApply);
            } catch (Throwable th) {
                return i;
            }
        }
        return i2;
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Looping over a snapshot copy lets shut-down pools be removed from the map mid-loop.
            Iterator<ScheduledThreadPoolExecutor> it = new ArrayList<>(executors.keySet()).iterator();
            while (it.hasNext()) {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = it.next();
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    executors.remove(scheduledThreadPoolExecutor);
                } else {
                    // purge removes cancelled tasks from the pool's work queue.
                    scheduledThreadPoolExecutor.purge();
                }
            }
        }
    }

    public static void initialize() {
        startPurgeThread(purgeEnabled);
    }

    static {
        SystemPropertyGetter systemPropertyGetter = new SystemPropertyGetter();
        // Order matters: purgeEnabled must be set before the period is read and before initialize
        // runs, since both depend on it. When purging is disabled, the period is fixed at 1
        // without a lookup.
        purgeEnabled = getBooleanProperty(true, "rx2.purge-enabled", true, true, systemPropertyGetter);
        purgePeriodSeconds = getIntProperty(purgeEnabled, "rx2.purge-period-seconds", 1, 1, systemPropertyGetter);
        initialize();
    }

    public static void registerExecutor(boolean enabled, ScheduledExecutorService scheduledExecutorService) {
        // Other executor types have no purge method, so they are left untracked.
        if (enabled && (scheduledExecutorService instanceof ScheduledThreadPoolExecutor)) {
            executors.put((ScheduledThreadPoolExecutor) scheduledExecutorService, scheduledExecutorService);
        }
    }

    public static void startPurgeThread(boolean enabled) {
        if (enabled) {
            // Repeats until an executor is installed. If another thread wins the swap, the next
            // pass sees its executor and returns.
            while (true) {
                ScheduledExecutorService scheduledExecutorServiceCurrent = purgeExecutor.get();
                if (scheduledExecutorServiceCurrent != null) {
                    return;
                }
                ScheduledExecutorService scheduledExecutorServiceNewScheduledThreadPool = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (purgeExecutor.compareAndSet(scheduledExecutorServiceCurrent, scheduledExecutorServiceNewScheduledThreadPool)) {
                    PurgeTask purgeTask = new PurgeTask();
                    int i = purgePeriodSeconds;
                    // The first purge runs after one period and then once every period; the
                    // default of 1 purges each second. A period of zero or less makes
                    // scheduleAtFixedRate throw IllegalArgumentException.
                    scheduledExecutorServiceNewScheduledThreadPool.scheduleAtFixedRate(purgeTask, i, i, TimeUnit.SECONDS);
                    return;
                }
                // Another thread installed its executor first; discard ours and retry.
                scheduledExecutorServiceNewScheduledThreadPool.shutdownNow();
            }
        }
    }
}
