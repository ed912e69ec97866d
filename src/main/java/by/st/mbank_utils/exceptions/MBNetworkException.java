package by.st.mbank_utils.exceptions;

import androidx.annotation.Nullable;

/**
 * Error of a request to the bank's server. The code tells what happened: 1 no connection,
 * 2 a general error, 10 the request was cancelled, 22 a timeout; negative codes are the server's
 * own (-20752 means the session has ended). The server's error body, when there is one, is kept
 * as the response; it is transient, so serializing the exception (Gson, a Bundle) carries the
 * code and the message only.
 */
public class MBNetworkException extends Exception {
    private final int code;
    @Nullable
    private final transient Object response;

    public MBNetworkException(int code) {
        this(code, null, (Object) null);
    }

    public MBNetworkException(String message) {
        this(0, message, (Object) null);
    }

    public MBNetworkException(int code, String message) {
        this(code, message, (Object) null);
    }

    /**
     * The title of the server's error is not kept; the message is what gets shown.
     */
    public MBNetworkException(int code, String message, String title) {
        this(code, message, (Object) null);
    }

    public MBNetworkException(int code, @Nullable Object response) {
        this(code, null, response);
    }

    private MBNetworkException(int code, @Nullable String message, @Nullable Object response) {
        super(message);
        this.code = code;
        this.response = response;
    }

    /**
     * A failure that is not the server's answer (a broken stream, a parse error) becomes the
     * general error 2, with the failure as its cause.
     */
    public static MBNetworkException fromException(Exception exception) {
        MBNetworkException result = new MBNetworkException(2, exception.getMessage());
        result.initCause(exception);
        return result;
    }

    public static MBNetworkException generateNewInstance(Exception exception) {
        return fromException(exception);
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    /**
     * The server's error body, or the object the error was built from; null when there is none.
     */
    @Nullable
    public Object getResponse() {
        return response;
    }

    @Nullable
    public Object getErrorData() {
        return response;
    }
}
