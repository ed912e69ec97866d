/*
 * Shows a dialog with a month wheel (1 to 12, displayed as Russian month names) and a year wheel,
 * and reports the choice through OnMonthYearSelectedListener. newInstance fills the starting
 * values and year bounds, onCreateView binds the views and configures both wheels from those
 * fields, and onStart widens the window. OK hands the month name, month number and year to the
 * listener before dismissing.
 */
package by.st.bmobile.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.vtb.business.R;

import com.shawnlin.numberpicker.NumberPicker;

import app.core.ThemeAttrs;

public class MonthYearPickerDialog extends DialogFragment {

    public static String[] months;
    /**
     * The chained assignment makes months and monthNames the same twelve-element array: index 0 is
     * January and index 11 is December.
     */
    public static String[] monthNames = months = "Январь\nФевраль\nМарт\nАпрель\nМай\nИюнь\nИюль\nАвгуст\nСентябрь\nОктябрь\nНоябрь\nДекабрь".split("\n");

    public static String[] getMonthNames() {
        return monthNames;
    }

    @BindView(R.id.dmyp_picker_month)
    public NumberPicker monthPicker;
    @BindView(R.id.dmyp_picker_year)
    public NumberPicker yearPicker;

    @BindView(R.id.dmyp_ok)
    public TextView okBtn;
    @BindView(R.id.dmyp_cancel)
    public TextView cancelBtn;

    public int month = 1;
    public int year = 1970;
    public int maxYear = -1;
    public int minYear = -1;

    /**
     * Values go into plain fields. A maxYear or minYear of zero or less makes onCreateView use
     * 2099 or 1970 instead.
     */
    public static MonthYearPickerDialog newInstance(int month, int year, int maxYear, int minYear) {
        MonthYearPickerDialog mDialog = new MonthYearPickerDialog();
        mDialog.month = month;
        mDialog.year = year;
        mDialog.maxYear = maxYear;
        mDialog.minYear = minYear;
        return mDialog;
    }

    /**
     * Month numbers are 1-based: 3 reads months[2], the third name, while 0 or 13 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonthName(int monthNum) {
        return months[monthNum - 1];
    }

    /**
     * For month 3 this gives the third name, a comma, a space and the year.
     */
    public static String formatMonthYear(int month, int year) {
        return String.format("%s, %s", getMonthName(month), year);
    }

    @OnClick(R.id.dmyp_cancel)
    public void cancelClick() {
        // Dialog.cancel runs any cancel listener on the dialog before closing it.
        getDialog().cancel();
    }

    public OnMonthYearSelectedListener listener;

    public void setListener(OnMonthYearSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.dmyp_ok)
    public void okClick() {
        if (this.listener != null) {
            // The month wheel holds 1 to 12, so subtracting one gives the array index. The
            // listener runs while the dialog is still showing.
            this.listener.onMonthYearSelected(this,
                    months != null ? months[monthPicker.getValue() - 1] : "",
                    monthPicker.getValue(),
                    yearPicker.getValue());
        }
        getDialog().dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog gets its content view, which is why
        // this happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_month_year_picker, container, false);
        ButterKnife.bind(this, view);
        // Wrapping is turned off, so scrolling stops at January and December instead of cycling.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        monthPicker.setWrapSelectorWheel(false);
        monthPicker.setFadingEdgeEnabled(true);
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return getMonthNames()[value - 1];
            }
        });
        // Only a positive bound is used. For example, -1 gives a year range of 1970 to 2099.
        if (maxYear > 0) {
            yearPicker.setMaxValue(maxYear);
        } else {
            yearPicker.setMaxValue(2099);
        }
        if (minYear > 0) {
            yearPicker.setMinValue(minYear);
        } else {
            yearPicker.setMinValue(1970);
        }
        // The year is applied after both bounds, so it is checked against the final range.
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setFadingEdgeEnabled(true);

        okBtn.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileStrongText));
        cancelBtn.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileSecondaryText));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window is available once the fragment has started, so the full-width,
        // content-height layout is applied here. It is skipped when there is no window.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnMonthYearSelectedListener {
        /**
         * monthText is the month name, month is 1 to 12, and year is the year wheel's value.
         */
        void onMonthYearSelected(MonthYearPickerDialog dialog, String monthText, int month, int year);
    }
}
