/*
 * Handles messages on the given Looper for a ClientStateManager. What 1 runs the StateTask in obj
 * against the manager; what 2 rethrows the RuntimeException in obj on this looper's thread; any
 * other value only logs a warning.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class StateManagerHandler extends BaseHandler {
  public final ClientStateManager stateManager;

  public StateManagerHandler(ClientStateManager stateManager, Looper looper) {
    super(looper);
    this.stateManager = stateManager;
  }
  
  @Override
  public final void handleMessage(Message message) {
    int i = message.what;
    if (i != 1) {
      if (i != 2) {
        StringBuilder stringBuilder = new StringBuilder(31);
        stringBuilder.append("Unknown message id: ");
        stringBuilder.append(i);
        Log.w("GACStateManager", stringBuilder.toString());
        return;
      } 
      throw (RuntimeException)message.obj;
    } 
    ((StateTask)message.obj).run(this.stateManager);
  }
}
