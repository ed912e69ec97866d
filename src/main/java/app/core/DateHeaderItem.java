package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.vtb.business.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day heading a run of documents in a list, e.g. "5 марта 2024"; documents without a date get
 * an empty heading.
 */
public class DateHeaderItem implements DocumentListItem {

    private final String text;

    public DateHeaderItem(Date date) {
        this(new SimpleDateFormat("d MMMM yyyy", new Locale("ru", "RU")).format(date));
    }

    public DateHeaderItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_date_header;
    }

    @Override
    public void init(Context context, View view) {
    }

    @Override
    public void bind(Context context, View view) {
        ((TextView) view.findViewById(R.id.idh_text)).setText(text);
    }

    /**
     * A heading is not a document: it has no clickable content and no actions to open.
     */
    @Override
    public View getMainContentView() {
        return null;
    }

    @Override
    public View getActionsView() {
        return null;
    }
}
