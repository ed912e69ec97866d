package by.st.bmobile;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.DepositsHolder;
import app.core.DocumentRequests;
import by.st.bmobile.activities.payment.DepositActionActivity;
import by.st.bmobile.beans.documents.DepositBean;
import by.st.vtb.business.R;
import standin.bank.BankServer;

/** Job 10.3: topping up a deposit shows the most the bank takes (the deposit's maximum less its rest). */
public class DepositActionTest extends AppTest {

    @Test
    public void topUpShowsTheBanksMaximum() throws Exception {
        BankServer.start();
        try {
            LoginTest.login();
            DepositsHolder deposits = SignAndSendTest.<DepositsHolder>call(cb -> DocumentRequests.requestDeposits(BMobileApp.getInstance(), cb));
            DepositBean deposit = deposits.getDeposits().get(0);
            DepositActionActivity action = Robolectric.buildActivity(DepositActionActivity.class,
                    DepositActionActivity.Companion.newIntent(BMobileApp.getInstance(), 2, deposit)).setup().get();
            SignAndSendTest.awaitIdle();
            String max = ((TextView) action.findViewById(R.id.tv_max_sum)).getText().toString().replaceAll("[^0-9]", "");
            assertTrue("50 000 less the rest of 10 000: " + max, max.startsWith("40000"));
        } finally {
            BankServer.stop();
        }
    }
}
