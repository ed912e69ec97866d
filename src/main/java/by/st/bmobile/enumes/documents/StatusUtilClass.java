/*
 * Helpers that turn numeric status codes into IStatus values and display text. On a miss, the
 * enum-class getStatus returns the enum's first constant, while the array form returns an
 * anonymous IStatusName with code -1, text id -1 and an empty name. The getStatusText helpers read
 * a text id of -1 as a signal to use getName(), which needs the status to be an IStatusName.
 */
package by.st.bmobile.enumes.documents;

import android.content.Context;

import by.st.bmobile.BMobileApp;

import java.util.List;

public class StatusUtilClass {

    public interface OnChangeStatusListener {
        void onChange(IStatus status);

    }

    public interface IStatusIcon extends IStatusName, StatusIconProperty {
    }

    public interface IStatusName extends IStatus {
        String getName();
    }

    /**
     * Code, text and allowed next statuses come from StatusProperties, a Kotlin interface, so that
     * Kotlin enums can declare them as constructor properties.
     */
    public interface IStatus extends StatusProperties {
    }

    /**
     * enumClass must be an enum whose constants implement IStatus; getEnumConstants gives null for
     * a non-enum class, and the loop then throws.
     */
    public static IStatus getStatus(Class enumClass, int code) {
        IStatus[] list = (IStatus[]) enumClass.getEnumConstants();
        for (IStatus e: list) {
            if (e.getCode() == code) return e;
        }
        // A miss returns the first constant: getStatus(DepositActionType.class, 9) gives
        // REPLENISHMENT.
        return (IStatus) enumClass.getEnumConstants()[0];
    }

    @Deprecated
    public static String getStatusText(Class enumActionClass, int code, Context context) {

        return context.getString(getStatus(enumActionClass, code).getStatusText());
    }

    public static String getStatusText(List<IStatus> enumActionClass, int code, Context context) {
        int statusTextId = getStatus(enumActionClass.toArray(new IStatus[]{}), code).getStatusText();
        // For a code missing from the list, the fallback status has text id -1 and an empty name,
        // so the result is an empty string.
        return statusTextId != -1 ? context.getString(statusTextId)
                : ((IStatusName) getStatus(enumActionClass.toArray(new IStatus[]{}), code)).getName();
    }

    public static IStatus getStatus(IStatus[] list, int code) {
        for (IStatus e: list) {
            if (e.getCode() == code) return e;
        }
        // fallback with an empty name when no status matches the code
        return new IStatusName() {
            @Override
            public IStatus[] getAlowedStatuses() {
                return null;
            }

            @Override
            public int getCode() {
                return -1;
            }

            @Override
            public String getName() {
                return "";
            }

            @Override
            public int getStatusText() {
                return -1;
            }
        };
    }

    public static String getStatusText(IStatus status) {
        // Uses the application context, so text comes from app-level resources.
        Context context = BMobileApp.requireInstance().getApplicationContext();
        int statusTextId = status.getStatusText();
        return statusTextId != -1 ? context.getString(statusTextId)
                : ((IStatusName) status).getName();
    }
}
