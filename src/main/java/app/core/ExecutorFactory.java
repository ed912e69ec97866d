/*
 * Builds fixed-size thread pools whose idle threads time out, then wraps each pool so callers
 * cannot reconfigure it.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory implements ExecutorServiceFactory {
    public ExecutorFactory() {
    }

    @Override
    @NonNull
    public final ExecutorService createExecutor(int maxNumOfThreads, ThreadFactory factory, int n) {
        // Core and maximum are both maxNumOfThreads, and the queue is unbounded, so the pool never
        // grows past maxNumOfThreads. The keep-alive is 0x3c, which is 60 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(maxNumOfThreads, maxNumOfThreads, 0x3c, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
        // Lets even core threads stop after 60 idle seconds, so an unused pool shrinks to zero
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    public ExecutorFactory(ExecutorFactoryToken token) {
        this();
    }
}
