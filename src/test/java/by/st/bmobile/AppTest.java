package by.st.bmobile;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import app.core.ModuleSettings;

/**
 * Base of the Robolectric tests. Robolectric creates the manifest's application, BMobileApp, for
 * each test, and its onCreate starts Koin; Koin's context outlives the test in the same class
 * loader, so it is stopped after each test. So is FileProvider's cache of its roots, which would
 * point a later test's shared files at an earlier test's storage, and ModuleSettings' record of a
 * merge done "for the rest of the process", which would leave the next test's user no home modules.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static List<Object> defaultModules;

    @Before
    public void keepModuleDefaults() throws ReflectiveOperationException {
        if (defaultModules == null) {
            defaultModules = new ArrayList<>(moduleSetting("defaultModules"));
        }
    }

    @After
    public void forgetModuleMerge() throws ReflectiveOperationException {
        List<Object> modules = moduleSetting("defaultModules");
        modules.clear();
        modules.addAll(defaultModules);
        Field synced = ModuleSettings.class.getDeclaredField("modulesSynced");
        synced.setAccessible(true);
        synced.setBoolean(ModuleSettings.INSTANCE, false);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> moduleSetting(String name) throws ReflectiveOperationException {
        Field field = ModuleSettings.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<Object>) field.get(ModuleSettings.INSTANCE);
    }

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @After
    public void forgetFileRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
