/*
 * Module that shows three exchange rates for two dates side by side. loadRates requests today's
 * and tomorrow's lists at the same time; each successful part increments loadCount, and
 * renderRates runs once two parts have arrived. When tomorrow has no rates yet, the previous day
 * is loaded instead and the columns shift: the previous day becomes the first column and today the
 * second. The callbacks share calendar, the two dates and the two rate lists, so which response
 * arrives first decides where each list lands. Any failure hides the content and shows the error
 * text.
 */
package by.st.bmobile.modules;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.RatesActivity;
import by.st.bmobile.beans.RateShowingBean;
import by.st.bmobile.items.rates.module.RateModuleContentItem;
import by.st.bmobile.items.rates.module.RateModuleHeaderItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BaseModule;
import app.core.ExchangeRate;
import app.core.ListItem;
import app.core.ListItemRenderer;
import app.core.ModuleUpdatedEvent;
import app.core.ResultCallback4;
import app.core.RuntimeMethodAnnotation;
import app.core.StatementLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ModuleRates extends BaseModule {
    @BindView(R.id.imr_progress)
    public View progress;
    @BindView(R.id.imr_layout)
    public LinearLayout ratesContent;
    @BindView(R.id.imr_error_text)
    public TextView tvError;

    public ListItemRenderer adapter;
    /**
     * Stays null until the first full render; onAttached uses it to decide whether a load is
     * needed.
     */
    public List<ListItem> items;
    public Date todayDate;
    public Date tomorrowDate;
    /**
     * Holds the instant taken by loadRates; todayCallback compares todayDate with it to detect
     * that the fallback has shifted the columns.
     */
    public Calendar calendar;
    public List<ExchangeRate> todayRates;
    public List<ExchangeRate> tomorrowRates;
    public final Context context;

    /**
     * Successful parts counted since the last loadRates; two are needed before anything is drawn.
     */
    public int loadCount;


    public ModuleRates(Context context, String code) {
        super(context, R.layout.item_module_rates, code);
        this.context = context;
    }

    @Override
    public int getModuleTypeOrdinal() {
        return ModuleType.RATES.ordinal();
    }

    @Override
    public void onDetached() {
        if (attached) {
            attached = false;
            BMobileApp.requireInstance().getSessionCache().unregister(this);
        }
    }

    @OnClick(R.id.imr_more)
    public void moreClick() {
        context.startActivity(RatesActivity.newIntent(context));
    }

    @Override
    public void onAttached(Context context, View view) {
        if (!attached) {
            attached = true;
            BMobileApp.requireInstance().getSessionCache().register(this);
            // Loads only on the first attach when nothing has been rendered. Otherwise cached rows
            // are drawn again through adapter, which is created in onViewCreated, so that must run
            // first.
            if (items == null || items.isEmpty()) {
                loadRates();
            }
        }
        if (items != null && !items.isEmpty()) adapter.render(ratesContent, items);
    }

    @Override
    public void onViewCreated(Context context, View view) {
        super.onViewCreated(context, view);
        createAdapter();
        // Restores the error message after the view is rebuilt.
        if (hasError) showError();
    }

    @RuntimeMethodAnnotation
    public void onModuleUpdated(ModuleUpdatedEvent event) {
        loadRates();
    }

    public final void notifyPartLoadedInternal() {
        loadCount++;
        // For example, today's part makes the count 1 and tomorrow's makes it 2, which triggers
        // rendering. Because the check is >=, any later part renders again.
        if (loadCount >= 2) renderRates();
    }

    @Nullable
    public final ExchangeRate findTomorrowRate(int currCode) {
        // Linear search by currency code. It returns null when tomorrow's list lacks that
        // currency, and it requires tomorrowRates to be non-null, which renderRates checks first.
        for (ExchangeRate rate : tomorrowRates) {
            if (rate.currencyCode == currCode) return rate;
        }
        return null;
    }

    public final void createAdapter() {
        adapter = new ListItemRenderer();
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Content uses GONE here, so the card shrinks to the progress view while loading.
        ratesContent.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public final void loadRates() {
        setLoading(true);
        // Reset so that two new parts are needed before this load renders.
        loadCount = 0;
        // calendar and todayDate hold the same instant, so todayDate.equals(calendar.getTime())
        // stays true until the fallback replaces todayDate.
        todayDate = (calendar = Calendar.getInstance()).getTime();

        StatementLoader.loadStatements(context, todayDate, todayCallback);
        // Cloned so calendar keeps today's instant for later comparisons and for the fallback.
        Calendar tomorrowCal = (Calendar) calendar.clone();
        tomorrowCal.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowDate = tomorrowCal.getTime();
        StatementLoader.loadStatements(context, tomorrowDate, tomorrowCallback);
    }

    public final void setTodayRates(List<ExchangeRate> todayRates) {
        this.todayRates = todayRates;
    }

    public final void setTomorrowRates(List<ExchangeRate> tomorrowRates) {
        this.tomorrowRates = tomorrowRates;
    }

    public final void renderRates() {
        // Both lists need at least three entries. If either is shorter, progress is hidden and the
        // previous rows are left as they were; for example, two rates for today render nothing
        // new.
        if (todayRates != null && todayRates.size() >= 3) {
            if ((tomorrowRates == null) || (tomorrowRates.size() < 3)) {
                setLoading(false);
                return;
            }
            items = new ArrayList<ListItem>();
            items.add(new RateModuleHeaderItem(todayDate, tomorrowDate));
            // Sorts in place by ExchangeRate's natural order, and the first three entries after
            // sorting are the rows shown.
            Collections.sort(todayRates);

            // The first two rows are built with true and the third with false.
            for (int i = 0; i < 2; i++) {
                ExchangeRate currentRow = todayRates.get(i);
                items.add(new RateModuleContentItem(RateShowingBean.generateFromRateBean(currentRow,
                        findTomorrowRate(currentRow.currencyCode)), true));
            }

            ExchangeRate currentRow = todayRates.get(2);
            items.add(new RateModuleContentItem(RateShowingBean.generateFromRateBean(currentRow,
                    findTomorrowRate(currentRow.currencyCode)), false));

            adapter.render(ratesContent, items);
        }
        setLoading(false);
    }

    public final void showError() {
        // Leaves the progress view alone; every callback calls setLoading(false) before this.
        ratesContent.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        hasError = true;
    }

    public ResultCallback4<ExchangeRate> todayCallback = new ResultCallback4<ExchangeRate>() {
        @Override
        public void onError(MBNetworkException e) {
            setLoading(false);
            showError();
        }

        @Override
        public void onSuccess(List<ExchangeRate> data) {
            if (data != null && !data.isEmpty()) {
                tvError.setVisibility(View.GONE);
                // After a fallback to the previous day, today's rates belong in the second column.
                if (todayDate.equals(calendar.getTime())) setTodayRates(data);
                else setTomorrowRates(data);
                // Counts toward the two parts even when the data went into the tomorrow column
                // after a fallback.
                notifyPartLoadedInternal();
                hasError = false;
            } else {
                setLoading(false);
                showError();
            }
        }
    };

    public ResultCallback4<ExchangeRate> tomorrowCallback = new ResultCallback4<ExchangeRate>() {
        @Override
        public void onError(MBNetworkException e) {
            setLoading(false);
            showError();
        }

        @Override
        public void onSuccess(List<ExchangeRate> data) {
            if (data != null && !data.isEmpty()) {
                tvError.setVisibility(View.GONE);
                setTomorrowRates(data);
                notifyPartLoadedInternal();
                hasError = false;
            } else {
                // no rates for tomorrow yet: load the previous day's rates instead
                setLoading(true);
                // This local copy shadows the field and is cloned from it, so the field keeps
                // today's instant; tomorrowDate becomes one day before today.
                Calendar calendar = (Calendar) ModuleRates.this.calendar.clone();
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                tomorrowDate = calendar.getTime();
                // loadCount is not incremented on this path; rollForwardCallback counts the part
                // once the previous day's rates arrive.
                StatementLoader.loadStatements(context, tomorrowDate, rollForwardCallback);
            }
        }
    };

    public ResultCallback4<ExchangeRate> rollForwardCallback = new ResultCallback4<ExchangeRate>() {
        @Override
        public void onError(MBNetworkException e) {
            setLoading(false);
            showError();
        }

        @Override
        public void onSuccess(List<ExchangeRate> data) {
            if (data != null && !data.isEmpty()) {
                tvError.setVisibility(View.GONE);
                // The first column now holds the previous day's date. From here on, todayDate no
                // longer equals calendar's time.
                todayDate = (Date) tomorrowDate.clone();

                // Today's list must be copied into tomorrow before setTodayRates overwrites it.
                // If today's answer comes later, todayCallback puts it into tomorrow instead.
                if (todayRates != null) setTomorrowRates(new ArrayList<ExchangeRate>(todayRates));

                setTodayRates(data);
                // The second column is labelled with today's instant taken from calendar.
                tomorrowDate = ModuleRates.this.calendar.getTime();
                // Counts as the second part: rendering happens once today's answer has also been
                // counted.
                notifyPartLoadedInternal();
                hasError = false;
            } else {
                setLoading(false);
                showError();
            }
        }
    };
}
