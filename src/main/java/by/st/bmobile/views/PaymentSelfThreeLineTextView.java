/*
 * Shows a header and two content lines: XML supplies the header text and placeholder hints for
 * both content lines, and code fills in the actual values later. init inflates the layout and
 * then, only outside the layout editor preview, binds the three TextViews, applies full-width
 * params with a theme background and reads the attributes. setTextContent and setTextContentAdd
 * replace the hints with real text, and hideAddContent removes the second content line from the
 * layout. In preview mode the fields stay null, so the setters must not be called there.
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

public class PaymentSelfThreeLineTextView extends FrameLayout {

    @BindView(R.id.vmbpswltv_header)
    public TextView tvHeader;

    @BindView(R.id.vmbpswltv_content)
    public TextView tvContent;

    @BindView(R.id.vmbpswltv_add_content)
    public TextView tvContentAdd;

    public Context context;


    public PaymentSelfThreeLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public final void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_mb_payment_self_three_line_text_view, this, true);

        // isInEditMode is true in the IDE preview; skipping these steps there leaves the fields
        // unbound, so the preview shows only the raw inflated layout.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            setupLayout();
            applyAttributes(attrs);
        }
    }

    public final void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Reads the MB_TWO_LINE_TEXT_VIEW styleable set, the same set MBTwoLineTextView uses,
            // so the indexes below refer to that set.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.MB_TWO_LINE_TEXT_VIEW, 0, 0);
            try {
                // styleable indexes: 21 = title, 3 = content hint, 4 = additional content hint
                tvHeader.setText(typedArray.getString(21));
                // These are hints, not text: they show only while a line is empty and disappear
                // once a setter supplies a value.
                tvContent.setHint(typedArray.getString(3));
                tvContentAdd.setHint(typedArray.getString(4));
            } finally {
                typedArray.recycle();
            }
        }
    }

    public final void setupLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorLight));

    }

    public void setTextContent(@NonNull String value) {
        tvContent.setText(value);
    }

    public void setTextContentAdd(@NonNull String value) {
        tvContentAdd.setText(value);
    }

    public void hideAddContent() {
        // GONE, unlike INVISIBLE, frees the line's space so the view shrinks to two lines; nothing
        // in this class makes the line visible again.
        tvContentAdd.setVisibility(GONE);
    }

}
