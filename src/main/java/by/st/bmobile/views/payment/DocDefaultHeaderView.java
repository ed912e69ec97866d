/*
 * Inflates a fixed header layout into itself as a full-width FrameLayout and exposes its single
 * text view through a public field filled by ButterKnife. Construction always runs in one order:
 * inflate, bind, set layout params, then process style attributes. The two shorter constructors
 * delegate to the three-argument one, passing null attributes and a zero default style.
 */
package by.st.bmobile.views.payment;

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

public class DocDefaultHeaderView extends FrameLayout {

    @BindView(R.id.vddh_default_text)
    public TextView defaultText;

    public DocDefaultHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public DocDefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocDefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this (the true flag) must happen before bind, because binding looks up the
        // text view among the children just added.
        LayoutInflater.from(context).inflate(R.layout.view_doc_default_header, this, true);
        ButterKnife.bind(this);
        initLayoutParams();
        applyStyleAttributes(attrs);
    }

    public final void initLayoutParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    public final void applyStyleAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                    attrs, StyleableAttrs.docDefaultHeaderView, 0, 0);
            attributes.recycle();
        }
    }
}
