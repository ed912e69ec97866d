/*
 * Declares an empty binder interface that adds nothing to IInterface.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
}
