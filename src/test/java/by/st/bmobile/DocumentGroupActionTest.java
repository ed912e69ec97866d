/*
 * Walks a group delete through the Documents tab as the director. It opens the group menu's popup
 * and picks delete, then builds the group action screen from the started intent, selects all and
 * confirms the dialog. Finally it builds the result screen and checks its title and that the bank
 * no longer gives the three documents.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentGroupActionActivity;
import by.st.bmobile.activities.documents.DocumentGroupActionResultActivity;
import by.st.vtb.business.R;

/** Job 8.7: a group delete from the Documents tab's group menu, done by the stand-in bank. */
public class DocumentGroupActionTest extends ServerAppTest {

    @Test
    public void groupDeleteOfAllDeletableDocuments() throws Exception {
        MainContentActivity main = DocumentSimSignTest.home("DIRECTOR", "Director1");
        AppTest.tap(main.findViewById(R.id.navigation_documents));
        SignAndSendTest.awaitIdle();
        AppTest.tap(main.findViewById(R.id.msfd_group_oper));
        // The group menu is a popup window, so its delete item is looked up in Robolectric's
        // latest popup rather than in the main screen.
        AppTest.tap(shadowOf(BMobileApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.pdgo_group_del));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentGroupActionActivity.class.getName(), intent.getComponent().getClassName());

        DocumentGroupActionActivity group = Robolectric.buildActivity(DocumentGroupActionActivity.class, intent).setup().get();
        AppTest.tap(group.toolbarActions.get(group.selectAllAction)); // the toolbar's "all" button
        assertEquals(3, group.selectedCount); // 1001, 1002 and 1004; the executed 1003 can't be deleted
        AppTest.tap(group.findViewById(R.id.adgo_action_btn));
        // The delete asks for confirmation in a MaterialDialog, and its positive button is tapped
        // like any control.
        AppTest.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        SignAndSendTest.awaitIdle();

        // Started activities are only recorded, so the result screen is built from the intent the
        // group screen recorded.
        Intent result = shadowOf(group).getNextStartedActivity();
        assertEquals(DocumentGroupActionResultActivity.class.getName(), result.getComponent().getClassName());
        DocumentGroupActionResultActivity shown = Robolectric.buildActivity(DocumentGroupActionResultActivity.class, result).setup().get();
        // The title counts deleted against selected documents, here three of three.
        assertEquals("Удалено 3 из 3", ((TextView) shown.findViewById(R.id.adgar_title)).getText().toString());
        assertTrue(DocumentMoreActionsTest.gone(1001) && DocumentMoreActionsTest.gone(1002) && DocumentMoreActionsTest.gone(1004));
    }
}
