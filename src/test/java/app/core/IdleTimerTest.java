package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdleTimerTest {

    @Test
    public void logoutRunsOnlyAfterAFullIdlePeriod() {
        LogoutQueue queue = new LogoutQueue();
        AtomicInteger logouts = new AtomicInteger();
        Runnable logout = logouts::incrementAndGet;
        long almost = LogoutQueue.IDLE_TIMEOUT_MILLIS - 1000;

        queue.add(logout);
        ShadowLooper.idleMainLooper(almost, TimeUnit.MILLISECONDS);
        // a user interaction starts the wait again
        queue.add(logout);
        ShadowLooper.idleMainLooper(almost, TimeUnit.MILLISECONDS);
        assertEquals(0, logouts.get());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, logouts.get());

        queue.add(logout);
        queue.clear();
        ShadowLooper.idleMainLooper(LogoutQueue.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(1, logouts.get());
    }
}
