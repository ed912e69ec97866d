/*
 * Opens a contract from the card list and checks that the statement filter defaults to the period
 * from one month ago to today. It applies that period and opens the first operation row to check
 * its amount. It then returns to the statement and shares it, expecting a toast once the print
 * form is saved. shownIn reads the fragment shown in the contract's navigation host, and tapRow
 * scrolls a row into view before tapping it.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AccountStatementItem2;
import app.core.ItemAdapter;
import by.st.bmobile.LoginTest;
import by.st.bmobile.module_corpcard.ui.activity.CorpCardsByIdActivity;
import by.st.bmobile.module_corpcard.ui.activity.CorpContractInfoActivity;
import by.st.bmobile.module_corpcard.ui.fragments.CorpCardOperationDetailsFragment;
import by.st.bmobile.module_corpcard.ui.fragments.CorpContractExtractFragment;
import by.st.bmobile.views.MBDateChoose;
import by.st.vtb.business.R;

/** Job 11.2: a card's contract, its statement for the filter's period, an operation, the share, against the stand-in. */
public class CorpCardStatementTest extends ServerTest {

    static Fragment shownIn(CorpContractInfoActivity info) {
        // The primary navigation fragment of the host's child manager is the screen currently
        // shown.
        return info.getSupportFragmentManager().findFragmentById(R.id.navHostCorpInfo).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        await("the row is laid out", () -> {
            // Scrolling inside the condition repeats it on each check, so a row that is laid out
            // late is still reached.
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void statementOfTheFilteredPeriodShowsAnOperationAndIsShared() throws InterruptedException {
        CorpCardsByIdActivity cards = CorpCardTest.cards(LoginTest.login());
        tapRow(CorpCardTest.filled(cards, R.id.ad_recycler), 0);
        CorpContractInfoActivity info = CorpCardTest.next(cards, CorpContractInfoActivity.class);
        CorpCardTest.filled(info, R.id.accountInfoList);
        tap(info.findViewById(R.id.filterButton));
        await("the filter shows", () -> info.findViewById(R.id.startDateChoose) != null);
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Calendar monthAgo = Calendar.getInstance();
        // Lowering MONTH by one lets Calendar roll back the year: month 0 becomes month 11 of the
        // year before. A day past the end of the shorter month rolls into the following month.
        monthAgo.set(Calendar.MONTH, monthAgo.get(Calendar.MONTH) - 1);
        // Both sides use the same dd.MM.yyyy pattern and default locale. The check therefore
        // compares the filter's two date fields as one string.
        assertEquals("from a month ago to today", day.format(monthAgo.getTime()) + " - " + day.format(new Date()),
                ((MBDateChoose) info.findViewById(R.id.startDateChoose)).getValue() + " - " + ((MBDateChoose) info.findViewById(R.id.endDateChoose)).getValue());
        shadowOf(info).clickMenuItem(R.id.menu_ok_menu); // the filter's own period: the last month
        await("the statement shows", () -> shownIn(info) instanceof CorpContractExtractFragment);
        RecyclerView operations = CorpCardTest.filled(info, R.id.operationsList);
        int row = 0;
        // Rows before the first AccountStatementItem2 are skipped. That first operation row is the
        // one the amount check below expects.
        while (!(((ItemAdapter) operations.getAdapter()).getItem(row) instanceof AccountStatementItem2)) {
            row++;
        }
        tapRow(operations, row);
        await("the operation shows", () -> shownIn(info) instanceof CorpCardOperationDetailsFragment);
        String amount = ((TextView) info.findViewById(R.id.amountCorpOperDetail)).getText().toString();
        assertTrue("the newest operation, a payment of 50: " + amount, amount.startsWith("- 50"));

        // Going back through the dispatcher returns the navigation host to the statement, where
        // the share menu item is.
        info.getOnBackPressedDispatcher().onBackPressed();
        await("the statement shows again", () -> shownIn(info) instanceof CorpContractExtractFragment);
        shadowOf(info).clickMenuItem(R.id.share_coprcardextract);
        // Sharing first asks in a MaterialDialog. Its positive button leads to a second dialog
        // that has the download option.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sbr_tv_download));
        // Saving is detected only by a toast appearing. Its text is not compared.
        await("the bank's print form is saved", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
