package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.jobs.ServerTest;
import by.st.bmobile.payment_val.PaymentRequisitesValActivity;
import by.st.vtb.business.R;

/** Currency payments made on their forms and stored by the stand-in bank server. */
public class PaymentValTest extends ServerAppTest {

    /** Taps a dictionary field of the form, then the picker's row that shows the text. */
    static void pick(Activity form, int field, String text) throws Exception {
        View click = form.findViewById(field).findViewById(R.id.vmbpet_click_view);
        View icon = form.findViewById(field).findViewById(R.id.vmbpet_icon);
        (click != null && click.hasOnClickListeners() ? click : icon != null && icon.hasOnClickListeners() ? icon : form.findViewById(field)).performClick();
        PaymentByrTest.run(20);
        Activity picker = PaymentByrTest.next(form);
        ServerTest.await("the picker fills", () -> PaymentByrTest.findList(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView list = PaymentByrTest.findList(picker.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PaymentPickTest.text(list.getChildAt(i), " ").contains(text)) {
                list.getChildAt(i).performClick();
                PaymentByrTest.run(5);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + list.getChildCount() + " " + PaymentPickTest.text(list, " "));
    }

    @Test
    public void currencyPaymentInsideBelarusIsStored() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        PaymentRequisitesValActivity form = Robolectric.buildActivity(PaymentRequisitesValActivity.class,
                PaymentRequisitesValActivity.Companion.createIntent(main, 0)).setup().get();
        ServerTest.await("the draft loads", () -> form.getVm().getState().getValue() instanceof app.core.Result2.Success);
        pick(form, R.id.aprlv_accountPayer, "USD");
        pick(form, R.id.aprlv_accountCorrespondent, "Поставщик");
        PaymentByrTest.type(form, R.id.aprlv_amount, "120.00");
        PaymentByrTest.type(form, R.id.aprlv_nazn, "Оплата по контракту 12");
        form.findViewById(R.id.aprlv_nextButton).performClick();
        Activity confirm = PaymentByrTest.next(form);
        confirm.findViewById(R.id.apс_next).performClick();
        PaymentByrTest.run(40);
        Activity result = PaymentByrTest.next(confirm);

        String shown = ((TextView) result.findViewById(R.id.apr_result)).getText().toString();
        assertTrue(shown, shown.contains("120.00") && shown.contains("USD"));
        // shown only for the id of the document that the stand-in stored
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }
}
