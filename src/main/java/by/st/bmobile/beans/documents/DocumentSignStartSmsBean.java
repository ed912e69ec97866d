package by.st.bmobile.beans.documents;

import app.core.DeserializeControl;
import core.JsonKey;

/**
 * Response of the SMS signing start call, mapped from JSON by the key in each JsonKey. The field
 * isOk is bound to "isOK" and exposed as getOk and setOk.
 */
public class DocumentSignStartSmsBean {


    @DeserializeControl
    @JsonKey("dateTime")
    private String dateTime;

    /**
     * signNumber, signType and signGroupCode are primitive int but use Integer accessors. Their
     * getters therefore never return null, while passing null to their setters throws
     * NullPointerException on unboxing.
     */
    @DeserializeControl
    @JsonKey("signNumber")
    private int signNumber;

    @DeserializeControl
    @JsonKey("signedData")
    private String signedData;

    /**
     * signedDataId and hashFilesData have no accessors here and are not written to the parcel.
     */
    @DeserializeControl
    @JsonKey("signedDataId")
    private long signedDataId;

    @DeserializeControl
    @JsonKey("hashFilesData")
    private String hashFilesData;

    /**
     * errorCode, queryId and complexSignType are Integer, so they stay null when their keys are
     * absent.
     */
    @DeserializeControl
    @JsonKey("errorCode")
    private Integer errorCode;

    @DeserializeControl
    @JsonKey("errorMessage")
    private String errorMessage;

    @DeserializeControl
    @JsonKey("isOK")
    private int isOk;

    @DeserializeControl
    @JsonKey("openKeyId")
    private String openKeyId;

    @DeserializeControl
    @JsonKey("abonentId")
    private String abonentId;

    @DeserializeControl
    @JsonKey("signType")
    private int signType;

    @DeserializeControl
    @JsonKey("signGroupCode")
    private int signGroupCode;

    @DeserializeControl
    @JsonKey("queryId")
    private Integer queryId;

    @DeserializeControl
    @JsonKey("complexSignType")
    private Integer complexSignType;

    public String getAbonentId() {
        return abonentId;
    }

    public Integer getComplexSignType() {
        return complexSignType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getOk() {
        return isOk;
    }

    public String getOpenKeyId() {
        return openKeyId;
    }

    public Integer getQueryId() {
        return queryId;
    }

    public Integer getSignGroupCode() {
        return signGroupCode;
    }

    public Integer getSignNumber() {
        return signNumber;
    }

    public Integer getSignType() {
        return signType;
    }

    public String getSignedData() {
        return signedData;
    }

    public void setAbonentId(String abonentId) {
        this.abonentId = abonentId;
    }

    public void setComplexSignType(Integer complexSignType) {
        this.complexSignType = complexSignType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOk(int ok) {
        isOk = ok;
    }

    public void setOpenKeyId(String openKeyId) {
        this.openKeyId = openKeyId;
    }

    public void setQueryId(Integer queryId) {
        this.queryId = queryId;
    }

    public void setSignGroupCode(Integer signGroupCode) {
        this.signGroupCode = signGroupCode;
    }

    public void setSignNumber(Integer signNumber) {
        this.signNumber = signNumber;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

}
