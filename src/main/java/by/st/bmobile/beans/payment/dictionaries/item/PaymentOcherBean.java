/*
 * Dictionary entry with an int code plus contents, measure and name strings, which can be searched
 * by regex on its code and name.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class PaymentOcherBean {
    private int    code;
    private String contents;
    private String measure;
    private String name;
    
    
    /**
     * Expects a non-null name, because Pattern.matcher throws NullPointerException on null.
     */
    private boolean matchesName(Pattern pattern) {
        return pattern.matcher(this.name)
                     .find();
    }
    
    
    public int getCode() {
        return this.code;
    }
    
    
    public String getContents() {
        return this.contents;
    }
    
    
    public String getMeasure() {
        return this.measure;
    }
    
    
    public String getName() {
        return this.name;
    }
    
    
    /**
     * The code is tested first, and the name is searched only when the code does not match.
     */
    public boolean matchesAllFields (Pattern pattern) {
        return matchesCode(pattern) || matchesName(pattern);
    }
    
    
    /**
     * The code is formatted to at least two digits before the search. For example, 5 becomes "05",
     * 123 stays "123" and -3 becomes "-03", so the pattern "05" matches code 5. find accepts a
     * match anywhere in the text.
     */
    public boolean matchesCode(Pattern pattern) {
        return pattern.matcher(new DecimalFormat("#00").format(this.code) + "")
                     .find();
    }
    
    
    public void setCode(int code) {
        this.code = code;
    }
    
    
    public void setContents(String contents) {
        this.contents = contents;
    }
    
    
    public void setMeasure(String measure) {
        this.measure = measure;
    }
    
    
    public void setName(String name) {
        this.name = name;
    }
}
