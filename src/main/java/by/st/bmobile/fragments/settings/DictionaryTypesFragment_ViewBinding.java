/*
 * Assigns the fragment's types recycler from the inflated layout through ButterKnife and clears it
 * on unbind; a second unbind is refused.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DictionaryTypesFragment_ViewBinding implements Unbinder {
  public DictionaryTypesFragment target;

  @UiThread
  public DictionaryTypesFragment_ViewBinding(DictionaryTypesFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks fdt_types_list or if that view is not a RecyclerView.
    target.typesRecycler = Utils.findRequiredViewAsType(source, R.id.fdt_types_list, "field 'typesRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryTypesFragment target = this.target;
    // target is cleared by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typesRecycler = null;
  }
}
