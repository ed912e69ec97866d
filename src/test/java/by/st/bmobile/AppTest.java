package by.st.bmobile;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the Robolectric tests. Robolectric creates the manifest's application, BMobileApp, for
 * each test, and its onCreate starts Koin; Koin's context outlives the test in the same class
 * loader, so it is stopped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }
}
