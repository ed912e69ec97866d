/*
 * Shared ValueFunction with no state whose create hands the container straight to
 * ComponentBuilder.build; getInstance returns the single static instance.
 */
package app.core;

public final class DefaultComponentFactory implements ValueFunction {
  public static final DefaultComponentFactory instance = new DefaultComponentFactory();
  
  public static ValueFunction getInstance() {
    return instance;
  }
  
  @Override
  public Object create(ComponentProvider container) {
    return ComponentBuilder.build(container);
  }
}
