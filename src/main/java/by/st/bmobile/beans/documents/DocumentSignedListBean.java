package by.st.bmobile.beans.documents;

import app.core.DeserializeControl;
import app.core.FieldKey;

import java.util.List;

public class DocumentSignedListBean {

    @FieldKey("signedList")
    @DeserializeControl
    private List<DocumentSignStartSmsBean> signedList;

    @FieldKey("alive")
    @DeserializeControl
    private boolean isAlive;

    @FieldKey("mCodeId")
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
