/*
 * Salary account entry with card, fio and status strings. matchesNameAndCard searches fio first
 * and then card using find, so a match anywhere in either field counts, and status is never
 * searched.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.regex.Pattern;

public class SalaryAccountBean {
    private String card;
    private String fio;
    private String status;
    
    
    /**
     * card must be non-null here, because Pattern.matcher throws NullPointerException on null;
     * matchesName below has the same requirement for fio.
     */
    private boolean matchesCard(Pattern pattern) {
        return pattern.matcher(this.card)
                     .find();
    }
    
    
    private boolean matchesName(Pattern pattern) {
        return pattern.matcher(this.fio)
                     .find();
    }
    
    
    public String getCard() {
        return this.card;
    }
    
    
    public String getFio() {
        return this.fio;
    }
    
    
    public String getStatus() {
        return this.status;
    }
    
    
    public boolean matchesNameAndCard (Pattern pattern) {
        return matchesName(pattern) || matchesCard(pattern);
    }
    
    
    public void setCard(String card) {
        this.card = card;
    }
    
    
    public void setFio(String fio) {
        this.fio = fio;
    }
    
    
    public void setStatus(String status) {
        this.status = status;
    }
}
