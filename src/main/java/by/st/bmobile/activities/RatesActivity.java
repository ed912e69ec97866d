/*
 * Shows exchange rates in a fragment under a toolbar whose text is set both by titles and by
 * session messages. An intent extra decides whether the idle timer runs. The screen listens to the
 * session cache only while it is in the foreground. A settings request adds the rate settings
 * fragment to the same container, passing it the holder's rate showings.
 */
package by.st.bmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.fragments.rates.RatesFragment;
import by.st.bmobile.fragments.rates.RatesSettingsFragment;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.FragmentNavigator;
import app.core.RateShowingHolder;
import app.core.RuntimeMethodAnnotation;

public class RatesActivity extends BaseActivity {

    @BindView(R.id.art_toolbar) public Toolbar toolbar;
    @BindView(R.id.art_toolbar_text) public TextView toolbarText;
    @BindView(R.id.art_options_menu) public LinearLayout menuLayout;

    public boolean interactionTimeout;

    public static Intent newIntent(Context c) {
        Intent i = new Intent(c, RatesActivity.class);
        // Intents built here always turn the idle timer on. An intent started without this extra
        // reads false in onCreate and turns the timer off.
        i.putExtra("E_INTERACTION_TIMEOUT", true);
        return i;
    }

    @Override public void onSessionMessage(String message) {
        toolbarText.setText(message);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates);
        interactionTimeout = getIntent()
                .getBooleanExtra("E_INTERACTION_TIMEOUT", false);
        initToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        setOptionsMenu(menuLayout);

        FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.art_rates_content,
                RatesFragment.newInstance());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause and registering in onResume pair up, so session messages reach
        // the toolbar only while the screen is in the foreground.
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BMobileApp.requireInstance().getSessionCache().register(this);
    }

    @Override public void setTitle(@StringRes int titleId) {
        toolbarText.setText(titleId);
    }

    @RuntimeMethodAnnotation public void settingsBtnClick(RateShowingHolder holder) {
        // Adds to the container rather than replacing its content, handing the holder's current
        // rate showings to the settings fragment.
        FragmentNavigator.addFragment(getSupportFragmentManager(), R.id.art_rates_content,
                RatesSettingsFragment.newInstance(holder.getRateShowings()),
                RatesSettingsFragment.TAG);
    }

    @Override public boolean needsIdleTimer() {
        // Returns the value read from the intent extra in onCreate.
        return interactionTimeout;
    }
}
