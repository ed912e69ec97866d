/*
 * Binds a PushSettingsFragment's settings recycler from its inflated layout and clears it on
 * unbind. The lookup is required, so binding throws if the layout lacks the view. A second unbind
 * also throws, because the fragment reference is already gone.
 */
package by.st.bmobile.fragments.push;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PushSettingsFragment_ViewBinding implements Unbinder {
    public PushSettingsFragment fragment;

    @UiThread
    public PushSettingsFragment_ViewBinding(PushSettingsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rvPushSettings = Utils.findRequiredViewAsType(source, R.id.fps_recycler, "field 'rvPushSettings'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PushSettingsFragment fragment = this.fragment;
        if (null == fragment) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.rvPushSettings = null;
    }
}
