/*
 * Shows a saved payment template as a two-line row: its name as the header and its type name
 * beneath, on a light background resolved from the theme. bind needs the header and content fields
 * set beforehand by the matching ViewBinding. getTemplate hands the same bean back to the caller.
 */
package by.st.bmobile.items.payment;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.payment.template.TemplateBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ThemeAttrs;

public class TwoElementItemForTemplate extends BindableItem {
    @BindView(R.id.ite_header) public TextView headerText;
    @BindView(R.id.ite_content) public TextView contentText;

    public TemplateBean template;

    public TwoElementItemForTemplate(TemplateBean template){
        super();
        this.template = template;
    }

    @Override
    public void bind(Context context, View view) {
        // Resolving the color from the theme attribute at bind time makes the row follow whatever
        // theme the Context carries.
        view.setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
        // Before API 23, TextView.setTextAppearance needs a Context; from API 23 the one-argument
        // form is used, applying the same two styles.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            headerText.setTextAppearance(context, R.style.BMobileTextView_Strong_Normal);
            contentText.setTextAppearance(context, R.style.BMobileTextView_Inactive_Small);
        } else {
            headerText.setTextAppearance(R.style.BMobileTextView_Strong_Normal);
            contentText.setTextAppearance(R.style.BMobileTextView_Inactive_Small);
        }
        headerText.setText(template.getName());
        contentText.setText(template.getTypeName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_two_element;
    }

    public TemplateBean getTemplate() {
        return template;
    }
}
