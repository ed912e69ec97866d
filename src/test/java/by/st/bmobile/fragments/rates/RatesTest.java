package by.st.bmobile.fragments.rates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.vtb.business.R;

/** Job 12.1: the national bank's rates on the login screen's rates tab, from the stand-in. */
public class RatesTest extends ServerAppTest {

    @Test
    public void ratesTabShowsTodaysRatesAgainstTheDayBefore() throws Exception {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        enter.findViewById(R.id.navigation_rates).performClick();
        RecyclerView rates = null;
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            rates = enter.findViewById(R.id.fart_recycler);
            if (rates != null && rates.getAdapter() != null && rates.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(50);
        }
        // tomorrow has no rates yet, so today's are shown beside yesterday's
        assertTrue(rates.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, enter.findViewById(R.id.fart_error_text).getVisibility());
    }
}
