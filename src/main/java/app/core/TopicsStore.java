/*
 * Keeps a queue of topic operations in the "com.google.android.gms.appid" shared preferences,
 * stored under "topic_operation_queue" with comma separators. One instance is shared through a
 * weak reference. The instance's methods are synchronized on the instance, while getInstance locks
 * the class.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/** Stores and manages topic operations. */
public final class TopicsStore {

    public final Executor executor;

    public PrefsQueue topicQueue;

    public final SharedPreferences prefs;

    /**
     * Only weakly held, so once no caller keeps a strong reference, the store can be collected and
     * the next getInstance rebuilds it from preferences.
     */
    @GuardedBy("TopicsStore.class")
    public static WeakReference<TopicsStore> instanceRef;

    @WorkerThread
    public static synchronized TopicsStore getInstance(Context context, Executor executor) {
        TopicsStore instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }
        // The context and executor are used only when a new store is created; a later call with a
        // different executor still gets the existing store.
        if (instance == null) {
            instance =
                    new TopicsStore(
                            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE),
                            executor);
            // Must run before getCurrentTopic or removeTopic, because topicQueue stays null after
            // the constructor alone.
            instance.loadTopics();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    public TopicsStore(SharedPreferences prefs, Executor executor) {
        this.executor = executor;
        this.prefs = prefs;
    }

    @Nullable
    public synchronized TopicOperationEntry getCurrentTopic() {
        // Peeks at the head of the queue without removing it, then converts the stored string into
        // an entry.
        String currentTopic = topicQueue.peek();
        return TopicOperationEntry.fromString(currentTopic);
    }

    public synchronized boolean removeTopic(TopicOperationEntry topicOperation) {
        // Removes by the entry's serialized string, so the entry must serialize exactly as it was
        // stored.
        return topicQueue.remove(topicOperation.serialize());
    }

    @WorkerThread
    public final synchronized void loadTopics() {
        this.topicQueue = PrefsQueue.create(this.prefs, "topic_operation_queue", ",", executor);
    }

}
