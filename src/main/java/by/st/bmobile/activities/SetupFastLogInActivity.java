/*
 * Hosts the setup screen for a quick login method, chosen from the position extra that newIntent
 * stores along with a type and an acode. onCreate sets up the toolbar and places the chosen setup
 * fragment in the content container. The toolbar title follows both title requests and session
 * messages.
 */
package by.st.bmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import by.st.bmobile.fragments.settings.SetGraphicKeyFragment;
import by.st.bmobile.fragments.settings.SetSmartCodeFragment;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.FragmentNavigator;

/**
 * Класс реализует стеку быстрого входа.
 */
public class SetupFastLogInActivity extends BaseActivity {

    @BindView(R.id.asfl_toolbar) public Toolbar toolbar;
    @BindView(R.id.asfl_toolbar_title) public TextView tvToolbarTitle;

    public static Intent newIntent(Context ctx, int position, int type, String acode) {
        Intent intent = new Intent(ctx, SetupFastLogInActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("acode", acode);
        return intent;
    }

    public final Fragment createSetupFragment() {
        int position = getIntent().getIntExtra("position", -1);
        getIntent().getIntExtra("type", -1);
        getIntent().getStringExtra("acode");
        // Position 1 gives smart code setup and position 2 gives graphic key setup. Any other
        // value, including the -1 default when the extra is absent, gives null.
        if (position == 1) {
            return SetSmartCodeFragment.newInstance();
        } else if (position == 2) {
            return SetGraphicKeyFragment.newInstance();
        }
        return null;
    }

    public final void setupToolbar() {
        initToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
    }

    @Override public void onSessionMessage(String sessionMessage) {
        tvToolbarTitle.setText(sessionMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_fast_login);
        setupToolbar();
        FragmentNavigator.setFragment(
                getSupportFragmentManager(), R.id.asfl_content,
                createSetupFragment());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow behaves as back; super still runs and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void setTitle(@StringRes int titleId) {
        // Titles requested by hosted fragments go into the custom toolbar text view.
        tvToolbarTitle.setText(titleId);
    }
}
