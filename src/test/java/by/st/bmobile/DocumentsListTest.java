/*
 * Checks the Documents tab's list, both in demo mode and against the bank server. openDocumentsTab
 * taps the bottom tab and asserts that the content frame holds DocumentsAllFragment. documents
 * counts only the DocumentItemView entries of the list adapter. The demo test narrows the list by
 * search text and then opens the filter screen. The server test narrows the list by status chips
 * and tries a group delete once nothing is listed. Because the class extends AppTest, the server
 * test starts and stops the bank server itself.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;

import app.core.ItemAdapter2;
import app.core.ListItem;
import app.core.DocumentItemView;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.activities.documents.DocumentFilterActivity;
import by.st.bmobile.fragments.documents.DocumentsAllFragment;
import by.st.vtb.business.R;
import standin.bank.BankServer;

/** Job 8.1: the Documents tab lists the documents, by status chip and search text, and opens the filter. */
public class DocumentsListTest extends AppTest {

    static MainContentActivity openDocumentsTab(MainContentActivity main) {
        tap(main.findViewById(R.id.navigation_documents));
        DemoLoginTest.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame) instanceof DocumentsAllFragment);
        return main;
    }

    static int documents(MainContentActivity main) {
        int count = 0;
        // Each DocumentItemView adds 1 and any other kind of ListItem adds 0, so the count stays
        // the same whatever other rows the adapter holds.
        for (ListItem item : ((ItemAdapter2) ((RecyclerView) main.findViewById(R.id.fda_list)).getAdapter()).getItems()) {
            count += item instanceof DocumentItemView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void demoTabListsSearchesAndOpensTheFilter() {
        MainContentActivity main = openDocumentsTab(DemoLoginTest.demoLogin());
        assertEquals(4, documents(main));

        ((EditText) main.findViewById(R.id.search_src_text)).setText("zzz-no-such-document");
        // Lets the search filter run before counting; a text that matches no document leaves 0
        // documents.
        DemoLoginTest.settle();
        assertEquals(0, documents(main));

        tap(main.findViewById(R.id.msfd_filter));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentFilterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverJournalByStatusChip() throws Exception {
        // Started here because AppTest, unlike ServerAppTest, does not start the server.
        BankServer.start();
        try {
            MainContentActivity main = openDocumentsTab(PaymentByrTest.loginWithAccounts());
            SignAndSendTest.awaitIdle();
            assertEquals(4, documents(main));

            ChipGroup chips = main.findViewById(R.id.filterChips);
            ((Chip) chips.getChildAt(1)).setChecked(true); // the first status of dictionary 6650: needs signing
            SignAndSendTest.awaitIdle();
            // Two of the four listed documents have the status that needs signing.
            assertEquals(2, documents(main));

            ((Chip) chips.getChildAt(3)).setChecked(true); // accepted by the bank: none
            SignAndSendTest.awaitIdle();
            // With no documents for the chip, the list is hidden rather than shown empty.
            assertEquals(View.GONE, main.findViewById(R.id.fda_list).getVisibility());
            tap(main.findViewById(R.id.msfd_group_oper));
            tap(shadowOf(BMobileApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.pdgo_group_del));
            // Group delete, tapped from the popup while nothing is listed, starts no activity.
            assertNull("no group delete of the documents no longer listed", shadowOf(main).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails, so that the server's fixed ports come free for
            // the next test.
            BankServer.stop();
        }
    }
}
