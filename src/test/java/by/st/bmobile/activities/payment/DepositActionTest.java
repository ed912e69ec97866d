/*
 * One Robolectric walk through topping up an existing deposit. It goes from the home's deposits
 * module to the list, then to the deposit's details and its action sheet, and on to the top-up
 * form, the confirmation and the A-code dialog. It ends by reading the document the server stored.
 * Each screen is reached by building the activity the previous one started (PaymentByrTest.next),
 * with looper idling after each tap. The row helper reads a confirmation value by matching its
 * header text.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.core.DocumentItemView;
import app.core.ItemAdapter2;
import app.core.ListItem;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.modules.ModuleType;
import by.st.bmobile.modules.HomeModulesTest;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.vtb.business.R;

/** Job 10.3: a deposit topped up from the deposits list, up to the bank's maximum, confirmed with its account and purpose and the A-code, stored by the stand-in. */
public class DepositActionTest extends ServerAppTest {

    @Test
    public void topUpFromTheDepositsListIsStoredForTheDeposit() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        // "More" on the deposits module opens the full deposits list inside the home, so the list
        // is found on main afterwards.
        tap(HomeModulesTest.moduleView(main, ModuleType.DEPOSITS).findViewById(R.id.imd_more));
        PaymentByrTest.run(20);
        RecyclerView deposits = main.findViewById(R.id.fda_list);
        List<ListItem> rows = ((ItemAdapter2) deposits.getAdapter()).getItems();
        int row = 0;
        // Skips rows that are not documents or have another contract number. If the contract is
        // absent, rows.get runs past the end and throws.
        while (!(rows.get(row) instanceof DocumentItemView && "Д-15/24".equals(((DocumentItemView) rows.get(row)).getDocument().getDocNum()))) {
            row++;
        }
        tap(deposits.findViewHolderForAdapterPosition(row).itemView);
        Activity details = PaymentByrTest.next(main);
        RecyclerView fields = details.findViewById(R.id.apd_recycler);
        int button = fields.getAdapter().getItemCount() - 1; // the deposit's action, after its fields
        // Scrolling and then idling lays out the last row, so its view holder exists when it is
        // looked up.
        fields.scrollToPosition(button);
        PaymentByrTest.run(5);
        tap(fields.findViewHolderForAdapterPosition(button).itemView.findViewById(R.id.aat_next_btn));
        // The action sheet is a dialog, so its list is found through the latest shown dialog, not
        // the activity.
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.bsdr_recyclerView);
        tap(actions.findViewHolderForAdapterPosition(0).itemView); // top up
        Activity form = PaymentByrTest.next(details);
        // Keeps only digits, so separators and currency do not matter. startsWith allows the
        // decimal digits that follow, for example "40 000.00" gives "4000000".
        String max = ((TextView) form.findViewById(R.id.tv_max_sum)).getText().toString().replaceAll("[^0-9]", "");
        assertTrue("50 000 less the rest of 10 000: " + max, max.startsWith("40000"));
        PaymentByrTest.type(form, R.id.edit_text_deposit_sum, "3275.40");
        form.findViewById(R.id.edit_text_deposit_sum).findViewById(R.id.vmbpet_text).requestFocus(); // back to the sum, as a tap does: its kopecks stay
        tap(form.findViewById(R.id.deposit_confirm_btn));
        PaymentByrTest.run(20);
        Activity confirm = PaymentByrTest.next(form);
        // Spaces are removed because the confirmation shows the account in groups.
        assertEquals("BY37ABNK34140000000070010933", row(confirm, R.string.payment_confirm_acc_depo).replace(" ", ""));
        assertEquals("Пополнение депозита по договору Д-15/24", row(confirm, R.string.depo_req_nazn));
        tap(confirm.findViewById(R.id.apс_next)); // the bank asks for the A-code
        PaymentByrTest.run(40);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.acode_input)).setText("1234");
        // Confirms the A-code dialog with its positive button.
        NewDepositTest.clickPositive();
        // The screen started after the confirmation names the stored document, and stored reads it
        // back.
        DocumentBean stored = PaymentPickTest.stored(PaymentByrTest.next(confirm));
        // DepositAcc carries the contract number, not an account number.
        assertEquals("Д-15/24", stored.getParamsInMap().get("DepositAcc"));
        assertEquals(3275.40, stored.getAmount(), 0.001);
    }

    /** The confirmation's value under the header given. */
    private static String row(Activity confirm, int header) {
        // Only children that are currently laid out are scanned, so an off-screen row is not found
        // and the result is null. contentEquals compares the header string with the view's
        // CharSequence.
        RecyclerView rows = confirm.findViewById(R.id.apc_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.itepc_header);
            if (title != null && confirm.getString(header).contentEquals(title.getText())) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.itepc_content)).getText().toString();
            }
        }
        return null;
    }
}
