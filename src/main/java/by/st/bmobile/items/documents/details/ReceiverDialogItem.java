/*
 * Renders one receiver row from a TableObject. bind copies the user name, the account number, and
 * the amount with the stored currency appended into three text views, which
 * ReceiverDialogItem_ViewBinding has to assign before bind runs.
 */
package by.st.bmobile.items.documents.details;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import by.st.bmobile.beans.payment.table.TableObject;
import by.st.vtb.business.R;

import app.core.BindableItem;

public class ReceiverDialogItem extends BindableItem {
    public TableObject tableObject;
    public String currency;

    @BindView(R.id.idr_username)
    public TextView tvUserName;
    @BindView(R.id.idr_number)
    public TextView tvNumber;
    @BindView(R.id.idr_amount)
    public TextView tvAmount;

    public ReceiverDialogItem(@NonNull TableObject tableObject, @NonNull String currency) {
        this.tableObject = tableObject;
        this.currency = currency;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_receiver;
    }

    @Override
    public void bind(Context context, View rootView) {
        tvUserName.setText(tableObject.getUserName());
        tvNumber.setText(tableObject.getAccountNumber());
        // Amount and currency are joined by one space, printed as they are with no rounding or
        // grouping; for example amount 150.00 with currency USD gives "150.00 USD".
        tvAmount.setText(String.format("%s %s", tableObject.getAmount(), currency));
    }
}
