/*
 * Declares an asynchronous id lookup and an asynchronous load of a NamedTimeSpan that takes an
 * ignoreCache flag.
 */
package app.core;

import androidx.annotation.NonNull;

public interface IdentifiedLoader {

    @NonNull
    AsyncResult<String> getId();

    @NonNull
    AsyncResult<NamedTimeSpan> load(boolean ignoreCache);

}
