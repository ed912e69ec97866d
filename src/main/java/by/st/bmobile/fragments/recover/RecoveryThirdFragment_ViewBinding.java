/*
 * Binds RecoveryThirdFragment's two TextViews by id and type. It sends debounced clicks from both
 * frth_save_and_send and frt_doc_icon_container to onClickSaveAndSend, so either view opens the
 * share sheet. unbind sets both text fields to null and removes both listeners, so
 * showRecoveryResult must not be called after unbinding.
 */
package by.st.bmobile.fragments.recover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RecoveryThirdFragment_ViewBinding implements Unbinder {
    public RecoveryThirdFragment target;

    public View saveAndSendView;
    public View docIconContainerView;

    @UiThread
    public RecoveryThirdFragment_ViewBinding(final RecoveryThirdFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted text names the field in that error.
        target.recoveryTextOne = Utils.findRequiredViewAsType(source, R.id.frt_text_one, "field 'recoveryTextOne'", TextView.class);
        target.recoveryFileNameText = Utils.findRequiredViewAsType(source, R.id.frt_file_name, "field 'recoveryFileNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frth_save_and_send, "method 'onClickSaveAndSend'");
        saveAndSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveAndSend();
            }
        });
        // A second view is sent to the same method; each view keeps its own listener and reference
        // so unbind can clear both.
        view = Utils.findRequiredView(source, R.id.frt_doc_icon_container, "method 'onClickSaveAndSend'");
        docIconContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveAndSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is set to null, so the fragment's
        // text fields can still be cleared; a second unbind throws.
        RecoveryThirdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recoveryTextOne = null;
        target.recoveryFileNameText = null;

        saveAndSendView.setOnClickListener(null);
        saveAndSendView = null;
        docIconContainerView.setOnClickListener(null);
        docIconContainerView = null;
    }
}
