/*
 * Dictionary entry for a payment kind, made of a code and a name, with a regex search used to
 * filter such entries. matchesAllFields uses find, so a match anywhere in the code or the name is
 * enough. A null field is searched as an empty string instead of throwing.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.regex.Pattern;

public class PaymentKindBean {
    private String code;
    private String name;
    
    
    private boolean matchesCode(Pattern pattern) {
        return pattern.matcher(this.code == null ? "" : this.code)
                     .find();
    }
    
    
    private boolean matchesName(Pattern pattern) {
        return pattern.matcher(this.name == null ? "" : this.name)
                     .find();
    }
    
    
    public String getCode() {
        return this.code;
    }
    
    
    public String getName() {
        return this.name;
    }
    
    
    public boolean matchesAllFields (Pattern pattern) {
        return  matchesCode(pattern)|| matchesName(pattern);
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    
    public void setName(String name) {
        this.name = name;
    }
}
