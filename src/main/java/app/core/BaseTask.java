package app.core;

import android.os.RemoteException;

/**
 * One call to the measurement service, run on the analytics executor. When the call throws, the
 * error goes to AnalyticsInternals.handleError and the task's failure step runs (cancel by
 * default), so a caller waiting on a result is released.
 */
public abstract class BaseTask implements Runnable {
    public final AnalyticsInternals internals;
    public final long timestamp;
    public final boolean reportErrors;

    public BaseTask(AnalyticsInternals internals, boolean reportErrors) {
        this.internals = internals;
        this.timestamp = System.currentTimeMillis();
        this.reportErrors = reportErrors;
    }

    public abstract void execute() throws RemoteException;

    /** What a caller waiting on the task gets when it fails. */
    public void onFailure() {
        cancel();
    }

    public void cancel() {
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            AnalyticsInternals.handleError(internals, e, false, reportErrors);
            onFailure();
        }
    }
}
