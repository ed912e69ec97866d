/*
 * Hosts the screen for adding salary employees and fills R.id.aae_container with one fragment
 * chosen from the intent extras. The extras are a currency code, the chosen employees, a
 * by-contract value and a partner-face code. When the partner-face code differs from
 * PartnerFace.BASE_ACC's code, a SalaryEmployeesPagerFragment receives all these values; otherwise
 * an argument-less CreateEmployeeFragment is shown. Session messages and title changes both write
 * into the toolbar's own title view. Back presses pop fragments while more than one back-stack
 * entry exists, and after that they close the activity.
 */
package by.st.bmobile.activities.payment.salary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean;
import by.st.bmobile.enumes.documents.PartnerFace;
import by.st.bmobile.fragments.payment.salary.SalaryEmployeesPagerFragment;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.CreateEmployeeFragment;
import app.core.FragmentNavigator;
import org.parceler.Parcels;

public class AddEmployeesActivity extends BaseActivity {
    @BindView(R.id.aae_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.aae_toolbar_title)
    public TextView tvToolbarTitle;

    /**
     * Fallback used when the intent carries no currency code or an empty one.
     */
    public final String defaultCurrencyIso = "BYN";

    public String currencyIso;

    public AddEmployeesActivity() {
    }

    /**
     * These extra keys must match the ones onCreate reads; the employee list travels wrapped with
     * Parceler.
     */
    public static Intent createIntent(Context context, String iso, EmployeeListBean employees, int isByContract, int partnerFace) {
        Intent intent = new Intent(context, AddEmployeesActivity.class);
        intent.putExtra("isoKey", iso);
        intent.putExtra("chosenEmployees", Parcels.wrap(employees));
        intent.putExtra("is_by_contract_key_index", isByContract);
        intent.putExtra("parnterkey", partnerFace);
        return intent;
    }

    @Override
    public void onSessionMessage(String message) {
        tvToolbarTitle.setText(message);
    }

    @Override
    public void onBackPressed() {
        // With two or more back-stack entries the top one is popped; with one or none the activity
        // finishes instead of leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTitle is overridden to write into tvToolbarTitle, so the layout has to be set before
        // the title call below.
        setContentView(R.layout.activity_add_employees);
        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        setTitle(R.string.salary_add_employees_title);

        currencyIso = getIntent().getStringExtra("isoKey");
        if (currencyIso == null || currencyIso.isEmpty()) {
            currencyIso = defaultCurrencyIso;
        }

        EmployeeListBean employees = (EmployeeListBean) Parcels.unwrap(getIntent().getParcelableExtra("chosenEmployees"));
        // Missing int extras default to -1 and are passed on unchanged, so a missing partner face
        // takes the pager branch unless BASE_ACC's code is itself -1.
        int isByContract = getIntent().getIntExtra("is_by_contract_key_index", -1);
        int partnerface = getIntent().getIntExtra("parnterkey", -1);
        if (partnerface != PartnerFace.BASE_ACC.getCode()) {
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.aae_container, SalaryEmployeesPagerFragment
                    .newInstance(currencyIso, employees, isByContract, partnerface), SalaryEmployeesPagerFragment.TAG);
        } else {
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.aae_container, CreateEmployeeFragment.newInstance(), CreateEmployeeFragment.TAG);
        }
    }

    @Override
    public void setTitle(int titleId) {
        tvToolbarTitle.setText(titleId);
    }

    @Override
    public int getDefaultRequestCode() {
        return R.id.aae_container;
    }
}
