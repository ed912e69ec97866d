/*
 * Logs in with accounts and waits for the recommendation module's pager to hold at least two
 * banners. It then taps the first banner's image and checks that the activity asks the system to
 * view an https link.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.modules.HomeModulesTest;
import by.st.bmobile.modules.ModuleType;
import by.st.vtb.business.R;

/** Job 12.6: the bank's banners in the home module, from the stand-in; a banner opens its link. */
public class BannersTest extends ServerTest {

    @Test
    public void bannersShowAndOpenTheirLink() throws InterruptedException {
        MainContentActivity main = PaymentByrTest.loginWithAccounts(); // the banners load with the accounts
        // A one-element array lets the lambda given to await store the pager, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] pager = new RecyclerView[1];
        await("the banners show", () -> {
            pager[0] = HomeModulesTest.moduleView(main, ModuleType.RECOMMENDATION).findViewById(R.id.imrr_pager);
            return pager[0].getAdapter() != null && pager[0].getAdapter().getItemCount() >= 2;
        });
        assertEquals(View.VISIBLE, pager[0].getVisibility());
        // The adapter can have items before the RecyclerView has laid out a view holder. Without
        // this wait, position 0 would return null and the tap would throw.
        await("a banner is laid out", () -> pager[0].findViewHolderForAdapterPosition(0) != null);
        tap(pager[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vb_image_content));
        // getNextStartedActivity removes the intent the tap started, so a second call would not
        // return it again.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https", link.getData().getScheme());
    }
}
