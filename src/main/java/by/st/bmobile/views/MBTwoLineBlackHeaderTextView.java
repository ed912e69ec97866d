/*
 * Two-line block with a header above content text. The constructor inflates its layout, binds both
 * text views, sets full width and the theme's light background, then fills header and content from
 * XML. It reads the payment edit text styleable, with the same indices MBPaymentEditText uses for
 * title (21) and text (3).
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

public class MBTwoLineBlackHeaderTextView extends FrameLayout {
    public Context context;

    @BindView(R.id.vmbltv_header) public TextView tvHeader;
    @BindView(R.id.vmbltv_content) public TextView tvContent;

    public MBTwoLineBlackHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init(attrs);
    }

    /**
     * Inflation must come before binding, because the later steps write to the bound text views.
     */
    public final void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_two_line_text_view_black_header, this, true);

        ButterKnife.bind(this);

        initLayout();

        applyAttributes(attrs);
    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // A missing attribute gives null, which shows as empty text.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PAYMENT_EDIT_TEXT, 0, 0);

            try {
                tvHeader.setText(typedArray.getString(21));
                tvContent.setText(typedArray.getString(3));
            } finally {
                typedArray.recycle();
            }
        }
    }

    public final void initLayout() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
    }

    public void setTextContent(@NonNull String content) {
        tvContent.setText(content);
    }

    public void setTitle(@NonNull String data) {
        tvHeader.setText(data);
    }
}
