/*
 * Shows the payment kinds from the PayKindListBean passed in the intent and lets the user choose
 * one. No request is made: loadData unwraps the bean and renders its kinds at once. A tap posts a
 * KindSelectedEvent on the session cache, where PaymentBudgPayCodeActivity rebuilds its code list,
 * and then closes this screen.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean;
import by.st.bmobile.items.payment.dictionary.PayKindItem;
import by.st.vtb.business.R;

import app.core.KindSelectedEvent;
import org.parceler.Parcels;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PaymentBudgPayKindActivity extends DictionaryActivity {

    public static Intent createIntent(@NonNull Context context, @NonNull PayKindListBean kindListBean) {
        Intent intent = new Intent(context, PaymentBudgPayKindActivity.class);
        intent.putExtra("e_pay_kind_list_bean", Parcels.wrap(kindListBean));
        return intent;
    }

    @Override
    public List<ListItem> filterItems(List<ListItem> items, String pattern) {
        // The search text is quoted so that it matches literally and without regard to case; every
        // item is assumed to be a PayKindItem.
        Pattern valuableString = Pattern.compile(Pattern.quote(pattern), Pattern.CASE_INSENSITIVE);
        List<ListItem> suitableItems = new ArrayList<>();
        for (ListItem item : items) {
            if (((PayKindItem) item).getBean().matchesAllFields(valuableString)) {
                suitableItems.add(item);
            }
        }

        return suitableItems;
    }

    @Override
    public void loadData() {
        // Needs the extra written by createIntent; the bean is unwrapped afresh from the intent on
        // each call.
        PayKindListBean listBean = (PayKindListBean) Parcels.unwrap(getIntent().getParcelableExtra("e_pay_kind_list_bean"));
        showResults(PayKindItem.createItems(listBean.getKinds()));
    }

    @Override
    public void onItemClick(ListItem item) {
        if (item instanceof PayKindItem) {
            // The event carries the whole kind bean, and the receiver takes its code as the new
            // prefix.
            BMobileApp.requireInstance().getSessionCache().post(new KindSelectedEvent(((PayKindItem) item).getBean()));
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_kind_title);

        loadData();
        setSearchEnabled(false);
    }
}
