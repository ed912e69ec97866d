/*
 * Shows a header line and a content line inside a FrameLayout inflated from its own layout. The
 * constructor stores the context and calls init, which inflates the layout, binds the two TextView
 * fields, sets full-width wrap-content layout params and a theme background, then copies text from
 * XML attributes. Callers can later replace either line through setTitle and setTextContent.
 * Binding must come before applyAttributes, because that method and both setters write to the
 * bound fields.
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

public class MBTwoLineTextView extends FrameLayout {

    @BindView(R.id.vmbltv_header)
    public TextView tvHeader;

    @BindView(R.id.vmbltv_content)
    public TextView tvContent;

    public Context context;

    /**
     * Two-argument constructor used when the view is built from XML; attrs is passed unchanged to
     * applyAttributes.
     */
    public MBTwoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public final void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_mb_two_line_text_view, this, true);
        // Fills tvHeader and tvContent through the binder; without this step the later setText
        // calls would hit null fields.
        ButterKnife.bind(this);

        setupLayout();
        applyAttributes(attrs);
    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // No default style attribute or resource is given, so only values from the XML tag or
            // theme apply; a missing attribute makes getString return null, which leaves that line
            // empty.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.MB_TWO_LINE_TEXT_VIEW, 0, 0);
            try {
                // styleable indexes: 21 = title, 3 = content text
                tvHeader.setText(typedArray.getString(21));
                tvContent.setText(typedArray.getString(3));
            } finally {
                // The finally block makes sure the shared TypedArray is returned even if a setText
                // call throws.
                typedArray.recycle();
            }
        }
    }

    public final void setupLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The value that resolveAttr returns is used directly as the colour int.
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));

    }

    public void setTextContent(@NonNull String value) {
        tvContent.setText(value);
    }

    public void setTitle(@NonNull String value) {
        tvHeader.setText(value);
    }

}
