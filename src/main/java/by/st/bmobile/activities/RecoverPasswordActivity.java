package by.st.bmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.fragments.recover.RecoveryFirstFragment;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.FragmentNavigator;
import app.core.SplashActivityMarker;

/**
 * Password recovery, reached from the login screen: the intro, the application form, then its
 * result (the application to share) or the error, one fragment after another in
 * ar_fragment_container. Each fragment sets the toolbar's icon and title.
 */
public class RecoverPasswordActivity extends BaseActivity implements SplashActivityMarker {

    @BindView(R.id.ar_toolbar) public Toolbar toolbar;
    @BindView(R.id.ar_toolbar_title) public TextView tvToolbarTitle;

    public static Intent newIntent(Context context) {
        return new Intent(context, RecoverPasswordActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        initToolbar(toolbar, true, false, R.drawable.ic_close);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            FragmentNavigator.showFragment(getSupportFragmentManager(), R.id.ar_fragment_container,
                    RecoveryFirstFragment.newInstance(), RecoveryFirstFragment.TAG);
        }
    }

    @Override
    public void onSessionMessage(String title) {
        tvToolbarTitle.setText(title);
    }
}
