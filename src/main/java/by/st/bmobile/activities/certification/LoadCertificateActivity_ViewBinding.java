/*
 * Binds LoadCertificateActivity's six view fields and the done button click, and undoes both in
 * unbind. The constructor looks up each required view by id and type. The done button gets a
 * debouncing listener that calls doneBtnClick. The button view is kept in a field only so that
 * unbind can remove that listener again.
 */
package by.st.bmobile.activities.certification;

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

public class LoadCertificateActivity_ViewBinding implements Unbinder {
    private LoadCertificateActivity target;

    /**
     * Kept after binding only so unbind can detach the click listener.
     */
    private View doneBtnView;

    @UiThread
    public LoadCertificateActivity_ViewBinding(final LoadCertificateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.adas_title, "field 'tvTitle'", TextView.class);
        target.wvSignUrl = Utils.findRequiredViewAsType(source, R.id.adas_webview, "field 'wvSignUrl'", WebView.class);
        target.vResult = Utils.findRequiredView(source, R.id.adas_result, "field 'vResult'");
        target.ivSendIcon = Utils.findRequiredViewAsType(source, R.id.adas_icon, "field 'ivSendIcon'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.adas_status, "field 'tvStatus'", TextView.class);
        target.tvResultMessage = Utils.findRequiredViewAsType(source, R.id.adas_result_message, "field 'tvResultMessage'", TextView.class);
        // The quoted text names the bound method in the error thrown when the button id is
        // missing.
        view = Utils.findRequiredView(source, R.id.adas_done_btn, "method 'doneBtnClick'");
        doneBtnView = view;
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a double
        // tap calls doneBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doneBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadCertificateActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.wvSignUrl = null;
        target.vResult = null;
        target.ivSendIcon = null;
        target.tvStatus = null;
        target.tvResultMessage = null;

        // Removing the listener stops the button from reaching the activity through the anonymous
        // class.
        doneBtnView.setOnClickListener(null);
        doneBtnView = null;
    }
}
