package app.core;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Holds a batch of events together with optional extras.
 */
@AutoValue
public abstract class EventBatch {

  /** An iterable of {@link EventRecord} objects. */
  public abstract Iterable<EventRecord> getEvents();

  /** A byte array that can be used to pass extra information along with the events. Nullable. */
  @Nullable
  public abstract byte[] getExtras();

  /**
   * Events must be set before build(); extras may be left unset and read back as null.
   */
  public static EventBatchBuilder builder() {
    return new EventBatchImpl.Builder();
  }

  @AutoValue.Builder
  public abstract static class EventBatchBuilder {
    public abstract EventBatchBuilder setEvents(Iterable<EventRecord> events);

    public abstract EventBatchBuilder setExtras(@Nullable byte[] extras);

    public abstract EventBatch build();
  }
}
