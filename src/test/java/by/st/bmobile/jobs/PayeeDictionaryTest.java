/*
 * Reaches the payee list through two settings screens, then adds, edits, searches for and deletes
 * payees. Adding and editing both end in confirm: it types an A-code into the dialog the app
 * shows, then closes the message that follows. The bank picker is answered with a result built by
 * hand. listed and open find a payee by exact title in the current adapter, so each step waits on
 * the list's contents.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowDialog;

import app.core.ItemAdapter;
import app.core.ListItem;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean;
import by.st.bmobile.fragments.settings.EditContragentFragment;
import by.st.bmobile.items.payment.dictionary.ContragentItem;
import by.st.bmobile.items.settings.SettingsItem;
import by.st.vtb.business.R;

/** Job 13.1: the payee dictionary from Settings, each change confirmed with the A-code, against the stand-in. */
public class PayeeDictionaryTest extends ServerTest {

    static MainContentActivity payees() throws InterruptedException {
        MainContentActivity main = SettingsTest.home();
        SettingsTest.setting(main, 477);
        SettingsTest.tap(main, R.id.fdt_types_list, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 485);
        // The wait uses the row count, so an empty payee list never passes it.
        await("the payees show", () -> SettingsTest.rows(main, R.id.fd_recycler) > 0);
        return main;
    }

    static boolean listed(MainContentActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.fd_recycler);
        // Returns false while the list is absent or holds another adapter, so a waiting check
        // simply fails until the list is back.
        if (list != null && list.getAdapter() instanceof ItemAdapter) {
            for (ListItem i : ((ItemAdapter) list.getAdapter()).getItems()) {
                // Titles must match in full, so an edited title that merely starts with the
                // searched one does not count.
                if (i instanceof ContragentItem && title.equals(((ContragentItem) i).bean.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    static EditContragentFragment open(MainContentActivity main, String title) throws InterruptedException {
        SettingsTest.tap(main, R.id.fd_recycler, i -> i instanceof ContragentItem && title.equals(((ContragentItem) i).bean.getTitle()));
        await("the payee's form shows", () -> shown(main) instanceof EditContragentFragment);
        return (EditContragentFragment) shown(main);
    }

    /** Enters the A-code the bank asks for, then closes the message that the payee is saved. */
    static void confirm(MainContentActivity main, int savedMessage) throws InterruptedException {
        await("the A-code is asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.acode_input) != null);
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.acode_input)).setText("1234");
        tap(code.getActionButton(DialogAction.POSITIVE));
        // The save counts as done only when the latest dialog's text equals the given message, so
        // any other dialog keeps the wait going.
        await("the payee is saved", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && main.getString(savedMessage).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        // Closing the message with its positive button returns to the list that the callers then
        // check.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void aPayeeAddedThenEditedWithTheACodeIsListed() throws InterruptedException {
        MainContentActivity main = payees();
        shadowOf(main).clickMenuItem(R.id.da_action_add);
        await("the new payee's form shows", () -> shown(main) instanceof EditContragentFragment);
        EditContragentFragment form = (EditContragentFragment) shown(main);
        form.title.setTextContent("Арендодатель");
        form.name.setTextContent("ООО \"Арендодатель\"");
        form.unp.setTextContent("100000007");
        form.account.setTextContent("BY25CDEF30120000000000070933");
        // Tapping the bank code field starts the bank picker. Its result is then delivered by
        // hand, with the bean wrapped through Parceler under the key bean.
        tap(form.beneficiaryBankCode.findViewById(R.id.vmbpctv_text));
        PaymentBankBean bank = new PaymentBankBean();
        bank.setBicCode("CDEFBY2X");
        bank.setName("ОАО \"Банк Запад\"");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("bean", Parcels.wrap(bank)));
        tap(form.createButton);
        confirm(main, R.string.dictionary_contragents_add_message);
        await("the new payee is listed", () -> listed(main, "Арендодатель"));

        EditContragentFragment edit = open(main, "Арендодатель");
        edit.title.setTextContent("Арендодатель офиса");
        tap(edit.getView().findViewById(R.id.fec_done_action_btn));
        confirm(main, R.string.dictionary_contragents_add_message); // the same message after the A-code
        // Both conditions matter: the old exact title must also be gone, so adding a second payee
        // instead of editing fails.
        await("the edited payee is listed", () -> listed(main, "Арендодатель офиса") && !listed(main, "Арендодатель"));
    }

    @Test
    public void aPayeeIsFoundByItsUnp() throws InterruptedException {
        MainContentActivity main = payees();
        MenuItem search = shadowOf(main).getOptionsMenu().findItem(R.id.da_action_search);
        // The search view exists only after the action view is expanded. setQuery with false
        // filters without submitting.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("100000022", false);
        await("the payee with that UNP is listed alone", () -> listed(main, "Поставщик") && !listed(main, "Покупатель"));
    }

    @Test
    public void aDeletedPayeeLeavesTheList() throws InterruptedException {
        MainContentActivity main = payees();
        // The count taken before deletion lets the check require exactly one row fewer.
        int before = SettingsTest.rows(main, R.id.fd_recycler);
        tap(open(main, "Покупатель").getView().findViewById(R.id.fec_remove_action_btn));
        // Deletion first asks in a MaterialDialog, and its positive button confirms.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        await("the payee leaves the list", () -> !listed(main, "Покупатель") && SettingsTest.rows(main, R.id.fd_recycler) == before - 1);
        assertEquals(before - 1, SettingsTest.rows(main, R.id.fd_recycler));
    }
}
