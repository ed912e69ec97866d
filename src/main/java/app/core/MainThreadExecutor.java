/*
 * Executor that posts each command to an ExecutorHandler built from the given Looper; execute
 * returns at once without running the command.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    public final Handler handler;

    public MainThreadExecutor(Looper looper) {
        handler = new ExecutorHandler(looper);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        handler.post(command);
    }
}
