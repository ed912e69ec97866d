/*
 * List row for choosing a login type. It shows a text string resource with a check mark, an
 * optional edit mark and an optional sub-header, on the same layout as ProtectionEditItem. bind
 * stores the row view and draws it from the checkable, checked and showEditImage flags. setChecked
 * updates the marks on the bound views, and getItemPosition finds the row's adapter position
 * through the stored view. All of these need the fields set by ChangeLoginTypeEditItem_ViewBinding
 * and an earlier call to bind.
 */
package by.st.bmobile.items.settings.setup_fast_login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ItemAdapter;
import app.core.ThemeAttrs;

public class ChangeLoginTypeEditItem extends BindableItem {
    @BindView(R.id.iclt_text)
    public TextView logintTypeText;
    @BindView(R.id.iclt_subheader)
    public TextView subHeaderText;
    @BindView(R.id.iclt_checked)
    public View checkedImage;
    @BindView(R.id.iclt_checked_edit)
    public View checkedEditImage;

    @StringRes
    public final int textResId;
    public boolean checked;
    public final boolean checkable;
    @StringRes
    public final int subHeaderResId;
    public final boolean showEditImage;
    public View itemView;

    public ChangeLoginTypeEditItem(@StringRes int textResId, boolean checked, boolean checkable, @StringRes int subHeaderResId, boolean showEditImage) {
        this.textResId = textResId;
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
        // Kept so that getItemPosition can reach the view holder later; it stays null until the
        // first bind.
        this.itemView = itemView;
        // Checkable rows hide the sub-header and let both marks follow checked. Rows that cannot
        // be checked hide the marks and show subHeaderResId in the sub-header.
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
            checkedImage.setVisibility(View.INVISIBLE);
            setCheckedEditImageVisibility(View.INVISIBLE);
            logintTypeText.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobilePrimaryText));
            subHeaderText.setVisibility(View.VISIBLE);
            subHeaderText.setText(subHeaderResId);
        }
        logintTypeText.setText(textResId);
    }

    /**
     * Reads the position live from the view holder, so it reflects moves made after bind. It
     * throws on a null itemView if bind has not run.
     */
    public int getItemPosition() {
        // ItemAdapter stores the view holder under the tag key R.id.data
        return ((ItemAdapter.ItemViewHolder) itemView.getTag(R.id.data)).getAdapterPosition();
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEditImageShown() {
        return showEditImage;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        // Only the marks are updated here; the stored checked value is what the next bind will
        // draw.
        if (checked) {
            checkedImage.setVisibility(View.VISIBLE);
            setCheckedEditImageVisibility(View.VISIBLE);
        } else {
            checkedImage.setVisibility(View.INVISIBLE);
            setCheckedEditImageVisibility(View.INVISIBLE);
        }
    }

    public final void setCheckedEditImageVisibility(int visibility) {
        // The edit mark changes only when showEditImage is true.
        if (showEditImage) {
            checkedEditImage.setVisibility(visibility);
        }
    }
}
