package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

public class MailSender {

    /**
     * Opens a mail app with a letter to the bank: its address, the usual subject and the device
     * information as the body. Without a mail app a toast says the letter cannot be sent.
     */
    public static void sendMail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI limits the handlers to mail apps; the recipient comes from EXTRA_EMAIL.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.enter_info_mail_to)});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.enter_info_mail_subject));
        intent.putExtra(Intent.EXTRA_TEXT, MailBodyBuilder.buildDeviceInfoMail(context));
        intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.enter_info_mail_send));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.enter_info_mail_send_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the text (for example requisites) through any app that sends text, with the given
     * subject; the user picks the app and the recipient.
     */
    public static void send(Context context, String text, @StringRes int subjectRes) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(subjectRes));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.enter_info_mail_send)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.enter_info_mail_send_error, Toast.LENGTH_SHORT).show();
        }
    }
}
