package app.core;

import androidx.annotation.Nullable;

/**
 * What the fingerprint prompt shows: its title and message, and the texts it shows after a touch
 * is recognized or not. keyName names the app's fingerprint key; iconRes, unless 0, is the
 * prompt's icon.
 */
public class FingerprintDialogInfo {

    public final String keyName;
    @Nullable
    public final String title;
    public final String message;
    public final String recognizedText;
    public final String notRecognizedText;
    public final int iconRes;

    public FingerprintDialogInfo(String keyName, @Nullable String title, String message, String recognizedText,
                                 String notRecognizedText, int iconRes) {
        this.keyName = keyName;
        this.title = title;
        this.message = message;
        this.recognizedText = recognizedText;
        this.notRecognizedText = notRecognizedText;
        this.iconRes = iconRes;
    }
}
