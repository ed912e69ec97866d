/*
 * Drives LogoutQueue on Robolectric's main looper. Each add restarts the wait, the logout runs
 * once a full IDLE_TIMEOUT_MILLIS has passed since the latest add, and clear cancels a pending
 * logout. The clock is moved forward in steps that stop 1000 ms short of the timeout and then
 * complete it.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IdleTimerTest extends AppTest {

    @Test
    public void logoutRunsOnlyAfterAFullIdlePeriod() {
        LogoutQueue queue = new LogoutQueue();
        AtomicInteger logouts = new AtomicInteger();
        Runnable logout = logouts::incrementAndGet;
        long almost = LogoutQueue.IDLE_TIMEOUT_MILLIS - 1000;

        queue.add(logout);
        // The clock is advanced to 1000 ms before the timeout, which is too early for a logout.
        ShadowLooper.idleMainLooper(almost, TimeUnit.MILLISECONDS);
        // a user interaction starts the wait again
        queue.add(logout);
        ShadowLooper.idleMainLooper(almost, TimeUnit.MILLISECONDS);
        assertEquals(0, logouts.get());

        // These 1000 ms complete one full period since the second add, so the logout runs exactly
        // once.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, logouts.get());

        queue.add(logout);
        queue.clear();
        // Even a full period after clear, the count stays at 1, so the cleared logout never runs.
        ShadowLooper.idleMainLooper(LogoutQueue.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(1, logouts.get());
    }
}
