/*
 * Shows the result screen for a failed recovery request; RecoverySecondFragment opens it from its
 * onError callback. It inflates its layout and, once the activity exists, sets a toolbar with a
 * close icon and the result title. Its single button pops the fragment back stack.
 * RecoveryThirdErrorFragment_ViewBinding wires that button to onClickReturnToFillApplication.
 */
package by.st.bmobile.fragments.recover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import by.st.vtb.business.R;

import app.core.BaseFragment;

public class RecoveryThirdErrorFragment extends BaseFragment {

    public static final String TAG = RecoveryThirdErrorFragment.class.getName();

    /**
     * An empty arguments bundle is attached; nothing here reads from it.
     */
    public static RecoveryThirdErrorFragment newInstance(){
        Bundle args = new Bundle();

        RecoveryThirdErrorFragment fragment = new RecoveryThirdErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //*********************************************************************************************
    //  Internal Methods
    //*********************************************************************************************

    public final void setupToolbar(){
        // The toolbar call is skipped when the fragment has no toolbar host.
        if (getToolbarHost() != null) {
            getToolbarHost().setToolbar(
                    R.drawable.ic_close,
                    R.string.recovery_third_title_result
            );
        }
    }

    //*********************************************************************************************
    //  Lifecycle Methods
    //*********************************************************************************************

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recovery_third_error, container, false);
    }

    //*********************************************************************************************
    //  Listeners
    //*********************************************************************************************

    @OnClick(R.id.frthe_save_and_send)
    public void onClickReturnToFillApplication() {
        // popBackStack is queued rather than run at once, and it reverses the most recent
        // back-stack entry.
        getFragmentManager().popBackStack();
    }
}
