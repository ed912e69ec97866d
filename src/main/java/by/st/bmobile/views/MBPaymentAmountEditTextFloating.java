/*
 * Amount field with a floating label. It inflates its own layout and puts the title into the hint
 * and the floating label. It also changes the text padding when the field becomes non-empty and
 * again when it becomes empty.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

import by.st.vtb.business.R;

public class MBPaymentAmountEditTextFloating extends MBPaymentAmountEditText {

    public MBPaymentAmountEditTextFloating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFloatingLabel();
    }

    public void setupFloatingLabel() {
        // Captures the bottom padding at construction. A quarter of it is the smaller bottom
        // padding used while text is present, e.g. 16 gives 4.
        final Integer top = etContent.getPaddingBottom();
        final Integer bottom = top / 4;

        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
                // Runs only when the first character enters an empty field: the top padding
                // becomes 0 and the bottom padding shrinks.
                if (etContent.getText().toString().isEmpty() && after > 0) {

                    etContent.setPaddings(etContent.getPaddingLeft(),
                            0, etContent.getPaddingRight(), bottom);
                }
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
                // Nothing to do
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Once the field is empty again, the original bottom padding comes back while the
                // top padding stays 0.
                if (etContent.getText().toString().isEmpty()) {
                    etContent.setPaddings(etContent.getPaddingLeft(),
                            0, etContent.getPaddingRight(), top);

                }
            }
        });
    }

    @Override
    @LayoutRes
    public int getViewId() {
        return R.layout.view_mb_payment_edit_text_floating;
    }

    @Override
    public void setTextTitle(String title) {
        // The title goes to the hint and the floating label rather than to a separate title view.
        etContent.setHint(title);
        etContent.setFloatingLabelText(title);
    }


  }
