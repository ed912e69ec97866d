/*
 * Provider that builds a Scheduler from four InstanceProviders. Each get call asks every provider
 * for its current value, in the order context, event store, config, file store, and passes them to
 * SchedulingModule.create. A null result is rejected by Preconditions.checkNotNull with the
 * message shown, and nothing is cached here, so each get builds through create again.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class SchedulerFactory implements Provider2<Scheduler> {
    public final InstanceProvider<Context> contextProvider;

    public final InstanceProvider<EventStore> eventStoreProvider;

    public final InstanceProvider<SchedulerConfig> configProvider;

    /**
     * Supplies the FileStore passed as the last argument to SchedulingModule.create.
     */
    public final InstanceProvider<FileStore> clockProvider;

    public SchedulerFactory(InstanceProvider<Context> contextProvider, InstanceProvider<EventStore> eventStoreProvider, InstanceProvider<SchedulerConfig> configProvider, InstanceProvider<FileStore> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static SchedulerFactory create(InstanceProvider<Context> contextProvider, InstanceProvider<EventStore> eventStoreProvider, InstanceProvider<SchedulerConfig> configProvider, InstanceProvider<FileStore> clockProvider) {
        return new SchedulerFactory(contextProvider, eventStoreProvider, configProvider, clockProvider);
    }

    /**
     * Static so the same construction can run with values already in hand, without a factory
     * instance.
     */
    public static Scheduler provideScheduler(Context context, EventStore eventStore, SchedulerConfig config, FileStore clock) {
        return Preconditions.checkNotNull(SchedulingModule.create(context, eventStore, config, clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Scheduler get() {
        // Argument order must match provideScheduler's parameters, since the config and file store
        // types differ but the call is positional.
        return provideScheduler(this.contextProvider.get(), this.eventStoreProvider.get(),
                this.configProvider.get(), this.clockProvider.get());
    }
}
