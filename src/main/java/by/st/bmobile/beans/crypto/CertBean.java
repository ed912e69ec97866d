/*
 * Data holder for one certificate record. Ids and status-like values are nullable Long, the three
 * dates are plain strings with no parsing, and the rest are text. It has only getters, setters and
 * a toString. No constructor is declared, so the default no-argument one is what the parcel
 * wrapper's read() uses before calling each setter.
 */
package by.st.bmobile.beans.crypto;

public class CertBean {

    private String abonentId;
    /**
     * These Long fields are boxed so they can be null. The parcel wrapper encodes null as the
     * marker -1.
     */
    private Long certId;
    /**
     * Dates are kept as strings exactly as set. Nothing checks their format or order.
     */
    private String dateCertExp;
    private String dateCertIssue;
    private String dateRequest;
    /**
     * isActive and isExternal are Long values, not booleans, and are stored unchanged, null
     * included.
     */
    private Long isActive;
    private Long isExternal;
    private String openKeyId;
    private Long sdboStatus;
    private String strStatus;
    private String textStatus;
    private Long userId;

    public String getAbonentId() {
        return abonentId;
    }

    public Long getCertId() {
        return certId;
    }

    public String getDateCertExp() {
        return dateCertExp;
    }

    public String getDateCertIssue() {
        return dateCertIssue;
    }

    public String getDateRequest() {
        return dateRequest;
    }

    public Long getIsActive() {
        return isActive;
    }

    public Long getIsExternal() {
        return isExternal;
    }

    public String getOpenKeyId() {
        return openKeyId;
    }

    public Long getSdboStatus() {
        return sdboStatus;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public String getTextStatus() {
        return textStatus;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAbonentId(String abonentId) {
        this.abonentId = abonentId;
    }

    public void setCertId(Long certId) {
        this.certId = certId;
    }

    public void setDateCertExp(String dateCertExp) {
        this.dateCertExp = dateCertExp;
    }

    public void setDateCertIssue(String dateCertIssue) {
        this.dateCertIssue = dateCertIssue;
    }

    public void setDateRequest(String dateRequest) {
        this.dateRequest = dateRequest;
    }

    public void setIsActive(Long isActive) {
        this.isActive = isActive;
    }

    public void setIsExternal(Long isExternal) {
        this.isExternal = isExternal;
    }

    public void setOpenKeyId(String openKeyId) {
        this.openKeyId = openKeyId;
    }

    public void setSdboStatus(Long sdboStatus) {
        this.sdboStatus = sdboStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Strings are wrapped in single quotes and Longs are not. Example: certId 7 and a null
     * dateRequest give "CertBean{certId=7, dateRequest='null', ...". Fields are listed in a
     * different order from the declarations.
     */
    @Override
    public String toString() {
        return "CertBean{" +
                "certId=" + certId +
                ", dateRequest='" + dateRequest + '\'' +
                ", dateCertIssue='" + dateCertIssue + '\'' +
                ", dateCertExp='" + dateCertExp + '\'' +
                ", abonentId='" + abonentId + '\'' +
                ", isActive=" + isActive +
                ", isExternal=" + isExternal +
                ", openKeyId='" + openKeyId + '\'' +
                ", sdboStatus=" + sdboStatus +
                ", strStatus='" + strStatus + '\'' +
                ", textStatus='" + textStatus + '\'' +
                ", userId=" + userId +
                '}';
    }
}
