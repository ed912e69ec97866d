package app.core;

import java.util.Date;

/**
 * One action of the audit report: who did it, when, what, and its status (1 accepted, otherwise
 * rejected).
 */
public class AuditRecord {
    private int status;
    private String lastName;
    private String firstName;
    private String middleName;
    private String login;
    private Date date;
    private String action;

    public int getStatus() {
        return status;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLogin() {
        return login;
    }

    public Date getDate() {
        return date;
    }

    public String getAction() {
        return action;
    }
}
