/*
 * Holds one bank news item as plain fields, each tied by @PropertyName to a key of the same name
 * for deserialization, with getters, setters and a header search by regular expression.
 */
package by.st.bmobile.beans.news;

import app.core.DeserializeControl;
import app.core.PropertyName;

import java.util.Date;
import java.util.regex.Pattern;

public class BankNewsBean{

    /**
     * Kept as a String; nothing here parses it into a date.
     */
    @DeserializeControl
    @PropertyName ("changeDate")
    private String changeDate;

    @DeserializeControl
    @PropertyName ("changeOfficerId")
    private Integer changeOfficerId;

    @DeserializeControl
    @PropertyName ("changeOfficerName")
    private String changeOfficerName;

    @DeserializeControl
    @PropertyName ("content")
    private String content;

    @DeserializeControl
    @PropertyName ("header")
    private String header;

    @DeserializeControl
    @PropertyName ("id")
    private Integer id;

    @DeserializeControl
    @PropertyName ("status")
    private Integer status;

    @DeserializeControl
    @PropertyName ("time")
    private Date time;

    public String getChangeDate( ){
        return changeDate;
    }

    public Integer getChangeOfficerId( ){
        return changeOfficerId;
    }

    public String getChangeOfficerName( ){
        return changeOfficerName;
    }

    public String getContent( ){
        return content;
    }

    /**
     * Returns the time field, which has no getter named after it; its value is set through
     * setTime.
     */
    public Date getDateTimeCreate( ){
        return time;
    }

    public String getHeader( ){
        return header;
    }

    public Integer getId( ){
        return id;
    }

    public Integer getStatus( ){
        return status;
    }

    /**
     * Uses find, so the pattern may match anywhere in the header rather than the whole string. A
     * null header gives false without touching the pattern. For the header "Rate change", the
     * pattern "rate" matches only when compiled case-insensitive.
     */
    public boolean matchesHeader(Pattern pattern){
        return getHeader() != null && pattern.matcher(getHeader()).find();
    }

    public void setChangeDate( String changeDate ){
        this.changeDate = changeDate;
    }

    public void setChangeOfficerId( Integer changeOfficerId ){
        this.changeOfficerId = changeOfficerId;
    }

    public void setChangeOfficerName( String changeOfficerName ){
        this.changeOfficerName = changeOfficerName;
    }

    public void setContent( String content ){
        this.content = content;
    }

    public void setHeader( String header ){
        this.header = header;
    }

    public void setId( Integer id ){
        this.id = id;
    }

    public void setStatus( Integer status ){
        this.status = status;
    }

    public void setTime( Date time ){
        this.time = time;
    }
}
