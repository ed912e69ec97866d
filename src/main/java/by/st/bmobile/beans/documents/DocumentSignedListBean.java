/*
 * Holds a list of DocumentSignStartSmsBean entries with an alive flag and a code id, filled by
 * Gson from the JSON keys signedList, alive and mCodeId, and moved through a Parcel by
 * DocumentSignedListBean$$Parcelable via these getters and setters.
 */
package by.st.bmobile.beans.documents;

import app.core.DeserializeControl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentSignedListBean {

    @SerializedName("signedList")
    @DeserializeControl
    private List<DocumentSignStartSmsBean> signedList;

    @SerializedName("alive")
    @DeserializeControl
    private boolean isAlive;

    @SerializedName("mCodeId")
    @DeserializeControl
    private long mCodeId;

    public List<DocumentSignStartSmsBean> getSignedList() {
        return signedList;
    }

    public long getmCodeId() {
        return mCodeId;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void setAlive(boolean alive) {
        isAlive = alive;
    }

    public void setSignedList(List<DocumentSignStartSmsBean> signedList) {
        this.signedList = signedList;
    }

    public void setmCodeId(long mCodeId) {
        this.mCodeId = mCodeId;
    }
}
