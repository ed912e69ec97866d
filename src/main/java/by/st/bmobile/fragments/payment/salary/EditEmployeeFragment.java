/*
 * Form for creating or editing one employee's name and account. onCreate unwraps an employee bean
 * from the arguments when there are any. onActivityCreated then uses whether that bean exists to
 * pick the title, prefill the fields, show either the create row or the remove-and-save row, and
 * attach validators to both fields.
 */
package by.st.bmobile.fragments.payment.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.bmobile.views.MBEditText;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AccountValidator;
import app.core.BaseFragment;
import app.core.EmptyTextValidator;
import org.parceler.Parcels;

public class EditEmployeeFragment extends BaseFragment {

    public static final String TAG = EditEmployeeFragment.class.getName();

    private static final String KEY_BEAN = "bean";

    @BindView(R.id.fee_name)
    public MBPaymentEditText name;
    @BindView(R.id.fee_account)
    public MBEditText account;
    @BindView(R.id.fee_frame_remove_and_save_buttons)
    public LinearLayout removeAndSaveActionsLayout;
    @BindView(R.id.fee_frame_create_button)
    public LinearLayout createActionsLayout;

    /**
     * Null means create mode. It is set in onCreate, which runs before onActivityCreated reads it.
     */
    public EmployeeBean employee;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_temp_employee, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().setTitle(employee == null
                ? R.string.settings_employee_form_create_title
                : R.string.settings_employee_form_edit_title);

        if (employee != null) {
            name.setTextContent(employee.getFio());
            // The account is shown through AccountFormatter, so the field holds the formatted form
            // rather than the raw stored value.
            account.setTextContent(AccountFormatter.format(employee.getAcc()));
        }

        // Exactly one of the two button rows is visible, depending only on whether an employee was
        // passed in.
        removeAndSaveActionsLayout.setVisibility(employee == null ? View.GONE : View.VISIBLE);
        createActionsLayout.setVisibility(employee == null ? View.VISIBLE : View.GONE);

        setupValidators();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            employee = Parcels.unwrap(getArguments().getParcelable(KEY_BEAN));
        }
    }

    /**
     * Runs the empty onPrepareValidators hook, then attaches the name and account validators; it
     * relies on the name and account views already being bound.
     */
    public final void setupValidators() {
        onPrepareValidators();

        setupNameValidator();
        setupAccountValidator();
    }

    public final void onPrepareValidators() {

    }

    /**
     * The name field reports this error text when its content is empty.
     */
    public final void setupNameValidator() {
        name.setContentListener(new EmptyTextValidator(name.getEditTextContent(),
                getString(R.string.settings_employee_name_error)));
    }

    public final void setupAccountValidator() {
        account.setValidator(new AccountValidator(account));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the form is paused.
        hideKeyboard();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
