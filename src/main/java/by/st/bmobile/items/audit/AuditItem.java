/*
 * Turns audit records into a flat display list and binds one record into a row. buildItems walks
 * the records in the order given and adds a day header whenever the calendar day changes from the
 * previous record's, so records must already be ordered with each day's entries together or a day
 * gets several headers. Each AuditItem keeps its record and, when bound, shows a status icon, the
 * user's name parts and login, the time of day and the action text.
 */
package by.st.bmobile.items.audit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import by.st.bmobile.items.common.HeaderOneLineItem;
import by.st.vtb.business.R;

import app.core.AuditRecord;
import app.core.BindableItem;
import app.core.DateUtils;
import app.core.ListItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AuditItem extends BindableItem {
    @BindView(R.id.ia_status_icon) public ImageView ivStatus;
    @BindView(R.id.ia_user) public TextView tvUser;
    @BindView(R.id.ia_time) public TextView tvTime;
    @BindView(R.id.ia_action) public TextView tvAction;

    public AuditRecord record;
    public DateFormat timeFormat;

    public AuditItem(AuditRecord record) {
        this.record = record;
        // Each item owns its own 24-hour formatter in the device locale, so a record at 14:05
        // shows as "14:05".
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Both the day of year and the year must match the current date in the default time zone,
     * because the day of year alone repeats every year.
     */
    public static boolean isToday(@NonNull Calendar date) {
        final Calendar today = Calendar.getInstance();
        return date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                && date.get(Calendar.YEAR) == today.get(Calendar.YEAR);
    }

    // Groups the records by day: a date header (or the given title for today) precedes each day's records.
    public static List<ListItem> buildItems(@NonNull List<AuditRecord> records,
                                            @NonNull String todayTitle) {
        // An empty input returns an empty list with no header at all.
        final List<ListItem> items = new ArrayList<>();
        if (records.size() > 0) {
            final Calendar groupDate = Calendar.getInstance();
            groupDate.setTime(records.get(0).getDate());
            // The clone gives the loop its own Calendar to reuse, so groupDate keeps the current
            // group's day until a new day starts.
            final Calendar currentDate = (Calendar)groupDate.clone();

            {
                // Only this first header can use todayTitle.
                String groupTitle =
                        !isToday(groupDate) ? DateUtils.formatDateWithPattern(groupDate.getTime(), "dd.MM.yyyy") : todayTitle;
                items.add(new HeaderOneLineItem(groupTitle));
            }

            // The first record is compared with its own date and matches, so no second header
            // follows the one just added.
            for (AuditRecord r : records) {
                currentDate.setTime(r.getDate());
                // Year is compared too: the last day of one year (day 365) and the first day of
                // the next (day 1) differ, and so do records at 23:50 and at 00:10 the next day.
                if (groupDate.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR)
                        || groupDate.get(Calendar.DAY_OF_YEAR) != currentDate.get(Calendar.DAY_OF_YEAR)) {
                    // Moving groupDate to the new day lets the following records of that day join
                    // this group without new headers.
                    groupDate.setTime(r.getDate());
                    items.add(new HeaderOneLineItem(DateUtils.formatDateWithPattern(r.getDate(), "dd.MM.yyyy")));
                }
                items.add(new AuditItem(r));
            }
        }
        return items;
    }

    @Override
    public void bind(Context ctx, View v) {
        // Status 1 gives the accept icon and any other value gives the reject icon.
        ivStatus.setImageResource(record.getStatus() == 1 ? R.drawable.ic_audit_accept
                : R.drawable.ic_audit_reject);
        // The last, first and middle names and the login are joined with single spaces, and
        // String.format writes "null" for any part that is null.
        tvUser.setText(String.format("%s %s %s %s", record.getLastName(), record.getFirstName(), record.getMiddleName(),
                record.getLogin()));
        tvTime.setText(timeFormat.format(record.getDate()));
        tvAction.setText(record.getAction());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit;
    }
}
