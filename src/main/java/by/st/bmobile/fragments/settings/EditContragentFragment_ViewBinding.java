/*
 * Connects EditContragentFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the matching fragment field, and attaches click listeners that call
 * onTransferClick, onCreateClick, onRemoveClick and onSaveClick. The four clickable views are also
 * kept in fields here so that unbind can detach their listeners. unbind may run only once: it
 * clears the fragment's view fields and the listeners, so the fragment stops holding the old view
 * tree.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBPaymentContragentTextView;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.vtb.business.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class EditContragentFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    public EditContragentFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners; the remove
     * and done buttons have no field on the fragment at all.
     */
    public View addPaymentActionView;
    public View createButtonView;
    public View removeButtonView;
    public View saveButtonView;

    @UiThread
    public EditContragentFragment_ViewBinding(final EditContragentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing from source or the
        // view has another type; the description string is used in that exception's message.
        target.title = Utils.findRequiredViewAsType(source, R.id.fec_title, "field 'title'", MBPaymentEditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.fec_name, "field 'name'", MBPaymentEditText.class);
        target.unp = Utils.findRequiredViewAsType(source, R.id.fec_unp, "field 'unp'", MBPaymentEditText.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.fec_account, "field 'account'", MBPaymentEditText.class);
        target.beneficiaryBankCode = Utils.findRequiredViewAsType(source, R.id.fec_beneficiary_bank_code, "field 'beneficiaryBankCode'",
                                                                  MBPaymentContragentTextView.class);
        target.beneficiaryBankName = Utils.findRequiredViewAsType(source, R.id.fec_payees_bank, "field 'beneficiaryBankName'",
                                                                  MBPaymentEditText.class);
        target.nazn = Utils.findRequiredViewAsType(source, R.id.fec_nazn, "field 'nazn'", MBPaymentEditText.class);

        target.removeAndSaveActionsLayout = Utils.findRequiredViewAsType(source, R.id.aa_frame_remove_and_save_buttons, "field 'removeAndSaveActionsLayout'", LinearLayout.class);
        target.addPaymentAndSaveActionsLayout = Utils.findRequiredViewAsType(source, R.id.aa_frame_add_payment_and_save_buttons, "field 'addPaymentAndSaveActionsLayout'", LinearLayout.class);
        // For a view that is both a fragment field and a click target, the view is looked up once,
        // cast for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.fec_add_payment_action_btn, "field 'addPaymentAction' and method 'onTransferClick'");
        target.addPaymentAction = Utils.castView(view, R.id.fec_add_payment_action_btn, "field 'addPaymentAction'", Button.class);
        addPaymentActionView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a button does not
        // start the same request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onTransferClick();
            }
        });
        target.containerButtonAdd = Utils.findRequiredViewAsType(source, R.id.fec_add_payment_action_container, "field 'containerButtonAdd'",
                                                                 MaterialRippleLayout.class);
        view = Utils.findRequiredView(source, R.id.fec_save_action_btn, "field 'createButton' and method 'onCreateClick'");
        target.createButton = Utils.castView(view, R.id.fec_save_action_btn, "field 'createButton'", Button.class);
        createButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onCreateClick();
            }
        });
        // The remove button is bound only to a method, so its view is found but never assigned to
        // the fragment.
        view = Utils.findRequiredView(source, R.id.fec_remove_action_btn, "method 'onRemoveClick'");
        removeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onRemoveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fec_done_action_btn, "method 'onSaveClick'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onSaveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final EditContragentFragment target = this.target;
        // Guards against a second unbind, since target is cleared on the first call.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // target is cleared before the fields, so a repeated call fails at the guard.
        this.target = null;

        target.title = null;
        target.name = null;
        target.unp = null;
        target.account = null;
        target.beneficiaryBankCode = null;
        target.beneficiaryBankName = null;
        target.nazn = null;
        target.removeAndSaveActionsLayout = null;
        target.addPaymentAndSaveActionsLayout = null;

        target.addPaymentAction = null;
        target.containerButtonAdd = null;
        target.createButton = null;

        // Listeners are removed so that the old views no longer reference the fragment through
        // their click handlers.
        addPaymentActionView.setOnClickListener(null);
        addPaymentActionView = null;
        createButtonView.setOnClickListener(null);
        createButtonView = null;
        removeButtonView.setOnClickListener(null);
        removeButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
