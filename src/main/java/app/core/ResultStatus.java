package app.core;

/**
 * An answer that only says whether the server did what was asked.
 */
public class ResultStatus {

    private boolean success;

    public ResultStatus() {
    }

    public ResultStatus(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
