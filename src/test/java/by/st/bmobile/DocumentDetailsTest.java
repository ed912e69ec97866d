/*
 * Opens the details screen of demo document 1001 after the demo login and checks that its field
 * list is rendered. It then opens the floating action menu and checks which action labels are
 * shown for that document.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.vtb.business.R;

/** Job 8.3: a document's details, rendered for its type, with the actions its status allows. */
public class DocumentDetailsTest extends AppTest {

    @Test
    public void detailsShowTheFieldsAndTheAllowedActions() {
        DemoLoginTest.demoLogin();
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class,
                DocumentDetailsActivity.createIntentForId(BMobileApp.getInstance(), 1001)).setup().get();
        // settle lets the document load before its rows are counted.
        DemoLoginTest.settle();
        RecyclerView fields = details.findViewById(R.id.apd_recycler);
        assertTrue("the render lists the document's fields", fields.getAdapter().getItemCount() > 3);

        // The labels below are read after this tap on the floating button and the settle that
        // follows.
        AppTest.tap(details.findViewById(R.id.apd_fab));
        DemoLoginTest.settle();
        // demo document 1001 needs signing: sign, visa, delete and copy, and no send or recall
        assertEquals(View.VISIBLE, details.findViewById(R.id.apd_label_sign).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.apd_label_visa).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.apd_label_copy).getVisibility());
        // Send and recall only have to be not visible, so both GONE and INVISIBLE pass.
        assertTrue(details.findViewById(R.id.apd_label_send).getVisibility() != View.VISIBLE);
        assertTrue(details.findViewById(R.id.apd_label_recall).getVisibility() != View.VISIBLE);
    }
}
