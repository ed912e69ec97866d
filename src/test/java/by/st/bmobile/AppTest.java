package by.st.bmobile;

import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.ModuleSettings;
import butterknife.internal.DebouncingOnClickListener;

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

    /**
     * ButterKnife's click debounce (a static flag) is turned on again by a task on the main looper;
     * a test that ends before that task runs would leave every later bound click ignored.
     */
    @Before
    public void enableBoundClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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

    /**
     * Taps a control as a finger does: scrolls it into view, then clicks the topmost clickable
     * view at its centre (the control itself, or a view that covers it and takes the tap).
     */
    public static void tap(View control) {
        ShadowLooper.idleMainLooper();
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View hit = topmostClickable(control.getRootView(), at[0] + control.getWidth() / 2,
                at[1] + control.getHeight() / 2);
        assertNotNull("a clickable view under the tap on " + control + (control.isShown() ? "" : " (not shown)"), hit);
        if (hit.isEnabled()) {
            hit.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The last drawn (so topmost) clickable shown view whose bounds hold the point. */
    private static View topmostClickable(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = topmostClickable(children.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        boolean holds = x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
        return holds && (view.isClickable() || view.isLongClickable()) ? view : null;
    }
}
