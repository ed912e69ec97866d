package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import app.core.DepositsHolder;
import app.core.DocumentActions;
import app.core.DocumentRequests;
import app.core.TokenHasher;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.SignAndSendTest;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentSignedListBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.vtb.business.R;
import standin.bank.Bank;
import standin.bank.BankServer;

/** Job 10.2: a new deposit, placed on the form, confirmed with the A-code, then signed and sent. */
public class NewDepositTest extends ServerAppTest {

    static void clickPositive() throws InterruptedException {
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        PaymentByrTest.run(40);
    }

    @Test
    public void newDepositIsStoredAndOpenedOnceSent() throws Exception {
        Activity form = Robolectric.buildActivity(DepositRequisitesActivity.class,
                DepositRequisitesActivity.createIntent(PaymentByrTest.loginWithAccounts())).setup().get();
        // the product, picked in its dictionary: the first, in BYN from 500 to 50 000 for 30 to 365 days
        tap(form.findViewById(R.id.adr_product_container));
        Intent pick = shadowOf(form).peekNextStartedActivity();
        Activity dictionary = PaymentByrTest.next(form);
        RecyclerView list = PaymentByrTest.findList(dictionary.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(0));
        shadowOf(form).receiveResult(pick, shadowOf(dictionary).getResultCode(), shadowOf(dictionary).getResultIntent());
        ((EditText) form.findViewById(R.id.adr_amount)).setText("1000");
        ((EditText) form.findViewById(R.id.adr_term)).setText("90");
        tap(form.findViewById(R.id.adr_next));
        PaymentByrTest.run(40);

        Activity confirm = PaymentByrTest.next(form);
        assertEquals(PaymentConfirmDepositActivity.class, confirm.getClass());
        tap(confirm.findViewById(R.id.contractCheckBox).findViewById(R.id.vbcb_checkbox));
        tap(confirm.findViewById(R.id.moneyCheckBox).findViewById(R.id.vbcb_checkbox));
        tap(confirm.findViewById(R.id.apс_next));
        clickPositive(); // the warning
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.acode_input)).setText("1234");
        clickPositive(); // the A-code dialog
        Intent result = shadowOf(confirm).getNextStartedActivity();
        assertTrue(result.getBooleanExtra("e_is_success", false));

        // the director signs (SMS code) and sends the stored deposit document; the bank opens the deposit
        Context context = BMobileApp.getInstance();
        BMobileApp.getInstance().requireUser().setaCode(TokenHasher.buildSignature("DIRECTOR", "1234")); // as the A-code dialog kept it
        List<DocumentBean> stored = Collections.singletonList(SignAndSendTest.load(result.getLongExtra("e_ic", -1)));
        DocumentSignedListBean started = SignAndSendTest.<DocumentSignedListBean>call(cb -> DocumentActions.startSmsSign(context, cb, stored));
        List<Bank.Sms> sms = BankServer.sentSms();
        SignAndSendTest.<DocumentSignedListBean>call(cb -> DocumentActions.confirmSmsSign(context, cb, started, sms.get(sms.size() - 1).code));
        SignAndSendTest.<DocumentActionErrorListBean>call(cb -> DocumentActions.rejectDocuments(context, cb, stored));
        DepositsHolder deposits = SignAndSendTest.<DepositsHolder>call(cb -> DocumentRequests.requestDeposits(context, cb));
        assertEquals(3, deposits.getDeposits().size());
    }
}
