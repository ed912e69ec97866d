/*
 * Binds the views of the activity_payment_requisites_val layout to typed final fields, so screen
 * code reaches each one without its own lookups. inflate creates the layout and hands its root to
 * bind. bind looks up every required id in a fixed order and either builds the binding through the
 * constructor or throws on the first id it cannot find. The constructor only stores references,
 * and getRoot and the alias getters return those same view objects, so every member of one binding
 * refers into a single inflated view tree.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import by.st.bmobile.views.MBAccountEditText;
import by.st.bmobile.views.MBDateEdit;
import by.st.bmobile.views.MBLinearLayoutWithSwitch;
import by.st.bmobile.views.MBPaymentEditTextFloating;
import by.st.bmobile.views.MBStateChoosenTextView;
import by.st.bmobile.views.OrderAndPayCodeEditTextFloating;
import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

public final class PaymentRequisitesValBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout, so a layout
   * whose root has another class fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MBAccountEditText aprlvAccountCorrespondent;

  @NonNull
  public final MBAccountEditText aprlvAccountPayer;

  @NonNull
  public final MBDateEdit aprlvActDate;

  @NonNull
  public final MBPaymentEditTextFloating aprlvActNumber;

  @NonNull
  public final MBPaymentEditTextFloating aprlvAmount;

  @NonNull
  public final MBPaymentEditTextFloating aprlvAuthorizedBody;

  @NonNull
  public final MBDateEdit aprlvAuthorizedDate;

  @NonNull
  public final MBPaymentEditTextFloating aprlvAuthorizedNumber;

  @NonNull
  public final MBAccountEditText aprlvCommissionAccount;

  @NonNull
  public final SwitchButton aprlvFasterSwitch;

  @NonNull
  public final MBPaymentEditTextFloating aprlvNazn;

  @NonNull
  public final Button aprlvNextButton;

  @NonNull
  public final SwitchButton aprlvNotRegisterSwitch;

  /**
   * Also returned by getAprlvExtraFields, so both names reach the same view.
   */
  @NonNull
  public final OrderAndPayCodeEditTextFloating aprlvOcher;

  @NonNull
  public final MBDateEdit aprlvOtherDate;

  /**
   * Also returned by getAprlvAdditionalInfo under that different name.
   */
  @NonNull
  public final MBPaymentEditTextFloating aprlvOtherInfo;

  @NonNull
  public final MBPaymentEditTextFloating aprlvPaymentCode;

  @NonNull
  public final MaskedEditText aprlvRegisterNumber;

  @NonNull
  public final LinearLayout aprlvRegisterNumberContainer;

  @NonNull
  public final AppCompatTextView aprlvRegisterNumberError;

  @NonNull
  public final AppCompatTextView aprlvTitleActNumber;

  @NonNull
  public final MBStateChoosenTextView aprlvTranslationCoasts;

  @NonNull
  public final MBPaymentEditTextFloating aprlvUNP;

  @NonNull
  public final LinearLayout aprvlFooter;

  @NonNull
  public final LinearLayout aprvlHeader;

  @NonNull
  public final NestedScrollView aprvlMain;

  /**
   * Also returned by getAprlvActSwitchLayout; layAuthAprlv is likewise returned by
   * getAprlvAuthorizedSwitchLayout, while layOtherAprlv has no alias.
   */
  @NonNull
  public final MBLinearLayoutWithSwitch layActAprlv;

  @NonNull
  public final MBLinearLayoutWithSwitch layAuthAprlv;

  @NonNull
  public final MBLinearLayoutWithSwitch layOtherAprlv;

  /**
   * Returned again by getToolbar, and the title view below by getToolbarTitle.
   */
  @NonNull
  public final Toolbar paymentValToolbar;

  @NonNull
  public final AppCompatTextView paymentValToolbarTitle;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View vmbpetDivider;

  public PaymentRequisitesValBinding(@NonNull LinearLayout rootView,
      @NonNull MBAccountEditText aprlvAccountCorrespondent,
      @NonNull MBAccountEditText aprlvAccountPayer, @NonNull MBDateEdit aprlvActDate,
      @NonNull MBPaymentEditTextFloating aprlvActNumber,
      @NonNull MBPaymentEditTextFloating aprlvAmount,
      @NonNull MBPaymentEditTextFloating aprlvAuthorizedBody,
      @NonNull MBDateEdit aprlvAuthorizedDate,
      @NonNull MBPaymentEditTextFloating aprlvAuthorizedNumber,
      @NonNull MBAccountEditText aprlvCommissionAccount, @NonNull SwitchButton aprlvFasterSwitch,
      @NonNull MBPaymentEditTextFloating aprlvNazn, @NonNull Button aprlvNextButton,
      @NonNull SwitchButton aprlvNotRegisterSwitch,
      @NonNull OrderAndPayCodeEditTextFloating aprlvOcher, @NonNull MBDateEdit aprlvOtherDate,
      @NonNull MBPaymentEditTextFloating aprlvOtherInfo,
      @NonNull MBPaymentEditTextFloating aprlvPaymentCode,
      @NonNull MaskedEditText aprlvRegisterNumber,
      @NonNull LinearLayout aprlvRegisterNumberContainer,
      @NonNull AppCompatTextView aprlvRegisterNumberError,
      @NonNull AppCompatTextView aprlvTitleActNumber,
      @NonNull MBStateChoosenTextView aprlvTranslationCoasts,
      @NonNull MBPaymentEditTextFloating aprlvUNP, @NonNull LinearLayout aprvlFooter,
      @NonNull LinearLayout aprvlHeader, @NonNull NestedScrollView aprvlMain,
      @NonNull MBLinearLayoutWithSwitch layActAprlv, @NonNull MBLinearLayoutWithSwitch layAuthAprlv,
      @NonNull MBLinearLayoutWithSwitch layOtherAprlv, @NonNull Toolbar paymentValToolbar,
      @NonNull AppCompatTextView paymentValToolbarTitle, @NonNull TextView textView12,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView7,
      @NonNull View vmbpetDivider) {
    this.rootView = rootView;
    this.aprlvAccountCorrespondent = aprlvAccountCorrespondent;
    this.aprlvAccountPayer = aprlvAccountPayer;
    this.aprlvActDate = aprlvActDate;
    this.aprlvActNumber = aprlvActNumber;
    this.aprlvAmount = aprlvAmount;
    this.aprlvAuthorizedBody = aprlvAuthorizedBody;
    this.aprlvAuthorizedDate = aprlvAuthorizedDate;
    this.aprlvAuthorizedNumber = aprlvAuthorizedNumber;
    this.aprlvCommissionAccount = aprlvCommissionAccount;
    this.aprlvFasterSwitch = aprlvFasterSwitch;
    this.aprlvNazn = aprlvNazn;
    this.aprlvNextButton = aprlvNextButton;
    this.aprlvNotRegisterSwitch = aprlvNotRegisterSwitch;
    this.aprlvOcher = aprlvOcher;
    this.aprlvOtherDate = aprlvOtherDate;
    this.aprlvOtherInfo = aprlvOtherInfo;
    this.aprlvPaymentCode = aprlvPaymentCode;
    this.aprlvRegisterNumber = aprlvRegisterNumber;
    this.aprlvRegisterNumberContainer = aprlvRegisterNumberContainer;
    this.aprlvRegisterNumberError = aprlvRegisterNumberError;
    this.aprlvTitleActNumber = aprlvTitleActNumber;
    this.aprlvTranslationCoasts = aprlvTranslationCoasts;
    this.aprlvUNP = aprlvUNP;
    this.aprvlFooter = aprvlFooter;
    this.aprvlHeader = aprvlHeader;
    this.aprvlMain = aprvlMain;
    this.layActAprlv = layActAprlv;
    this.layAuthAprlv = layAuthAprlv;
    this.layOtherAprlv = layOtherAprlv;
    this.paymentValToolbar = paymentValToolbar;
    this.paymentValToolbarTitle = paymentValToolbarTitle;
    this.textView12 = textView12;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.vmbpetDivider = vmbpetDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding with the layout root itself, which inflate has already attached or
    // which the caller must add to a parent.
    return rootView;
  }

  // The names the currency payment screen uses for some of the views above.
  @NonNull
  public Toolbar getToolbar() {
    // Same object as paymentValToolbar; the alias adds no behaviour of its own.
    return paymentValToolbar;
  }

  @NonNull
  public AppCompatTextView getToolbarTitle() {
    return paymentValToolbarTitle;
  }

  @NonNull
  public MBPaymentEditTextFloating getAprlvAdditionalInfo() {
    // Returns aprlvOtherInfo, so code using the additional-info name and code using the field
    // touch one view.
    return aprlvOtherInfo;
  }

  @NonNull
  public OrderAndPayCodeEditTextFloating getAprlvExtraFields() {
    // Returns aprlvOcher, the OrderAndPayCodeEditTextFloating field, under the extra-fields name.
    return aprlvOcher;
  }

  @NonNull
  public MBLinearLayoutWithSwitch getAprlvActSwitchLayout() {
    return layActAprlv;
  }

  @NonNull
  public MBLinearLayoutWithSwitch getAprlvAuthorizedSwitchLayout() {
    return layAuthAprlv;
  }

  @NonNull
  public static PaymentRequisitesValBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentRequisitesValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself, not the
    // parent. A non-null parent still supplies the layout params the root gets, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_payment_requisites_val, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks the freshly inflated tree, so a layout missing a view fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static PaymentRequisitesValBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress; every lookup writes it first, so after a
    // break it names exactly the view that was not found.
    int id;
    // Labelled block: a failed lookup breaks out to the error path after it, while a full pass
    // returns from inside.
    missingId: {
      id = R.id.aprlv_accountCorrespondent;
      // findViewById searches the root and its descendants, and its generic result is cast to the
      // declared type. A view of the wrong class under this id therefore raises ClassCastException
      // instead of the missing-id error.
      MBAccountEditText aprlvAccountCorrespondent = rootView.findViewById(id);
      if (aprlvAccountCorrespondent == null) {
        break missingId;
      }

      // Checks run in field order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.aprlv_accountPayer;
      MBAccountEditText aprlvAccountPayer = rootView.findViewById(id);
      if (aprlvAccountPayer == null) {
        break missingId;
      }

      id = R.id.aprlv_actDate;
      MBDateEdit aprlvActDate = rootView.findViewById(id);
      if (aprlvActDate == null) {
        break missingId;
      }

      id = R.id.aprlv_actNumber;
      MBPaymentEditTextFloating aprlvActNumber = rootView.findViewById(id);
      if (aprlvActNumber == null) {
        break missingId;
      }

      id = R.id.aprlv_amount;
      MBPaymentEditTextFloating aprlvAmount = rootView.findViewById(id);
      if (aprlvAmount == null) {
        break missingId;
      }

      id = R.id.aprlv_authorizedBody;
      MBPaymentEditTextFloating aprlvAuthorizedBody = rootView.findViewById(id);
      if (aprlvAuthorizedBody == null) {
        break missingId;
      }

      id = R.id.aprlv_authorizedDate;
      MBDateEdit aprlvAuthorizedDate = rootView.findViewById(id);
      if (aprlvAuthorizedDate == null) {
        break missingId;
      }

      id = R.id.aprlv_authorizedNumber;
      MBPaymentEditTextFloating aprlvAuthorizedNumber = rootView.findViewById(id);
      if (aprlvAuthorizedNumber == null) {
        break missingId;
      }

      id = R.id.aprlv_commission_account;
      MBAccountEditText aprlvCommissionAccount = rootView.findViewById(id);
      if (aprlvCommissionAccount == null) {
        break missingId;
      }

      id = R.id.aprlv_fasterSwitch;
      SwitchButton aprlvFasterSwitch = rootView.findViewById(id);
      if (aprlvFasterSwitch == null) {
        break missingId;
      }

      // aprlv_nazn and the other MBPaymentEditTextFloating fields share one widget class, so the
      // cast alone cannot catch two of their ids being swapped in the layout.
      id = R.id.aprlv_nazn;
      MBPaymentEditTextFloating aprlvNazn = rootView.findViewById(id);
      if (aprlvNazn == null) {
        break missingId;
      }

      id = R.id.aprlv_nextButton;
      Button aprlvNextButton = rootView.findViewById(id);
      if (aprlvNextButton == null) {
        break missingId;
      }

      id = R.id.aprlv_notRegisterSwitch;
      SwitchButton aprlvNotRegisterSwitch = rootView.findViewById(id);
      if (aprlvNotRegisterSwitch == null) {
        break missingId;
      }

      id = R.id.aprlv_ocher;
      OrderAndPayCodeEditTextFloating aprlvOcher = rootView.findViewById(id);
      if (aprlvOcher == null) {
        break missingId;
      }

      id = R.id.aprlv_otherDate;
      MBDateEdit aprlvOtherDate = rootView.findViewById(id);
      if (aprlvOtherDate == null) {
        break missingId;
      }

      id = R.id.aprlv_otherInfo;
      MBPaymentEditTextFloating aprlvOtherInfo = rootView.findViewById(id);
      if (aprlvOtherInfo == null) {
        break missingId;
      }

      id = R.id.aprlv_paymentCode;
      MBPaymentEditTextFloating aprlvPaymentCode = rootView.findViewById(id);
      if (aprlvPaymentCode == null) {
        break missingId;
      }

      id = R.id.aprlv_registerNumber;
      MaskedEditText aprlvRegisterNumber = rootView.findViewById(id);
      if (aprlvRegisterNumber == null) {
        break missingId;
      }

      // The register number's container and error label are separate required ids; removing either
      // from the layout makes bind throw.
      id = R.id.aprlv_registerNumber_container;
      LinearLayout aprlvRegisterNumberContainer = rootView.findViewById(id);
      if (aprlvRegisterNumberContainer == null) {
        break missingId;
      }

      id = R.id.aprlv_registerNumberError;
      AppCompatTextView aprlvRegisterNumberError = rootView.findViewById(id);
      if (aprlvRegisterNumberError == null) {
        break missingId;
      }

      id = R.id.aprlv_titleActNumber;
      AppCompatTextView aprlvTitleActNumber = rootView.findViewById(id);
      if (aprlvTitleActNumber == null) {
        break missingId;
      }

      id = R.id.aprlv_translationCoasts;
      MBStateChoosenTextView aprlvTranslationCoasts = rootView.findViewById(id);
      if (aprlvTranslationCoasts == null) {
        break missingId;
      }

      id = R.id.aprlv_UNP;
      MBPaymentEditTextFloating aprlvUNP = rootView.findViewById(id);
      if (aprlvUNP == null) {
        break missingId;
      }

      id = R.id.aprvl_footer;
      LinearLayout aprvlFooter = rootView.findViewById(id);
      if (aprvlFooter == null) {
        break missingId;
      }

      id = R.id.aprvl_header;
      LinearLayout aprvlHeader = rootView.findViewById(id);
      if (aprvlHeader == null) {
        break missingId;
      }

      // The scroll view, and the header and footer above it, must have the declared classes, which
      // the cast on each assignment enforces.
      id = R.id.aprvl_main;
      NestedScrollView aprvlMain = rootView.findViewById(id);
      if (aprvlMain == null) {
        break missingId;
      }

      id = R.id.layAct_Aprlv;
      MBLinearLayoutWithSwitch layActAprlv = rootView.findViewById(id);
      if (layActAprlv == null) {
        break missingId;
      }

      id = R.id.layAuth_Aprlv;
      MBLinearLayoutWithSwitch layAuthAprlv = rootView.findViewById(id);
      if (layAuthAprlv == null) {
        break missingId;
      }

      id = R.id.layOther_Aprlv;
      MBLinearLayoutWithSwitch layOtherAprlv = rootView.findViewById(id);
      if (layOtherAprlv == null) {
        break missingId;
      }

      // The toolbar and its title are looked up under rootView like any other view, so both must
      // sit inside this layout tree.
      id = R.id.paymentValToolbar;
      Toolbar paymentValToolbar = rootView.findViewById(id);
      if (paymentValToolbar == null) {
        break missingId;
      }

      id = R.id.paymentValToolbarTitle;
      AppCompatTextView paymentValToolbarTitle = rootView.findViewById(id);
      if (paymentValToolbarTitle == null) {
        break missingId;
      }

      // The four plain TextView ids are required too, though nothing in this binding gives them
      // alias names.
      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // Read as a plain View, the one lookup here that cannot fail on its class.
      id = R.id.vmbpet_divider;
      View vmbpetDivider = rootView.findViewById(id);
      if (vmbpetDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments must keep the constructor's
      // parameter order, and the LinearLayout cast throws ClassCastException for a root of another
      // class.
      return new PaymentRequisitesValBinding((LinearLayout) rootView, aprlvAccountCorrespondent,
          aprlvAccountPayer, aprlvActDate, aprlvActNumber, aprlvAmount, aprlvAuthorizedBody,
          aprlvAuthorizedDate, aprlvAuthorizedNumber, aprlvCommissionAccount, aprlvFasterSwitch,
          aprlvNazn, aprlvNextButton, aprlvNotRegisterSwitch, aprlvOcher, aprlvOtherDate,
          aprlvOtherInfo, aprlvPaymentCode, aprlvRegisterNumber, aprlvRegisterNumberContainer,
          aprlvRegisterNumberError, aprlvTitleActNumber, aprlvTranslationCoasts, aprlvUNP,
          aprvlFooter, aprvlHeader, aprvlMain, layActAprlv, layAuthAprlv, layOtherAprlv,
          paymentValToolbar, paymentValToolbarTitle, textView12, textView3, textView4, textView7,
          vmbpetDivider);
    }
    // Only reached after a break. Example: if the layout lacked the next button, lookups up to
    // aprlv_nazn pass and the break leaves id at R.id.aprlv_nextButton. getResourceName then turns
    // that id into the full resource name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
