/*
 * View binding for a notification item layout. bind finds the message text, title text and divider
 * inside a LinearLayout root and wraps them. getRoot returns that root.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

public final class NotificationItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView inMessageView;

  @NonNull
  public final AppCompatTextView inTitleView;

  @NonNull
  public final View ipnDividerView;

  public NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView inMessageView,
      @NonNull AppCompatTextView inTitleView, @NonNull View ipnDividerView) {
    this.rootView = rootView;
    this.inMessageView = inMessageView;
    this.inTitleView = inTitleView;
    this.ipnDividerView = ipnDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Lookups run in the order message, title, divider and stop at the first null, so views after
    // a missing one are not checked.
    missingId: {
      id = R.id.in_message;
      TextView inMessageView = rootView.findViewById(id);
      if (inMessageView == null) {
        break missingId;
      }

      id = R.id.in_title;
      AppCompatTextView inTitleView = rootView.findViewById(id);
      if (inTitleView == null) {
        break missingId;
      }

      id = R.id.ipn_divider;
      View ipnDividerView = rootView.findViewById(id);
      if (ipnDividerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails with a
      // ClassCastException.
      return new NotificationItemBinding((LinearLayout) rootView, inMessageView, inTitleView,
          ipnDividerView);
    }
    // Reached only through a break. The resource name of the missing id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
