/*
 * Edits a statement filter that arrives as a Parceler-wrapped bean. onCreate unwraps it and fills
 * in the period, date, payment type and counterparty fields. The date pickers and bottom-sheet
 * lists change the bean in place and refresh their labels. The tick action copies the counterparty
 * text fields into the bean, posts the bean to the app's session cache and goes back, so the
 * caller receives the filter through that cache and not through an activity result. Picking a date
 * by hand switches the period to type 5.
 */
package by.st.bmobile.activities.accounts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.accounts.AccountStatementFilterBean;
import by.st.bmobile.items.common.OneLineItem;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.core.BaseActivity;
import app.core.PeriodFilter;
import app.core.DateUtils;
import app.core.ItemAdapter;
import org.parceler.Parcels;
import app.core.ToolbarAction;
import app.core.StorageHelper;
import app.core.ListItem;
import app.core.ItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountStatementFilterActivity extends BaseActivity {

    /**
     * The working filter, unwrapped in onCreate and changed in place by every handler. It is
     * published only when the tick action runs.
     */
    public AccountStatementFilterBean filterBean;
    /**
     * Shared by both pickers. Opening a picker sets it to that picker's current date; the
     * listeners then compare the picked day with it and write the accepted date through it.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * The currently open list sheet, kept so the item handler can dismiss it. It is reset to null
     * on dismiss.
     */
    public BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.aasf_options_menu)
    public LinearLayout menuLayout;

    @BindView(R.id.aasf_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.aasf_period)
    public TextView tvPeriod;
    @BindView(R.id.aasf_start_date)
    public TextView tvStartDate;
    @BindView(R.id.aasf_end_date)
    public TextView tvEndDate;
    @BindView(R.id.aasf_payment_type)
    public TextView tvPaymentType;
    @BindView(R.id.aasf_contragent)
    public TextView tvContragent;
    @BindView(R.id.aasf_contragent_account)
    public EditText tvContragentAccount;
    @BindView(R.id.aasf_contragent_unp)
    public TextView tvContragentUNP;


    /**
     * The key used here, eFilter, must match the key onCreate unwraps.
     */
    public static Intent createIntent(Context context, @NonNull AccountStatementFilterBean bean) {
        Intent intent = new Intent(context, AccountStatementFilterActivity.class);
        intent.putExtra("eFilter", Parcels.wrap(bean));
        return intent;
    }

    public ToolbarAction confirmButton = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Double quotes are stripped from the counterparty name, so typing "ACME" (with the
            // quotes) stores ACME.
            filterBean.setContragent(tvContragent.getText().toString().
                    replaceAll("\"", ""));
            filterBean.setContragentAccount(tvContragentAccount.getText().toString());
            filterBean.setContragentUNP(tvContragentUNP.getText().toString());
            // The bean goes to the session cache before going back, so whoever reads the cache
            // sees the confirmed filter.
            BMobileApp.requireInstance().getSessionCache().post(filterBean);
            onBackPressed();
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement_filter);

        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        attachOptionsMenu(menuLayout);
        addToolbarActions(confirmButton);

        // Parcels.unwrap returns the bean wrapped in createIntent, which is cast back to its type
        // here.
        filterBean = (AccountStatementFilterBean) Parcels.unwrap(getIntent().getParcelableExtra("eFilter"));
        tvPeriod.setText(PeriodFilter.getPeriodName(filterBean.getPeriodType()));
        tvStartDate.setText(DateUtils.formatDateWithPattern(filterBean.getStartDate(), "dd.MM.yyyy"));
        tvEndDate.setText(DateUtils.formatDateWithPattern(filterBean.getEndDate(), "dd.MM.yyyy"));
        tvPaymentType.setText(filterBean.getPaymentTypeString());

        // Counterparty names are upper-cased as they are typed and capped at 255 characters.
        tvContragent.setFilters(new InputFilter[] {
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(255)
        });

        tvContragent.setText(filterBean.getContragent());

        tvContragentAccount.setText(filterBean.getContragentAccount());
        // The setFilters call further down on the same field replaces these filters.
        tvContragentAccount.setFilters(new InputFilter[] {
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(28)
        });
        // The UNP field gets its text but no input filters.
        tvContragentUNP.setText(filterBean.getContragentUNP());

        // This call replaces the filters set above, so the active length limit comes from the
        // integer resource and not from 28. Upper-casing is kept.
        tvContragentAccount.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(AccountStatementFilterActivity.this.getResources().getInteger(R.integer.recover_account_number_length))});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.aasf_end_date)
    public void showEndDatePicker() {
        // The picker opens on the bean's current end date, and the calendar keeps that date for
        // the listener's same-day check.
        calendar.setTime(filterBean.getEndDate());
        DatePickerDialog endDatePickerDialog = DatePickerDialog.newInstance(endDateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }


    @OnClick(R.id.aasf_payment_type)
    public void showPaymentTypeList() {

        // Each tap creates a new sheet. It is kept in the field so the item handler can dismiss
        // it.
        bottomSheetDialog = new BottomSheetDialog(this);

        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.bc_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<ListItem> itemList = new ArrayList<>();
        // Offers payment type codes 0, 1 and 2. Each item stores its code as its value, which the
        // handler reads back as an Integer.
        itemList.add(new OneLineItem(getString(AccountStatementFilterBean.getPaymentTypeString(0)), 0));
        itemList.add(new OneLineItem(getString(AccountStatementFilterBean.getPaymentTypeString(1)), 1));
        itemList.add(new OneLineItem(getString(AccountStatementFilterBean.getPaymentTypeString(2)), 2));

        recyclerView.setAdapter(new ItemAdapter(this, itemList, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem confirmationItem) {
                bottomSheetDialog.dismiss();
                int type = (Integer) ((OneLineItem) confirmationItem).getValue();
                filterBean.setPaymentType(type);
                tvPaymentType.setText(filterBean.getPaymentTypeString());
            }
        }));


        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
        // When the sheet closes, whether by a pick or by cancelling, the field is cleared so no
        // closed dialog stays referenced.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });
    }

    @OnClick(R.id.aasf_start_date)
    public void showStartDatePicker() {
        // The picker opens on the bean's current start date, and the calendar keeps it for the
        // listener's same-day check.
        calendar.setTime(filterBean.getStartDate());
        DatePickerDialog startDatePickerDialog = DatePickerDialog.newInstance(startDateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.aasf_period)
    public void showPeriodList() {

        bottomSheetDialog = new BottomSheetDialog(this);

        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.bc_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<ListItem> itemList = new ArrayList<>();
        // Offers period types 0 to 5. Type 5 is the one the date listeners assign when dates are
        // picked by hand.
        itemList.add(new OneLineItem(getString(PeriodFilter.getPeriodName(0)), 0));
        itemList.add(new OneLineItem(getString(PeriodFilter.getPeriodName(1)), 1));
        itemList.add(new OneLineItem(getString(PeriodFilter.getPeriodName(2)), 2));
        itemList.add(new OneLineItem(getString(PeriodFilter.getPeriodName(3)), 3));
        itemList.add(new OneLineItem(getString(PeriodFilter.getPeriodName(4)), 4));
        itemList.add(new OneLineItem(getString(PeriodFilter.getPeriodName(5)), 5));

        recyclerView.setAdapter(new ItemAdapter(this, itemList, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem confirmationItem) {
                bottomSheetDialog.dismiss();
                int type = (Integer) ((OneLineItem) confirmationItem).getValue();
                // After the period changes, the date labels are read again from the bean, so they
                // show whatever dates the bean now holds.
                filterBean.setPeriodType(type, false);
                tvPeriod.setText(PeriodFilter.getPeriodName(filterBean.getPeriodType()));
                tvStartDate.setText(DateUtils.formatDateWithPattern(filterBean.getStartDate(), "dd.MM.yyyy"));
                tvEndDate.setText(DateUtils.formatDateWithPattern(filterBean.getEndDate(), "dd.MM.yyyy"));
            }
        }));


        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });
    }

    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // Built at 00:00:00 of the picked day, only for the comparison with the end date.
            Calendar startDate = Calendar.getInstance();
            startDate.set(year, monthOfYear, dayOfMonth, 0, 0 , 0);
            // Picking the already selected day changes nothing
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == monthOfYear &&
                    calendar.get(Calendar.DATE) == dayOfMonth) return;
            // A start date later than the end date is rejected with a message and the bean is left
            // unchanged. For example, with an end of 10.03 23:59:59, picking 11.03 gives 11.03
            // 00:00:00, which is later and fails, while picking 10.03 is accepted.
            if (startDate.getTime().after(filterBean.getEndDate())) {
                new StorageHelper(AccountStatementFilterActivity.this, getString(R.string.filter_date_error)).show();
            } else {
                // A hand-picked date turns the period into type 5, matching the label set next.
                filterBean.setPeriodType(5, false);
                tvPeriod.setText(PeriodFilter.getPeriodName(5));
                // This three-argument set changes only the date, so the stored start keeps the
                // time of day that the calendar took from the previous start date.
                calendar.set(year, monthOfYear, dayOfMonth);
                filterBean.setStartDate(calendar.getTime());
                tvStartDate.setText(DateUtils.formatDateWithPattern(filterBean.getStartDate(), "dd.MM.yyyy"));
            }
        }
    };

    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            Calendar endDate = Calendar.getInstance();
            // The end is built at 23:59:59 of the picked day, so a start on the same day, such as
            // 00:00:00, does not count as later than it.
            endDate.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
            // Picking the already selected day changes nothing
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == monthOfYear &&
                    calendar.get(Calendar.DATE) == dayOfMonth) return;

            // An end date earlier than the start date is rejected with a message and the bean is
            // left unchanged.
            if (endDate.getTime().before(filterBean.getStartDate())) {
                new StorageHelper(AccountStatementFilterActivity.this, getString(R.string.filter_date_error)).show();
            } else {
                filterBean.setPeriodType(5, false);
                tvPeriod.setText(PeriodFilter.getPeriodName(5));
                // The end is stored at 23:59:59 of the picked day. Milliseconds keep the value
                // from the calendar's previous date.
                calendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
                filterBean.setEndDate(calendar.getTime());
                tvEndDate.setText(DateUtils.formatDateWithPattern(filterBean.getEndDate(), "dd.MM.yyyy"));
            }
        }
    };
}
