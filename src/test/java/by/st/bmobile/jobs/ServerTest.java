package by.st.bmobile.jobs;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.vtb.business.R;

/** Base of the job tests run against the stand-in bank server (fresh state for each test). */
public abstract class ServerTest extends ServerAppTest {

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static Fragment shown(MainContentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame);
    }
}
