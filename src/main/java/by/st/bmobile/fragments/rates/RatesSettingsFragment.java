/*
 * Lets the user reorder rates by dragging rows in a list built from beans passed in the arguments.
 * newInstance wraps the list with Parceler, and onActivityCreated unwraps it into
 * RatesSettingsItem rows in a DraggableListAdapter. The tick action collects each
 * RatesSettingsItem back into a bean and posts the list on the app cache bus in a RateListHolder.
 * Swipe has no directions and long-press drag is off, so a drag starts only through startDrag on
 * the helper handed to the adapter.
 */
package by.st.bmobile.fragments.rates;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.beans.RateShowingBean;
import by.st.bmobile.items.rates.RatesSettingsItem;
import by.st.vtb.business.R;

import app.core.ListItem;
import app.core.BaseFragment;
import app.core.DraggableListAdapter;
import org.parceler.Parcels;
import app.core.RateListHolder;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RatesSettingsFragment extends BaseFragment {
    public static final String TAG = RatesSettingsFragment.class.getName();

    /**
     * Argument key for the Parceler-wrapped bean list.
     */
    private static final String B_RATES = "B_RATES";

    @BindView(R.id.fsr_recycler) public RecyclerView ratesRecycler;

    public DraggableListAdapter settingsAdapter;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_rates_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();

        ratesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dragHelper.attachToRecyclerView(ratesRecycler);

        final Bundle args = getArguments();
        // Requires the arguments set by newInstance; without them args is null.
        final Parcelable bRates = args.getParcelable(B_RATES);
        final List<RateShowingBean> rateShowingBeans = Parcels.unwrap(bRates);

        settingsAdapter = new DraggableListAdapter(getActivity(), RatesSettingsItem.createItems(rateShowingBeans), dragHelper);
        ratesRecycler.setAdapter(settingsAdapter);
    }

    public final void setupToolbar() {
        // Picks one of three toolbar styles by host type; the tick action is added in every case.
        if (getBaseActivity() instanceof MainContentActivity) {
            getMainContentActivity().initToolbar(R.drawable.ic_arrow_back, getString(R.string.enter_rates), true);
        } else if (getActivity() instanceof EnterBankActivity) {
            ((EnterBankActivity) getActivity()).configureToolbar(true, true, getString(R.string.enter_rates_settings));
        } else {
            getBaseActivity().initToolbarFromRes(R.drawable.ic_arrow_back, R.string.enter_rates);
        }

        getBaseActivity().addToolbarAction(settingsMenuItem);
    }

    /**
     * Posts the current rows, turned back into beans in display order, on the app cache bus.
     */
    public ToolbarAction settingsMenuItem = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
        @Override public void onClick(View v) {
            BMobileApp.requireInstance().getAppCache().post(new RateListHolder(getRatesOf(RatesSettingsFragment.this)));
        }
    });

    public static RatesSettingsFragment newInstance(List<RateShowingBean> rates) {
        RatesSettingsFragment fragment = new RatesSettingsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(B_RATES, Parcels.wrap(rates));

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Walks the adapter in display order and skips rows that are not RatesSettingsItem, so the
     * result keeps the dragged order.
     */
    public final List<RateShowingBean> collectRates() {
        final List<RateShowingBean> rates = new ArrayList<>();

        for (ListItem item : settingsAdapter.getItems()) {
            if (item instanceof RatesSettingsItem) {
                rates.add(((RatesSettingsItem) item).applyToBean());
            }
        }

        return rates;
    }

    public static List<RateShowingBean> getRatesOf(RatesSettingsFragment instance) {
        return instance.collectRates();
    }

    /**
     * Allows vertical drag only; the swipe direction flags are 0.
     */
    public final ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
        @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // A drop onto a header row is reported as handled but moves nothing, so rows never
            // swap with a header.
            if (target.getItemViewType() == R.layout.item_rate_all_header) {
                return true;
            }

            final DraggableListAdapter adapter = (DraggableListAdapter) recyclerView.getAdapter();

            // Swaps the two entries in the adapter's backing list, so each drag step moves a row
            // one place. For example, dragging row 3 onto row 2 swaps them.
            Collections.swap(adapter.getItems(), source.getAdapterPosition(), target.getAdapterPosition());
            // After the move is reported, both swapped items update their own stored position.
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

            ((RatesSettingsItem) adapter.getItem(source.getAdapterPosition())).updatePosition();
            ((RatesSettingsItem) adapter.getItem(target.getAdapterPosition())).updatePosition();

            return true;
        }

        @Override public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) { }
    });
}
