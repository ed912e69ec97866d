/*
 * Lets the user pick a budget payment code from a list fetched from the bank, shown under a header
 * for the currently chosen kind. createIntent passes the kind list, a normalized current code and
 * the contractor account. onCreate keeps only the first character of that code as the kind, and
 * loadData then fetches the codes and renders them. Tapping the header opens
 * PaymentBudgPayKindActivity, whose KindSelectedEvent reaches onKindUpdated through the session
 * cache this activity registers with. Tapping a code posts the kind prefix joined with that code
 * and closes the screen.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean;
import by.st.bmobile.items.payment.dictionary.PayCodeHeaderItem;
import by.st.bmobile.items.payment.dictionary.PayCodeItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.NetworkCallback;
import app.core.KindSelectedEvent;
import app.core.PayCodeSelectedEvent;
import app.core.BankRepository;
import app.core.Callback3;
import org.parceler.Parcels;
import app.core.ListItem;
import app.core.RuntimeMethodAnnotation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PaymentBudgPayCodeActivity extends DictionaryActivity {
    /**
     * Holds the kind prefix: a single character after onCreate, or the chosen kind's code after
     * onKindUpdated.
     */
    public String currentCode;
    /**
     * Codes from the last successful load; onKindUpdated rebuilds the list from them instead of
     * fetching again.
     */
    public List<PaymentPayCodeBean> codes;
    public PayKindListBean kindListBean;

    public static Intent createIntent(@NonNull Context context, @NonNull PayKindListBean kindListBean, @NonNull String currentCode, String contractorAccount) {
        Intent intent = new Intent(context, PaymentBudgPayCodeActivity.class);
        intent.putExtra("e_pay_kind_list_bean", Parcels.wrap(kindListBean));
        intent.putExtra("e_pay_code_current", normalizePayCode(currentCode));
        intent.putExtra("e_contractor_account", contractorAccount);
        return intent;
    }

    /**
     * Null or empty input, and any code whose first character is not a known prefix, becomes "0".
     * For example, "4123" gives "0", while "2123" is returned unchanged.
     */
    public static String normalizePayCode(String code) {
        if (TextUtils.isEmpty(code))
            return "0";
        return isKnownPayCodePrefix(code) ? code : "0";
    }

    /**
     * Only the first character is checked, against 0, 1, 2, 3, 5, 6 and 7. An empty string would
     * throw in substring, which normalizePayCode prevents by testing for emptiness first.
     */
    public static Boolean isKnownPayCodePrefix(@NonNull String code) {
        String firstChar = code.substring(0, 1);
        return firstChar.equals("0") || firstChar.equals("1") ||
                firstChar.equals("2") || firstChar.equals("3") ||
                firstChar.equals("5") || firstChar.equals("6") ||
                firstChar.equals("7");
    }

    @Override
    public List<ListItem> filterItems(List<ListItem> items, String pattern) {
        // The search text is quoted so that regex characters in it match literally, and matching
        // ignores case.
        Pattern valuableString = Pattern.compile(Pattern.quote(pattern), Pattern.CASE_INSENSITIVE);
        List<ListItem> suitableItems = new ArrayList<>();
        for (ListItem item : items) {
            // Header items always pass, so the kind header stays visible while filtering; every
            // other item is treated as a PayCodeItem.
            if (item instanceof PayCodeHeaderItem || ((PayCodeItem) item).getBean().matchesAllFields(valuableString)) {
                suitableItems.add(item);
            }
        }
        return suitableItems;
    }


    @Override
    public void loadData() {
        setLoading(true);
        // The contractor account from the intent goes into the request as its last argument.
        BankRepository.loadPayCodes(this, new NetworkCallback<PayCodeListBean>() {
            @Override
            public void onError(MBNetworkException error) {
                setLoading(false);
                // Without codes there is nothing to show, so the listener attached to the error
                // finishes the activity.
                showErrorWithListener(error, new Callback3() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(PayCodeListBean result) {
                setLoading(false);
                // Stores the fetched codes in the field for later rebuilds and builds items for
                // the kind that matches currentCode.
                showResults(PayCodeItem.createItems(codes = result.getCodes(), kindListBean.getKindByCode(currentCode)));
            }
        }, getIntent().getStringExtra("e_contractor_account"));
    }

    @Override
    public void onItemClick(ListItem item) {
        if (item instanceof PayCodeHeaderItem) {
            startActivity(PaymentBudgPayKindActivity.createIntent(this, kindListBean));
        } else if (item instanceof PayCodeItem) {
            String newCode = ((PayCodeItem) item).getBean().getCode();
            // The posted value is the kind prefix followed by the selected code; with prefix "2"
            // and code "13" it posts "213".
            BMobileApp.requireInstance().getSessionCache().post(new PayCodeSelectedEvent(String.format("%s%s", currentCode, newCode)));
            finish();
        }
    }

    public void setLoading(boolean showLoading) {
        getPresenter().showProgress(showLoading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_budg_title);
        // Registration lets onKindUpdated receive kind events posted by
        // PaymentBudgPayKindActivity; onDestroy unregisters.
        BMobileApp.requireInstance().getSessionCache().register(this);

        // When the activity is started through createIntent, this extra has passed through
        // normalizePayCode, so it is non-empty and taking its first character cannot fail.
        currentCode = getIntent().getStringExtra("e_pay_code_current").substring(0, 1);
        kindListBean = (PayKindListBean) Parcels.unwrap(getIntent().getParcelableExtra("e_pay_kind_list_bean"));

        setSearchEnabled(false);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @RuntimeMethodAnnotation
    public void onKindUpdated(KindSelectedEvent kindSelectedEvent) {
        // Replaces the prefix with the chosen kind's code, clears the list, rebuilds it from the
        // cached codes and reapplies the current filter.
        currentCode = kindSelectedEvent.getKind().getCode();
        clearItems();
        showResults(PayCodeItem.createItems(codes, kindListBean.getKindByCode(currentCode)));
        applyFilter();
    }

    @Override
    public int getMinResultCount() {
        return 1;
    }
}
