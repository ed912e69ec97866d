/*
 * Binds the fragment's single views and view lists by id and attaches click handlers that call
 * doneBtn and cancelBtn. It keeps the clicked views so unbind can remove their listeners. unbind
 * nulls every bound field and refuses a second call.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SetSmartCodeFragment_ViewBinding implements Unbinder {
  public SetSmartCodeFragment target;

  /**
   * Kept only so unbind can detach this listener.
   */
  public View doneView;
  public View cancelView;

  @UiThread
  public SetSmartCodeFragment_ViewBinding(final SetSmartCodeFragment target, View source) {
    this.target = target;

    View view;
    target.firstSymbol = Utils.findRequiredViewAsType(source, R.id.flssc_first_symbol, "field 'firstSymbol'", EditText.class);
    target.secondSymbol = Utils.findRequiredViewAsType(source, R.id.flssc_second_symbol, "field 'secondSymbol'", EditText.class);
    target.thirdSymbol = Utils.findRequiredViewAsType(source, R.id.flssc_third_symbol, "field 'thirdSymbol'", EditText.class);
    target.fourthSymbol = Utils.findRequiredViewAsType(source, R.id.flssc_fourth_symbol, "field 'fourthSymbol'", EditText.class);
    // One lookup serves both the doneBtn field and the click target, and the castView call that
    // follows checks the Button type.
    view = Utils.findRequiredView(source, R.id.flssc_done, "field 'doneBtn' and method 'doneBtn'");
    target.doneBtn = Utils.castView(view, R.id.flssc_done, "field 'doneBtn'", Button.class);
    doneView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap does not run the
    // confirmation step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doneBtn();
      }
    });
    target.vDoneContainer = Utils.findRequiredView(source, R.id.flssc_done_container, "field 'vDoneContainer'");
    target.btnSpace = Utils.findRequiredViewAsType(source, R.id.flssc_button_space, "field 'btnSpace'", Space.class);
    target.smartCodeText = Utils.findRequiredViewAsType(source, R.id.flssc_smart_code_text, "field 'smartCodeText'", TextView.class);
    // The cancel view has no field in the fragment; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.flssc_cancel, "method 'cancelBtn'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelBtn();
      }
    });
    // Each lookup throws if a view is missing, so the list always holds four fields in this order,
    // which is the order the focus and color code relies on.
    target.etList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.flssc_first_symbol, "field 'etList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.flssc_second_symbol, "field 'etList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.flssc_third_symbol, "field 'etList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.flssc_fourth_symbol, "field 'etList'", EditText.class));
    // Underlines are listed in the same order as etList, so index 2 is the third field's
    // underline.
    target.vUnderlineList = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.flssc_underLine_first, "field 'vUnderlineList'"), 
        Utils.findRequiredView(source, R.id.flssc_underline_second, "field 'vUnderlineList'"), 
        Utils.findRequiredView(source, R.id.flssc_underline_third, "field 'vUnderlineList'"), 
        Utils.findRequiredView(source, R.id.flssc_underline_fourth, "field 'vUnderlineList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSmartCodeFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstSymbol = null;
    target.secondSymbol = null;
    target.thirdSymbol = null;
    target.fourthSymbol = null;
    target.doneBtn = null;
    target.vDoneContainer = null;
    target.btnSpace = null;
    target.smartCodeText = null;
    target.etList = null;
    target.vUnderlineList = null;

    // Removing the listeners stops the views from holding handlers that call into a fragment whose
    // fields are now null.
    doneView.setOnClickListener(null);
    doneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
