/*
 * Wires RecoverySecondFragment to its view. The constructor assigns each of the eight form views
 * to the fragment's fields, looked up by id and checked by type. It sends debounced clicks on
 * frs_next and frs_back to toThirdStep and toBackStep. unbind sets those fragment fields to null
 * and removes both listeners, so the fragment must not touch its form views after unbinding.
 */
package by.st.bmobile.fragments.recover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

public class RecoverySecondFragment_ViewBinding implements Unbinder {
    public RecoverySecondFragment target;

    public View nextView;
    public View backView;

    @UiThread
    public RecoverySecondFragment_ViewBinding(final RecoverySecondFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.frs_company_name, "field 'etCompanyName'", MBEditText.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.frs_switch, "field 'switchButton'", SwitchButton.class);
        target.etUnp = Utils.findRequiredViewAsType(source, R.id.frs_unp, "field 'etUnp'", MBEditText.class);
        target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.frs_account, "field 'etAccountNumber'", MBEditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.frs_last_name, "field 'etLastName'", MBEditText.class);
        target.etFirthName = Utils.findRequiredViewAsType(source, R.id.frs_firth_name, "field 'etFirthName'", MBEditText.class);
        target.etMiddleName = Utils.findRequiredViewAsType(source, R.id.frs_middle_name, "field 'etMiddleName'", MBEditText.class);
        target.etStaffPosition = Utils.findRequiredViewAsType(source, R.id.frs_staff_position, "field 'etStaffPosition'", MBEditText.class);
        view = Utils.findRequiredView(source, R.id.frs_next, "method 'toThirdStep'");
        nextView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one double tap on
        // next calls toThirdStep once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toThirdStep();
            }
        });
        // The same local variable is reused for the second clickable view; backView keeps its own
        // reference so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.frs_back, "method 'toBackStep'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBackStep();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is set to null, so the fragment's
        // fields can still be cleared afterwards.
        RecoverySecondFragment target = this.target;
        // A second unbind throws, so the bindings are cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCompanyName = null;
        target.switchButton = null;
        target.etUnp = null;
        target.etAccountNumber = null;
        target.etLastName = null;
        target.etFirthName = null;
        target.etMiddleName = null;
        target.etStaffPosition = null;

        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
