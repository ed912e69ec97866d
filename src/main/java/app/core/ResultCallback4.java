/*
 * Receives either a network failure or a list of results.
 */
package app.core;

import by.st.mbank_utils.exceptions.MBNetworkException;

import java.util.List;

public interface ResultCallback4<T> {
    void onError(MBNetworkException e);

    void onSuccess(List<T> list);
}
