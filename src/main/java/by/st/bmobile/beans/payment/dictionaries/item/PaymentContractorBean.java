/*
 * Holds one payment counterparty from a dictionary (account, bank, bankMfo, unp, name, title,
 * nazn, id) and supports list search and form validation over it. matchesAllFields runs a regex
 * search across account, name, title and unp. validate checks the account's IBAN form, then the
 * unp rules for the payment group, then the account against the group and the bank code. It stops
 * at the first failure and puts that step's message on the given MaterialEditText. Fields are
 * filled through setters, including by the Parcel reader, so any of them may be null until set.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.vtb.business.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.core.ContractorFilter;
import app.core.IbanValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PaymentContractorBean {
    /**
     * A unp shorter than this fails validateYnp with the empty-value message; a value of this
     * length or longer is passed on to IbanValidator.
     */
    private static final int YNP_MAX_LENGTH = 9;
    private static final int BANK_CODE_NINE_MAX_LENGTH = 9;
    private static final int BANK_CODE_THREE_MAX_LENGTH = 3;
    private static final String BANK_CODE_ONE = "111";
    private static final String BANK_CODE_TWO = "153001111";
    public static final String UNP_511 = "511111111";
    public static final String UNP_999 = "999999999";
    
    /**
     * Code lengths that validateBankCode accepts. The int length autoboxes to Integer, so contains
     * compares by value: a 3- or 9-character code passes this step, while a 5-character one gets
     * the format error.
     */
    private static final List<Integer> BANK_CODE_MAX_LENGTH = new ArrayList<Integer>() {{
        add(BANK_CODE_THREE_MAX_LENGTH);
        add(BANK_CODE_NINE_MAX_LENGTH);
    }};
    
    /**
     * Codes that validateBankCode rejects with the internet-bank message even when their length is
     * accepted.
     */
    private static final List<String> BANK_CODE_INTERNET = new ArrayList<String>() {{
        add(BANK_CODE_ONE);
        add(BANK_CODE_TWO);
    }};
    
    private String account;
    private String bank;
    private String bankMfo;
    private long   id;
    private String name;
    private String nazn;
    private String title;
    private String unp;
    
    /**
     * Uses find, so a match anywhere in the value counts. A null account is searched as an empty
     * string, which still matches any pattern that accepts empty input; the other three matchers
     * below behave the same way.
     */
    private boolean matchesAccount(Pattern pattern) {
        return pattern.matcher(this.account == null ? "" : this.account)
                     .find();
    }
    
    
    private boolean matchesName(Pattern pattern) {
        return pattern.matcher(this.name == null ? "" : this.name)
                     .find();
    }
    
    
    private boolean matchesTitle(Pattern pattern) {
        return pattern.matcher(this.title == null ? "" : this.title)
                     .find();
    }
    
    
    private boolean matchesUnp(Pattern pattern) {
        return pattern.matcher(this.unp == null ? "" : this.unp)
                     .find();
    }
    
    
    /**
     * Has three failure outcomes, each setting a message on validateView: an empty code, a length
     * other than 3 or 9, or a code listed in BANK_CODE_INTERNET. For example, a 9-digit code not
     * in that list returns true, and a 4-character code gets the format error.
     */
    private boolean validateBankCode(@NonNull MaterialEditText validateView, @NonNull Resources resources) {
        if (TextUtils.isEmpty(this.bankMfo)) {
            validateView.setError(resources.getString(R.string.payment_req_bank_code_empty_error));
            return false;
        }
        if (BANK_CODE_MAX_LENGTH.contains(this.bankMfo.length())) {
            boolean valid = !BANK_CODE_INTERNET.contains(this.bankMfo);
    
            if (!valid) {
                validateView.setError(resources.getString(R.string.payment_req_bank_code_internet_bank_error));
            }
    
            return valid;
        }
        else {
            validateView.setError(resources.getString(R.string.payment_req_bank_code_format_error));
        }
        return false;
    }
    
    
    /**
     * Groups 0 to 2 first ask ContractorFilter whether the account fits the group, each with its
     * own error text. Groups 3 and 4 skip that check, and any other group fails. An account that
     * passes must then carry the bank code: the text after its first four characters must start
     * with the first four characters of bankMfo. For example, account "XX00ABCD123" with bankMfo
     * "ABCD99" passes, since "ABCD123" starts with "ABCD".
     */
    private boolean validateNumber(@NonNull MaterialEditText ibanEdt, @NonNull Resources resources,
                                   int group) {
        int errorId = -1;
        boolean valid = true;
        switch (group) {
            case 0:
                valid = ContractorFilter.isAccountMatching(this, group);
                if (!valid) errorId = R.string.payment_req_acc_yur_error;
                break;
            
            case 1:
                valid = ContractorFilter.isAccountMatching(this, group);
                if (!valid) errorId = R.string.payment_req_acc_fiz_error;
                break;
            
            case 2:
                valid = ContractorFilter.isAccountMatching(this, group);
                if (!valid) errorId = R.string.payment_req_acc_budg_error;
                break;
            
            case 3:
            case 4:
                break;
            
            default:
                valid = false;
                break;
        }
    
        if (valid) {
            // The prefix comparison below needs four characters of bankMfo. A shorter or empty
            // code fails here with the empty-code message and returns at once.
            if (TextUtils.isEmpty(this.bankMfo) || this.bankMfo.length() < 4) {
                ibanEdt.setError(resources.getString(R.string.payment_req_bank_code_empty_error));
                return false;
            }
        
            // the account after its first four characters must begin with the first four characters of the bank code
            valid = this.account.substring(4).startsWith(this.bankMfo.substring(0, 4));
            // A mismatch gets the account-format message. An earlier group failure keeps its own
            // message, because this block runs only when valid is still true.
            if (!valid) {
                errorId = R.string.payment_req_acc_format_error;
            }
        }
        if (!valid) {
            ibanEdt.setError(resources.getString(errorId));
        }
        return valid;
    }
    
    
    /**
     * Only groups 0 to 2 require a unp check. Cases 3 and 4 fall through to default, so they pass
     * just like any other group value.
     */
    private boolean validateYNPByPaymentType(@NonNull MaterialEditText unpEdt,
                                             @NonNull Resources resources, int group) {
        account.substring(8);
        
        switch (group) {
            case 0:
            case 1:
            case 2:
                return validateYnp(unpEdt, resources);
            
            case 3:
            case 4:
                
            default:
                return true;
        }
    }
    
    
    /**
     * The unp must have at least nine characters. After that it passes if IbanValidator accepts it
     * or if it equals one of the two special constants. Because the emptiness check comes first,
     * isSpecialUNP is reached here only with a non-null unp.
     */
    private boolean validateYnp(@NonNull MaterialEditText validateView, @NonNull Resources resources) {
        if (TextUtils.isEmpty(unp) || unp.length() < YNP_MAX_LENGTH) {
            validateView.setError(resources.getString(R.string.payment_req_ynp_empty_error));
            return false;
        }
        boolean valid = IbanValidator.isValidUnp(this.unp) || isSpecialUNP();
    
        if (!valid) {
            validateView.setError(resources.getString(R.string.payment_req_ynp_format_error));
        }
    
        return valid;
    }
    
    
    public String getAccount() {
        return this.account;
    }
    
    
    public String getBank() {
        return this.bank;
    }
    
    
    public String getBankMfo() {
        return this.bankMfo;
    }
    
    
    public long getId() {
        return this.id;
    }
    
    
    public String getName() {
        return this.name;
    }
    
    
    public String getNazn() {
        return this.nazn;
    }
    
    
    public String getTitle() {
        return this.title;
    }
    
    
    @Nullable
    public String getUnp() {
        return this.unp;
    }
    
    
    /**
     * Calls equals on unp, so unp must be non-null when this is called.
     */
    public boolean isSpecialUNP() {
        return this.unp.equals(UNP_511) || this.unp.equals(UNP_999);
    }
    
    
    /**
     * True if account, name, title or unp contains a match, checked in that order; evaluation
     * stops at the first field that matches.
     */
    public boolean matchesAllFields (Pattern pattern) {
        return matchesAccount(pattern) || matchesName(pattern) || matchesTitle(pattern) || matchesUnp(pattern);
    }
    
    
    public void setAccount(String account) {
        this.account = account;
    }
    
    
    public void setBank(String bank) {
        this.bank = bank;
    }
    
    
    public void setBankMfo(String bankMfo) {
        this.bankMfo = bankMfo;
    }
    
    
    public void setId(long id) {
        this.id = id;
    }
    
    
    public void setName(String name) {
        this.name = name;
    }
    
    
    public void setNazn(String nazn) {
        this.nazn = nazn;
    }
    
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    
    public void setUnp(String unp) {
        this.unp = unp;
    }
    
    
    /**
     * Every message goes to validateView, so it shows the first check that failed. A failed IBAN
     * length or validity check from IbanValidator sets the name-error text. After that the unp
     * rules for the group run, and then validateNumber. The result is true only when all three
     * steps pass.
     */
    public boolean validate(@NonNull MaterialEditText validateView, @NonNull Resources resources, int group) {
        boolean valid = IbanValidator.hasIbanLength(account) && IbanValidator.isValidIban(account);
        if (valid) {
            valid = validateYNPByPaymentType(validateView, resources, group);
            if (valid) {
                return validateNumber(validateView, resources, group);
            }
            return false;
        }
        else {
            validateView.setError(resources.getString(R.string.payment_req_name_error));
        }
        return valid;
    }
}
