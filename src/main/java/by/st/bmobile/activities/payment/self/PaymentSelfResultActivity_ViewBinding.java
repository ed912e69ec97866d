/*
 * Binds the result screen's title, pager and indicator into the activity, and routes taps on the
 * done button to doneClick through a debouncing listener. Required lookups throw, quoting the
 * description string, when an id is missing. unbind clears the fields and the listener once, and a
 * second call throws.
 */
package by.st.bmobile.activities.payment.self;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import me.relex.circleindicator.CircleIndicator;

public class PaymentSelfResultActivity_ViewBinding implements Unbinder {
  public PaymentSelfResultActivity target;

  /**
   * Kept so unbind can remove the listener it set on the done button.
   */
  public View doneView;

  @UiThread
  public PaymentSelfResultActivity_ViewBinding(final PaymentSelfResultActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.aspr_title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.aspr_pager, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.aspr_pager_indicator, "field 'pagerIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.aspr_done_btn, "method 'doneClick'");
    doneView = view;
    // A repeat tap that arrives before the first is handled is dropped, so doneClick starts the
    // main screen only once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelfResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.pagerIndicator = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
