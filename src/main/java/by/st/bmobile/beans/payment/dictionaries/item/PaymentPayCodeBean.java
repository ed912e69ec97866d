/*
 * Dictionary entry for a payment code, holding a code and a name that matchesAllFields searches
 * with a regex, code first. Neither field is guarded against null, and Pattern.matcher throws
 * NullPointerException on null, so both fields must be set before searching.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.regex.Pattern;

public class PaymentPayCodeBean {
    private String code;
    private String name;
    
    
    private boolean matchesCode(Pattern pattern) {
        return pattern.matcher(this.code)
                     .find();
    }
    
    
    private boolean matchesName(Pattern pattern) {
        return pattern.matcher(this.name)
                     .find();
    }
    
    
    public String getCode() {
        return this.code;
    }
    
    
    public String getName() {
        return this.name;
    }
    
    
    public boolean matchesAllFields (Pattern pattern) {
        return matchesCode(pattern) || matchesName(pattern);
    }
    
    
    public void setCode(String code) {
        this.code = code;
    }
    
    
    public void setName(String name) {
        this.name = name;
    }
}
