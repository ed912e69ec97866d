/* Stand-in for MaskedEditText's br.com.sapereaude.maskedEditText.MaskedEditText (library not served
 * by Maven): an EditText that shows what the user types through a mask. In the mask '#' stands for
 * one digit typed by the user and every other character is shown as it is, e.g. "###-##-##".
 * A TextWatcher reformats the text after each change; getRawText() gives the typed digits only.
 * The mask comes from the layout's app:mask attribute; without a mask the text is left as typed
 * and getRawText() returns it whole. */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private final String mask;
    private String rawText = "";
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String fromLayout = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "mask");
        mask = fromLayout == null ? "" : fromLayout;
        addTextChangedListener(new MaskWatcher());
    }

    /** The characters the user typed, without the mask's literal characters. */
    public String getRawText() {
        if (mask.isEmpty()) {
            Editable text = getText();
            return text == null ? "" : text.toString();
        }
        return rawText;
    }

    private void applyMask(Editable text) {
        if (mask.isEmpty()) {
            return;
        }
        rawText = extractRaw(text);
        String formatted = format(rawText);
        if (!formatted.contentEquals(text)) {
            formatting = true;
            text.replace(0, text.length(), formatted);
            formatting = false;
        }
        setSelection(text.length());
    }

    /**
     * Walks the text along the mask: a literal found at its place is skipped, every digit fills
     * the next '#' (literals the user removed are passed over). Stops when all '#' are filled.
     */
    private String extractRaw(CharSequence text) {
        StringBuilder raw = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length() && m < mask.length(); i++) {
            char c = text.charAt(i);
            if (mask.charAt(m) != '#' && c == mask.charAt(m)) {
                m++;
                continue;
            }
            if (!Character.isDigit(c)) {
                continue;
            }
            while (m < mask.length() && mask.charAt(m) != '#') {
                m++;
            }
            if (m < mask.length()) {
                raw.append(c);
                m++;
            }
        }
        return raw.toString();
    }

    /** Lays the digits into the mask; literals are shown only up to the last typed digit. */
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int m = 0; m < mask.length() && r < raw.length(); m++) {
            char c = mask.charAt(m);
            if (c == '#') {
                out.append(raw.charAt(r));
                r++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private class MaskWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!formatting) {
                applyMask(s);
            }
        }
    }
}
