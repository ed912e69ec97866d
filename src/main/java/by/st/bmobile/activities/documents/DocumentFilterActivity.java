/*
 * Lets the user edit a document filter (type, period, start and end date, account and status) and
 * passes the result on through the session cache. onCreate unwraps the filter that createIntent
 * packed, keeps a clone as initialFilter and fills the text views from it. Each picker then
 * changes filter in place and refreshes only the views it affects. The confirm tick posts filter
 * only when it differs from the clone and then closes the screen; the back arrow only calls
 * onBackPressed. Both date pickers share the calendar field: each show method loads it with the
 * date being edited, and each listener compares the picked day against it.
 */
package by.st.bmobile.activities.documents;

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
import by.st.bmobile.beans.documents.DocumentFilterBean;
import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.bmobile.enumes.documents.DocumentType;
import by.st.bmobile.items.common.OneLineItem;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.core.AccountFormatter;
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

public class DocumentFilterActivity extends BaseActivity {
  @BindView(R.id.adf_toolbar) public Toolbar toolbar;
  @BindView(R.id.adf_options_menu) public LinearLayout menuLayout;
  @BindView(R.id.adf_type) public TextView tvType;
  @BindView(R.id.adf_period) public TextView tvPeriod;
  @BindView(R.id.adf_start_date) public TextView tvStartDate;
  @BindView(R.id.adf_end_date) public TextView tvEndDate;
  @BindView(R.id.adf_account) public TextView tvAccount;
  @BindView(R.id.adf_status) public TextView tvStatus;

