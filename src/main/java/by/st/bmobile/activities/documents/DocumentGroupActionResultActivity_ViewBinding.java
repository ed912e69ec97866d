/*
 * Attaches DocumentGroupActionResultActivity's title, pager and indicator to views found in a
 * source view, and routes clicks on the done button to doneBtnClick. unbind clears those fields,
 * removes the button listener, and throws if called after an earlier unbind.
 */
package by.st.bmobile.activities.documents;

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

public class DocumentGroupActionResultActivity_ViewBinding implements Unbinder {
    public DocumentGroupActionResultActivity target;
    public View doneButton;

    @UiThread
    public DocumentGroupActionResultActivity_ViewBinding(final DocumentGroupActionResultActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.adgar_title, "field 'tvTitle'", TextView.class);
        target.vpDocGroupOperResult = Utils.findRequiredViewAsType(source, R.id.adgar_pager, "field 'vpDocGroupOperResult'", ViewPager.class);
        target.pbIndicator = Utils.findRequiredViewAsType(source, R.id.adgar_pager_indicator, "field 'pbIndicator'", CircleIndicator.class);
        // The done button has no field on the activity; it is kept here only so unbind can remove
        // its listener.
        View view = Utils.findRequiredView(source, R.id.adgar_done_btn, "method 'doneBtnClick'");
        doneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentGroupActionResultActivity target = this.target;
        // Because target is nulled on the first call, a repeated unbind throws
        // IllegalStateException instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.vpDocGroupOperResult = null;
        target.pbIndicator = null;

        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
