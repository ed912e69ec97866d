/*
 * Lets the user edit an audit filter (period, start and end dates, user and category) and posts
 * the result to the session cache. onCreate unwraps the filter and both lists from the intent,
 * keeps a clone as the baseline, and fills the text views. Each picker or bottom sheet then writes
 * straight into filterBean and refreshes the text it affects. The tick toolbar action posts the
 * edited filter only when it differs from the clone, then leaves; the back arrow only calls
 * onBackPressed. The calendar field is shared by both date pickers.
 */
package by.st.bmobile.activities.audit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import by.st.bmobile.beans.audit.AuditFilterBean;
import by.st.bmobile.beans.audit.category.CategoryBean;
import by.st.bmobile.beans.audit.user.UserBean;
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

public class AuditFilterActivity extends BaseActivity {

  @BindView(R.id.aaf_toolbar) public Toolbar toolbar;
  @BindView(R.id.aaf_options_menu) public LinearLayout menuLayout;
  @BindView(R.id.aaf_period) public TextView tvPeriod;
  @BindView(R.id.aaf_start_date) public TextView tvStartDate;
  @BindView(R.id.aaf_end_date) public TextView tvEndDate;
  @BindView(R.id.aaf_user) public TextView tvUsers;
  @BindView(R.id.aaf_category) public TextView tvCategory;

  /**
   * Holds whichever bottom sheet is open. Each list method replaces it, and that sheet's dismiss
   * listener sets it back to null.
   */
  public BottomSheetDialog bottomSheetDialog;

  /**
   * Shared by both date pickers. showStartDatePicker or showEndDatePicker loads it with the
   * current date, and the matching listener compares the picked day against it, so it has to be
   * set before a picker opens.
   */
  public Calendar calendar;
  /**
   * Cloned in onCreate before any edit; the tick action compares filterBean against it.
   */
  public AuditFilterBean originalFilter;
  public AuditFilterBean filterBean;
  public List<CategoryBean> categories;
  public List<UserBean> users;

