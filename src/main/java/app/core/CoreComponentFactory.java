/*
 * Builds AppComponents from the AppInstance, Context and EventBus2 pulled out of the given
 * ComponentProvider; the shared instance holds no state.
 */
package app.core;

import android.content.Context;

public final class CoreComponentFactory implements ValueFunction {
  public static final ValueFunction instance = new CoreComponentFactory();
  
  @Override
  public final Object create(ComponentProvider container) {
    AppInstance app = container.get(AppInstance.class);
    Context context = container.get(Context.class);
    return AppComponents.create(app, context, container.get(EventBus2.class));
  }
}
