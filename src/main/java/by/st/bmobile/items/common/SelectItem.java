/*
 * A selectable list row holding a name, a checked flag, a numeric id and a divider flag. `bind`
 * shows the check mark only when the row is checked, and hides the divider when `dividerVisible`
 * is false.
 */
package by.st.bmobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class SelectItem extends BindableItem {
    public String text;
    @BindView(R.id.is_name)
    public TextView nameText;
    @BindView(R.id.is_checked)
    public AppCompatImageView checkView;
    public boolean checked;
    @BindView(R.id.is_divider)
    public View vDivider;
    /**
     * A caller-supplied identifier returned by `getId`; it is not tied to any view.
     */
    public long id;
    public boolean dividerVisible;

    public SelectItem(String text, boolean checked, long id){
        // The divider is shown by default.
        this(text, checked, id, true);
    }

    public SelectItem(String text, boolean checked, long id, boolean dividerVisible){

        this.text = text;
        this.checked = checked;
        this.id = id;
        this.dividerVisible = dividerVisible;
    }

    public long getId() {
        return id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select;
    }

    @Override
    public void bind(Context context, View view) {
        nameText.setText(text);
        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            // Uses `GONE` rather than `INVISIBLE`, so an unchecked row reserves no space for the
            // check mark.
            checkView.setVisibility(View.GONE);
        }
        vDivider.setVisibility(dividerVisible?View.VISIBLE:View.GONE);
    }
}
