/*
 * Wires the inflated bank-requisites layout to its fragment. The constructor assigns the two view
 * fields and attaches listeners that forward to the fragment's handlers. The call and write
 * buttons get debounced click listeners, and the three requisite views each get a long-click
 * listener that calls the same copy handler. The views that carry listeners are kept as fields so
 * that unbind can detach the listeners and drop both the fragment's and its own references.
 */
package by.st.bmobile.fragments.requisites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class BankRequisitesFragment_ViewBinding implements Unbinder {
    public BankRequisitesFragment target;

    public View callBankView;
    public View writeToBankView;
    public View text2View;
    public View text3View;
    public View text4LayoutView;

    @UiThread
    public BankRequisitesFragment_ViewBinding(final BankRequisitesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source view; the quoted field or
        // method name is used in that error message.
        target.vBankOperLayout = Utils.findRequiredView(source, R.id.fbr_bank_oper_layout, "field 'vBankOperLayout'");
        target.messTwo = Utils.findRequiredViewAsType(source, R.id.fbr_go_bank_site, "field 'messTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fbr_call_bank, "method 'onClickCallBank'");
        callBankView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so one tap cannot open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallBank();
            }
        });
        view = Utils.findRequiredView(source, R.id.fbr_write_to_bank, "method 'onClickWriteToBank'");
        writeToBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWriteToBank();
            }
        });
        // The next three bindings share one handler, so a long press on any of these views copies
        // the same requisites text.
        view = Utils.findRequiredView(source, R.id.fbr_text2, "method 'onLongClickRequisites'");
        text2View = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClickRequisites();
            }
        });
        view = Utils.findRequiredView(source, R.id.fbr_text3, "method 'onLongClickRequisites'");
        text3View = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClickRequisites();
            }
        });
        view = Utils.findRequiredView(source, R.id.fbr_text4_layout, "method 'onLongClickRequisites'");
        text4LayoutView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClickRequisites();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankRequisitesFragment target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBankOperLayout = null;
        target.messTwo = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        callBankView.setOnClickListener(null);
        callBankView = null;
        writeToBankView.setOnClickListener(null);
        writeToBankView = null;
        text2View.setOnLongClickListener(null);
        text2View = null;
        text3View.setOnLongClickListener(null);
        text3View = null;
        text4LayoutView.setOnLongClickListener(null);
        text4LayoutView = null;
    }
}
