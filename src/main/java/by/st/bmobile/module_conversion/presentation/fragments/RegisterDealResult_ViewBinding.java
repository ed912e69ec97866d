package by.st.bmobile.module_conversion.presentation.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class RegisterDealResult_ViewBinding implements Unbinder {
  public RegisterDealResult target;

  public View toDocView;
  public View doneView;

  @UiThread
  public RegisterDealResult_ViewBinding(RegisterDealResult target, View source) {
    this.target = target;

    View view;
    toDocView = Utils.findRequiredView(source, R.id.goToDocRegisterDealResultFragment, "method 'toDocClick'");
    view = toDocView;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDocClick();
      }
    });
    doneView = Utils.findRequiredView(source, R.id.frg_done_btn, "method 'doneClick'");
    view = doneView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners capture the constructor's target, not this field, so clearing the field alone
    // would not stop clicks; they are detached explicitly below.
    target = null;

    toDocView.setOnClickListener(null);
    toDocView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
