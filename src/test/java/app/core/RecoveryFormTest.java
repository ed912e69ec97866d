/*
 * Checks validators on the recovery form. DateValidator accepts only real calendar dates written
 * with two-digit day and month. RegNumValidator reports its result both as a boolean and through a
 * callback that receives a string resource id, or null when the number is valid.
 * MiddleNameValidator, attached to an MBEditText, rejects a blank value and shows its error on the
 * inner edit text.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class RecoveryFormTest extends AppTest {

    /**
     * This adapts a Java list into the Kotlin callback. Each reported value, including null, is
     * appended, and Unit.INSTANCE is returned because Function1 needs a Unit result.
     */
    private static kotlin.jvm.functions.Function1<Integer, kotlin.Unit> record(final List<Integer> errors) {
        return error -> {
            errors.add(error);
            return kotlin.Unit.INSTANCE;
        };
    }

    @Test
    public void dateMustExistInTheCalendar() {
        assertTrue(DateValidator.isValidDate("29.02.2024"));
        assertFalse(DateValidator.isValidDate("29.02.2023"));
        // April has 30 days, so 31.04 is rejected. "1.4.2021" fails because day and month have one
        // digit.
        assertFalse(DateValidator.isValidDate("31.04.2021"));
        assertFalse(DateValidator.isValidDate("1.4.2021"));
    }

    @Test
    public void registrationNumberStartsWithARealDate() {
        List<Integer> errors = new ArrayList<>();
        // The first six digits are read as year, month and day. "240229" is 29 February 2024,
        // which exists, and success reports null.
        assertTrue(RegNumValidator.INSTANCE.validate("2402291234567890123", false, record(errors)));
        assertNull(errors.get(0));

        errors.clear();
        assertFalse(RegNumValidator.INSTANCE.validate("123", false, record(errors)));
        // "123" is too short to hold a date, so it gets the format error.
        assertEquals(Integer.valueOf(R.string.arbitary_requisites_reg_num_error_format), errors.get(0));

        errors.clear();
        assertFalse(RegNumValidator.INSTANCE.validate("2413011234567890123", false, record(errors)));
        // Month 13 is out of range and gets the month error.
        assertEquals(Integer.valueOf(R.string.arbitary_requisites_reg_num_error_month), errors.get(0));

        errors.clear();
        assertFalse(RegNumValidator.INSTANCE.validate("2302291234567890123", false, record(errors)));
        // 29 February 2023 doesn't exist, so the month passes but the date check fails.
        assertEquals(Integer.valueOf(R.string.arbitary_requisites_reg_num_error_date), errors.get(0));
    }

    @Test
    public void requiredFieldMustNotBeBlank() {
        // The context is wrapped in the app theme so that the view's themed attributes resolve.
        MBEditText field = new MBEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        field.setValidator(new MiddleNameValidator(field.getContext()));

        // Three spaces count as blank, so validation fails and the middle-name error is set.
        field.setTextContent("   ");
        assertFalse(field.validate());
        assertEquals(field.getContext().getString(R.string.recovery_error_middle_name),
                field.getEditTextContent().getError().toString());

        field.setTextContent("Иванович");
        assertTrue(field.validate());
    }
}
