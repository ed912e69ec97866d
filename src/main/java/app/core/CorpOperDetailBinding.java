/*
 * Binds the CorpOperDetail layout: bind looks up five child views by id under a root LinearLayout
 * and wraps them, with the root, in one object. Each lookup records its id before checking for
 * null, so when a view is absent the labeled block is left and the exception names the first id
 * that was missing. getRoot returns the root passed to the constructor.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.st.bmobile.views.MBTextView;
import by.st.vtb.business.R;

public final class CorpOperDetailBinding implements ViewBinding {
  @NonNull
  public final MBTextView amountView;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final MBTextView infoView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public CorpOperDetailBinding(@NonNull LinearLayout root, @NonNull MBTextView amountView,
      @NonNull LinearLayout footerView, @NonNull LinearLayout headerView,
      @NonNull MBTextView infoView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.amountView = amountView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.infoView = infoView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CorpOperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path below, with id still holding the id of
    // the view that was not found.
    missingId: {
      id = R.id.amountCorpOperDetail;
      MBTextView amountView = rootView.findViewById(R.id.amountCorpOperDetail);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.footerCorpOperDetail;
      LinearLayout footerView = rootView.findViewById(R.id.footerCorpOperDetail);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerCorpOperDetail;
      LinearLayout headerView = rootView.findViewById(R.id.headerCorpOperDetail);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.infoCorpOperDetail;
      MBTextView infoView = rootView.findViewById(R.id.infoCorpOperDetail);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.recyclerCorpOperDetail;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerCorpOperDetail);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new CorpOperDetailBinding((LinearLayout) rootView, amountView, footerView, headerView,
          infoView, recyclerView);
    }
    // Example: if amountCorpOperDetail is found but footerCorpOperDetail is not, id is
    // R.id.footerCorpOperDetail here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
