/*
 * Lets the user edit a statement filter (period preset, start date, end date and account) and
 * publishes it to the session cache when applied, but only if it differs from the filter it was
 * opened with. onCreate unwraps the filter from the "eFilter" extra, clones it as initialFilter
 * for that comparison, and fills the four text views. Both date pickers share one Calendar: each
 * show method loads the current date into it before opening, and its listener compares the picked
 * day against it so that picking the same day changes nothing. A manual date edit switches the
 * period type to 5, the last entry in the period list. Choosing a preset from the bottom sheet
 * recomputes both dates through setPeriodType.
 */
package by.st.bmobile.activities.statement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.statements.StatementFilterBean;
import by.st.bmobile.items.common.OneLineItem;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.core.AccountQueries;
import app.core.BaseActivity;
import app.core.DateUtils;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import org.parceler.Parcels;
import app.core.PeriodFilter;
import app.core.StorageHelper;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class StatementFilterActivity extends BaseActivity
{
	@BindView(R.id.asf_toolbar) public Toolbar toolbar;
	@BindView(R.id.asf_period) public TextView tvPeriod;
	@BindView(R.id.asf_start_date) public TextView tvStartDate;
	@BindView(R.id.asf_end_date) public TextView tvEndDate;
	@BindView(R.id.asf_account) public TextView tvAccount;
	@BindView(R.id.asf_options_menu) public LinearLayout menuLayout;

	/**
	 * Holds the date of the picker opened most recently; both date listeners compare against it
	 * and then update it.
	 */
	public Calendar calendar;
	public StatementFilterBean filter;
	/**
	 * Taken before any edits so applyAction can tell, via equals, whether anything changed.
	 */
	public StatementFilterBean initialFilter;
	/**
	 * Holds whichever bottom sheet is open; each sheet's dismiss listener sets it back to null.
	 */
	public BottomSheetDialog bottomSheet;

	public ToolbarAction applyAction = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			// An unchanged filter is not posted, but the screen closes either way.
			if(!initialFilter.equals(filter))
			{
				BMobileApp.requireInstance().getSessionCache().post(filter);
			}
			onBackPressed();
		}
	});

	public static Intent createIntent(final Context context, final StatementFilterBean filter)
	{
		Intent intent = new Intent(context, StatementFilterActivity.class);
		intent.putExtra("eFilter", Parcels.wrap(filter));
		return intent;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		calendar = Calendar.getInstance();
		setContentView(R.layout.activity_statement_filter);
		initToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
		setMenuLayout(menuLayout);
		addMenuAction(applyAction);
		filter = ((StatementFilterBean) Parcels.unwrap(getIntent().getParcelableExtra("eFilter")));
		this.initialFilter = ((StatementFilterBean) this.filter.clone());
		tvPeriod.setText(filter.getPeriodString());
		tvStartDate.setText(DateUtils.formatDateWithPattern(filter.getStartDate(), "dd.MM.yyyy"));
		tvEndDate.setText(DateUtils.formatDateWithPattern(filter.getEndDate(), "dd.MM.yyyy"));
		// A null account means no account restriction and is shown with the "all accounts" text.
		tvAccount.setText(filter.getAccount() != null ? filter.getAccount() : getString(R.string.documents_filter_account_all));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.asf_start_date_container)
	public void showStartDatePicker()
	{
		// Loading the current start date lets the dialog open on it and gives startDateListener
		// something to compare against.
		calendar.setTime(filter.getStartDate());

		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(startDateListener,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
	}

	public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar datePicked = Calendar.getInstance();
			// The candidate is set to the start of the picked day so the comparison with the end
			// date below uses that day's start.
			datePicked.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
			// Only react when a different day than the current start date was picked
			if (calendar.get(Calendar.YEAR) != year
					|| calendar.get(Calendar.MONTH) != monthOfYear
					|| calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth)
			{
				// A start later than the end date is rejected with a message, and the filter stays
				// unchanged. For example, if the end date is 10.03, picking 11.03 shows the error.
				if (datePicked.getTime().after(filter.getEndDate()))
				{
					new StorageHelper(StatementFilterActivity.this, getString(R.string.filter_date_error)).show();
					return;
				}

				filter.setPeriodType(5, false);
				tvPeriod.setText(filter.getPeriodString());

				// Only year, month and day change here, so the time of day from the old start date
				// is kept in the stored value.
				calendar.set(year, monthOfYear, dayOfMonth);
				filter.setStartDate(calendar.getTime());
				tvStartDate.setText(DateUtils.formatDateWithPattern(filter.getStartDate(), "dd.MM.yyyy"));
			}
		}
	};

	@OnClick(R.id.asf_end_date_container)
	public void showEndDatePicker()
	{
		calendar.setTime(filter.getEndDate());

		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(endDateListener,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
	}

	public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar datePicked = Calendar.getInstance();
			// The candidate is set to the last second of the picked day so the whole day falls
			// inside the range.
			datePicked.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
			// Only react when a different day than the current end date was picked
			if (calendar.get(Calendar.YEAR) != year
					|| calendar.get(Calendar.MONTH) != monthOfYear
					|| calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth)
			{
				// An end date earlier than the start date is rejected and nothing is changed.
				if (datePicked.getTime().before(filter.getStartDate()))
				{
					new StorageHelper(StatementFilterActivity.this, getString(R.string.filter_date_error)).show();
					return;
				}

				filter.setPeriodType(5, false);
				tvPeriod.setText(filter.getPeriodString());

				// The time is set explicitly to 23:59:59 because the calendar still holds the time
				// of the old end date.
				calendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
				filter.setEndDate(calendar.getTime());
				tvEndDate.setText(DateUtils.formatDateWithPattern(filter.getEndDate(), "dd.MM.yyyy"));
			}
		}
	};

	@OnClick(R.id.asf_period_container)
	public void showPeriodList()
	{
		// Lists period types 0 through 5, each row carrying its own index as its value. A tap
		// applies that type, which recomputes the dates, and then refreshes all three fields.
		bottomSheet = new BottomSheetDialog(this);
		View pickUpSheet = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
		RecyclerView recycler = ((RecyclerView) pickUpSheet.findViewById(R.id.bc_recycler));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recycler.setLayoutManager(linearLayoutManager);
		List<ListItem> items = new ArrayList<>();
		items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(0)), 0));
		items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(1)), 1));
		items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(2)), 2));
		items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(3)), 3));
		items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(4)), 4));
		items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(5)), 5));
		ItemAdapter adapter = new ItemAdapter(this, items, new ItemClickListener()
		{
			@Override
			public void onItemClick(ListItem item)
			{
				// The sheet is dismissed first, which also clears the bottomSheet field through
				// the dismiss listener set below.
				bottomSheet.dismiss();
				int periodType = ((Integer)((OneLineItem) item).getValue());
				filter.setPeriodType(periodType, false);
				tvPeriod.setText(filter.getPeriodString());
				tvStartDate.setText(DateUtils.formatDateWithPattern(filter.getStartDate(), "dd.MM.yyyy"));
				tvEndDate.setText(DateUtils.formatDateWithPattern(filter.getEndDate(), "dd.MM.yyyy"));
			}
		});
		recycler.setAdapter(adapter);
		bottomSheet.setContentView(pickUpSheet);
		bottomSheet.show();
		// The dismiss listener is attached after show(); it releases the field once the sheet
		// closes.
		bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				bottomSheet = null;
			}
		});
	}

	@OnClick(R.id.asf_account_container)
	public void showAccountList()
	{
		bottomSheet = new BottomSheetDialog(this);
		View pickUpSheet = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
		RecyclerView recycler = ((RecyclerView) pickUpSheet.findViewById(R.id.bc_recycler));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recycler.setLayoutManager(linearLayoutManager);
		List<ListItem> items = new ArrayList<>();
		// The "all accounts" row carries value 0, which the click handler below maps to a null
		// account.
		items.add(new OneLineItem(getString(R.string.documents_filter_account_all), 0));
		// A null or empty set leaves only the "all accounts" row.
		Set<String> accountNumbers = AccountQueries.getAccountNumbers(this);
		if (accountNumbers != null && !accountNumbers.isEmpty())
		{
			for (String accountNumber : accountNumbers)
			{
				items.add(new OneLineItem(accountNumber));
			}
		}
		ItemAdapter adapter = new ItemAdapter(this, items, new ItemClickListener()
		{
			@Override
			public void onItemClick(ListItem item)
			{
				bottomSheet.dismiss();
				int position = ((Integer) ((OneLineItem) item).getValue());
				// A value of 0 clears the account restriction; any other value makes the row's
				// text the filter account.
				String account = position != 0 ? ((OneLineItem) item).getText() : null;
				filter.setAccount(account);
				tvAccount.setText(filter.getAccount() != null ? filter.getAccount() : getString(R.string.documents_filter_account_all));
			}
		});
		recycler.setAdapter(adapter);
		bottomSheet.setContentView(pickUpSheet);
		bottomSheet.show();
		bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				bottomSheet = null;
			}
		});
	}
}
