/*
 * Turns failure text or a Throwable into a fetch2 Error. messageToError tests the message against
 * known phrases in a fixed order, and the first match wins. throwableToError feeds a throwable's
 * message into it, falls back on the exception type when nothing matches, and attaches the
 * throwable to the result.
 */
package app.core

import com.tonyodev.fetch2.Error
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Both null and an empty message give UNKNOWN before any pattern is tested.
 */
fun messageToError(message: String?): Error {
    if (message == null || message.length == 0) {
        return Error.UNKNOWN
    }

    if (message.equals("request_with_file_path_already_exist",true)
        || message.contains("UNIQUE constraint failed: requests._file (code 2067)",true)) {
        return Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST
    } else if (message.contains("UNIQUE constraint failed: requests._id")) {
        return Error.REQUEST_WITH_ID_ALREADY_EXIST
    } else if (message.contains("empty_response_body",true)) {
        return Error.EMPTY_RESPONSE_FROM_SERVER
    } else if (message.equals("FNC",true)
        || message.equals("open failed: ENOENT (No such file or directory)",true)) {
        return Error.FILE_NOT_CREATED
    } else if (message.contains("recvfrom failed: ETIMEDOUT (Connection timed out)",true)
        || message.contains("timeout",true)
        || message.contains("Software caused connection abort",true)
        || message.contains("Read timed out at",true)
    ) {
        return Error.CONNECTION_TIMED_OUT
    } else if (message.equals("java.io.IOException: 404",true)
        || message.contains("No address associated with hostname")) {
        return Error.HTTP_NOT_FOUND
    } else if (message.contains("Unable to resolve host")) {
        return Error.UNKNOWN_HOST
    } else if (message.equals("open failed: EACCES (Permission denied)",true)) {
        return Error.WRITE_PERMISSION_DENIED
    } else if (message.equals("write failed: ENOSPC (No space left on device)",true)
        || message.equals("database or disk is full (code 13)",true)) {
        return Error.NO_STORAGE_SPACE
    } else if (message.equals("UNIQUE constraint failed: requests._id (code 1555)",true)) {
        return Error.REQUEST_ALREADY_EXIST
    } else if (message.equals("fetch download not found",true)) {
        return Error.DOWNLOAD_NOT_FOUND
    } else if (message.equals("Fetch data base error",true)) {
        return Error.FETCH_DATABASE_ERROR
    } else if (message.contains("request_not_successful",true)
        || message.contains("Failed to connect",true)) {
        return Error.REQUEST_NOT_SUCCESSFUL
    } else if (message.contains("invalid content hash",true)) {
        return Error.INVALID_CONTENT_HASH
    } else if (message.contains("download_incomplete",true)) {
        return Error.UNKNOWN_IO_ERROR
    } else if (message.contains("failed_to_update_request",true)) {
        return Error.FAILED_TO_UPDATE_REQUEST
    } else if (message.contains("failed_to_add_completed_download",true)) {
        return Error.FAILED_TO_ADD_COMPLETED_DOWNLOAD
    } else if (message.contains("fetch_file_server_invalid_response_type",true)) {
        return Error.FETCH_FILE_SERVER_INVALID_RESPONSE
    } else if (message.contains("request_does_not_exist",true)) {
        return Error.REQUEST_DOES_NOT_EXIST
    } else if (message.contains("no_network_connection",true)) {
        return Error.NO_NETWORK_CONNECTION
    } else if (message.contains("file_not_found",true)) {
        return Error.FILE_NOT_FOUND
    } else if (message.contains("fetch_file_server_url_invalid",true)) {
        return Error.FETCH_FILE_SERVER_URL_INVALID
    } else if (message.contains("request_list_not_distinct",true)) {
        return Error.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT
    } else if (message.contains("enqueue_not_successful",true)) {
        return Error.ENQUEUE_NOT_SUCCESSFUL
    } else if (message.contains("cannot rename file associated with incomplete download",true)) {
        return Error.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE
    } else if (message.contains("file_cannot_be_renamed",true)) {
        return Error.FAILED_TO_RENAME_FILE
    } else if (message.contains("file_allocation_error",true)) {
        return Error.FILE_ALLOCATION_FAILED
    } else if (message.contains("Cleartext HTTP traffic to",true)) {
        return Error.HTTP_CONNECTION_NOT_ALLOWED
    }

    // Any text that matches no phrase ends here as UNKNOWN.
    return Error.UNKNOWN
}

/**
 * The caller's Throwable is never null. A null message is treated as empty.
 */
fun throwableToError(throwable: Throwable): Error {
    val message: String? = throwable.message
    val msg = message ?: ""
    val isSocketTimeOut = throwable is SocketTimeoutException
    // A SocketTimeoutException with no message is given "timeout", so it maps to
    // CONNECTION_TIMED_OUT. An empty message on any other type gives UNKNOWN.
    val e = messageToError(if (isSocketTimeOut && msg.length == 0) "timeout" else msg)

    // Only an UNKNOWN result is overridden: a socket timeout becomes CONNECTION_TIMED_OUT, and any
    // other IOException, such as one with the message "disk error", becomes UNKNOWN_IO_ERROR. The
    // throwable is then set on whichever Error is returned.
    return (if (e == Error.UNKNOWN && isSocketTimeOut)
        Error.CONNECTION_TIMED_OUT
    else if (e == Error.UNKNOWN && throwable is IOException)
        Error.UNKNOWN_IO_ERROR
    else
        e).also { it.setThrowable(throwable) }
}
