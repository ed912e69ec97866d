/*
 * Shows a header and one content line. XML supplies the header text and a placeholder hint for the
 * content line, and setTextContent sets the content value later. init inflates the layout and,
 * only outside the layout editor preview, binds both TextViews, sets full-width wrap-content
 * params with a theme background and reads the attributes. Its bound ids match the first two lines
 * of PaymentSelfThreeLineTextView, although it inflates a different layout.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

public class PaymentSelfTwoLineTextView extends FrameLayout {

    @BindView(R.id.vmbpswltv_header)
    public TextView tvHeader;

    @BindView(R.id.vmbpswltv_content)
    public TextView tvContent;

    public Context context;


    public PaymentSelfTwoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public final void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_mb_payment_self_two_line_text_view, this, true);

        // Binding must run first here, because applyAttributes writes to the bound fields.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            setupLayout();
            applyAttributes(attrs);
        }
    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // No default style or resource is given, so attributes left out of the XML come back
            // as null; a null hint simply shows nothing.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.MB_TWO_LINE_TEXT_VIEW, 0, 0);
            try {
                // styleable indexes: 21 = title, 3 = content hint
                tvHeader.setText(typedArray.getString(21));
                tvContent.setHint(typedArray.getString(3));
            } finally {
                typedArray.recycle();
            }
        }
    }

    public final void setupLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));

    }

    public void setTextContent(@NonNull String value) {
        // Once this text is set, it replaces the hint from XML on screen.
        tvContent.setText(value);
    }

}
