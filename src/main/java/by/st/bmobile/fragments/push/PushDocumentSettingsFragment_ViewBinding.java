/*
 * Binds a PushDocumentSettingsFragment's settings recycler from its inflated layout and clears it
 * on unbind. The lookup is required, so binding throws if the view is missing.
 */
package by.st.bmobile.fragments.push;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PushDocumentSettingsFragment_ViewBinding implements Unbinder {
    public PushDocumentSettingsFragment fragment;

    @UiThread
    public PushDocumentSettingsFragment_ViewBinding(PushDocumentSettingsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rvPushSettings = Utils.findRequiredViewAsType(source, R.id.fps_recycler, "field 'rvPushSettings'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PushDocumentSettingsFragment fragment = this.fragment;
        if (null == fragment) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing makes any later unbind fail the null check above.
        this.fragment = null;

        fragment.rvPushSettings = null;
    }
}
