package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskCompletionForwarder<TResult, TContinuationResult>
		implements CanceledCallback, FailureCallback, SuccessCallback<TContinuationResult>, CompletionCallback<TResult>
{

	// Executor on which to run callbacks.
	public final Executor executor;

	// Continuation applied to the completed task.
	public final TaskContinuation<TResult, TContinuationResult> continuation;

	// Task that receives the continuation's outcome.
	public final TaskImpl<TContinuationResult> completionSource;

	public TaskCompletionForwarder(
			@NonNull Executor executor,
			@NonNull TaskContinuation<TResult, TContinuationResult> continuation,
			@NonNull TaskImpl<TContinuationResult> completionSource) {
		this.executor = executor;
		this.continuation = continuation;
		this.completionSource = completionSource;
	}

	public static TaskContinuation getContinuation(TaskCompletionForwarder forwarder) {
		return forwarder.continuation;
	}

	@Override
	public final void onComplete(@NonNull PendingTask<TResult> task) {
		executor.execute(new ContinuationRunnable(this, task));
	}

	/**
	 * Called when the delegate task finished successfully.
	 */
	@Override
	public final void onSuccess(TContinuationResult result) {
		completionSource.setResult(result);
	}

	/**
	 * Called when the delegate task has been cancelled.
	 */
	@Override
	public final void onCanceled() {
		completionSource.setCanceled();
	}

	/**
	 * Called when the delegate task failed.
	 */
	@Override
	public final void onFailure(@NonNull Exception e) {
		completionSource.setException(e);
	}
}
