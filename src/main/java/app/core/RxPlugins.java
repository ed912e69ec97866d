package app.core;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class RxPlugins {
  /**
   * Hooks are volatile. Each use reads the field once into a local, so a concurrent reset can't
   * null it between the check and the call.
   */
  public static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> onComputationHandler;
  public static volatile ThrowingFunction<Scheduler, Scheduler> onSchedulerHandler;

  /**
   * @param handler the handler
   * @param value the value to apply to
   * @return the value returned by the handler
   */
  @SuppressWarnings("unchecked")
  public static <T, R> R applyHandlerUnchecked(ThrowingFunction<T, R> handler, T value) {
    try {
      return handler.apply(value);
    } catch (Throwable ex) {
      // Every Throwable, checked ones too, goes through ExceptionHelper2.propagate.
      throw ExceptionHelper2.propagate(ex);
    }
  }
  /**
   * Applies the handler to the supplier and checks that the resulting Scheduler is not null.
   * @param handler the handler
   * @param supplier the supplier
   * @return the Scheduler returned
   */
  public static Scheduler applyCallableHandler(ThrowingFunction<Callable<Scheduler>, Scheduler> handler,
                                               Callable<Scheduler> supplier) {
    Scheduler sch = applyHandlerUnchecked(handler, supplier);
    // A handler that returns null fails here with this message.
    Objects.requireNonNull(sch, "Scheduler Callable returned null");
    return sch;
  }
  /**
   * Calls the supplier; any failure is passed through the exception helper.
   * @param supplier the supplier to call
   * @return the non-null Scheduler returned
   */
  public static Scheduler callDefaultScheduler(Callable<Scheduler> supplier) {
    Scheduler scheduler;
    try {
      scheduler = supplier.call();
      if (scheduler == null) {
        // This NullPointerException is thrown inside the try, so it also goes through propagate.
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable ex) {
      throw ExceptionHelper2.propagate(ex);
    }
    return scheduler;
  }
  /**
   * Initializes a scheduler by applying the registered handler, if present.
   * @param handler the supplier to call
   * @return the scheduler returned by the handler
   */
  public static Scheduler initScheduler(Callable<Scheduler> handler) {
    Objects.requireNonNull(handler, "scheduler == null");

    ThrowingFunction<Callable<Scheduler>, Scheduler> f =
        (ThrowingFunction<Callable<Scheduler>, Scheduler>) onComputationHandler;
    if (f == null) {
      // With no hook installed, the supplier is called directly.
      return callDefaultScheduler(handler);
    }
    return applyCallableHandler(f, handler);
  }
  /**
   * Calls the scheduler hook with the given Scheduler parameter
   * and returns the result of the hook.
   * @param scheduler the default Scheduler
   * @return the callback hook's result
   */
  public static Scheduler onScheduler(Scheduler scheduler) {
    Objects.requireNonNull(scheduler, "scheduler == null");
    ThrowingFunction<Scheduler, Scheduler> call;
    call = onSchedulerHandler;
    if (call == null) {
      // With no hook installed, the scheduler comes back unchanged.
      return scheduler;
    }
    return applyHandlerUnchecked(call, scheduler);
  }
}
