/*
 * A titled text input that inflates a title, an EditText, a divider and an icon, binds them with
 * ButterKnife, and configures input type, length, digits, caps, lines, focus and icon from XML
 * attributes. Validation uses a pluggable Predicate, but validate only returns the result; errors
 * are shown on the EditText through setError. addFilter appends to the filters already on the
 * field instead of replacing them.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.EditTextUtils;
import app.core.Predicate;
import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

public class MBEditText extends FrameLayout {

    @BindView(R.id.vmbet_title)
    public TextView tvTitle;
    @BindView(R.id.vmbet_text)
    public EditText etContent;
    @BindView(R.id.vmbet_divider)
    public View vDivider;
    @BindView(R.id.vmbet_click_icon)
    public AppCompatImageView imageView;

    /**
     * The constructor's context, used for inflation, theme attributes and styled attributes.
     */
    public Context context;
    public Predicate<MBEditText> validator;

    public MBEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init(attrs);
    }

    public final void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_edit_text, this, true);
        // In the layout editor only inflation runs, so the bound fields stay null and no
        // attributes are applied.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            setupLayout();
            applyAttributes(attrs);
        }
    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.VIEW_ATTRS, 0, 0);
            try {
                tvTitle.setText(a.getString(21));
                etContent.setText(a.getString(3));
                etContent.setHint(a.getString(8));

                // Stays 0 when the attribute is absent; the value is also reused by the digits
                // step below.
                int type = 0;
                if (a.hasValue(9)) {
                    type = a.getInt(9, 0);
                    // Example: type 2 gives a decimal number keyboard, while values other than 1
                    // to 3 leave the input type unchanged.
                    switch (type) {
                        case 1:
                            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                            break;
                        case 2:
                            etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            break;
                        case 3:
                            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            break;
                    }
                }


                boolean isDividerVisible = a.getBoolean(18, false);
                setDividerVisible(isDividerVisible);

                boolean isSingleLine = a.getBoolean(20, false);
                if (isSingleLine) {
                    etContent.setSingleLine(true);
                }

                if(a.hasValue(15)){
                    // Applied only when the attribute is present, so the EditText keeps its own
                    // line limit otherwise.
                    int lines = a.getInteger(15,1);
                    etContent.setMaxLines(lines);
                }

                // Falls back to 250 characters when attribute 14 is absent.
                int maxLength = a.getInt(14, 250);
                setMaxLength(maxLength);

                // A digits string restricts which characters the field accepts to those in the
                // string.
                String digits = a.getString(5);
                if (digits != null) {
                    etContent.setKeyListener(DigitsKeyListener.getInstance(digits));
                    // the digits key listener switches the keyboard; keep a text keyboard for plain and password fields
                    if (type == 0 || type == 3) {
                        etContent.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }

                // showIcon can hide the icon, but a valid resource at index 1 makes it visible
                // anyway; for example, showIcon false with an icon set still shows the icon.
                boolean showIcon = a.getBoolean(12,false);
                imageView.setVisibility(showIcon ? VISIBLE : GONE);

                int iconId = a.getResourceId(1,-1);
                // Resource ids are positive, so any real id passes and the -1 default does not.
                if(iconId > 0){
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(iconId);
                }

                // Fields are focusable unless the attribute turns this off.
                boolean focusable = a.getBoolean(11,true);
                etContent.setFocusable(focusable);

               // Appended through addFilter, so the filters already on the field are kept
               // alongside AllCaps.
               if(a.getBoolean(2,false)){
                   addFilter(new InputFilter.AllCaps());
               }

            } finally {
                a.recycle();
            }
        }
    }

    public void setIconListener(View.OnClickListener listener){

        imageView.setOnClickListener(listener);

    }

    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextContent(String value) {
        etContent.setText(value);
        // Moves the cursor to the end of the new text.
        etContent.setSelection(etContent.getText().length());
    }

    public final void setupLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
    }

    public void setInputType(int inputType) {
        etContent.setInputType(inputType);
    }

    public void setDividerVisible(boolean isVisible) {
        vDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public EditText getEditTextContent() {
        return etContent;
    }

    public String getTextContent() {
        // Surrounding whitespace is removed, so "  42 " returns "42".
        return etContent.getText().toString().trim();
    }

    public void setValidator(Predicate<MBEditText> validator) {
        this.validator = validator;
    }

    /**
     * Returns false when no validator is set; nothing is shown either way.
     */
    public boolean validate() {
        return validator != null && validator.test(this);
    }

    public void setError(@StringRes int resId){
        etContent.setError(getContext().getString(resId));
    }


    public void setError(String text) {
        etContent.setError(text);
    }

    public void addTextWatcher(TextWatcher textWatcher){
        etContent.addTextChangedListener(textWatcher);
    }

    /**
     * The touch listener consumes touches when editable is false, so taps never reach the
     * EditText. Each call replaces the previous listener.
     */
    public void setEditable(boolean editable){
        etContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !editable;
            }
        });
    }

    public void setFilters(InputFilter[] inputFilters){
        etContent.setFilters(inputFilters);
    }

    /**
     * Copies the current filters into an array one slot longer and puts the new filter last; for
     * example, [length] plus AllCaps becomes [length, AllCaps].
     */
    public void addFilter(InputFilter inputFilter) {
        InputFilter[] filters = etContent.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        int i = 0;
        for (InputFilter filter : filters) {
            newFilters[i] = filter;
            i++;
        }
        newFilters[filters.length] = inputFilter;
        setFilters(newFilters);
    }

    public void setMaxLength(int maxLength) {
        EditTextUtils.setMaxLength(etContent, maxLength);
    }

    public void setDigits(String digits){
        // Passing null removes the key listener entirely instead of installing a digits listener.
        etContent.setKeyListener(digits != null ? DigitsKeyListener.getInstance(digits) : null);
    }
}
