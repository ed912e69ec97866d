/*
 * Holds the account, isVal, currCode, docDate and docId values read from an AccountStatementBean,
 * plus a file type. The file type is the only value that can change after creation, through
 * setFileType.
 */
package app.core;

import by.st.bmobile.beans.AccountStatementBean;

import java.util.Date;

public class AccountStatementInfo {

    private String account;

    private boolean isVal;

    private int currCode;

    private Date docDate;

    private String docId;

    private int fileType;


    /**
     * Uses file type 1 when the caller gives none.
     */
    public static AccountStatementInfo fromBean(AccountStatementBean b) {
        return fromBeanWithFileType(b, 1);
    }

    /**
     * Reads each getter once, at call time; a null bean throws NullPointerException at the first
     * getter.
     */
    public static AccountStatementInfo fromBeanWithFileType(AccountStatementBean b, int fileType) {
        AccountStatementInfo asinf = new AccountStatementInfo();
        asinf.docDate = b.getDocDate();
        asinf.account = b.getAccount();
        asinf.isVal = b.isVal();
        asinf.currCode = b.getCurrCode();
        asinf.docId = b.getDocId();
        asinf.fileType = fileType;
        return asinf;
    }

    public String getAccount() {
        return account;
    }

    public int getCurrCode() {
        return currCode;
    }

    public Date getDocDate() {
        return docDate;
    }

    public String getDocId() {
        return docId;
    }

    public boolean isVal() {
        return isVal;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * The only mutator; every other field is fixed once fromBeanWithFileType returns.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
