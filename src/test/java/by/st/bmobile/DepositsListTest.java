/*
 * Logs in through the demo, puts the deposits list fragment into the main content frame under its
 * factory tag, and checks that its list has more than one row.
 */
package by.st.bmobile;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.fragments.documents.DepositsListFragment;
import by.st.vtb.business.R;

/** Job 10.1: the deposits list, opened as the home module's "more" opens it. */
public class DepositsListTest extends AppTest {

    @Test
    public void depositsListShowsTheDeposits() {
        MainContentActivity main = DemoLoginTest.demoLogin();
        // commitNow attaches the fragment synchronously, so its views exist when settle then lets
        // its loading finish.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.amc_content_frame, DepositsListFragment.Factory.create(), DepositsListFragment.Factory.getTag())
                .commitNow();
        DemoLoginTest.settle();
        RecyclerView list = main.findViewById(R.id.fda_list);
        assertTrue(list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }
}
