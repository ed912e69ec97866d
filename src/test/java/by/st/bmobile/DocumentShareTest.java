/*
 * Drives the document details screen through sharing its print form as PDF, then checks the Intent
 * that reaches the chosen app. The test first registers a send-capable activity with the package
 * manager so that the share sheet has a target. It then logs in against the bank server that
 * ServerAppTest starts for each test and opens document 1001. From there it walks the toolbar
 * share button, the format dialog and the first row of the sheet. The Intent read back must carry
 * the PDF type, that activity as its component, a provider URI and a read grant.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.vtb.business.R;

/** Job 8.3: sharing a document's print form as PDF, up to the Intent handed to the chosen app. */
public class DocumentShareTest extends ServerAppTest {

    @Test
    public void shareHandsThePdfToTheChosenApp() throws Exception {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        // Registers the activity with an ACTION_SEND filter so that the package manager can
        // resolve a send target; the shared Intent must later name exactly this component.
        shadowOf(BMobileApp.getInstance().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(BMobileApp.getInstance().getPackageManager()).addIntentFilterForActivity(mail, send);

        // Set before login and activity creation, so that the whole flow sees mounted external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginTest.login();
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class,
                DocumentDetailsActivity.createIntentForId(BMobileApp.getInstance(), 1001)).setup().get();
        // Lets document 1001 load from the server before the share button is used.
        SignAndSendTest.awaitIdle();
        details.shareItem.listener.onClick(null); // the toolbar's share button
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE)); // PDF
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView targets = sheet.findViewById(R.id.sbr_recycler);
        // Gives the list an exact 1000x1000 size and lays it out so that it creates its row views;
        // without a layout pass, getChildAt(0) has no child to return.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 1000, 1000);
        tap(targets.getChildAt(0));
        SignAndSendTest.awaitIdle();

        Intent shared = shadowOf(details).getNextStartedActivity();
        // The failure message carries the latest toast, so a run that shows an error instead of
        // sharing reports what the app said.
        assertTrue("no toast: " + ShadowToast.getTextOfLatestToast(), shared != null);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("application/pdf", shared.getType());
        assertEquals(mail, shared.getComponent());
        Uri file = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("by.st.vtb.business.provider", file.getAuthority());
        // Without this grant, the receiving app could not open the content URI served by the app's
        // provider.
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
