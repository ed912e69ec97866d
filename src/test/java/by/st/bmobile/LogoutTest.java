/*
 * Checks that the More menu's exit entry, once confirmed, takes a demo user back to the login
 * screen. The test opens the More tab and finds the EXIT navigation item by scanning the adapter's
 * items. It scrolls to that item so that its view holder exists, taps it and accepts the
 * confirmation dialog. The Intent that follows must target EnterBankActivity with
 * FLAG_ACTIVITY_CLEAR_TOP set.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;

import java.util.List;

import app.core.ItemAdapter;
import app.core.ListItem;
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem;
import by.st.bmobile.items.navigation.NavigationItem;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.fragments.settings.MoreFragment;
import by.st.vtb.business.R;

public class LogoutTest extends AppTest {

    @Test
    public void exitFromTheMoreMenuReturnsToTheLoginScreen() {
        MainContentActivity main = DemoLoginTest.demoLogin();

        tap(main.findViewById(R.id.navigation_more));
        DemoLoginTest.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame) instanceof MoreFragment);
        RecyclerView more = main.findViewById(R.id.fm_more_list);
        List<ListItem> entries = ((ItemAdapter) more.getAdapter()).getItems();
        // The scan keeps the position of the last entry whose menu item is EXIT.
        int exit = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof NavigationItem
                    && ((NavigationItem) entries.get(i)).getMenuItem() == AuthZoneNavigationMenuItem.EXIT) {
                exit = i;
            }
        }
        // A view holder exists only for a laid-out row, so the list scrolls to the entry before
        // looking it up.
        more.scrollToPosition(exit);
        DemoLoginTest.settle();
        tap(more.findViewHolderForAdapterPosition(exit).itemView);
        DemoLoginTest.settle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The exit takes effect only after the dialog's positive button is tapped.
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        DemoLoginTest.settle();

        Intent next = shadowOf(BMobileApp.getInstance()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EnterBankActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP makes the login screen drop the activities above it in the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
