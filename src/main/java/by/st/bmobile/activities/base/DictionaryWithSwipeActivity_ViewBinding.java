/*
 * Looks up DictionaryWithSwipeActivity's toolbar, recycler and error text in the source view by id
 * and type, and assigns them to the activity's fields. unbind sets those fields back to null and
 * throws if called a second time.
 */
package by.st.bmobile.activities.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DictionaryWithSwipeActivity_ViewBinding implements Unbinder {
    public DictionaryWithSwipeActivity target;

    @UiThread
    public DictionaryWithSwipeActivity_ViewBinding(DictionaryWithSwipeActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw, and the quoted text names the
        // field that failed.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ad_toolbar, "field 'toolbar'", Toolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.ad_recycler, "field 'recycler'", RecyclerView.class);
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.ad_error_text, "field 'tvErrorText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DictionaryWithSwipeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so a repeated unbind throws instead of doing the
        // work twice.
        this.target = null;

        target.toolbar = null;
        target.recycler = null;
        target.tvErrorText = null;
    }
}
