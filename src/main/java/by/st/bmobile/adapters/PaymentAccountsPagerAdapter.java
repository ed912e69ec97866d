/*
 * Builds one ViewPager page per account, showing its type icon, title, number, amount and currency
 * ISO code. As in the banner pager, the five view fields are rebound to each new page. The page
 * view itself is the key that isViewFromObject and destroyItem check.
 */
package by.st.bmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import quavavel.MBAccount;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.AmountFormatter2;

import java.util.List;

public class PaymentAccountsPagerAdapter extends PagerAdapter {
    public final LayoutInflater inflater;
    @BindView(R.id.vpa_icon)
    public ImageView ivIcon;
    @BindView(R.id.vpa_account_title)
    public TextView tvAccountTitle;
    @BindView(R.id.vpa_account)
    public TextView tvAccount;
    @BindView(R.id.vpa_amount)
    public TextView tvAmount;
    @BindView(R.id.vpa_currency)
    public TextView tvCurrency;
    public List<? extends MBAccount> accounts;

    public PaymentAccountsPagerAdapter(Context context, List<? extends MBAccount> accounts) {
        this.inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    public MBAccount getAccount(int position) {
        // Returns null for any position at or past the end instead of throwing, e.g. position 3
        // with 3 accounts.
        return accounts.size() > position ? accounts.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof View && view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.view_payment_account, parent, false);
        ButterKnife.bind(this, view);
        MBAccount account = accounts.get(position);
        ivIcon.setImageResource(account.getAccountType().getIconId());
        tvAccountTitle.setText(account.getFormattedTitle());
        tvAccount.setText(account.getFormattedNumber());
        // The amount is turned into a double before formatting, so digits beyond double precision
        // are rounded.
        tvAmount.setText(AmountFormatter2.formatAmount(account.getAmount().doubleValue(), 2, 2));
        tvCurrency.setText(account.getCurrIso());
        parent.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages; getAccount, by contrast, needs a
        // non-null list.
        return accounts != null && !accounts.isEmpty() ? accounts.size() : 0;
    }
}
