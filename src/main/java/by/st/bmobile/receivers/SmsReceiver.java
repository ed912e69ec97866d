/*
 * Handles the SMS Retriever broadcast and pulls each code that follows an "M-kod:" or "M-code:"
 * label out of the message text. Every code found is posted as an McodeEvent on the session cache
 * of the app instance. Any exception, including one caused by a missing extra, is caught and
 * logged, so onReceive does not throw.
 */
package by.st.bmobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import by.st.bmobile.BMobileApp;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.core.ErrorLogger;
import app.core.McodeEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Group 2 captures 6 to 32 lowercase letters or digits, and the label must follow a
        // non-word character. For example, " M-code: ab12cd" yields "ab12cd", while a label at the
        // very start of the message does not match.
        Pattern codePattern = Pattern.compile("\\W(M-kod:|M-code:)\\s?([a-z0-9]{6,32})");
        Bundle extras = intent.getExtras();

        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extra = intent.getExtras();
                Status status = (Status) extra.get(SmsRetriever.EXTRA_STATUS);
                // Any other status, such as a timeout, is ignored and no event is posted.
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    String msg = (String) extra.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Matcher matcher = codePattern.matcher(msg);
                    // Each match posts its own event, so a message with two labelled codes posts
                    // two events.
                    while (matcher.find()) {
                        String code = matcher.group(2);
                        BMobileApp.requireInstance().getSessionCache().post(new McodeEvent(code));
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }
}
