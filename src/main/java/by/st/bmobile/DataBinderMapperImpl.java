/*
 * Data-binding lookups for this module, with empty tables: no layout tag resolves to a layout id,
 * the only binding-resource name is "_all" for id 0, and no layout is listed as needing a tagged
 * view. Both getDataBinder overloads therefore return null after their tag check.
 * collectDependencies adds the base-adapters mapper so the data binding framework can consult it
 * as well.
 */
package by.st.bmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }

  public static final SparseIntArray tagRequiredViews = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unlisted layout gives 0 here, so only a layout registered with a positive count requires
    // the root view to carry a tag.
    if (tagRequiredViews.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns early, before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredViews.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag map to 0.
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Any id other than those stored in names, such as 5, gives null.
    String tmpVal = BrIdNames.names.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
