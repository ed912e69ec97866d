/*
 * Connects the activity's layout views to its fields and routes the done button to doneBtnClick.
 * The constructor looks up each view by id with required lookups and assigns it to the activity.
 * unbind reverses this by nulling the fields and removing the click listener.
 */
package by.st.bmobile.activities.documents;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocumentSimActionActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    public DocumentSimActionActivity target;

    public View doneButton;

    @UiThread
    public DocumentSimActionActivity_ViewBinding(final DocumentSimActionActivity activity,
                                                 View vRoot) {
        this.target = activity;

        activity.tvTitle = Utils.findRequiredViewAsType(vRoot,
                R.id.adas_title, "field 'tvTitle'", TextView.class);
        activity.wvSignUrl = Utils.findRequiredViewAsType(vRoot,
                R.id.adas_webview, "field 'wvSignUrl'", WebView.class);

        activity.vResult = Utils.findRequiredView(vRoot, R.id.adas_result, "field 'vResult'");
        activity.ivSendIcon = Utils.findRequiredViewAsType(vRoot,
                R.id.adas_icon, "field 'ivSendIcon'", ImageView.class);
        activity.tvStatus = Utils.findRequiredViewAsType(vRoot,
                R.id.adas_status, "field 'tvStatus'", TextView.class);
        activity.tvResultMessage = Utils.findRequiredViewAsType(vRoot,
                R.id.adas_result_message, "field 'tvResultMessage'", TextView.class);

        // Kept in a field so unbind can remove its listener.
        doneButton = Utils.findRequiredView(vRoot, R.id.adas_done_btn, "method 'doneBtnClick'");
        // A debouncing listener is used, so rapid repeat taps are filtered before doneBtnClick
        // runs.
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.doneBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentSimActionActivity activity = target;
        // A second unbind throws because target was already cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.tvTitle = null;
        activity.wvSignUrl = null;

        activity.vResult = null;
        activity.ivSendIcon = null;
        activity.tvStatus = null;
        activity.tvResultMessage = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
