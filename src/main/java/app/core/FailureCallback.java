package app.core;

import androidx.annotation.NonNull;

/**
 * Callback interface for failures
 */
public interface FailureCallback {
    /**
     * Called when an operation fails
     *
     * @param exception The exception that occurred
     */
    void onFailure(@NonNull Exception exception);
}
