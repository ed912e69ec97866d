/*
 * Renders one selectable row for starting a new payment: an integer type code picks both the icon
 * and the label, and a flag shows or hides the divider under the row. The host list calls bind
 * with the inflated view only after PaymentNewItem_ViewBinding has filled the three view fields,
 * because bind and bindContent both dereference them. getItemType returns the code given at
 * construction.
 */
package by.st.bmobile.items.payment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class PaymentNewItem extends BindableItem {

    @BindView(R.id.ipn_name) public TextView itemName;
    @BindView(R.id.ipn_icon) public AppCompatImageView itemIcon;
    @BindView(R.id.ipn_divider) public View itemDivider;

    /**
     * Type code chosen by the caller; bindContent maps 0 to 5, 7, 12, 18 and 180 to resources, and
     * any other value to -1 for both icon and label.
     */
    public int itemType;
    public boolean showDivider;

    /**
     * Shows the divider by default, so new PaymentNewItem(3) behaves like new PaymentNewItem(3,
     * true).
     */
    public PaymentNewItem(int itemType) {
        this(itemType, true);
    }

    public PaymentNewItem(int itemType, boolean showDivider) {
        super();
        this.itemType = itemType;
        this.showDivider = showDivider;
    }

    @Override
    public void bind(Context context, View v) {
        bindContent();
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        itemDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_new;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Starts from the ic_pay_depo icon and a -1 label, then overrides them per code. Codes 18 and
     * 180 set only the label, so they keep ic_pay_depo. Codes 3 and 5 share ic_pay_self but use
     * different labels.
     */
    public final void bindContent() {
        int iconRes = R.drawable.ic_pay_depo;
        int nameRes = -1;
        switch (itemType) {
            case 0:
                iconRes = R.drawable.ic_pay_yur;
                nameRes = R.string.payment_new_item_yur_short;
                break;
            case 1:
                iconRes = R.drawable.ic_pay_phys;
                nameRes = R.string.payment_new_item_fiz_short;
                break;
            case 2:
                iconRes = R.drawable.ic_pay_budg;
                nameRes = R.string.payment_new_item_budg_short;
                break;
            case 3:
                nameRes = R.string.payment_new_item_self;
                iconRes = R.drawable.ic_pay_self;
                break;
            case 4:
                iconRes = R.drawable.ic_account_transfer;
                nameRes = R.string.payment_new_item_transfer;
                break;
            case 5:
                nameRes = R.string.salary_requisites_title_short;
                iconRes = R.drawable.ic_pay_self;
                break;
            case 7:
                iconRes = R.drawable.ic_pay_obligation;
                nameRes = R.string.obligation_requisites_title;
                break;
            case 12:
                iconRes = R.drawable.ic_pay_recall;
                nameRes = R.string.recall_requisites_title;
                break;
            case 18:
                nameRes = R.string.deposit_requisites_title;
                break;
            case 180:
                nameRes = R.string.payment_val;
                break;
            // Unlisted codes, such as 6 or 13, end with -1 for both icon and label.
            default:
                iconRes = -1;
                break;
        }
        itemIcon.setImageResource(iconRes);
        itemName.setText(nameRes);
    }
}
