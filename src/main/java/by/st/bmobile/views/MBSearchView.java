/*
 * Restyles the AppCompat SearchView in every constructor: it swaps the search and clear icons,
 * gives text and hint the themed search color, and sets the hint and underline background. It also
 * limits which characters can be typed.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import by.st.vtb.business.R;

import app.core.ThemeAttrs;

public class MBSearchView extends SearchView {
    public MBSearchView(Context context) {
        super(context);

        customize(context);
    }

    public MBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        customize(context);
    }

    public MBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        customize(context);
    }

    private void customize(Context context) {
        ((AppCompatImageView) findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search);
        ((AppCompatImageView) findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_search_clear);

        // search_src_text, search_button, search_close_btn and search_plate are the internal views
        // of the AppCompat SearchView layout.
        EditText etSearchText = (EditText) findViewById(R.id.search_src_text);

        etSearchText.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorSearch));
        etSearchText.setHintTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorSearch));
        etSearchText.setHint(R.string.statement_history_search_hint);
        findViewById(R.id.search_plate).setBackgroundResource(R.drawable.ic_under_line);

        // Only characters in the digits_filter_text_search_view string are accepted. The raw input
        // type is then put back to text, because the key listener would otherwise switch the
        // keyboard to numeric.
        etSearchText.setKeyListener(DigitsKeyListener.getInstance(context.getString(R.string.digits_filter_text_search_view)));
        etSearchText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }
}