  /**
   * The tick button relies on originalFilter and filterBean both having been set in onCreate.
   */
  public ToolbarAction toolbarAction = new ToolbarAction(R.drawable.ic_tick,
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Store the filter only when it was changed
          if (!originalFilter.equals(filterBean)) {
            BMobileApp.requireInstance().getSessionCache().post(filterBean);
          }
          onBackPressed();
        }
      });

  /**
   * Each extra is wrapped with Parcels. onCreate unwraps the same three keys.
   */
  public static Intent createIntent(Context context, AuditFilterBean filterBean, List<CategoryBean> categories, List<UserBean> users) {
    Intent intent = new Intent(context, AuditFilterActivity.class);
    intent.putExtra("extra_filter", Parcels.wrap(filterBean));
    intent.putExtra("extra_category_list", Parcels.wrap(categories));
    intent.putExtra("extra_user_list", Parcels.wrap(users));
    return intent;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    calendar = Calendar.getInstance();

    setContentView(R.layout.activity_audit_filter);

    setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
    setOptionsMenu(menuLayout);
    addToolbarAction(toolbarAction);

    Parcelable parcelableFilter = getIntent().getParcelableExtra("extra_filter");
    Parcelable parcelableCategories = getIntent().getParcelableExtra("extra_category_list");
    Parcelable parcelableUsers = getIntent().getParcelableExtra("extra_user_list");

    filterBean = (AuditFilterBean) Parcels.unwrap(parcelableFilter);
    categories = (List<CategoryBean>) Parcels.unwrap(parcelableCategories);
    users = (List<UserBean>) Parcels.unwrap(parcelableUsers);
    // The clone is taken before the views are filled and before any picker runs, so it records the
    // filter exactly as received.
    originalFilter = (AuditFilterBean) filterBean.clone();

    tvPeriod.setText(filterBean.getPeriodString());
    tvStartDate.setText(DateUtils.formatDateWithPattern(filterBean.getStartDate(), "dd.MM.yyyy"));
    tvEndDate.setText(DateUtils.formatDateWithPattern(filterBean.getEndDate(), "dd.MM.yyyy"));
    tvUsers.setText(filterBean.getUserName());
    tvCategory.setText(filterBean.getCategoryName());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.aaf_start_date_container) public void showStartDatePicker() {
    // Loading the start date into calendar gives the picker its initial day and gives
    // startDateListener the day to compare against.
    calendar.setTime(filterBean.getStartDate());
    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
        startDateListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
  }

  @OnClick(R.id.aaf_end_date_container) public void showEndDatePicker() {
    // Loads the end date so the picker opens on it and so endDateListener can tell whether a
    // different day was picked.
    calendar.setTime(filterBean.getEndDate());
    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
        endDateListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
  }

  @OnClick(R.id.aaf_period_container) public void showPeriodList() {
    bottomSheetDialog = new BottomSheetDialog(this);
    View bottomView = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.bc_recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<ListItem> list = new ArrayList<>();
    // Entries carry the indices 0 to 5 as values. The click handler passes the tapped index to
    // setPeriodType, and the date listeners select index 5 when a date is picked by hand.
    list.add(new OneLineItem(getString(PeriodFilter.getPeriodName(0)), 0));
    list.add(new OneLineItem(getString(PeriodFilter.getPeriodName(1)), 1));
    list.add(new OneLineItem(getString(PeriodFilter.getPeriodName(2)), 2));
    list.add(new OneLineItem(getString(PeriodFilter.getPeriodName(3)), 3));
    list.add(new OneLineItem(getString(PeriodFilter.getPeriodName(4)), 4));
    list.add(new OneLineItem(getString(PeriodFilter.getPeriodName(5)), 5));
    recyclerView.setAdapter(new ItemAdapter(this, list, new ItemClickListener() {
      @Override
      public void onItemClick(ListItem item) {
        bottomSheetDialog.dismiss();
        int period = (int) ((OneLineItem) item).getValue();
        filterBean.setPeriodType(period, false);
        // After setPeriodType, the period text and both date texts are refreshed from filterBean,
        // so whatever dates the new period sets are shown.
        tvPeriod.setText(filterBean.getPeriodString());
        tvStartDate.setText(DateUtils.formatDateWithPattern(filterBean.getStartDate(), "dd.MM.yyyy"));
        tvEndDate.setText(DateUtils.formatDateWithPattern(filterBean.getEndDate(), "dd.MM.yyyy"));
      }
    }));
    bottomSheetDialog.setContentView(bottomView);
    bottomSheetDialog.show();
    // The listener is attached after show and clears the field whenever the sheet closes, whether
    // by a tap on an entry or by cancelling.
    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        bottomSheetDialog = null;
      }
    });
  }

  @OnClick(R.id.aaf_user_container) public void showUserList() {
    bottomSheetDialog = new BottomSheetDialog(this);
    View bottomView = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.bc_recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<ListItem> list = new ArrayList<>();
    // The first entry is the all-users label with a null value; when users is null or empty it is
    // the only entry.
    list.add(new OneLineItem(getString(R.string.audit_filter_users_all), null));
    if (users != null && !users.isEmpty()) {
      for (UserBean userBean : users) {
        list.add(new OneLineItem(userBean.getFullName(), userBean));
      }
    }
    recyclerView.setAdapter(new ItemAdapter(this, list, new ItemClickListener() {
      @Override
      public void onItemClick(ListItem item) {
        bottomSheetDialog.dismiss();
        UserBean userBean = (UserBean) ((OneLineItem) item).getValue();
        // A null value comes only from the first entry and resets the user id to 0 and the name to
        // the all-users label.
        if (userBean != null) {
          filterBean.setUserId(userBean.getUserId());
          filterBean.setUserName(userBean.getFullName());
        } else {
          filterBean.setUserId(0L);
          filterBean.setUserName(getString(R.string.audit_filter_users_all));
        }
        tvUsers.setText(filterBean.getUserName());
      }
    }));
    bottomSheetDialog.setContentView(bottomView);
    bottomSheetDialog.show();
    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {      @Override
    public void onDismiss(DialogInterface dialog) {
      bottomSheetDialog = null;
    }
    });
  }

  @OnClick(R.id.aaf_category_container) public void showCategoryList() {
    bottomSheetDialog = new BottomSheetDialog(this);
    View bottomView = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
    RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.bc_recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<ListItem> list = new ArrayList<>();
    // This uses the same layout as the user list, with a null-valued all-actions entry first;
    // categories has no null check here, so it needs to be non-null when this list opens.
    list.add(new OneLineItem(getString(R.string.audit_filter_actions_all), null));
    for (CategoryBean categoryBean : categories) {
      list.add(new OneLineItem(categoryBean.getName(), categoryBean));
    }
    recyclerView.setAdapter(new ItemAdapter(this, list, new ItemClickListener() {
      @Override
      public void onItemClick(ListItem item) {
        bottomSheetDialog.dismiss();
        CategoryBean categoryBean = (CategoryBean) ((OneLineItem) item).getValue();
        // A null value selects the first entry, which is stored as category type 0 with the
        // all-actions label.
        if (categoryBean != null) {
          filterBean.setCategoryType(categoryBean.getType());
          filterBean.setCategoryName(categoryBean.getName());
        } else {
          filterBean.setCategoryType(0);
          filterBean.setCategoryName(getString(R.string.audit_filter_actions_all));
        }
        tvCategory.setText(filterBean.getCategoryName());
      }
    }));
    bottomSheetDialog.setContentView(bottomView);
    bottomSheetDialog.show();
    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        bottomSheetDialog = null;
      }
    });
  }

  /**
   * Handles a newly picked start day. With the end date on day 20, picking day 25 gives midnight
   * of day 25, which is after the end date, so only the error message is shown. Picking day 5 is
   * accepted: it selects period index 5 and becomes the start date.
   */
  public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
      Calendar newCalendar = Calendar.getInstance();
      // Midnight of the picked day is tested against the end date, so picking the end date's own
      // day as the start is allowed.
      newCalendar.set(year, month, dayOfMonth, 0, 0, 0);

      // Nothing to do when the shown date was picked again
      if (calendar.get(Calendar.YEAR) != year
          || calendar.get(Calendar.MONTH) != month
          || calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {

        if (newCalendar.getTime().after(filterBean.getEndDate())) {
          // The filter is left unchanged, and only a message built from filter_date_error is
          // shown.
          new StorageHelper(AuditFilterActivity.this, getString(R.string.filter_date_error)).show();
        } else {
          filterBean.setPeriodType(5, false);
          tvPeriod.setText(filterBean.getPeriodString());
          // This set changes only year, month and day, so calendar keeps the time of day of the
          // old start date, and the stored start carries that time rather than midnight.
          calendar.set(year, month, dayOfMonth);
          filterBean.setStartDate(calendar.getTime());
          tvStartDate.setText(DateUtils.formatDateWithPattern(filterBean.getStartDate(), "dd.MM.yyyy"));
        }
      }
    }
  };

  /**
   * Mirrors startDateListener for the end date, using the last second of the picked day. With the
   * start at midnight of day 10, picking day 10 gives 23:59:59 on day 10, which is not before the
   * start, so it is accepted. Picking day 9 is rejected with the error message.
   */
  public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
      Calendar newCalendar = Calendar.getInstance();
      newCalendar.set(year, month, dayOfMonth, 23, 59, 59);
      if (calendar.get(Calendar.YEAR) != year
          || calendar.get(Calendar.MONTH) != month
          || calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {

        if (newCalendar.getTime().before(filterBean.getStartDate())) {
          new StorageHelper(AuditFilterActivity.this, getString(R.string.filter_date_error)).show();
        } else {
          filterBean.setPeriodType(5, false);
          tvPeriod.setText(filterBean.getPeriodString());
          // Here the time is set explicitly, so the stored end date is always the last second of
          // the picked day.
          calendar.set(year, month, dayOfMonth, 23, 59, 59);
          filterBean.setEndDate(calendar.getTime());
          tvEndDate.setText(DateUtils.formatDateWithPattern(filterBean.getEndDate(), "dd.MM.yyyy"));
        }
      }
    }
  };
}
