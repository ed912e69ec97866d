/*
 * Opens the login screen's rates tab and waits for the server's rates to fill the list. The first
 * test checks that more than one rate row is listed with the error text hidden. The second drags
 * the second rate above the first in the rates settings and expects the main list to follow. It
 * also expects the new order to survive on a freshly built login screen.
 */
package by.st.bmobile.fragments.rates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.enumes.NbrbRates;
import by.st.vtb.business.R;

/** Job 12.1: the national bank's rates on the login screen's rates tab, from the stand-in; their order. */
public class RatesTest extends ServerAppTest {

    /**
     * Polls up to 300 times, idling the main looper and sleeping 50 ms per pass (about 15
     * seconds). It stops once the recycler exists, has an adapter and holds more than one row. It
     * returns the activity either way and leaves the checking to the callers' asserts.
     */
    private static EnterBankActivity ratesTab() throws InterruptedException {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        tap(enter.findViewById(R.id.navigation_rates));
        RecyclerView rates = null;
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            rates = enter.findViewById(R.id.fart_recycler);
            if (rates != null && rates.getAdapter() != null && rates.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(50);
        }
        return enter;
    }

    private static RatesFragment rates(EnterBankActivity enter) {
        return (RatesFragment) enter.getSupportFragmentManager().findFragmentByTag(RatesFragment.TAG);
    }

    @Test
    public void ratesTabShowsTodaysRatesAgainstTheDayBefore() throws Exception {
        EnterBankActivity enter = ratesTab();
        RecyclerView rates = enter.findViewById(R.id.fart_recycler);
        // tomorrow has no rates yet, so today's are shown beside yesterday's
        assertTrue(rates.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, enter.findViewById(R.id.fart_error_text).getVisibility());
    }

    @Test
    public void ratesMovedUpStayFirst() throws Exception {
        EnterBankActivity enter = ratesTab();
        // Records which currency is second before the reorder, so the test can later look for it
        // in first place.
        NbrbRates second = rates(enter).showingRates.get(1).getIso();
        tap(enter.toolbarActions.get(rates(enter).settingsMenuItem));
        ShadowLooper.idleMainLooper();
        RatesSettingsFragment settings = (RatesSettingsFragment) enter.getSupportFragmentManager().findFragmentByTag(RatesSettingsFragment.TAG);

        // ItemTouchHelper keeps its callback in a private field. Reflection fetches it so onMove
        // can be called directly instead of simulating a drag gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true); // the drag helper's own step: the second rate dragged onto the first
        RecyclerView list = settings.ratesRecycler;
        ((ItemTouchHelper.Callback) callback.get(settings.dragHelper)).onMove(list,
                list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // Tapping the settings screen's own menu item is expected to apply the new order to the
        // rates list that showingRates holds.
        tap(enter.toolbarActions.get(settings.settingsMenuItem));
        ShadowLooper.idleMainLooper();
        assertEquals(second, rates(enter).showingRates.get(0).getIso());

        // A second ratesTab call builds a new activity, so the moved rate can only be first if its
        // order was stored outside the first activity.
        assertEquals(second, rates(ratesTab()).showingRates.get(0).getIso()); // the order is kept for the next start
    }
}
