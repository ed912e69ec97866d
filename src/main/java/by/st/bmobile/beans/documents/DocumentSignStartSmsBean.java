/*
 * Holds the values read from JSON and exposes them through the getters and setters that
 * DocumentSignStartSmsBean$$Parcelable uses to copy them into and out of a Parcel. Several fields
 * are primitive int while their accessors use Integer, so boxing and unboxing happen at each
 * access.
 */
package by.st.bmobile.beans.documents;

import app.core.DeserializeControl;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the SMS signing start call, mapped from JSON by the key in each SerializedName. The field
 * isOk is bound to "isOK" and exposed as getOk and setOk.
 */
public class DocumentSignStartSmsBean {


    @DeserializeControl
    @SerializedName("dateTime")
    private String dateTime;

    /**
     * Declared int, so it reads 0 when the JSON omits it and can never be null; the same holds for
     * signType and signGroupCode.
     */
    @DeserializeControl
    @SerializedName("signNumber")
    private int signNumber;

    @DeserializeControl
    @SerializedName("signedData")
    private String signedData;

    @DeserializeControl
    @SerializedName("signedDataId")
    private long signedDataId;

    @DeserializeControl
    @SerializedName("hashFilesData")
    private String hashFilesData;

    /**
     * Integer, so an absent value stays null; the parcel wrapper keeps that null with its -1
     * marker.
     */
    @DeserializeControl
    @SerializedName("errorCode")
    private Integer errorCode;

    @DeserializeControl
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * Primitive, so 0 when the JSON omits the key.
     */
    @DeserializeControl
    @SerializedName("isOK")
    private int isOk;

    @DeserializeControl
    @SerializedName("openKeyId")
    private String openKeyId;

    @DeserializeControl
    @SerializedName("abonentId")
    private String abonentId;

    @DeserializeControl
    @SerializedName("signType")
    private int signType;

    @DeserializeControl
    @SerializedName("signGroupCode")
    private int signGroupCode;

    /**
     * Integer like errorCode and complexSignType, so an absent value stays null.
     */
    @DeserializeControl
    @SerializedName("queryId")
    private Integer queryId;

    @DeserializeControl
    @SerializedName("complexSignType")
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

    /**
     * Boxes the int field, so it never returns null; getSignNumber and getSignType do the same.
     */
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

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException; the same applies
     * to setSignNumber and setSignType.
     */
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
