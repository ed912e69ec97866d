/*
 * Holds typed references to the views of one account statement row, built from the row's inflated
 * root. bind looks up the children by id in a fixed order. It either returns a binding holding all
 * seven or throws, naming the first id it did not find.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

/**
 * View binding for layout item_account_statement.
 */
public final class ItemAccountStatementBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView iasAmount;

  @NonNull
  public final TextView iasContractor;

  @NonNull
  public final TextView iasDate;

  @NonNull
  public final View iasDivider;

  @NonNull
  public final ImageView iasIcon;

  @NonNull
  public final TextView iasInfo;

  @NonNull
  public final TextView iasSign;

  public ItemAccountStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView iasAmount,
      @NonNull TextView iasContractor, @NonNull TextView iasDate, @NonNull View iasDivider,
      @NonNull ImageView iasIcon, @NonNull TextView iasInfo, @NonNull TextView iasSign) {
    this.rootView = rootView;
    this.iasAmount = iasAmount;
    this.iasContractor = iasContractor;
    this.iasDate = iasDate;
    this.iasDivider = iasDivider;
    this.iasIcon = iasIcon;
    this.iasInfo = iasInfo;
    this.iasSign = iasSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountStatementBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // A break leaves this labeled block at the first lookup that gives null, and id still holds
    // that lookup's id. For example, with ias_date absent, id is R.id.ias_date and the amount and
    // contractor views already found are dropped. The return is reached only after all seven
    // lookups succeed.
    missingId: {
      id = R.id.ias_amount;
      TextView iasAmount = rootView.findViewById(id);
      if (iasAmount == null) {
        break missingId;
      }

      id = R.id.ias_contractor;
      TextView iasContractor = rootView.findViewById(id);
      if (iasContractor == null) {
        break missingId;
      }

      id = R.id.ias_date;
      TextView iasDate = rootView.findViewById(id);
      if (iasDate == null) {
        break missingId;
      }

      id = R.id.ias_divider;
      View iasDivider = rootView.findViewById(id);
      if (iasDivider == null) {
        break missingId;
      }

      id = R.id.ias_icon;
      ImageView iasIcon = rootView.findViewById(id);
      if (iasIcon == null) {
        break missingId;
      }

      id = R.id.ias_info;
      TextView iasInfo = rootView.findViewById(id);
      if (iasInfo == null) {
        break missingId;
      }

      id = R.id.ias_sign;
      TextView iasSign = rootView.findViewById(id);
      if (iasSign == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new ItemAccountStatementBinding((LinearLayout) rootView, iasAmount, iasContractor,
          iasDate, iasDivider, iasIcon, iasInfo, iasSign);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
