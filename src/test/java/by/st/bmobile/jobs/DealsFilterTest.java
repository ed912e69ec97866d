/*
 * Opens the deal list and waits for more than one deal. It then opens DealsFilterActivity from the
 * last view of the main menu's last group and sets the status to the paid state. The filter's
 * result is fed back to the main activity by hand, and exactly one deal with that status must
 * remain.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.core.DealItem;
import app.core.ItemAdapter2;
import app.core.ListItem;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.module_conversion.presentation.fragments.DealsFilterActivity;
import by.st.bmobile.views.MBStateChoosenTextView;
import by.st.vtb.business.R;

/** Job 9.3: the deal list's filter keeps the deals of the status chosen. */
public class DealsFilterTest extends ServerTest {

    /**
     * Only DealItem rows are counted, so headers and other rows do not affect the totals checked
     * below.
     */
    static int dealsShown(RecyclerView list) {
        int deals = 0;
        for (ListItem item : ((ItemAdapter2) list.getAdapter()).getItems()) {
            deals += item instanceof DealItem ? 1 : 0;
        }
        return deals;
    }

    @Test
    public void filterByStatusKeepsThePaidDeal() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        ConversionTest.quotes(main);
        ((ViewPager) main.findViewById(R.id.fcp_pager)).setCurrentItem(1);
        await("the deals show", () -> {
            RecyclerView list = main.findViewById(R.id.fcmt_list);
            // More than one deal must show first; otherwise ending with a single deal would not
            // show that the filter removed any.
            return list != null && list.getAdapter() != null && dealsShown(list) > 1;
        });
        ViewGroup menu = main.menuLayoutMain;
        // The filter control is the last view of the menu layout's last child, and it is tapped
        // only once that child is shown.
        await("the deals' filter shows", () -> menu.getChildAt(menu.getChildCount() - 1).isShown());
        ViewGroup search = (ViewGroup) menu.getChildAt(menu.getChildCount() - 1);
        tap(search.getChildAt(search.getChildCount() - 1));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(DealsFilterActivity.class, asked.intent).setup().get();
        ((MBStateChoosenTextView) filter.findViewById(R.id.dealsDateFilterStatus)).setCode("$deal_state.paid".hashCode());
        // The first toolbar action is tapped to apply the filter, which sets the result read on
        // the next line.
        tap(((DealsFilterActivity) filter).toolbarActions.values().iterator().next());
        // Robolectric does not pass results back by itself, so the filter's result intent is
        // handed to the main activity by hand.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await("only the paid deal stays", () -> dealsShown(main.findViewById(R.id.fcmt_list)) == 1);
        for (ListItem item : ((ItemAdapter2) ((RecyclerView) main.findViewById(R.id.fcmt_list)).getAdapter()).getItems()) {
            if (item instanceof DealItem) {
                assertEquals("$deal_state.paid", ((DealItem) item).getDeal().status);
            }
        }
    }
}
