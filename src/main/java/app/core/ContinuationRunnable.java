/*
 * Runs one step of task chaining: it applies the continuation held by a TaskChainer to a source
 * task and reports the outcome back to that chainer. If the continuation throws, the exception
 * goes straight into the chainer's result. If it returns a task, the chainer is registered on the
 * IMMEDIATE executor as that task's success, failure and cancel listener.
 */
package app.core;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

public final class ContinuationRunnable implements Runnable {
  public final TaskChainer completion;
  public final PendingTask sourceTask;

  public ContinuationRunnable(TaskChainer completion, PendingTask sourceTask) {
    this.completion = completion;
    this.sourceTask = sourceTask;
  }
  
  @Override
  public final void run() {
    PendingTask task;
    try {
      task = (PendingTask)TaskChainer.getContinuation(this.completion).then(this.sourceTask);
    } catch (RuntimeExecutionException runtimeExecutionException) {
      // Unwraps a RuntimeExecutionException so the result carries the underlying Exception; a
      // cause that is an Error or null leaves the wrapper itself as the result.
      if (runtimeExecutionException.getCause() instanceof Exception) {
        TaskChainer.getResult(this.completion).setException((Exception)runtimeExecutionException.getCause());
        return;
      } 
      TaskChainer.getResult(this.completion).setException(runtimeExecutionException);
      return;
    } catch (Exception exception) {
      TaskChainer.getResult(this.completion).setException(exception);
      return;
    } 
    // A null continuation result is reported as a failure rather than left pending.
    if (task == null) {
      this.completion.onFailure(new NullPointerException("Continuation returned null"));
      return;
    } 
    Executor executor = TaskRunners.IMMEDIATE;
    task.addOnSuccessListener(executor, this.completion);
    task.addOnFailureListener(executor, this.completion);
    task.addOnCanceledListener(executor, this.completion);
  }
}
