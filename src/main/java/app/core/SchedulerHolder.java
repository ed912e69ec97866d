/*
 * Holds the process-wide RxJava schedulers as static constants, set once when the class
 * initializes. For new-thread, io, computation and single, a Callable task passes the instance
 * from a nested holder class to the matching RxJavaPlugins init method, so an installed init hook
 * can substitute it. getComputation then sends the stored computation scheduler through
 * RxJavaPlugins.onComputationScheduler on each call.
 */
package app.core;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class SchedulerHolder {

  /**
   * The order of these fields sets the order in which the init hooks run during static
   * initialization.
   */
  public static final Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());
  public static final Scheduler IO = RxJavaPlugins.initIoScheduler(new IoTask());
  public static final Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationTask());
  /**
   * Unlike the others, TRAMPOLINE is taken directly and not built through an RxJavaPlugins
   * factory.
   */
  public static final Scheduler TRAMPOLINE = TrampolineScheduler.instance();
  public static final Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(new SingleTask());

  public static final class IoTask implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      return IoHolder.INSTANCE;
    }

  }


  public static final class SingleTask implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      return SingleHolder.INSTANCE;
    }

  }


  public static final class ComputationTask implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      return DefaultHolder.INSTANCE;
    }

  }


  public static final class NewThreadTask implements Callable<Scheduler> {

    @Override
    public Scheduler call() throws Exception {
      return NewThreadHolder.INSTANCE;
    }

  }


  public static final class DefaultHolder {

    /**
     * Each holder's scheduler is created only when its class is first initialized, which happens
     * when the matching task's call reads INSTANCE.
     */
    public static final Scheduler INSTANCE = new ComputationScheduler();

  }


  public static final class IoHolder {

    public static final Scheduler INSTANCE = new IoScheduler();

  }


  public static final class NewThreadHolder {

    public static final Scheduler INSTANCE = new NewThreadScheduler();

  }


  public static final class SingleHolder {

    public static final Scheduler INSTANCE = new SingleScheduler();

  }

  /**
   * The hook is applied per call, so a handler installed after class loading still changes the
   * result, while the COMPUTATION field itself stays unchanged.
   */
  public static Scheduler getComputation() {
    return RxJavaPlugins.onComputationScheduler(COMPUTATION);
  }

}
