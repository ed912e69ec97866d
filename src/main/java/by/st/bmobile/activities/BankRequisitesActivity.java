/*
 * Hosts the bank requisites screen. On creation it inflates its layout, sets up a close-icon
 * toolbar and the options menu, then puts a BankRequisitesFragment at the root of the fragment
 * container. A tap on the toolbar home button finishes the activity, and setTitle copies the title
 * into the custom toolbar text view.
 */
package by.st.bmobile.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.fragments.requisites.BankRequisitesFragment;
import by.st.vtb.business.R;

import app.core.FragmentNavigator;
import app.core.BaseActivity;
import app.core.SplashActivityMarker;

public class BankRequisitesActivity extends BaseActivity implements SplashActivityMarker {

    @BindView(R.id.abr_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.abr_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.abr_options_menu)
    public LinearLayout vMenuLayout;

    public final void setupToolbar() {
        initToolbar(toolbar, true, false, R.drawable.ic_close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated before the toolbar and menu setup, which work on views from this layout.
        setContentView(R.layout.activity_bank_requisites);

        setupToolbar();
        initOptionsMenu(vMenuLayout);

        FragmentNavigator.setRootFragment(getSupportFragmentManager(), R.id.abr_fragment_container, BankRequisitesFragment.newInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home closes the screen, but the superclass handler still runs and its result is
        // returned.
        if(menuItem.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        super.setTitle(resId);
        // Shows the title in the toolbar's own text view as well as through the superclass.
        tvToolbarTitle.setText(resId);
    }
}
