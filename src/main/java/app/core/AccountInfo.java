package app.core;

import java.util.List;

/**
 * The audit report: the users' actions for the asked period, newest first. The list may be null.
 */
public class AccountInfo {
    private List<AuditRecord> audits;

    public List<AuditRecord> getAudits() {
        return audits;
    }
}
