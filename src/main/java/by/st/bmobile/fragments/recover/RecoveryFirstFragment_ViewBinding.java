/*
 * Connects RecoveryFirstFragment to its inflated view. The constructor finds the required
 * frf_fill_application view and sends its debounced clicks to onClickFillApplication. unbind
 * detaches that listener and drops both references.
 */
package by.st.bmobile.fragments.recover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RecoveryFirstFragment_ViewBinding implements Unbinder {
    public RecoveryFirstFragment target;

    public View fillApplicationView;

    @UiThread
    public RecoveryFirstFragment_ViewBinding(final RecoveryFirstFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the bound method in that error.
        view = Utils.findRequiredView(source, R.id.frf_fill_application, "method 'onClickFillApplication'");
        fillApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFillApplication();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fillApplicationView.setOnClickListener(null);
        fillApplicationView = null;
    }
}
