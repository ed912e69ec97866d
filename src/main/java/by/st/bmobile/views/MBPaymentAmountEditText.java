/*
 * Turns the payment edit field into an amount input. While the field has focus, the text is a
 * plain number with an optional '.'; when focus leaves, the text is rewritten with space grouping
 * and a fixed number of decimals. A focus listener on the inner MaterialEditText does this
 * rewriting. A TextWatcher undoes any edit that exceeds the integer or fraction digit limits by
 * putting back the previous text. Both limits start at 13 and 2, can be overridden from XML, and
 * are read again on every edit check and every format call. An error shown on the field is
 * restored after each of these text rewrites.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.core.AmountFormatter2;
import app.core.ErrorLogger;
import app.core.StyleableAttrs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Поле с возможностью ввода суммы платежа.
 * Обеспечивает валидацию и другие стандартные функции для работы с такими полями
 */
public class MBPaymentAmountEditText extends MBPaymentEditText {

    public int maxIntegerDigits = 13;
    public int maxFractionalPart = 2;
    /**
     * One formatter shared by every formatAmount call, which replaces its symbols and fraction
     * digits each time it runs.
     */
    public NumberFormat numberFormat = DecimalFormat.getInstance(Locale.getDefault());

    /**
     * Set just before the focus-out rewrite so that the watcher skips its next afterTextChanged
     * and does not check the formatted text against the digit limits.
     */
    public boolean suppressTextChange;
    /**
     * Assigned before init3 runs, because readAttributes reads the theme through it.
     */
    public Context context2;
    /**
     * The caller's focus listener, called after the inner field has rewritten its text.
     */
    public View.OnFocusChangeListener focusChangeListener;

    public MBPaymentAmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context2 = context;
        init3(attrs);
    }

    public MBPaymentAmountEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init3(@Nullable AttributeSet attrs) {
        readAttributes(attrs);

        etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        getEditTextContent().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText etContent = (EditText) v;
                String content = etContent.getText().toString();

                if (hasFocus) {
                    // Removes the grouping spaces so the user edits the raw number, e.g. "1
                    // 234.50" becomes "1234.50". The error is captured first and set again after
                    // setText.
                    String delimiter = String.valueOf(' ');
                    MaterialEditText materialEditText = (MaterialEditText) v;

                    CharSequence error = materialEditText.getError();

                    etContent.setText(content.replaceAll(delimiter, ""));

                    materialEditText.setError(error);
                } else {
                    suppressTextChange = true;
                    MaterialEditText materialEditText = (MaterialEditText) v;

                    CharSequence error = materialEditText.getError();

                    // Empty text is left as it is. Otherwise the text is normalized and formatted,
                    // e.g. 1234.5 becomes "1 234.50" with the default two fraction digits.
                    if (content != null && !content.isEmpty()) {
                        etContent.setText(formatAmount(AmountFormatter2.normalizeAmount(content)));
                    }

                    materialEditText.setError(error);
                }

                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        addTextWatcher(new TextWatcher() {

            // Only '.' counts as the separator, the same point that the US symbols in formatAmount
            // produce.
            final char decimalSeparator = '.';

            private String previousText;
            private int cursorPosition;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                // start + count is the end of the span about to be replaced and is used as the
                // cursor position when the edit is undone; for one character typed at position 5
                // it is 5.
                cursorPosition = start + count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (suppressTextChange) {
                    suppressTextChange = false;
                    return;
                }

                // Holds the index of the first '.', or -1 when there is none.
                int decimalSeparatorCount = s.toString().indexOf(decimalSeparator);

                CharSequence error = getEditTextContent().getError();

                if (decimalSeparatorCount == -1) {
                    // With no separator the whole text is the integer part, so with the default
                    // limit a 14th digit undoes the edit.
                    if (s.length() > maxIntegerDigits) {
                        // The watcher removes itself while restoring the text, otherwise clear and
                        // append would call afterTextChanged again.
                        getEditTextContent().removeTextChangedListener(this);
                        s.clear();
                        s.append(previousText);
                        getEditTextContent().setSelection(cursorPosition);
                        getEditTextContent().addTextChangedListener(this);
                    }
                } else {
                    // Splits the text around the first '.'. For "12.345" the parts are "12" and
                    // "345"; three fraction digits exceed the limit of 2, so the text goes back to
                    // "12.34".
                    String firstNumbers = s.toString().substring(0, decimalSeparatorCount);
                    String twoNumbers = s.toString().substring(decimalSeparatorCount + 1, s.length());
                    if (firstNumbers.length() > maxIntegerDigits
                            || twoNumbers.length() > maxFractionalPart) {
                        getEditTextContent().removeTextChangedListener(this);
                        s.clear();
                        s.append(previousText);
                        getEditTextContent().setSelection(cursorPosition);
                        getEditTextContent().addTextChangedListener(this);
                    }
                }

                // Sets again the error captured before any rollback.
                getEditTextContent().setError(error);
            }
        });
    }

    public final String formatAmount(String s) {
        BigDecimal amountBigDecimal = BigDecimal.valueOf(AmountFormatter2.parseAmount(s));
        // US symbols give '.' as the decimal point, and the grouping separator becomes a space,
        // which the focus-in handler strips again.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setGroupingSeparator(' ');
        ((DecimalFormat) numberFormat).setDecimalFormatSymbols(otherSymbols);
        numberFormat.setMaximumFractionDigits(maxFractionalPart);
        // Equal minimum and maximum fraction digits give exactly maxFractionalPart places, so 5
        // becomes "5.00" with the default of 2.
        numberFormat.setMinimumFractionDigits(maxFractionalPart);
        return numberFormat.format(amountBigDecimal);
    }

    public final void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context2.getTheme()
                    .obtainStyledAttributes(attrs, StyleableAttrs.MBPaymentAmountEditText, 0, 0);
            try {
                // Styleable index 1 holds the integer limit and index 0 the fraction limit. If a
                // read fails it is logged and the defaults stay; the TypedArray is recycled in
                // either case.
                maxIntegerDigits = a.getInteger(1, maxIntegerDigits);
                maxFractionalPart = a.getInteger(0, maxFractionalPart);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            } finally {
                a.recycle();
            }
        }
    }

    @SuppressWarnings("unused")
    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    @SuppressWarnings("unused")
    public void setMaxFractionalPart(int maxFractionalPart) {
        // Only stored; it takes effect at the next edit check and the next formatAmount call.
        this.maxFractionalPart = maxFractionalPart;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Kept here rather than set on the frame, and called by the inner field's focus listener
        // after that listener rewrites the text.
        focusChangeListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
