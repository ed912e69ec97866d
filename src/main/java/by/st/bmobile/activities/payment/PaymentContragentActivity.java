/*
 * Hosts a ContragentsFragment for the contractor list passed in the intent, under a toolbar whose
 * title this activity sets directly. onCreate unwraps the list and shows the fragment in the
 * container whose id getDefaultRequestCode returns. Back navigation pops fragments while more than
 * one is stacked and closes the activity from the last one.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.beans.payment.dictionaries.list.ContractorListBean;
import by.st.vtb.business.R;

import app.core.FragmentNavigator;
import app.core.BaseActivity;
import org.parceler.Parcels;
import app.core.ContragentsFragment;

public class PaymentContragentActivity extends BaseActivity {
    public static final String className = PaymentContragentActivity.class.getName();

    @BindView(R.id.apcl_toolbar)
    public Toolbar toolbar;

    public static Intent createIntent(@NonNull Context context, @NonNull ContractorListBean bean, boolean isInstantPay) {
        Intent intent = new Intent(context, PaymentContragentActivity.class);
        intent.putExtra("e_contragent_list_bean", Parcels.wrap(bean));
        intent.putExtra("isInstant", isInstantPay);
        return intent;
    }

    @Override
    public void onSessionMessage(String message) {
        toolbar.setTitle(message);
    }

    @Override
    public void onBackPressed() {
        // Back pops the fragment stack only while more than one entry remains; otherwise the
        // activity finishes instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            super.onBackPressed();
        else
            finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_contragent_list);
        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        setTitle(R.string.payment_contragent_title);

        ContractorListBean bean = (ContractorListBean) Parcels.unwrap(getIntent().getParcelableExtra("e_contragent_list_bean"));
        // The fragment is placed in the container from getDefaultRequestCode and registered under
        // its TAG.
        FragmentNavigator.showFragment(getSupportFragmentManager(), getDefaultRequestCode(), ContragentsFragment.newInstance(bean, true), ContragentsFragment.TAG);
    }

    @Override
    public void setTitle(int titleId) {
        // Titles go to the toolbar, so this may only be called once setContentView has bound the
        // toolbar; onCreate keeps that order.
        toolbar.setTitle(titleId);
    }

    @Override
    public int getDefaultRequestCode() {
        // The container id is returned here and used by onCreate as the target for showFragment.
        return R.id.apcl_fragment_container;
    }
}
