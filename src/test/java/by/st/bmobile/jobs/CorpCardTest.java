/*
 * Navigation helpers for the corporate card tests. next takes the activity a screen started and
 * builds it through Robolectric, and filled waits until a list holds rows. cards starts the card
 * list for contract 5001 through the activity's own starter. The single test checks that this list
 * is visible once it is filled.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.module_corpcard.ui.activity.CorpCardsByIdActivity;
import by.st.vtb.business.R;

/** Area 11: corporate cards from the home module against the stand-in bank server. */
public class CorpCardTest extends ServerTest {

    static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        // Robolectric records started activities without running them. The intent is therefore
        // checked for the expected class, then built and set up by hand.
        await("the next screen starts", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static RecyclerView filled(Activity activity, int id) throws InterruptedException {
        await("the list fills", () -> {
            RecyclerView list = activity.findViewById(id);
            // The view is looked up on every check because it may not exist yet. The list is
            // returned only after it has at least one row.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity.findViewById(id);
    }

    /** Opens the cards of the seeded contract as its home module and list do. */
    static CorpCardsByIdActivity cards(MainContentActivity main) throws InterruptedException {
        CorpCardsByIdActivity.Companion.start(main, 5001);
        return next(main, CorpCardsByIdActivity.class);
    }

    @Test
    public void contractsCardsAreListed() throws InterruptedException {
        CorpCardsByIdActivity cards = cards(LoginTest.login());
        RecyclerView list = filled(cards, R.id.ad_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

}
