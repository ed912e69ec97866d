/*
 * Single shared SupplierHandler that passes each Supplier3 event unchanged to
 * SupplierProcessor.process.
 */
package app.core;

public final class DefaultListener implements SupplierHandler {
  public static final DefaultListener instance = new DefaultListener();
  
  public static SupplierHandler getInstance() {
    return instance;
  }
  
  @Override
  public void handle(Supplier3 event) {
    SupplierProcessor.process(event);
  }
}
