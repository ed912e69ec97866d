/*
 * A one-line text row with an optional divider and a tag returned as its value through `Provider`.
 * The constructors set the text style, colour resources and padding, and keep the field defaults
 * for anything not passed in. `bind` pushes all of these onto the bound TextView and divider,
 * converting dp padding to pixels through `applyPadding`.
 */
package by.st.bmobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.Provider;

public class OneLineItem extends BindableItem implements Provider {

    public String text;
    /**
     * Constructors without a tag argument store -1, so `getValue` then yields an Integer of -1.
     */
    public Object tag;
    public boolean dividerVisible = true;
    public float    textSize = 16;
    /**
     * The colour fields hold resource ids, which are resolved to colours only in `bind`.
     */
    public int textColor = R.color.bmobile_color_strong_text;
    public int dividerColor = R.color.bmobile_color_divider_dark;
    /**
     * Paddings are in dp. `horizontalPadding` is applied to both left and right, and
     * `verticalPadding` to both top and bottom.
     */
    public int verticalPadding = 16;
    public int horizontalPadding = 16;


    @BindView(R.id.iol_text)
    public TextView itemTextView;

    @BindView(R.id.iol_divider)
    public View     divider;

    public OneLineItem(String text) {
        this(text,-1,true, 16, R.color.bmobile_color_strong_text, R.color.bmobile_color_divider_dark);
    }

    public OneLineItem(String text, boolean dividerVisible) {

        this(text,-1,dividerVisible, 16, R.color.bmobile_color_strong_text, R.color.bmobile_color_divider_dark);
    }

    public OneLineItem(String text, boolean dividerVisible, float textSize, int textColor, int dividerColor) {
        this(text,-1,dividerVisible, textSize, textColor, dividerColor);
    }


    public OneLineItem(String text, Object tag, boolean dividerVisible, float textSize, int textColor, int dividerColor) {
        this.text = text;
        this.tag = tag;
        this.dividerVisible = dividerVisible;
        this.textSize = textSize;
        this.textColor = textColor;
        this.dividerColor = dividerColor;
    }
    /**
     * Only `verticalPadding` is overridden after chaining; `horizontalPadding` keeps its default
     * of 16.
     */
    public OneLineItem(String text, boolean dividerVisible, float textSize, int textColor, int dividerColor, int verticalPadding) {
        this(text,-1,dividerVisible, textSize, textColor, dividerColor);
        this.verticalPadding = verticalPadding;
    }


    /**
     * Leaves every style field at its initializer: divider shown, text size 16, default colours
     * and 16 dp paddings.
     */
    public OneLineItem(String text, Object tag) {

        this.text = text;
        this.tag = tag;
    }


    public String getText() {
        return text;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_one_line;
    }

    @Override
    public void bind(Context context, View view) {
        itemTextView.setText(text);
        // `setTextSize` with a plain float uses scaled pixels.
        itemTextView.setTextSize(textSize);
        itemTextView.setTextColor(context.getResources().getColor(textColor));
        divider.setBackgroundColor(context.getResources().getColor(dividerColor));
        divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        applyPadding(context, verticalPadding, verticalPadding, horizontalPadding, horizontalPadding, itemTextView);
    }


    @Override
    public Object getValue() {
        return tag;
    }


    // Paddings are given in dp and converted to pixels
    public final void applyPadding(Context context, int top, int bottom, int right, int left, TextView view){
        // Example: density 1.5 with 16 dp gives 24 px; density 1.33 gives 21.28, which the int
        // cast truncates to 21.
        float scale = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (left * scale), (int) (top * scale),
                (int) (right * scale), (int) (bottom * scale));
    }
}
