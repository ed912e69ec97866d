/*
 * Wires RecoveryThirdErrorFragment's frthe_save_and_send view to onClickReturnToFillApplication
 * with a debounced click listener. unbind removes that listener and drops the view and fragment
 * references.
 */
package by.st.bmobile.fragments.recover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RecoveryThirdErrorFragment_ViewBinding implements Unbinder {
    public RecoveryThirdErrorFragment target;

    public View returnToFillApplicationView;

    @UiThread
    public RecoveryThirdErrorFragment_ViewBinding(final RecoveryThirdErrorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the quoted text names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.frthe_save_and_send, "method 'onClickReturnToFillApplication'");
        returnToFillApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReturnToFillApplication();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second unbind, so each binding is cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        returnToFillApplicationView.setOnClickListener(null);
        returnToFillApplicationView = null;
    }
}
