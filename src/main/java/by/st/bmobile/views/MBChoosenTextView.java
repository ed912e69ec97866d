/*
 * A selectable field view that inflates a layout holding a title, a value text, an optional icon,
 * a divider and an error line. It binds these children with ButterKnife and configures them from
 * XML attributes. Clicks on the inner click area hide the error and are forwarded to the listener
 * given to setOnClickListener, which is stored rather than registered on the frame. A Predicate
 * validator decides validity in validate, which also shows or hides the error line to match. In
 * floating-title mode the title starts hidden and its text serves as the value hint; setValue
 * shows the title once a value is present.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.Predicate;
import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

public class MBChoosenTextView extends FrameLayout {

    @BindView(R.id.vmbctv_icon)
    public ImageView ivIcon;
    @BindView(R.id.vmbctv_value)
    @Deprecated
    public TextView tvValue;
    @BindView(R.id.vmbctv_divider)
    public View vDivider;
    @BindView(R.id.vmbctv_click_view)
    public LinearLayout llClickView;
    @BindView(R.id.vmbctv_title)
    public TextView tvTitle;
    @BindView(R.id.vmbctv_error)
    public TextView tvError;
    @BindView(R.id.vmbctv_error_space)
    public View vSpace;
    /**
     * When this is null, validate returns false and shows the error line.
     */
    public Predicate<MBChoosenTextView> validator;
    public View.OnClickListener clickListener;
    public boolean floatingTitle;
    /**
     * Filled from the title attribute in floating mode; setValue puts this text back into tvTitle
     * when a value appears.
     */
    public String floatingTitleText = "";

    public MBChoosenTextView(Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBChoosenTextView(Context context, @Nullable final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must inflate before bind, because ButterKnife looks the children up in the inflated
        // layout, and both later steps use the bound fields.
        init(attrs);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setValue(String value) {
        // Setting any value, including an empty one, hides the error line.
        setErrorVisible(false);
        tvValue.setText(value);
        // Example in floating mode: setValue("abc") shows the title in hint colours and removes
        // the value padding, while setValue("") hides the title and restores 16dp top and bottom
        // padding.
        if (floatingTitle) {
            if (value != null && !value.isEmpty()) {
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(floatingTitleText);
                tvTitle.setTextColor(tvTitle.getHintTextColors());
                tvValue.setPadding(0, 0, 0, 0);
            } else {
                tvTitle.setVisibility(GONE);
                // The arguments are in the order top, bottom, end, start, so this applies 16dp
                // above and 16dp below and nothing at the sides.
                setPaddingDp(getContext(), 16, 16, 0, 0, tvValue);
            }
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating; for example, 16dp
     * at density 1.5 gives 24px. start goes into the left slot of setPadding and end into the
     * right slot.
     */
    public final void setPaddingDp(Context context, int top, int bottom, int end, int start, TextView textView) {
        float displayMetricsDensity = context.getResources().getDisplayMetrics().density;
        textView.setPadding((int) (start * displayMetricsDensity), (int) (top * displayMetricsDensity), (int) (end * displayMetricsDensity), (int) (bottom * displayMetricsDensity));
    }

    public void setErrorText(String error) {
        tvError.setText(error);
    }

    /**
     * Exactly one of the error text or its spacer is visible at any time.
     */
    public void setErrorVisible(boolean visible) {
        if (visible) {
            tvError.setVisibility(VISIBLE);
            vSpace.setVisibility(GONE);
        } else {
            tvError.setVisibility(GONE);
            vSpace.setVisibility(VISIBLE);
        }
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setValidator(Predicate<MBChoosenTextView> validator) {
        this.validator = validator;
    }

    /**
     * The error text is set on every check, even when the value is valid; it only appears when
     * validate shows the error line. An empty value fails, while whitespace-only text passes.
     */
    public void setNotEmptyValidator(@StringRes final Integer errorId) {
        setValidator(arg -> {
            arg.setErrorText(arg.getContext().getString(errorId));
            return !arg.getValue().isEmpty();
        });
    }

    public boolean validate() {
        boolean isValid = validator != null && validator.test(this);
        setErrorVisible(!isValid);
        return isValid;
    }

    public final void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_mb_chosen_text_view, this, true);
        ButterKnife.bind(this);
        setupLayout();
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {
        // With null attrs nothing here runs, so llClickView gets no click handler and
        // clickListener is never called.
        if (attrs != null) {
            Context context = getContext();
            boolean isDividerVisible = false;
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.VIEW_ATTRS, 0, 0);
            try {
                // The code reads attributes by index into StyleableAttrs.VIEW_ATTRS: 21 for the
                // title, 8 for the hint, 3 for the initial value, 18 for the divider, 20 for
                // single-line, 10 for the floating title and 1 for the icon.
                tvTitle.setText(a.getString(21));
                tvValue.setHint(a.getString(8));
                String valueText = a.getString(3);
                tvValue.setText(valueText);
                isDividerVisible = a.getBoolean(18, false);
                setDividerVisibility(isDividerVisible);
                boolean isSingleLine = a.getBoolean(20, false);
                floatingTitle = a.getBoolean(10, false);
                if (isSingleLine)
                    tvValue.setMaxLines(1);
                // In floating mode the title text becomes both the hint and floatingTitleText. The
                // click area gets the edit_text_shape background, and the value gets top and
                // bottom padding equal to the click area's start padding.
                if(floatingTitle){
                    tvTitle.setVisibility(GONE);
                    tvValue.setHint(a.getString(21));
                    floatingTitleText = a.getString(21);
                    llClickView.setBackgroundResource(R.drawable.edit_text_shape);
                    int padding = llClickView.getPaddingStart();
                    tvValue.setPadding(0,padding,0,padding);
                }

                // Hides any error before forwarding, so tapping the field clears a failed
                // validation even when no listener is set.
                llClickView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MBChoosenTextView.this.setErrorVisible(false);
                        if (clickListener != null) clickListener.onClick(view);

                    }
                });
                // -1 marks a missing icon attribute, and only a given icon makes the icon view
                // visible.
                int iconId = a.getResourceId(1, -1);
                if (iconId != -1) {
                    ivIcon.setVisibility(VISIBLE);
                    ivIcon.setImageResource(iconId);
                }

            } finally {
                // Recycling in finally returns the TypedArray even if a setter above throws.
                a.recycle();
            }
        }
    }


    public final void setupLayout() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The background colour is resolved from the theme attribute at run time, so it follows
        // the active theme.
        setBackgroundColor(ThemeAttrs.resolveAttr(getContext(), R.attr.colorBMobileLightBackground));
    }


    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // super is not called, so the frame itself gets no listener, and taps reach this listener
        // only through llClickView.
        clickListener = listener;
    }

    public void setClickIconListener(OnClickListener listener){
        // The value text takes the listener only while it is not focusable, so a focusable value
        // keeps its own touch handling; the icon always takes it.
        if(!tvValue.isFocusable()){
            tvValue.setOnClickListener(listener);
        }
        ivIcon.setOnClickListener(listener);

    }

    @Override
    public void setClickable(boolean clickable) {
        // Keeps the inner click area's clickability in step with the frame's, since the area is
        // what actually receives taps.
        super.setClickable(clickable);
        llClickView.setClickable(clickable);
    }

    public void setDividerVisibility(boolean show) {
        vDivider.setVisibility(show ? VISIBLE : GONE);
    }

}
