/*
 * Completion listener that hands a failed task to a FailureCallback on the given executor;
 * successful and canceled tasks are ignored.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskCompletionHandler<TResult> implements CompletionListener<TResult> {
    public final Executor executor;

    public final Object lock = new Object();

    public FailureCallback listener;

    public TaskCompletionHandler(@NonNull Executor executor, @NonNull FailureCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull TaskHandle<TResult> task) {
        // Only tasks that neither succeeded nor were canceled reach the listener.
        if (!task.isSuccessful()) {
            if (!task.isCanceled()) {
                // The listener is checked under lock, and a null listener drops the task. The lock
                // is released before posting, so the listener may change before FailureNotifyTask
                // runs.
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                this.executor.execute(new FailureNotifyTask(this, task));
            }
        }
    }
}
