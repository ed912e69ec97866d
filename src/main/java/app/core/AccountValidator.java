package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

/**
 * An account number (IBAN) form field: spaces are ignored, it must be as long as an account number
 * and pass the IBAN check digits. A wrong number sets the error on the field and moves the focus
 * there.
 */
public class AccountValidator implements Predicate<MBEditText> {

    private final Context context;

    public AccountValidator(@NonNull MBEditText accountField) {
        this.context = accountField.getContext();
    }

    /** The error text for the number, or null when it is a valid account number. */
    public String check(String text) {
        String account = text.replaceAll("\\s+", "").toUpperCase();
        int length = context.getResources().getInteger(R.integer.recover_account_number_length);
        if (account.length() < length) {
            return context.getString(R.string.recovery_error_account_number_length, length);
        }
        if (!IbanValidator.hasIbanLength(account) || !IbanValidator.isValidIban(account)) {
            return context.getString(R.string.recovery_error_account_number_format, length);
        }
        return null;
    }

    @Override
    public boolean test(MBEditText accountField) {
        String error = check(accountField.getTextContent());
        if (error != null) {
            accountField.setError(error);
            accountField.requestFocus();
            return false;
        }
        return true;
    }
}
