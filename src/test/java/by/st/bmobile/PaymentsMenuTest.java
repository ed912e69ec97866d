/*
 * Checks where the rows of the payments tab lead for a demo user. tapRow logs in as demo, opens
 * the payments tab and finds the list inside the content frame. It then taps the row at the given
 * adapter position and returns the next started Intent, or null when nothing starts. The tests
 * check the form's e_pay_type extra, and that the salary row starts nothing.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.activities.payment.PaymentRequisitesActivity;
import by.st.vtb.business.R;

/** The payments tab's rows lead to their forms; the salary row is closed to demo users. */
public class PaymentsMenuTest extends AppTest {

    /** Taps the row at position (0 is the header: 1 legal entity, 2 individual, 3 budget, 4 salary). */
    private static Intent tapRow(int position) {
        MainContentActivity main = DemoLoginTest.demoLogin();
        tap(main.findViewById(R.id.navigation_payment));
        DemoLoginTest.settle();
        RecyclerView menu = PaymentByrTest.findList(main.findViewById(R.id.amc_content_frame));
        // No scrolling is done, so the row must already be laid out after the tab settles;
        // otherwise there is no view holder to tap.
        tap(menu.findViewHolderForAdapterPosition(position).itemView);
        DemoLoginTest.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void individualRowOpensTheFormForAnIndividual() {
        Intent form = tapRow(2);
        assertEquals(PaymentRequisitesActivity.class.getName(), form.getComponent().getClassName());
        // The individual row maps to pay type 1 and the budget row to 2; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(1, form.getIntExtra("e_pay_type", -1));
    }

    @Test
    public void budgetRowOpensTheFormForABudgetPayment() {
        assertEquals(2, tapRow(3).getIntExtra("e_pay_type", -1));
    }

    @Test
    public void salaryRowStartsNothingForADemoUser() {
        // Null means that no activity was started for the tapped row.
        assertNull(tapRow(4));
    }
}
