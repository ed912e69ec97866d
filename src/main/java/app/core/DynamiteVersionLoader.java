/*
 * Implements the nested DynamiteModule interface by forwarding each method, with the same context,
 * module id and flag, to a static DynamiteModule method; b may throw
 * DynamiteModule.LoadingException.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionLoader implements DynamiteModule.a.a_2 {
  @Override
  public final int a(Context context, String moduleId) {
    return DynamiteModule.a(context, moduleId);
  }
  
  @Override
  public final int b(Context context, String moduleId, boolean flag) throws DynamiteModule.LoadingException {
    return DynamiteModule.e(context, moduleId, flag);
  }
}
