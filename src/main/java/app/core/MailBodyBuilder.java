/*
 * Assembles plain-text e-mail bodies from localized string resources, the device model, the
 * Android release and the installed app version. buildDeviceInfoMail also adds the current user's
 * client name and UNP. buildOpenAccountMail instead begins with the given names and token placed
 * between four resource fragments. Each device, Android and version section ends with a blank
 * line.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import quavavel.MBUser;

import by.st.bmobile.BMobileApp;
import by.st.vtb.business.R;

public class MailBodyBuilder {

    public static String buildDeviceInfoMail(Context context) {
        StringBuilder data = new StringBuilder();
        data.append(context.getString(R.string.enter_info_mail_data_device, Build.MODEL)).append("\n\n");
        data.append(context.getString(R.string.enter_info_mail_data_android, Build.VERSION.RELEASE)).append("\n\n");

        PackageInfo pInfo = null;
        try {
            // If looking up the app's own package throws, the error is logged and the version line
            // is left out.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ex) {
            ErrorLogger.logException(ex);
        }
        if (pInfo != null) {
            data.append(context.getString(R.string.enter_info_mail_data_app, pInfo.versionName)).append("\n\n");
        }
        // When getCurrentUser returns null, both values stay empty strings, but their lines are
        // still written.
        String clientName = "";
        String unp = "";
        MBUser user = BMobileApp.requireInstance().getCurrentUser();
        if (user != null) {
            unp = user.getUnp();
            clientName = user.getClientName();
        }
        data.append(context.getString(R.string.enter_info_mail_data_client_name, clientName)).append("\n\n");
        data.append(context.getString(R.string.enter_info_mail_data_unp, unp)).append("\n\n");
        data.append("");
        return data.toString();
    }

    public static String buildOpenAccountMail(Context context, String lastname, String firstname, String middlename, String findAccountToken) {
        StringBuilder data = new StringBuilder();
        // Each resource fragment is followed by a space and then a value: lastname, firstname,
        // middlename and finally the token.
        data.append(context.getString(R.string.open_account_mail_text_1)).append(" ").append(lastname).append(context.getString(R.string.open_account_mail_text_2)).append(" ").append(firstname).append(context.getString(R.string.open_account_mail_text_3)).append(" ").append(middlename).append(context.getString(R.string.open_account_mail_text_4)).append(" ").append(findAccountToken);
        data.append("");
        data.append(context.getString(R.string.enter_info_mail_data_device, Build.MODEL)).append("\n\n");
        data.append(context.getString(R.string.enter_info_mail_data_android, Build.VERSION.RELEASE)).append("\n\n");

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ex) {
            ErrorLogger.logException(ex);
        }
        // As in buildDeviceInfoMail, the version line appears only when package info was found.
        if (pInfo != null) {
            data.append(context.getString(R.string.enter_info_mail_data_app, pInfo.versionName)).append("\n\n");
        }
        data.append("");
        return data.toString();
    }
}
