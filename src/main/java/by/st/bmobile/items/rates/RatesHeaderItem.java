/*
 * Header row of the rates list showing the start and end dates of the period, both in a
 * day.month.two-digit-year pattern for the device's default locale.
 */
package by.st.bmobile.items.rates;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RatesHeaderItem extends BindableItem {

    @BindView(R.id.currency_1)
    public TextView dateOne;

    @BindView(R.id.currency_2)
    public TextView dateTwo;

    public Date dateFrom;

    public Date dateTo;

    /**
     * One formatter per item, created with the locale current when the item is constructed.
     */
    public DateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());

    public RatesHeaderItem(Date dateFrom, Date dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rate_all_header;
    }

    @Override
    public void bind(Context context, View view) {
        dateOne.setText(dateFormat.format(dateFrom));
        dateTwo.setText(dateFormat.format(dateTo));
    }

}
