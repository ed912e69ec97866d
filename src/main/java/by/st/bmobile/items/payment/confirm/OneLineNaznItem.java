/*
 * Displays one string in a single-line row; the text is fixed at construction and written into the
 * bound TextView on each bind, which needs the field set by OneLineNaznItem_ViewBinding.
 */
package by.st.bmobile.items.payment.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class OneLineNaznItem extends BindableItem {

    @BindView(R.id.ioln_text) public TextView itemTextView;
    public String text;

    public OneLineNaznItem(String nazn){
        super();
        this.text = nazn;
    }

    @Override
    public void bind(Context context, View v) {
        // A null text leaves the TextView empty.
        itemTextView.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_one_line_nazn;
    }
}
