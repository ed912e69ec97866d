/*
 * Binds MoreFragment's moreRecycler to the fm_more_list view and clears it again on unbind. The
 * lookup is optional, so moreRecycler stays null when the layout has no such id, and code using it
 * must allow for that. A second unbind throws IllegalStateException.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class MoreFragment_ViewBinding implements Unbinder {
    public MoreFragment target;

    @UiThread
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        target.moreRecycler = Utils.findOptionalViewAsType(source, R.id.fm_more_list, "field 'moreRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final MoreFragment target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.moreRecycler = null;
    }
}
