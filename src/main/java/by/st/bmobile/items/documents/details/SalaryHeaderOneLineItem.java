/*
 * Shows a one-line header with a configurable gravity and an optional divider. The two shorter
 * constructors delegate to the full one with Gravity.LEFT, and the second also lets the caller
 * choose the divider. bind then applies gravity, text and divider visibility to views that
 * SalaryHeaderOneLineItem_ViewBinding sets.
 */
package by.st.bmobile.items.documents.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import app.core.BindableItem;

import by.st.vtb.business.R;

public class SalaryHeaderOneLineItem extends BindableItem {
    public final String text;
    public int gravity;
    public boolean dividerVisible;

    @BindView(R.id.iolhd_text)
    public AppCompatTextView headerTextView;
    @BindView(R.id.iolhd_divider)
    public View divider;

    /**
     * Gravity.LEFT keeps the header left-aligned even in right-to-left locales, where START would
     * flip it; the annotation silences the lint warning about that.
     */
    @SuppressLint("RtlHardcoded")
    public SalaryHeaderOneLineItem(String text) {
        this(text, Gravity.LEFT, false);
    }

    @SuppressLint("RtlHardcoded")
    public SalaryHeaderOneLineItem(String text, boolean dividerVisible) {
        this(text, Gravity.LEFT, dividerVisible);
    }

    public SalaryHeaderOneLineItem(String text, int gravity, boolean dividerVisible) {
        this.text = text;
        this.gravity = gravity;
        this.dividerVisible = dividerVisible;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salary_header_one_line;
    }

    @Override
    public void bind(Context context, View rootView) {
        headerTextView.setGravity(gravity);
        headerTextView.setText(text);
        divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
    }
}
