/*
 * Drives the products tab against the server. quotes opens the tab and returns the quote list once
 * it has rows, and the first test checks the format of a pair name. register buys 100 at the first
 * buying rate and confirms the deal the server proposes. The refusal test moves the pager to the
 * deals page, finds a registered deal and cancels it from its action sheet. DealRequisitesTest and
 * DealsFilterTest call quotes and register after their own login.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.DealItem;
import app.core.ItemAdapter;
import app.core.ItemAdapter2;
import app.core.ListItem;
import app.core.Provider;
import by.st.bmobile.activities.payment.RefuseResultActivity;
import by.st.bmobile.enumes.documents.TradesActionType;
import by.st.bmobile.items.common.TwoElementItem;

import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.module_conversion.presentation.fragments.ConversionMakeDealFragment;
import by.st.bmobile.module_conversion.presentation.fragments.RegisterDealResult;
import by.st.vtb.business.R;

/** Area 9: the products tab's quotes and deals against the stand-in bank server. */
public class ConversionTest extends ServerTest {

    /**
     * The list is looked up again after the wait because it may not exist before the tab opens. It
     * is returned only once its adapter holds more than one row.
     */
    static RecyclerView quotes(MainContentActivity main) throws InterruptedException {
        tap(main.findViewById(R.id.navigation_products));
        await("the quotes of the pairs show", () -> {
            RecyclerView list = main.findViewById(R.id.qf_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return main.findViewById(R.id.qf_list);
    }

    @Test
    public void productsTabShowsTheQuotes() throws InterruptedException {
        RecyclerView list = quotes(PaymentByrTest.loginWithAccounts());
        TextView pair = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icq_pair_name);
        // The pair name must be two three-letter upper-case codes joined by a slash: USD/EUR
        // matches, usd/eur does not.
        assertTrue(pair.getText().toString().matches("[A-Z]{3}/[A-Z]{3}"));
    }

    /** Buys 100 at the first quote and confirms the deal the bank proposes. */
    static void register(MainContentActivity main) throws InterruptedException {
        // Tapping the buying rate of row 0 opens the deal form. The amount is typed only after
        // that form is the fragment shown.
        tap(quotes(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icq_buying_rate));
        await("the deal form opens", () -> shown(main) instanceof ConversionMakeDealFragment);
        ((EditText) main.findViewById(R.id.fcmd_input_amount)).setText("100");
        // The go button is tapped only once it is enabled after the amount is typed. Tapping
        // earlier would hit a disabled button.
        await("the amount is counted at the rate", () -> main.findViewById(R.id.fcmd_btn_go).isEnabled());
        tap(main.findViewById(R.id.fcmd_btn_go));
        await("the bank proposes the deal", () -> main.findViewById(R.id.conversion_deal_content) != null
                && main.findViewById(R.id.conversion_deal_content).getVisibility() == View.VISIBLE);
        List<String> amounts = new ArrayList<>(); // the confirmation's: bought, then paid
        // Only TwoElementItem rows are collected, in list order, so index 0 is the first such row
        // and index 1 the second. Other row types are skipped.
        for (ListItem item : ((ItemAdapter) ((RecyclerView) main.findViewById(R.id.conversion_deal_list)).getAdapter()).getItems()) {
            if (item instanceof TwoElementItem) {
                amounts.add(((TwoElementItem) item).getContent());
            }
        }
        // The first amount must begin with the 100 typed in, and the second must contain a
        // non-zero digit, so a paid amount of 0.00 fails. The collected list is the failure
        // message.
        assertTrue(amounts.toString(), amounts.get(0).startsWith("100") && amounts.get(1).matches(".*[1-9].*"));
        tap(main.findViewById(R.id.conversion_deal_confirm));
        await("the deal is registered", () -> shown(main) instanceof RegisterDealResult);
        TextView status = main.findViewById(R.id.statusRegisterDealResultFragment);
        // Success is judged by the status text equalling the app's own successful-registration
        // string.
        assertEquals(main.getString(R.string.conversion_register_successful_title), status.getText().toString());
    }

    @Test
    public void refusingADealFromTheDealListIsConfirmed() throws InterruptedException {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        quotes(main);
        ((ViewPager) main.findViewById(R.id.fcp_pager)).setCurrentItem(1);
        await("the deals show", () -> {
            RecyclerView list = main.findViewById(R.id.fcmt_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        RecyclerView deals = main.findViewById(R.id.fcmt_list);
        List<ListItem> items = ((ItemAdapter2) deals.getAdapter()).getItems();
        // -1 means no match. When several registered deals are listed, the loop keeps the last
        // one, not the first.
        int deal = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DealItem && ((DealItem) items.get(i)).getDeal().status.equals("$deal_state.registered")) {
                deal = i;
            }
        }
        // This text only feeds the assertion message: it names each deal, or the class of any
        // other row, to show what was loaded.
        StringBuilder listed = new StringBuilder();
        for (ListItem i : items) {
            listed.append(i instanceof DealItem ? ((DealItem) i).getDeal().toString() : i.getClass().getSimpleName()).append("; ");
        }
        assertTrue("a registered deal is listed: " + listed, deal >= 0);
        // A copy is needed because deal is reassigned in the loop above, and a lambda can only
        // capture effectively final locals.
        int at = deal;
        // Scrolling first gives an off-screen row a view holder.
        deals.scrollToPosition(deal);
        await("the deal shows", () -> deals.findViewHolderForAdapterPosition(at) != null);
        tap(deals.findViewHolderForAdapterPosition(deal).itemView);
        await("the deal's details show", () -> main.findViewById(R.id.conversionActionButton) != null
                && main.findViewById(R.id.conversionActionButton).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.conversionActionButton));
        // The action button opens a dialog, and its list is read from the latest dialog
        // Robolectric recorded.
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.bsdr_recyclerView);
        List<ListItem> rows = ((ItemAdapter) actions.getAdapter()).getItems();
        for (int i = 0; i < rows.size(); i++) {
            // Only the row whose provider value is CANCEL is tapped. cancel is a final copy of i
            // for the lambda.
            if (rows.get(i) instanceof Provider && ((Provider) rows.get(i)).getValue() == TradesActionType.CANCEL) {
                int cancel = i;
                await("the actions show", () -> actions.findViewHolderForAdapterPosition(cancel) != null);
                tap(actions.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // Success is read from the e_is_success extra of the started RefuseResultActivity, which
        // defaults to false when the extra is absent.
        await("the refusal's result opens", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(RefuseResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("e_is_success", false));
    }
}
