/*
 * Base fragment that inflates the fingerprint layout and binds ButterKnife views once the activity
 * is created. It then calls onViewReady, an empty hook that subclasses override.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import by.st.bmobile.BMobileApp;
import by.st.vtb.business.R;

/**
 * Base fingerprint UI fragment.
 */
public abstract class BaseFingerprintFragment extends BaseFragment2 {

    /**
     * Computed when the class loads, so the app instance must already exist; the value is "key_"
     * followed by the app_name_old string.
     */
    public static final String APP_KEY = "key_" + BMobileApp.requireInstance().getString(R.string.app_name_old);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        onViewReady();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fingerprint, container, false);
    }

    public void onViewReady() {

    }
}
