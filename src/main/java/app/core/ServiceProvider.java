/*
 * n41 whose get() defers to t01.r(owner, context) on every call. The value is produced at each get
 * and is not cached here.
 */
package app.core;

import android.content.Context;

/**
 * Service provider implementation
 */
public final class ServiceProvider implements n41 {
  public final t01 owner;
  public final Context context;

  public ServiceProvider(t01 owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  public static n41 create(t01 owner, Context context) {
    return new ServiceProvider(owner, context);
  }

  @Override
  public Object get() {
    return t01.r(owner, context);
  }
}
