/*
 * Analytic item holding a code, name, measure, contents and quantity, searchable by one regex
 * across name, measure and code. As a StatusUtilClass.IStatusName it reports null allowed statuses
 * and -1 status text. toString shows only code, name and measure.
 */
package by.st.bmobile.beans.analytics;

import by.st.bmobile.enumes.documents.StatusUtilClass;

import java.util.regex.Pattern;

public class AnalyticItemBean implements StatusUtilClass.IStatusName {
    private int code;
    private String name;
    private String measure;

    private String contents;
    private int quantity;

    /**
     * Starts with code -1; the parcel reader uses this constructor and then sets every field.
     */
    public AnalyticItemBean() {
        this.code = -1;
    }

    @Override
    public String toString() {
        return "AanlyticItemBean{" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", measure='" + measure + '\'' +
                '}';
    }

    /**
     * measure and contents stay null and quantity stays 0.
     */
    public AnalyticItemBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    private boolean matchesCode(Pattern pattern){
        // The code is matched as its decimal text, so the pattern 12 finds code 120, and the
        // default code is searched as "-1".
        return pattern.matcher(String.valueOf(code)).find();
    }

    private boolean matchesMeasure(Pattern pattern){
        // A null measure is searched as an empty string, so a pattern that matches empty text
        // matches a missing measure.
        return pattern.matcher(measure != null ? measure : "").find();
    }

    private boolean matchesName(Pattern pattern){
        return pattern.matcher(name != null ? name : "").find();
    }

    public int getCode() {
        return code;
    }

    public String getContents() {
        return contents;
    }

    public String getMeasure() {
        return measure;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean matchesAllFields(Pattern pattern){
        // Uses find, so a match anywhere in a field counts; name is tried first, and the other
        // fields are skipped once one matches.
        return matchesName(pattern) || matchesMeasure(pattern) || matchesCode(pattern);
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

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public StatusUtilClass.IStatus[] getAlowedStatuses() {
        return null;
    }

    @Override
    public int getStatusText() {
        return -1;
    }
}
