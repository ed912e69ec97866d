/*
 * Hosts a list of foreign contractors. createIntent packs a ForeignContractorListBean into the
 * launching Intent, and onCreate unpacks it, sets up the toolbar and shows a
 * ForeignContragentListFragment built from the bean. The fragment goes into the container whose id
 * getDefaultRequestCode returns. Session messages and title changes are both written to the
 * toolbar.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.FragmentNavigator;
import app.core.ForeignContragentListFragment;
import org.parceler.Parcels;

public class PaymentForeignContragentActivity extends BaseActivity
{
    public static final String CLASS_NAME = PaymentForeignContragentActivity.class.getName();
    /**
     * Extra key shared by createIntent and onCreate.
     */
    private static final String E_CONTRAGENT_LIST_BEAN = "e_contragent_list_bean";

    @BindView(R.id.apcl_toolbar) public Toolbar toolbar;

    /**
     * Wraps the bean with Parcels under E_CONTRAGENT_LIST_BEAN. onCreate unwraps the same key
     * and casts the result back to ForeignContractorListBean, so both sides must change together.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull ForeignContractorListBean foreignContractorListBean)
    {
        Intent intent = new Intent(context, PaymentForeignContragentActivity.class);
        intent.putExtra(E_CONTRAGENT_LIST_BEAN, Parcels.wrap(foreignContractorListBean));

        return intent;
    }

    @Override
    public void onSessionMessage(String s)
    {
        toolbar.setTitle(s);
    }

    @Override

    public void onBackPressed()
    {
        // With one back-stack entry or none, the activity finishes directly instead of letting the
        // default handler pop the last entry.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1)
            super.onBackPressed();
        else
            finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_contragent_list);
        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);

        // Goes through the setTitle override below, so the text lands on the toolbar rather than
        // on the window title.
        setTitle(R.string.payment_contragent_foreign_title);

        ForeignContractorListBean foreignContractorListBean
                = (ForeignContractorListBean) Parcels.unwrap(getIntent().getParcelableExtra(E_CONTRAGENT_LIST_BEAN));

        // The fragment is placed in the container id from getDefaultRequestCode, so changing that
        // method moves where the list is shown.
        FragmentNavigator.showFragment(getSupportFragmentManager(), getDefaultRequestCode(),
                ForeignContragentListFragment.newInstanceFromBean(foreignContractorListBean, true),
                ForeignContragentListFragment.TAG);

    }

    @Override
    public void setTitle(int resId)
    {
        toolbar.setTitle(resId);
    }

    @Override
    public int getDefaultRequestCode()
    {
        // Returns a layout view id, not a request code; it is the fragment container of
        // activity_payment_contragent_list.
        return R.id.apcl_fragment_container;
    }
}
