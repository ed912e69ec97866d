package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.fragments.statement.StatementHistoryFragment;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the operations history: all entries, the incoming ones (credit) and the outgoing ones
 * (debit), each a list of its own. setItems shows new entries in every tab.
 */
public class StatementPagerAdapter extends FragmentStatePagerAdapter {

    public static final int TAB_ALL = 0;
    public static final int TAB_IN = 1;
    public static final int TAB_OUT = 2;

    private static final int[] TITLES = {
            R.string.filter_payment_type_all,
            R.string.filter_payment_type_in,
            R.string.filter_payment_type_out
    };

    private final Context context;
    private List<AccountStatementBean> items;

    public StatementPagerAdapter(FragmentManager fragmentManager, Context context, List<AccountStatementBean> items) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.items = items;
    }

    public void setItems(List<AccountStatementBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The entries that the tab shows, in the order given.
     */
    public static List<AccountStatementBean> itemsOfTab(List<AccountStatementBean> items, int tab) {
        List<AccountStatementBean> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (AccountStatementBean item : items) {
            if (tab == TAB_ALL
                    || (tab == TAB_IN && item.getCrAmount() != 0)
                    || (tab == TAB_OUT && item.getDbAmount() != 0)) {
                result.add(item);
            }
        }
        return result;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return StatementHistoryFragment.newInstance(itemsOfTab(items, position));
    }

    /**
     * Every page is built again after setItems, with the new entries.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
