/*
 * Shows the payer line on a salary payment confirmation screen, taking its text from the parameter
 * map of the PaymentFinishBean given at construction.
 */
package by.st.bmobile.items.payment.salary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.vtb.business.R;

import app.core.BindableItem;

public class PaymentPayerConfirmSalaryItem extends BindableItem {

    public PaymentFinishBean bean;

    @BindView(R.id.payer_name)
    public TextView mTvPayerName;

    public PaymentPayerConfirmSalaryItem(PaymentFinishBean bean)
    {
        this.bean = bean;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_payment_salary_confirm;
    }

    @Override
    public void bind(Context context, final View rootView)
    {
        // Builds two lines: the "Name" entry, a line break, then the "MainPPDebetAcc" entry;
        // string concatenation prints a null entry as the text null.
        mTvPayerName.setText((String)bean.getParams().getParamsInMap().get("Name") + "\n" + (String)bean.getParams().getParamsInMap().get("MainPPDebetAcc"));
    }
}