  /**
   * Depends on DocumentFilterBean's equals: if the screen is left unchanged, or changed and then
   * changed back, nothing is posted.
   */
  public ToolbarAction confirmAction = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (!initialFilter.equals(filter)) {
        BMobileApp.requireInstance().getSessionCache().post(filter);
      }
      onBackPressed();
    }
  });

  /**
   * Holds whichever sheet is open; every show method replaces it, and its dismiss listener sets it
   * back to null.
   */
  public BottomSheetDialog bottomSheet;
  public DocumentFilterBean filter;
  public DocumentFilterBean initialFilter;
  /**
   * Shared by both date pickers; its value is only meaningful right after showStartDatePicker or
   * showEndDatePicker has loaded it.
   */
  public Calendar calendar;

  public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
    @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      Calendar userCalendar = Calendar.getInstance();
      // Midnight of the picked day, used only to check it against the current end date.
      userCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
      // Re-selecting the date already shown changes nothing
      if (calendar.get(Calendar.YEAR) != year
          || calendar.get(Calendar.MONTH) != monthOfYear
          || calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
        // If the end date was set on this screen it sits at 23:59:59, so a start on that same day
        // passes (10.03 00:00 is before 10.03 23:59:59), while 11.03 is rejected.
        if (userCalendar.getTime().after(filter.getEndDate())) {
          new StorageHelper(DocumentFilterActivity.this,
            getString(R.string.filter_date_error)).show();
        } else {
          // A hand-picked date switches the period to value 5, the last entry that showPeriodList
          // offers, and updates its label.
          filter.setPeriodType(5, false);
          tvPeriod.setText(filter.getPeriodString());
          // set(year, month, day) keeps the time of day that showStartDatePicker loaded from the
          // old start date; only the date changes.
          calendar.set(year, monthOfYear, dayOfMonth);
          filter.setStartDate(calendar.getTime());
          tvStartDate.setText(DateUtils.formatDateWithPattern(filter.getStartDate(), "dd.MM.yyyy"));
        }
      }
    }
  };

  public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
    @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      Calendar userEndCalendar = Calendar.getInstance();
      // End of the picked day, checked against the start date; userCalendar below is midnight of
      // that day, checked against the current time.
      userEndCalendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
      Calendar userCalendar = Calendar.getInstance();
      userCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
      // Re-selecting the date already shown changes nothing
      if (calendar.get(Calendar.YEAR) != year
          || calendar.get(Calendar.MONTH) != monthOfYear
          || calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
        if (userEndCalendar.getTime().before(filter.getStartDate())) {
          new StorageHelper(DocumentFilterActivity.this,
            getString(R.string.filter_date_error)).show();
        } else if (userCalendar.getTime().after(Calendar.getInstance().getTime())) {
          new StorageHelper(DocumentFilterActivity.this,
            getString(R.string.filter_date_error_today)).show();
        } else {
          filter.setPeriodType(5, false);
          tvPeriod.setText(filter.getPeriodString());
          // The end date is stored at 23:59:59, so the whole end day is included.
          calendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
          filter.setEndDate(calendar.getTime());
          tvEndDate.setText(DateUtils.formatDateWithPattern(filter.getEndDate(), "dd.MM.yyyy"));
        }
      }
    }
  };

  /**
   * The filter is wrapped with Parceler under "eFilter", the key onCreate reads it back from.
   */
  public static Intent createIntent(Context context, DocumentFilterBean filter) {
    Intent intent = new Intent(context, DocumentFilterActivity.class);
    intent.putExtra("eFilter", Parcels.wrap(filter));
    return intent;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before any picker can open, because both date listeners read it.
    calendar = Calendar.getInstance();
    setContentView(R.layout.activity_document_filter);
    setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
    setupOptionsMenu(menuLayout);
    addToolbarAction(confirmAction);
    filter = (DocumentFilterBean) Parcels.unwrap(getIntent().getParcelableExtra("eFilter"));
    // The clone is the baseline that confirmAction compares against after filter has been edited
    // in place.
    initialFilter = (DocumentFilterBean) filter.clone();
    tvType.setText(filter.getDocumentType().getTextId());
    tvPeriod.setText(filter.getPeriodString());
    tvStartDate.setText(DateUtils.formatDateWithPattern(filter.getStartDate(), "dd.MM.yyyy"));
    tvEndDate.setText(DateUtils.formatDateWithPattern(filter.getEndDate(), "dd.MM.yyyy"));
    // A null account means all accounts.
    tvAccount.setText(filter.getAccount() != null ? filter.getAccount() : getString(R.string.documents_filter_account_all));
    tvStatus.setText(filter.getDocumentStatus().getStatusText());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.adf_account)
  public void showAccountList() {
    bottomSheet = new BottomSheetDialog(this);
    View sheet = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recycler = (RecyclerView) sheet.findViewById(R.id.bc_recycler);
    recycler.setLayoutManager(new LinearLayoutManager(this));

    List<ListItem> items = new ArrayList<>();
    // This item alone is built with the value 0; the tap handler maps value 0 to a null account,
    // meaning all accounts.
    items.add(new OneLineItem(getString(R.string.documents_filter_account_all), 0));
    // When the set is null or empty, only the all-accounts entry is listed.
    Set<String> accounts = AccountQueries.getAccountNumbers(this);
    if (accounts != null && !accounts.isEmpty()) {
      for (String acc : accounts) {
        items.add(new OneLineItem(acc));
      }
    }

    recycler.setAdapter(new ItemAdapter(this, items, new ItemClickListener() {
      @Override public void onItemClick(ListItem pos) {
        // Dismissing fires the listener that sets bottomSheet to null, so the field is not used
        // again in this handler.
        bottomSheet.dismiss();
        OneLineItem item = (OneLineItem) pos;
        String account = ((Integer) item.getValue()) != 0 ? item.getText() : null;
        filter.setAccount(account);
        tvAccount.setText(filter.getAccount() != null ? AccountFormatter.format(filter.getAccount()) : getString(R.string.documents_filter_account_all));
      }
    }));
    bottomSheet.setContentView(sheet);
    bottomSheet.show();
    // Clears the field whichever way the sheet closes: by a tap on an item or by being swiped or
    // tapped away.
    bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        bottomSheet = null;
      }
    });
  }

  @OnClick(R.id.adf_end_date)
  public void showEndDatePicker() {
    // Loads calendar with the current end date, so the dialog opens on it and endDateListener can
    // spot a re-pick of the same day.
    calendar.setTime(filter.getEndDate());
    DatePickerDialog.newInstance(
      endDateListener,
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH)
    ).show(getSupportFragmentManager(), "Datepickerdialog");
  }

  @OnClick(R.id.adf_period)
  public void showPeriodList() {
    bottomSheet = new BottomSheetDialog(this);
    View sheet = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recycler = (RecyclerView) sheet.findViewById(R.id.bc_recycler);
    recycler.setLayoutManager(new LinearLayoutManager(this));

    List<ListItem> items = new ArrayList<>();
    // Six entries whose value is the period index itself, passed unchanged to setPeriodType.
    items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(0)), 0));
    items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(1)), 1));
    items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(2)), 2));
    items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(3)), 3));
    items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(4)), 4));
    items.add(new OneLineItem(getString(PeriodFilter.getPeriodName(5)), 5));

    recycler.setAdapter(new ItemAdapter(this, items, new ItemClickListener() {
      @Override public void onItemClick(ListItem pos) {
        bottomSheet.dismiss();
        int position = (Integer) ((OneLineItem) pos).getValue();
        // Both date views are read back from filter after this call, since they are refreshed
        // along with the period label.
        filter.setPeriodType(position, false);
        tvPeriod.setText(filter.getPeriodString());
        tvStartDate.setText(DateUtils.formatDateWithPattern(filter.getStartDate(), "dd.MM.yyyy"));
        tvEndDate.setText(DateUtils.formatDateWithPattern(filter.getEndDate(), "dd.MM.yyyy"));
      }
    }));
    bottomSheet.setContentView(sheet);
    bottomSheet.show();
    bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        bottomSheet = null;
      }
    });
  }

  @OnClick(R.id.adf_start_date)
  public void showStartDatePicker() {
    // Loads calendar with the current start date, so the dialog opens on it and startDateListener
    // can spot a re-pick of the same day.
    calendar.setTime(filter.getStartDate());
    DatePickerDialog.newInstance(
      startDateListener,
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH)
    ).show(getSupportFragmentManager(), "Datepickerdialog");
  }

  @OnClick(R.id.adf_status)
  public void showStatusList() {
    bottomSheet = new BottomSheetDialog(this);
    View sheet = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recycler = (RecyclerView) sheet.findViewById(R.id.bc_recycler);
    recycler.setLayoutManager(new LinearLayoutManager(this));

    List<ListItem> items = new ArrayList<>();
    // Every status except DRAFT is offered; each item carries the status's int code.
    for (DocumentStatus status : DocumentStatus.values()) {
      if (!DocumentStatus.DRAFT.equals(status)) {
        items.add(new OneLineItem(getString(status.getStatusText()), status.getStatus()));
      }
    }

    recycler.setAdapter(new ItemAdapter(this, items, new ItemClickListener() {
      @Override public void onItemClick(ListItem pos) {
        bottomSheet.dismiss();
        int status = (Integer) ((OneLineItem) pos).getValue();
        // The int code chosen above is turned back into a DocumentStatus through
        // DocumentStatus.getStatus.
        filter.setDocumentStatus(DocumentStatus.getStatus(status));
        tvStatus.setText(filter.getDocumentStatus().getStatusText());
      }
    }));
    bottomSheet.setContentView(sheet);
    bottomSheet.show();
    bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        bottomSheet = null;
      }
    });
  }

  @OnClick(R.id.adf_type)
  public void showTypeList() {
    bottomSheet = new BottomSheetDialog(this);
    View sheet = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recycler = (RecyclerView) sheet.findViewById(R.id.bc_recycler);
    recycler.setLayoutManager(new LinearLayoutManager(this));

    List<ListItem> items = new ArrayList<>();
    // Every document type is listed, with its int code as the item value.
    for (DocumentType type : DocumentType.values()) {
      items.add(new OneLineItem(getString(type.getTextId()), type.getType()));
    }

    recycler.setAdapter(new ItemAdapter(this, items, new ItemClickListener() {
      @Override public void onItemClick(ListItem pos) {
        bottomSheet.dismiss();
        int type = (Integer) ((OneLineItem) pos).getValue();
        // The int code is turned back into a DocumentType through DocumentType.getType.
        filter.setDocumentType(DocumentType.getType(type));
        tvType.setText(filter.getDocumentType().getTextId());
      }
    }));
    bottomSheet.setContentView(sheet);
    bottomSheet.show();
    bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        bottomSheet = null;
      }
    });
  }
}
