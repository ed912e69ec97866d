/*
 * Implements SchedulerPool.Factory by returning a new single-thread scheduled executor on each
 * call, so its tasks run one at a time.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorFactory implements SchedulerPool.Factory {

    @Override
    public final ScheduledExecutorService createScheduler() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
