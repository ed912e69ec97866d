/*
 * Header row for the rate module that shows two dates. Each date is formatted as a two-digit day,
 * month and year separated by dots, using the device's default locale. The views dateOne and
 * dateTwo, bound to ids currency_1 and currency_2, are set by RateModuleHeaderItem_ViewBinding
 * before bind uses them.
 */
package by.st.bmobile.items.rates.module;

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

public class RateModuleHeaderItem extends BindableItem {

    @BindView(R.id.currency_1)
    public TextView dateOne;
    @BindView(R.id.currency_2)
    public TextView dateTwo;

    /**
     * Each item owns its own SimpleDateFormat, an instance that is not thread-safe.
     */
    public DateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());

    public Date firstDate;
    public Date secondDate;

    public RateModuleHeaderItem(Date firstDate, Date secondDate) {
        this.firstDate = firstDate;
        this.secondDate = secondDate;
    }

    @Override
    public void bind(Context context, View view) {
        // Both dates must be non-null; a null Date fails inside the formatter.
        dateOne.setText(dateFormat.format(firstDate));
        dateTwo.setText(dateFormat.format(secondDate));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_module_rate_header;
    }


}
