/*
 * Shows one line of header text, giving the frame and the text view the same background colour.
 * That colour comes from XML, or from a default colour resource when XML does not set it. Both
 * constructors end in the three-argument one, which inflates the layout into this frame, binds
 * tvText, sets full-width wrap-content params and then reads attributes. An exception while
 * reading attributes is logged rather than thrown, and the attribute array is recycled in either
 * case.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.ErrorLogger;
import app.core.StyleableAttrs;

public class PaymentHeaderView extends FrameLayout {

    /**
     * This is a colour resource id, not a colour value, and ContextCompat.getColor resolves it
     * each time it serves as the fallback. Because it is static and not final, a change here
     * affects every instance built afterwards.
     */
    public static int defaultBackgroundColor = R.color.bmobile_color_inactive_bg;

    @BindView(R.id.vphtv_text)
    public TextView tvText;

    public PaymentHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style from the theme applies.
        this(context, attrs, 0);
    }

    public PaymentHeaderView(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_payment_header_text_view, this, true);
        ButterKnife.bind(this);
        setupLayout();
        applyAttributes(attrs);
    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PAYMENT_HEADER_VIEW, 0, 0);
            try {
                // styleable indexes: 0 = background color, 1 = text
                setBackgroundColor(typedArray.getColor(0,
                        ContextCompat.getColor(getContext(), defaultBackgroundColor)));
                // Uses the same lookup as the frame colour, so the text view and the frame always
                // match. For example, with no colour set in XML, both get the default resource's
                // colour.
                tvText.setBackgroundColor(typedArray.getColor(0,
                        ContextCompat.getColor(getContext(), defaultBackgroundColor)));
                tvText.setText(typedArray.getString(1));
            } catch (Exception e) {
                // Logging keeps a bad attribute from crashing inflation; whatever was set before
                // the failure stays in place.
                ErrorLogger.logException(e);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public final void setupLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
