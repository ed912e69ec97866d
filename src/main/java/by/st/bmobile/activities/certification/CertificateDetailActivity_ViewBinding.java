/*
 * Connects CertificateDetailActivity's four view fields to views found by id under a source view,
 * and clears them again. The constructor looks up each one as a required view of the given type,
 * and unbind nulls the fields and may run only once.
 */
package by.st.bmobile.activities.certification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class CertificateDetailActivity_ViewBinding implements Unbinder {
    private CertificateDetailActivity target;

    @UiThread
    public CertificateDetailActivity_ViewBinding(CertificateDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ad_toolbar, "field 'toolbar'", Toolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.ad_recycler, "field 'recycler'", RecyclerView.class);
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.ad_error_text, "field 'tvErrorText'", TextView.class);
        target.vButtonContainer = Utils.findRequiredViewAsType(source, R.id.aat_next_container, "field 'vButtonContainer'", MaterialRippleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificateDetailActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycler = null;
        target.tvErrorText = null;
        target.vButtonContainer = null;
    }
}
