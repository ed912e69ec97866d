/*
 * List row that shows one ProtectionBean by name, with a check mark, an optional edit mark and an
 * optional sub-header. The constructor fixes whether the row is checkable and whether the edit
 * mark may appear. bind draws the row from those flags and the checked state, and setChecked later
 * flips the marks on the views that are already bound. The view fields come from
 * ProtectionEditItem_ViewBinding, so bind and setChecked need that binding in place.
 */
package by.st.bmobile.items.settings.protection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ThemeAttrs;

public class ProtectionEditItem extends BindableItem {
    @BindView(R.id.iclt_text)
    public TextView logintTypeText;
    @BindView(R.id.iclt_subheader)
    public TextView subHeaderText;
    @BindView(R.id.iclt_checked)
    public View checkedImage;
    @BindView(R.id.iclt_checked_edit)
    public View checkedEditImage;

    public final ProtectionBean bean;
    public boolean checked;
    public final boolean checkable;
    @StringRes
    public final int subHeaderResId;
    public final boolean showEditImage;
    public View itemView;

    public ProtectionEditItem(ProtectionBean bean, boolean checked) {
        // Short form: the row is checkable, has no edit mark and uses -1 as the sub-header id.
        // bind never reads that id, because checkable rows hide the sub-header.
        this(bean, checked, true, -1, false);
    }

    public ProtectionEditItem(ProtectionBean bean, boolean checked, boolean checkable, @StringRes int subHeaderResId, boolean showEditImage) {
        this.bean = bean;
        this.checked = checked;
        this.checkable = checkable;
        this.subHeaderResId = subHeaderResId;
        this.showEditImage = showEditImage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_change_login_type_edit;
    }

    @Override
    public void bind(Context context, View itemView) {
        this.itemView = itemView;
        // Checkable rows hide the sub-header and show the marks only when checked. For example,
        // checked=true with showEditImage=false shows the check mark alone.
        if (checkable) {
            subHeaderText.setVisibility(View.GONE);
            if (checked) {
                checkedImage.setVisibility(View.VISIBLE);
                setCheckedEditImageVisibility(View.VISIBLE);
                logintTypeText.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobilePrimaryText));
            } else {
                checkedImage.setVisibility(View.INVISIBLE);
                setCheckedEditImageVisibility(View.INVISIBLE);
                logintTypeText.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobilePrimaryText));
            }
        } else {
            // Rows that cannot be checked show neither mark and show the sub-header text instead.
            checkedImage.setVisibility(View.INVISIBLE);
            setCheckedEditImageVisibility(View.INVISIBLE);
            logintTypeText.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobilePrimaryText));
            subHeaderText.setVisibility(View.VISIBLE);
            subHeaderText.setText(subHeaderResId);
        }
        logintTypeText.setText(bean.getName());
    }

    public ProtectionBean getBean() {
        return bean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        // Only the marks change here; the text color and the sub-header keep what bind set.
        if (checked) {
            checkedImage.setVisibility(View.VISIBLE);
            setCheckedEditImageVisibility(View.VISIBLE);
        } else {
            checkedImage.setVisibility(View.INVISIBLE);
            setCheckedEditImageVisibility(View.INVISIBLE);
        }
    }

    public final void setCheckedEditImageVisibility(int visibility) {
        // When showEditImage is false the edit mark is never touched, so it keeps the visibility
        // set in its layout.
        if (showEditImage) {
            checkedEditImage.setVisibility(visibility);
        }
    }
}
