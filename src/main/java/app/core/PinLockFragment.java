/*
 * Four one-character fields make up the code, and focus follows typing from field to field. Each
 * change re-checks whether all four are filled, which shows or hides the done button. Done reads
 * the first saved user and hands the joined digits and that user's digital pin to
 * FastLoginAttempts.check; a false result clears the fields and shows the wrong-code text. The
 * fields are bound in onViewCreated, so getEnteredCode and checkCode need the view to exist.
 */
package app.core;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import by.st.bmobile.activities.FastLogInActivity;
import by.st.vtb.business.R;
import quavavel.MBUserList;

/**
 * Fast login by smart code (lock type 2): four digits, checked against the code stored on the
 * device; a match logs in the saved user. Cancel goes back to the standard login.
 */
public class PinLockFragment extends BaseFragment {

    public static final String TAG = PinLockFragment.class.getName();

    private List<EditText> symbols;
    private View doneContainer;
    private TextView message;

    public static PinLockFragment newInstance() {
        return new PinLockFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_setup_smart_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list order is the digit order: getEnteredCode joins the fields in this order, and
        // the focus moves use index plus or minus one.
        symbols = Arrays.asList(
                (EditText) view.findViewById(R.id.flssc_first_symbol),
                (EditText) view.findViewById(R.id.flssc_second_symbol),
                (EditText) view.findViewById(R.id.flssc_third_symbol),
                (EditText) view.findViewById(R.id.flssc_fourth_symbol));
        doneContainer = view.findViewById(R.id.flssc_done_container);
        message = view.findViewById(R.id.flssc_smart_code_text);
        message.setText(R.string.fast_login_smart_code_enter);
        for (int i = 0; i < symbols.size(); i++) {
            // The loop index is copied into a final local so each anonymous watcher keeps its own
            // field position.
            final int index = i;
            // Focus moves on to the next symbol when one is typed and back when it is erased.
            symbols.get(i).addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Typing in the last field keeps focus there, and erasing the first keeps it
                    // there, since there is no neighbour to move to.
                    if (s.length() > 0 && index < symbols.size() - 1) {
                        symbols.get(index + 1).requestFocus();
                    } else if (s.length() == 0 && index > 0) {
                        symbols.get(index - 1).requestFocus();
                    }
                    updateDone();
                }
            });
        }
        view.findViewById(R.id.flssc_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });
        view.findViewById(R.id.flssc_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FastLogInActivity) requireActivity()).resetLogin();
            }
        });
        // Runs once before any typing so the done button starts hidden while the fields are empty.
        updateDone();
        symbols.get(0).requestFocus();
        showKeyboard(symbols.get(0));
    }

    /**
     * Fields holding "1", "2", "" and "4" give "124".
     */
    public String getEnteredCode() {
        StringBuilder code = new StringBuilder();
        for (EditText symbol : symbols) {
            code.append(symbol.getText());
        }
        return code.toString();
    }

    private void updateDone() {
        // With the fields above the length is 3, not 4, so the done button stays GONE.
        doneContainer.setVisibility(getEnteredCode().length() == symbols.size() ? View.VISIBLE : View.GONE);
    }

    public void checkCode() {
        MBUserList userList = UserListRepository.getFirstUser(requireActivity());
        // Without a saved user the check stops here and no message is shown.
        if (userList == null) {
            return;
        }
        if (!FastLoginAttempts.check((FastLogInActivity) requireActivity(), userList, getEnteredCode(),
                userList.getDigitalPin())) {
            // Clearing each field fires its watcher, which moves focus backward and hides the done
            // button again.
            for (EditText symbol : symbols) {
                symbol.setText("");
            }
            // Focus is set on the first field after the loop, so the next attempt starts at the
            // first digit.
            symbols.get(0).requestFocus();
            message.setText(R.string.fast_login_smart_code_wrong);
        }
    }
}
