/*
 * A one-line header list item. The constructors fix the text, gravity and line limit, and `bind`
 * copies all three onto the bound header TextView each time it runs.
 */
package by.st.bmobile.items.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class HeaderOneLineItem extends BindableItem{

    public final String text;
    public int gravity;
    public int maxLines;
    @BindView(R.id.iolh_text)
    public TextView headerTextView;

    /**
     * Defaults to `Gravity.LEFT`, which stays on the left even in right-to-left layouts; the lint
     * suppression covers that choice.
     */
    @SuppressLint("RtlHardcoded")
    public HeaderOneLineItem(String text) {
        this(text, Gravity.LEFT);
    }

    /**
     * Defaults the line limit to 1.
     */
    @SuppressLint("RtlHardcoded")
    public HeaderOneLineItem(String text, int gravity) { this(text, gravity, 1);}

    public HeaderOneLineItem(String text, int gravity, int maxLines) {
        this.text  = text;
        this.gravity = gravity;
        this.maxLines = maxLines;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_one_line_header;
    }

    @Override
    public void bind(Context context, View view) {
        headerTextView.setGravity(gravity);
        headerTextView.setText(text);
        headerTextView.setMaxLines(maxLines);
    }

}
