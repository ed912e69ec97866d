/*
 * Binds a DeviceListFragment's recycler and progress views from its inflated layout and clears
 * them on unbind. The fragment reference is dropped on the first unbind, so a second call throws
 * instead of clearing twice.
 */
package by.st.bmobile.fragments.push;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class DeviceListFragment_ViewBinding implements Unbinder {
    public DeviceListFragment fragment;

    @UiThread
    public DeviceListFragment_ViewBinding(DeviceListFragment fragment, View source) {
        this.fragment = fragment;
        // This is an optional lookup: if the layout lacks this view, the field is left null rather
        // than failing.
        fragment.rvDeviceList = Utils.findOptionalViewAsType(source, R.id.fdl_recycler, "field 'rvDeviceList'", RecyclerView.class);
        fragment.progress = source.findViewById(R.id.fdl_progress);
    }

    @Override
    public void unbind() {
        DeviceListFragment fragment = this.fragment;
        if (null == fragment) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.rvDeviceList = null;
        fragment.progress = null;
    }
}
