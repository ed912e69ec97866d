/*
 * Taps each bottom tab of the main shell in a demo session and checks which fragment then fills
 * the content frame. The local tap helper overloads the view tap of AppTest: it taps the tab, lets
 * the UI settle and returns the fragment found in amc_content_frame.
 */
package by.st.bmobile;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.fragments.documents.DocumentsAllFragment;
import by.st.bmobile.fragments.modules.ModulesListFragment;
import by.st.bmobile.fragments.payment.NewPaymentFragment;
import by.st.bmobile.fragments.settings.MoreFragment;
import app.core.ConversionPagerFragment;
import by.st.vtb.business.R;

/** Job 1.8: the bottom tabs of the main shell open their screens, and home brings the modules back. */
public class ShellTabsTest extends AppTest {

    private static Fragment tap(MainContentActivity main, int tab) {
        // Calls the single-argument view tap inherited from AppTest, not this helper.
        tap(main.findViewById(tab));
        DemoLoginTest.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame);
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainContentActivity main = DemoLoginTest.demoLogin();

        assertTrue(tap(main, R.id.navigation_payment) instanceof NewPaymentFragment);
        assertTrue(tap(main, R.id.navigation_documents) instanceof DocumentsAllFragment);
        assertTrue(tap(main, R.id.navigation_products) instanceof ConversionPagerFragment);
        assertTrue(tap(main, R.id.navigation_more) instanceof MoreFragment);
        // Home is tapped last, after the other tabs have replaced the modules list, so the check
        // shows that it comes back.
        assertTrue(tap(main, R.id.navigation_home) instanceof ModulesListFragment);
    }
}
