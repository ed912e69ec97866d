/*
 * Row showing a counterparty with an account icon, title, number, click icon, error text and
 * divider; MBTransferContragentTextView_ViewBinding assigns these views.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import by.st.vtb.business.R;

public class MBTransferContragentTextView extends FrameLayout {
    @BindView(R.id.vmbpctv_acc_icon) public ImageView ivAccIcon;
    @BindView(R.id.vmbpctv_title) public TextView etTitle;
    @BindView(R.id.vmbpctv_number) public TextView etNumber;
    @BindView(R.id.vmbpctv_icon) public ImageView ivClickIcon;
    @BindView(R.id.vmbpctv_error) public TextView tvError;
    @BindView(R.id.vmbpctv_divider) public View vDivider;

    @BindView(R.id.vmbpctv_click_view) public View vClickView;

    protected MBTransferContragentTextView() {
        super(null);
    }

    public String getTextContent() {
        // Strips all whitespace from the displayed number, so "12 34 56" gives "123456".
        return etNumber.getText().toString().replaceAll("\\s+", "").trim();
    }

    public void setClickIconListener(OnClickListener listener) {
        // Only the overlay view gets the listener; the icon gets none here.
        vClickView.setOnClickListener(listener);
    }

    public void setDividerVisible(boolean isVisible) {
        vDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setError(String error) {
        tvError.setText(error);
        // Both overloads make the error line visible along with its text.
        tvError.setVisibility(View.VISIBLE);
    }

    public void setError(@StringRes int errorId) {
        tvError.setText(errorId);
        tvError.setVisibility(View.VISIBLE);
    }
}
