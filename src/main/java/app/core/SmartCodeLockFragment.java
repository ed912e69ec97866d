/*
 * Shows a pattern pad for fast login. Each pattern finished on the pad goes to checkPattern, which
 * turns it into a string with PatternConverter and passes it, with the gesture PIN of the first
 * stored user, to FastLoginAttempts.check. A rejected pattern turns the pad red, and the
 * clearPattern runnable wipes it after WRONG_PATTERN_SHOWN_MILLIS; starting or clearing a new
 * pattern cancels that pending wipe. The standard-login link and checkPattern both cast the host
 * to FastLogInActivity, so the fragment must be shown in that activity.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import by.st.bmobile.activities.FastLogInActivity;
import by.st.mbank_ui.views.PatternView;
import by.st.vtb.business.R;
import quavavel.MBUserList;

/**
 * Fast login by graphic key (lock type 3): the pattern drawn is checked against the one stored on
 * the device; a match logs in the saved user, a miss is shown in red for a moment.
 */
public class SmartCodeLockFragment extends BaseFragment {

    public static final String TAG = SmartCodeLockFragment.class.getName();
    /**
     * How long, in milliseconds, a rejected pattern stays on screen before clearPattern wipes it.
     */
    static final long WRONG_PATTERN_SHOWN_MILLIS = 2000L;

    private PatternView patternView;
    private TextView message;

    /**
     * One shared instance, because removeCallbacks only cancels the exact runnable that
     * postDelayed was given.
     */
    private final Runnable clearPattern = new Runnable() {
        @Override
        public void run() {
            if (patternView != null) {
                patternView.clearPattern();
            }
        }
    };

    public static SmartCodeLockFragment newInstance() {
        return new SmartCodeLockFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_pattern_lock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        patternView = view.findViewById(R.id.pattern_view);
        message = view.findViewById(R.id.pattern_lock_message);
        message.setText(R.string.fast_login_pattern_enter);
        View standardLogin = view.findViewById(R.id.pattern_standart_login);
        standardLogin.setVisibility(View.VISIBLE);
        standardLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FastLogInActivity) requireActivity()).resetLogin();
            }
        });
        patternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels a wipe still pending from the last wrong try, so it cannot clear the
                // pattern now being drawn, and drops the red state.
                patternView.removeCallbacks(clearPattern);
                patternView.setDisplayMode(PatternView.DisplayMode.Correct);
            }

            @Override
            public void onPatternCleared() {
                patternView.removeCallbacks(clearPattern);
            }

            @Override
            public void onPatternCellAdded(List<PatternView.Cell> pattern) {
            }

            @Override
            public void onPatternDetected(List<PatternView.Cell> pattern) {
                checkPattern(pattern);
            }
        });
    }

    public void checkPattern(List<PatternView.Cell> pattern) {
        // With no stored user there is nothing to check against, and the attempt is ignored
        // without any message.
        MBUserList userList = UserListRepository.getFirstUser(requireActivity());
        if (userList == null) {
            return;
        }
        // Only a rejected attempt is handled here; when the check returns true, this method does
        // nothing more.
        if (!FastLoginAttempts.check((FastLogInActivity) requireActivity(), userList,
                PatternConverter.patternToString(pattern), userList.getGesturePin())) {
            message.setText(R.string.fast_login_pattern_wrong);
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            patternView.postDelayed(clearPattern, WRONG_PATTERN_SHOWN_MILLIS);
        }
    }

    @Override
    public void onDestroyView() {
        // The view can be destroyed while a wipe is still posted; removing it keeps the runnable
        // from running after the view is gone.
        if (patternView != null) {
            patternView.removeCallbacks(clearPattern);
        }
        super.onDestroyView();
    }
}
