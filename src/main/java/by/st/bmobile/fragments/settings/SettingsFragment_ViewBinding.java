/*
 * Connects SettingsFragment to its layout: the constructor looks up the info text and the settings
 * list by id and assigns them to the fragment's public fields, failing if a view is missing or has
 * another type. unbind clears both fields and the target reference, and a second call throws
 * IllegalStateException.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.tv_info = Utils.findRequiredViewAsType(source, R.id.fs_info, "field 'tv_info'", TextView.class);
    target.settingsRecycler = Utils.findRequiredViewAsType(source, R.id.fs_settings_list, "field 'settingsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info = null;
    target.settingsRecycler = null;
  }
}
