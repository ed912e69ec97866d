/*
 * Lists document actions with the code string each one is sent as. getCode turns SIGN into a
 * concrete signing mode from the user's settings, and getDocActionIntent picks the screen that
 * carries out an action: SIGN opens DocumentSimActionActivity, and every other action goes to
 * DocumentActionResultActivity along with the action itself.
 */
package by.st.bmobile.enumes.documents;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import quavavel.MBUserList;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.activities.documents.DocumentSimActionActivity;
import by.st.bmobile.beans.documents.DocumentBean;

public enum DocumentAction {
    DELETE("delete"),
    VISA("visa"),
    SIGN("sign"),
    SIGN_SEND("sign_send"),
    SIGN_SIM("signSim"),
    SIGN_SMS("signSms"),
    SEND("send"),
    RECALL("recall"),
    COPY("copy"),
    SAVE("save");

    private String code;

    DocumentAction(String code) {
        this.code = code;
    }

    public String getCode() {
        if (this == SIGN) {
            final MBUserList userConfig = BMobileApp.requireInstance().getUserList();
            // smsSignType 1 yields "signSim", 2 yields "signSms", and any other value keeps
            // "sign"; the SIGN_SIM and SIGN_SMS constants return their own codes directly.
            final Boolean isSmsSign = userConfig.getSmsSignType() == 2;
            final Boolean isSimSign = userConfig.getSmsSignType() == 1;
            if (isSimSign) return SIGN_SIM.getCode();
            else
                return isSmsSign ? SIGN_SMS.getCode() : code;
        } return code;
    }

    public Intent getDocActionIntent(@NonNull Context ctx, @NonNull DocumentBean doc) {
        switch(this){
            case SIGN:
                return DocumentSimActionActivity.newIntent(ctx, doc);
            default:
                return DocumentActionResultActivity.createIntent(ctx, doc, this);
        }
    }
}
