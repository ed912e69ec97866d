/*
 * A list item that shows one button. `init` writes the stored text onto the bound button and
 * attaches the stored listener to the ripple container around it, so the bound layout views must
 * be present before `init` runs.
 */
package by.st.bmobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import by.st.vtb.business.R;

import com.balysv.materialripple.MaterialRippleLayout;

import app.core.BindableItem;

public class ButtonItem extends BindableItem {

    @Override
    public int getLayoutId() {
        return R.layout.item_button;
    }

    @Override
    public void bind(Context context, View view) {

    }

    public String text;
    public View.OnClickListener clickListener;
    @BindView(R.id.aat_next_btn)
    public Button vButton;
    @BindView(R.id.aat_next_container)
    public MaterialRippleLayout vButtonContainer;

    public ButtonItem(String text, View.OnClickListener clickListener){
        this.text = text;
        this.clickListener = clickListener;
    }

    @Override
    public void init(Context context, View view) {
        super.init(context, view);
        vButton.setText(text);
        // Clicks are handled by the ripple container, not by the button itself.
        vButtonContainer.setOnClickListener(clickListener);
    }
}
