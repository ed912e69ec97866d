/*
 * Receives the outcome of a network call: onSuccess with the value, or onError with the network
 * exception.
 */
package app.core;

import by.st.mbank_utils.exceptions.MBNetworkException;

public interface NetworkCallback<T> {

    void onSuccess(final T value);

    void onError(final MBNetworkException e);

}
