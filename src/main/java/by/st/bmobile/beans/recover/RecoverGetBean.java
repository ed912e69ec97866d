/*
 * Plain holder for one recovery request file: its number, file name, request date and file
 * contents as a string, with a getter and setter for each, which the Parcelable wrapper uses to
 * write and fill it.
 */
package by.st.bmobile.beans.recover;

import java.util.Date;

/**
 * Данные файла запроса на восстановление
 */
public class RecoverGetBean {
    private int reqNumber;
    private String fileName;
    private Date dateReq;

    private String fileData;

    public Date getDateReq() {
        return dateReq;
    }

    public String getFileData() {
        return fileData;
    }

    public String getFileName() {
        return fileName;
    }

    public int getReqNumber() {
        return reqNumber;
    }

    public void setDateReq(Date dateReq) {
        this.dateReq = dateReq;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setReqNumber(int reqNumber) {
        this.reqNumber = reqNumber;
    }

}
