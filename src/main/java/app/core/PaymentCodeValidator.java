/*
 * Attaches a validator to a MaterialEditText that accepts only five-character codes made of a
 * known payment kind code followed by a known pay code, and shows errorMessage otherwise.
 */
package app.core;

import androidx.annotation.NonNull;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class PaymentCodeValidator extends ValidatedEditText {

    public  PaymentCodeValidator(@NonNull MaterialEditText editText, @NonNull String errorMessage, @NonNull final List<PaymentPayCodeBean> payCodes, @NonNull final List<PaymentKindBean> kinds ) {
        super(editText, new CharSequenceValidator(errorMessage) {
            @Override
            public boolean isValid(@NonNull CharSequence s, boolean required) {
                // The first character is a payment kind code, the rest a pay code.
                if(s.toString().trim().length() == 5){
                    for (PaymentKindBean kind:kinds) {
                        if (s.toString().substring(0,1).equals(kind.getCode())) {
                            for (PaymentPayCodeBean payCode:payCodes) {
                                if (s.toString().substring(1).equals(payCode.getCode())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
    }
}
