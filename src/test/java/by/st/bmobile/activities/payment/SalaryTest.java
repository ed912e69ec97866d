/*
 * Drives the salary form: formWithEmployee logs in, waits for the signed contract, picks the
 * enrolment kind and adds the first employee with 150, and confirmation carries that form to the
 * commission screen, fills its banks and UNPs and continues to the confirmation screen. The tests
 * reuse these steps at growing length, checking first the totals on the form, then the two
 * payments listed, then storage from the confirmation's button.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.payment.salary.SalaryRequisitesZPActivity;
import by.st.bmobile.jobs.ServerTest;
import by.st.vtb.business.R;

/** Salary lists (type 61) made on the salary form against the stand-in bank: employees, commission, storage. */
public class SalaryTest extends ServerAppTest {

    /**
     * Returns the activity's list through PaymentByrTest.list with 8000 passed, a larger value
     * than the 4000 the pickers use.
     */
    static RecyclerView laidOut(Activity activity) {
        return PaymentByrTest.list(activity, 8000);
    }

    /**
     * Sets the text straight on the inner text view of the field found inside group, so the same
     * field id can be filled separately in different groups.
     */
    static void typeIn(View group, int field, String text) {
        ((TextView) group.findViewById(field).findViewById(R.id.vmbpet_text)).setText(text);
    }

    /** Logs in, opens the salary form (the signed contract comes chosen), picks the enrolment kind and gives the first employee 150. */
    static SalaryRequisitesZPActivity formWithEmployee() throws Exception {
        SalaryRequisitesZPActivity form = Robolectric.buildActivity(SalaryRequisitesZPActivity.class,
                SalaryRequisitesZPActivity.Companion.newIntent(PaymentByrTest.loginWithAccounts())).setup().get();
        // The form chooses the signed contract by itself; waiting until its number has text keeps
        // the enrolment pick from running before that.
        ServerTest.await("the signed contract is chosen", () -> ((TextView) form.findViewById(R.id.zp_contract_number)
                .findViewById(R.id.vmbpet_text)).length() > 0);
        PaymentValTest.pick(form, R.id.zp_enrollment, "Заработная плата");
        tap(form.findViewById(R.id.zp_add_employee));
        Activity add = PaymentByrTest.next(form);
        ServerTest.await("the employees load", () -> PaymentByrTest.findList(add.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        // Tapping the first employee opens an amount dialog; its positive button accepts 150, and
        // fse_send_btn returns the chosen employees to the form.
        tap(laidOut(add).getChildAt(0));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.di_input).findViewById(R.id.vmbpet_text)).setText("150");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        tap(add.findViewById(R.id.fse_send_btn));
        PaymentByrTest.run(5);
        return form;
    }

    /** On to the commission screen; fills the banks and UNPs of the payment to the transit account and of the commission. */
    static Activity confirmation() throws Exception {
        SalaryRequisitesZPActivity form = formWithEmployee();
        tap(form.findViewById(R.id.zp_next));
        Activity commission = PaymentByrTest.next(form);
        PaymentValTest.pick(commission, R.id.asto_from_account, "Текущий счет");
        // The transit payment group and the commission group get the same bank code and name;
        // their fields share ids and are told apart only by the group.
        for (int group : new int[]{R.id.asto_req_group, R.id.asto_comiss_group}) {
            typeIn(commission.findViewById(group), R.id.vmba_bank_code, "ABNKBY2X");
            typeIn(commission.findViewById(group), R.id.vmba_bank_name, "Банк (стенд)");
        }
        typeIn(commission.getWindow().getDecorView(), R.id.asto_unp, "190000001");
        typeIn(commission.getWindow().getDecorView(), R.id.asto_comiss_unp, "190000001");
        tap(commission.findViewById(R.id.payment_continue));
        return PaymentByrTest.next(commission);
    }

    @Test
    public void chosenEmployeeGivesTheTotalAndTheContractsCommission() throws Exception {
        SalaryRequisitesZPActivity form = formWithEmployee();
        // The total 150.00 BYN is the one employee's 150, and the commission 0.75 BYN below is 150
        // × 0.005.
        assertEquals("150.00 BYN", ((TextView) form.findViewById(R.id.zp_amount)).getText().toString());
        // the signed contract's 0.5 %
        assertEquals("0.75 BYN", ((TextView) form.findViewById(R.id.zp_commision_amount)).getText().toString());
    }

    @Test
    public void commissionScreenGivesTheTransitAndCommissionPayments() throws Exception {
        String shown = PaymentPickTest.text(laidOut(confirmation()), " ");
        // Each payment is listed as its account, two spaces and its amount with currency; the 0.75
        // commission matches the form's.
        assertTrue(shown, shown.contains("BY55ABNK30120000000000020933  150.00 BYN"));
        assertTrue(shown, shown.contains("BY07ABNK30120000000000010933  0.75 BYN"));
    }

    @Test
    public void salaryListIsStored() throws Exception {
        Activity confirm = confirmation();
        // icb_button is the confirm button inside the confirmation list, so the list is laid out
        // before it is looked up.
        tap(laidOut(confirm).findViewById(R.id.icb_button));
        PaymentByrTest.run(40);
        Activity result = PaymentByrTest.next(confirm);
        assertEquals(PaymentResultActivity.class, result.getClass());
        // The result screen's text must name the 150.00 sent for the one employee.
        assertTrue(((TextView) result.findViewById(R.id.apr_result)).getText().toString().contains("150.00"));
        // shown only for the id of the document that the stand-in stored
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }
}
