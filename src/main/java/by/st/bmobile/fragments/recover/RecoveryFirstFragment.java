/*
 * Shows the first screen of password recovery. It inflates its layout and, once the activity
 * exists, sets a toolbar with a close icon and the recover-password title. A tap on the
 * fill-application control swaps RecoverySecondFragment into ar_fragment_container through
 * FragmentNavigator. RecoveryFirstFragment_ViewBinding wires that tap to onClickFillApplication.
 */
package by.st.bmobile.fragments.recover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import by.st.vtb.business.R;

import app.core.FragmentNavigator;
import app.core.BaseFragment;

public class RecoveryFirstFragment extends BaseFragment {

    public static final String TAG = RecoveryFirstFragment.class.getName();

    /**
     * No arguments bundle is attached, so this screen carries no state of its own between
     * instances.
     */
    public static RecoveryFirstFragment newInstance(){
        return new RecoveryFirstFragment();
    }

    //*********************************************************************************************
    //  Internal Methods
    //*********************************************************************************************

    public final void setupToolbar(){
        // If no toolbar host is available the toolbar call is skipped, so the fragment still
        // displays without one.
        if (getToolbarHost() != null) {
            getToolbarHost().setToolbar(
                    R.drawable.ic_close,
                    R.string.recovery_first_title_recover_password
            );
        }
    }

    //*********************************************************************************************
    //  Lifecycle Methods
    //*********************************************************************************************

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recovery_first, container, false);
    }

    /**
     * Runs after onCreateView has produced the view, so the toolbar is set again on each view
     * creation, including a return to this screen.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar();
    }

    //*********************************************************************************************
    //  Listeners
    //*********************************************************************************************

    @OnClick(R.id.frf_fill_application)
    public void onClickFillApplication() {
        // A fresh RecoverySecondFragment is built on each tap, so its form starts from an empty
        // arguments bundle and not from an earlier instance's saved entries.
        FragmentNavigator.showFragment(
                getFragmentManager(),
                R.id.ar_fragment_container,
                RecoverySecondFragment.newInstance(),
                RecoverySecondFragment.TAG
        );
    }
}
