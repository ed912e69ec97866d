/*
 * Builds a titled input field for payment forms. It inflates the layout chosen by getViewId, binds
 * the title, MaterialEditText, icon, divider and click overlay, then reads XML attributes. Those
 * attributes set the hint, title, initial text, input type, length limit, allowed characters,
 * read-only mode, icon and caps. Validation goes straight to the MaterialEditText's validators,
 * which addValidator or setContentListener add and clearContent removes. setTextContent records
 * the prior trimmed text in previousText, and setTextWithControl also keeps its value in
 * controlText. Subclasses can override getViewId and setTextTitle, and both run during
 * construction.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import app.core.CharSequenceValidator;
import app.core.EditTextUtils;
import app.core.Predicate;
import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

public class MBPaymentEditText extends FrameLayout {
    /**
     * Stored by the constructor before init runs, because inflation and theme lookups in init use
     * it.
     */
    public Context context;

    /**
     * Trimmed text as it was just before the last setTextContent call; null until the first call.
     */
    public String previousText;

    /**
     * Last value passed to setTextWithControl; getTextWithControl returns it as is, even after the
     * user has edited the field.
     */
    public String controlText;
    public Object contentTag;

    @BindView(R.id.vmbpet_title) public TextView tvTitle;
    @BindView(R.id.vmbpet_text) public MaterialEditText etContent;
    @BindView(R.id.vmbpet_icon) public ImageView imClickIcon;
    @BindView(R.id.vmbpet_divider) public View vDivider;
    @BindView(R.id.vmbpet_click_view) public View vClickView;

    public Predicate<MBEditText> validator;

    public MBPaymentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init(attrs);
    }

    public MBPaymentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        init(attrs);
    }

    public void addTextWatcher(TextWatcher watcher) {
        etContent.addTextChangedListener(watcher);
    }

    /** Runs the validators of the field and shows the first error; true when all pass. */
    public boolean validate() {
        return etContent.validate();
    }

    public boolean isValid() {
        return validate();
    }

    public void setContentListener(CharSequenceValidator mv) {
        etContent.addValidator(mv);
    }


    public void clearContent() {
        etContent.clearValidators();
    }

    /** Adds a check that validate() runs on the text. */
    public void addValidator(METValidator validator) {
        etContent.addValidator(validator);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind can find the child views,
     * and initLayout and applyAttributes both use the bound fields. Because this runs from the
     * superclass constructor, subclass overrides of getViewId and setTextTitle execute before any
     * subclass constructor body.
     */
    public final void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getViewId(), this, true);

        ButterKnife.bind(this);

        initLayout();

        applyAttributes(attrs);
    }

    public void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Indices below are positions in StyleableAttrs.PAYMENT_EDIT_TEXT; a missing string
            // attribute gives null, which leaves the hint, title or text empty.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PAYMENT_EDIT_TEXT, 0, 0);

            // Stays 0 when index 9 is absent, which later tells the digits branch to choose a text
            // keyboard.
            int inputType = 0;

            try {
                etContent.setHint(typedArray.getString(8));
                setTextTitle(typedArray.getString(21));
                etContent.setText(typedArray.getString(3));

                if (typedArray.hasValue(9)) {
                    // Only 1, 2 and 7 are mapped below; any other value leaves the current input
                    // type alone but is still non-zero, so the digits branch will not reset it.
                    inputType = typedArray.getInt(9, 0);

                    // values of the view's inputType attribute
                    switch (inputType) {
                        case 1: etContent.setInputType(InputType.TYPE_CLASS_NUMBER); break;
                        case 2: etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); break;
                        case 7: etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI); break;
                    }
                }

                setDividerVisible(typedArray.getBoolean(18, false));

                if (typedArray.getBoolean(20, false))
                    etContent.setMaxLines(1);

                if (typedArray.getBoolean(17, false))
                    etContent.setHorizontallyScrolling(true);

                // Defaults to 250 characters when index 14 is not set.
                int limit = typedArray.getInt(14, 250);

                EditTextUtils.setMaxLength(etContent, limit);

                String digits = typedArray.getString(5);

                if (digits != null) {
                    // A DigitsKeyListener also switches the input type to numeric. So when no
                    // inputType attribute was given, the raw type is put back to plain text: the
                    // full keyboard shows, but only the listed characters are accepted.
                    etContent.setKeyListener(DigitsKeyListener.getInstance(digits));

                    if (inputType == 0)
                        etContent.setRawInputType(InputType.TYPE_CLASS_TEXT);
                }

                // Read-only mode: the field takes no focus and no long presses, and suggestions
                // are off. setClickIconFocusableListener checks this focusability to decide where
                // clicks go.
                if (typedArray.getBoolean(6, false)) {
                    etContent.setFocusable(false);
                    etContent.setFocusableInTouchMode(false);
                    etContent.setLongClickable(false);
                    etContent.setInputType(etContent.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }

                // -1 means no drawable was given, and the icon then keeps the visibility set in
                // its layout.
                int drawableStartId = typedArray.getResourceId(1, -1);

                if (drawableStartId != -1) {
                    imClickIcon.setVisibility(View.VISIBLE);
                    imClickIcon.setImageResource(drawableStartId);
                }

                // Goes through setFilters so AllCaps is appended to the existing filters instead
                // of replacing them.
                if (typedArray.getBoolean(2, false))
                    setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            } finally {
                // Recycled in finally so the TypedArray is released even if a setter throws.
                typedArray.recycle();
            }
        }
    }

    public void initLayout() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
    }

    public boolean isContentValid() {
        return etContent.validate();
    }

    public MaterialEditText getEditTextContent() {
        return etContent;
    }

    /**
     * Removes leading and trailing whitespace, so "  12 " gives "12".
     */
    public String getTextContent() {
        return etContent.getText().toString().trim();
    }

    public String getTextWithControl() {
        return controlText;
    }

    /**
     * A field that is not VISIBLE passes without running validators, so a hidden field shows no
     * error; a visible field is validated and may show one.
     */
    public boolean isHiddenOrValid() {
        return getVisibility() != View.VISIBLE || isContentValid();
    }

    public void setChosingClickEnable(boolean clickable) {
        etContent.setClickable(clickable);
        vClickView.setClickable(clickable);
    }

    /**
     * Where the listener goes depends on focusability at call time. A non-focusable field sends
     * taps on the text and on the overlay to it; an editable field sends only icon taps. Call this
     * after attributes and setDisableEditText have set focusability.
     */
    public void setClickIconFocusableListener (OnClickListener listener) {
        if (!etContent.isFocusable()) {
            etContent.setOnClickListener(listener);
            vClickView.setOnClickListener(listener);
        } else {
            imClickIcon.setOnClickListener(listener);
        }
    }

    @Deprecated
    public void setClickIconListener(OnClickListener listener) {
        etContent.setOnClickListener(listener);
        vClickView.setOnClickListener(listener);
    }

    public void setDisableEditText(boolean disable) {
        etContent.setFocusable(!disable);
        etContent.setFocusableInTouchMode(!disable);
        etContent.setLongClickable(!disable);
    }

    public void setDividerVisible(boolean isVisible) {
        vDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call installs a new touch listener that replaces the previous one. When not editable,
     * it consumes every touch so the field cannot be tapped into, and focus is turned off as well.
     */
    public void setEditable(final boolean isEditable) {
        etContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isEditable) {
                    return false;
                }

                return true;
            }
        });

        setDisableEditText(!isEditable);
    }

    public void setError(String error) {
        etContent.setError(error);
    }

    public void setError(@StringRes int errorId) {
        etContent.setError(getContext().getString(errorId));
    }

    /**
     * Appends to the filters already on the field rather than replacing them, and ignores null.
     * For example, one existing filter plus a one-element argument leaves the field with two
     * filters, the existing one first.
     */
    public void setFilters(InputFilter[] filters) {
        if (filters != null) {
            InputFilter[] defaultFilters = etContent.getFilters();

            int defLength = defaultFilters.length;
            int length = defLength + filters.length;

            InputFilter[] composition = new InputFilter[length];

            System.arraycopy(defaultFilters, 0, composition, 0, defLength);
            System.arraycopy(filters, 0, composition, defLength, filters.length);

            etContent.setFilters(composition);
        }
    }

    public void setMaxLength(int length) {
        EditTextUtils.setMaxLength(etContent, length);
    }

    public void setTextContent(String text) {
        // Captured before the new text is set, so previousText holds the value being replaced.
        previousText = getTextContent();

        etContent.setText(text);
        // Moves the cursor to the end of the new text.
        etContent.setSelection(etContent.getText().length());
    }

    public void setTextDefault(String text){
        // Fills the field only when it is empty or holds only whitespace, since getTextContent
        // trims.
        if(getTextContent() == null  || getTextContent().isEmpty())
            setTextContent(text);
    }

    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextWithControl(String control) {
        this.controlText = control;
        // Goes through setTextContent, so previousText is updated as well.
        setTextContent(control);
    }

    public void setValidator(Predicate<MBEditText> validator) {
        this.validator = validator;
    }

    @LayoutRes
    public int getViewId() {
        // Subclasses override this to inflate another layout, which must contain the same view ids
        // because binding requires each of them.
        return R.layout.view_mb_payment_edit_text;
    }
}
