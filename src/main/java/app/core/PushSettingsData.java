package app.core;

import by.st.bmobile.beans.push.PushAccountBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's push settings: the master switch, the document pushes (sign, send, reject) and the
 * push mode of each account.
 */
public class PushSettingsData {
    @SerializedName("pushEnabled")
    private boolean pushEnabled;
    @SerializedName("signEnabled")
    private boolean signEnabled;
    @SerializedName("sendEnabled")
    private boolean sendEnabled;
    @SerializedName("rejectEnabled")
    private boolean rejectEnabled;
    @SerializedName("accounts")
    private ArrayList<PushAccountBean> accounts;

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    /**
     * The master switch, under the name the accounts screen reads it by.
     */
    public boolean isEnabled() {
        return pushEnabled;
    }

    public boolean isSignEnabled() {
        return signEnabled;
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public boolean isRejectEnabled() {
        return rejectEnabled;
    }

    /**
     * The document flags under the names the accounts screen reads them by; it sends them back
     * unchanged with the accounts' modes.
     */
    public boolean isPushOn() {
        return signEnabled;
    }

    public boolean isEmailOn() {
        return sendEnabled;
    }

    public boolean isSmsOn() {
        return rejectEnabled;
    }

    public ArrayList<PushAccountBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<PushAccountBean> accounts) {
        this.accounts = accounts;
    }
}
