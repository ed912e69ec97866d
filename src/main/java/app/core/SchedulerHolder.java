package app.core;

import java.util.concurrent.Callable;

public final class SchedulerHolder {

  /**
   * Each holder's INSTANCE is created when that holder class is first used, which is when the
   * matching task's call() runs.
   */
  public static final Scheduler NEW_THREAD = DefaultSchedulers.createNewThread(new NewThreadTask());
  public static final Scheduler IO = DefaultSchedulers.createIo(new IoTask());
  public static final Scheduler COMPUTATION = DefaultSchedulers.createComputation(new ComputationTask());
  /**
   * Unlike the others, TRAMPOLINE is taken directly and not built through a DefaultSchedulers
   * factory.
   */
  public static final Scheduler TRAMPOLINE = TrampolineScheduler.getInstance();
  public static final Scheduler SINGLE = DefaultSchedulers.createSingle(new SingleTask());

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

    public static final Scheduler INSTANCE = new ComputationScheduler();

  }


  public static final class IoHolder {

    public static final Scheduler INSTANCE = new IoScheduler();

  }


  public static final class NewThreadHolder {

    public static final Scheduler INSTANCE = new SingleScheduler2();

  }


  public static final class SingleHolder {

    public static final Scheduler INSTANCE = new SingleScheduler();

  }

  /**
   * Every call goes through onComputationScheduler rather than returning COMPUTATION directly.
   */
  public static Scheduler getComputation() {
    return DefaultSchedulers.onComputationScheduler(COMPUTATION);
  }

}
