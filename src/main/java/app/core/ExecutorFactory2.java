/*
 * Declares a factory that creates an ExecutorService from a thread factory and a parallelism
 * count.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory2 {
  ExecutorService newExecutor(ThreadFactory threadFactory, int parallelism);
}
