/*
 * A Robolectric test that makes an obligation statement from row 8 of the payments tab. It picks
 * an account and the first status in three status fields, then sends. It checks that the result
 * screen offers the button to the stored document. pickStatus opens a field's bottom sheet and
 * lays its list out at a fixed size, so rows exist to tap.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.ServerAppTest;
import by.st.vtb.business.R;

/** Job 5.8: an obligation statement (type 73) made from the payments tab, stored by the stand-in. */
public class ObligationTest extends ServerAppTest {

    /** Taps the status icon of the field and the first status of the sheet it opens. */
    static void pickStatus(Activity form, int field) throws Exception {
        // Tapping the field's text opens a sheet, a dialog whose list is found through the latest
        // shown dialog.
        tap(form.findViewById(field).findViewById(R.id.vmbpet_text));
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.bsdr_recyclerView);
        // The sheet's list gets no size on its own. Measuring and laying it out creates its rows,
        // so child 0 exists.
        statuses.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        statuses.layout(0, 0, 1000, 2000);
        tap(statuses.getChildAt(0));
        PaymentByrTest.run(5);
    }

    @Test
    public void obligationIsStored() throws Exception {
        // Row 8 of the payments tab must open the obligation form, as the next check requires.
        Activity form = TransferAccTest.openRow(PaymentByrTest.loginWithAccounts(), 8);
        assertEquals(ObligationRequisitesActivity.class, form.getClass());
        PaymentByrTest.pickFirst(form, R.id.aor_account);
        pickStatus(form, R.id.aor_tax);
        pickStatus(form, R.id.aor_insurance);
        pickStatus(form, R.id.aor_pension);
        Activity result = TransferAccTest.send(form, R.id.aor_next);

        assertEquals(PaymentResultActivity.class, result.getClass());
        // The payment result shows this button only for the id of a stored document.
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }
}
