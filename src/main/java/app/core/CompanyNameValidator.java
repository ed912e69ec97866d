/*
 * A predicate on an MBEditText that fails only when its text content has length zero; on failure
 * it shows the company-name error on the field and moves focus there.
 */
package app.core;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

/**
 * Проверка, что название компании введено
 */
public class CompanyNameValidator implements Predicate<MBEditText> {

    @Override
    public boolean test(MBEditText companyName) {
        if (companyName.getTextContent().length() == 0) {
            companyName.setError(R.string.recovery_error_company_name);
            companyName.requestFocus();
            return false;
        }
        return true;
    }
}
