/*
 * Singleton provider of SchedulerSettings. create returns the one instance held in a nested holder
 * class, which the JVM initializes lazily and only once on first use, and each get returns
 * SchedulerConfigs.getDefault after a non-null check.
 */
package app.core;

public final class SchedulerModule implements Provider2<SchedulerSettings> {
    public static final class InstanceHolder {
        public static final SchedulerModule INSTANCE = new SchedulerModule();

        public static SchedulerModule getInstance() {
            return INSTANCE;
        }
    }

    public static SchedulerModule create() {
        return InstanceHolder.getInstance();
    }

    public static SchedulerSettings provideDefault() {
        SchedulerSettings schedulerSettings = SchedulerConfigs.getDefault();
        return Preconditions.checkNotNull(schedulerSettings, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SchedulerSettings get() {
        return provideDefault();
    }
}
