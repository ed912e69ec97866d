/*
 * Holds one account from the server's account list. It has no setters or constructor, so its
 * values come only from the parsing that creates it, and each getter returns its field unchanged.
 */
package app.core;

/**
 * One account as the server lists it; MBAccount.convert turns it into the stored entity.
 */
public class AccountData {

    /**
     * accountId and clientId are primitives, so an answer that leaves them out reads as 0 rather
     * than null.
     */
    private int accountId;
    private int clientId;
    private String number;
    private String title;
    /**
     * From here on every field is boxed and can be null. A caller that unboxes one, such as
     * testing getIsVal() in an if, must check it for null first.
     */
    private Boolean isVal;
    private String currIso;
    private Integer currCode;
    private Integer icon;
    private String lastTransactionDate;
    private Boolean isOpen;
    private Boolean isMain;
    private Double amount;
    private Double amountNV;
    private String restDate;

    public int getAccountId() {
        return accountId;
    }

    public int getClientId() {
        return clientId;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getIsVal() {
        return isVal;
    }

    public String getCurrIso() {
        return currIso;
    }

    public Integer getCurrCode() {
        return currCode;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getLastTransactionDate() {
        return lastTransactionDate;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public Boolean getIsMain() {
        return isMain;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getAmountNV() {
        return amountNV;
    }

    public String getRestDate() {
        return restDate;
    }
}
