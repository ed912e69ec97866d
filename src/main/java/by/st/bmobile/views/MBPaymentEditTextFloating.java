/*
 * Variant of the payment field with its own layout; it shows the title as the MaterialEditText's
 * hint and floating label and shrinks the bottom padding while the field holds text.
 * setupFloatingLabel captures the padding once, after the parent constructor has inflated, bound
 * and applied attributes.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

import by.st.vtb.business.R;

public class MBPaymentEditTextFloating extends MBPaymentEditText {
    public MBPaymentEditTextFloating(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupFloatingLabel();
    }

    public void setupFloatingLabel() {
        // With a bottom padding of 16 px, entered text makes it 4 px and clearing the field
        // restores 16 px; the top padding becomes 0 in both cases.
        final Integer normalPadding = etContent.getPaddingBottom();
        final Integer floatingPadding = etContent.getPaddingBottom() / 4;
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires only on a change that takes an empty field to non-empty. Text set from XML
                // was applied before this watcher existed, so it starts with normal padding.
                if (etContent.getText().toString().isEmpty() && after > 0) {
                    etContent.setPaddings(etContent.getPaddingLeft(), 0, etContent.getPaddingRight(), floatingPadding);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (etContent.getText().toString().isEmpty())
                    etContent.setPaddings(etContent.getPaddingLeft(), 0, etContent.getPaddingRight(), normalPadding);
            }
        });
    }

    @Override
    public void setTextTitle(String title) {
        // Also called from the parent's applyAttributes during construction; tvTitle is not set
        // here.
        etContent.setHint(title);
        etContent.setFloatingLabelText(title);
    }

    @Override
    @LayoutRes
    public int getViewId() {
        return R.layout.view_mb_payment_edit_text_floating;
    }
}
