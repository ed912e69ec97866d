/*
 * Login screen of the bank entry flow: it reads a login and password and hands them to
 * EnterBankActivity. It can also log in with the stored password of a user kept in
 * ClientRepository. fillLogin sets useSavedUser when that user has a saved password, and any
 * change to the password text clears it. login() picks the typed-password or saved-password path
 * from that flag. Holding the logo opens a bottom sheet of servers, and choosing one saves it,
 * sets it on the app and reloads the server config.
 */
package by.st.bmobile.fragments.enter_bank;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.OpenAccountActivity;
import by.st.bmobile.activities.RecoverPasswordActivity;
import by.st.bmobile.enumes.servers.Server;
import by.st.bmobile.items.common.SelectItem;
import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.ItemAdapter;
import app.core.BaseFragment;
import app.core.StorageHelper;
import app.core.ClientRepository;
import app.core.ListItem;
import app.core.PushPreferences;
import app.core.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseFragment
{
    public final static String TAG = LoginFragment.class.getName();

    @BindView(R.id.demo_in)
    TextView demoIn;

    @BindView(R.id.fl_login)
    EditText loginText;

    @BindView(R.id.fl_pass)
    EditText passwordText;

    @BindView(R.id.fl_save_pass)
    CheckBox savePass;

    private boolean loginEnabled = true;
    /**
     * True only from a fillLogin for a user with a saved password until the next change to the
     * password field.
     */
    private boolean useSavedUser;
    /**
     * Kept as a field so the item click listener can dismiss the sheet; the dismiss listener sets
     * it back to null.
     */
    private BottomSheetDialog serverDialog;

    /**
     * Together these make a delayed long press: logoClick posts the runnable on touch down and
     * removes it on release or cancel.
     */
    private final Handler longPressHandler = new Handler();
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            showServerDialog();
        }
    };

    /**
     * The login name is stored under the "login" key and read back without a null check in
     * onActivityCreated, so the fragment needs these arguments.
     */
    public static LoginFragment newInstance(String loginName)
    {
        LoginFragment fragment = new LoginFragment();

        Bundle args = new Bundle();
        args.putString("login", loginName);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The button is looked up in the activity's view hierarchy rather than the fragment's, so
        // it must be present there.
        bindLoginButtonAlpha();
        // Any edit of the password, including the clearing in fillLogin, drops the saved-password
        // mode.
        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                useSavedUser = false;
            }
        });

        // A preset login is filled only when it is non-empty.
        String loginName = getArguments().getString("login");
        if (!TextUtils.isEmpty(loginName))
        {
            fillLogin(loginName);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ((EnterBankActivity)requireActivity()).showLoginScreen();
    }

    /**
     * Only the alpha changes, so the button stays clickable and login() checks for empty input
     * itself. Typing "a" gives alpha 1, and deleting back to empty gives 0.6 again.
     */
    private void bindLoginButtonAlpha()
    {
        final Button loginButton = (Button)getActivity().findViewById(R.id.fl_login_btn);
        loginButton.setAlpha(0.6f);
        loginText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0)
                {
                    loginButton.setAlpha(1f);
                }
                else
                {
                    loginButton.setAlpha(0.6f);
                }
            }
        });
    }

    public void fillLogin(String loginName)
    {
        // Clearing the password fires its watcher, so useSavedUser is set after it, for a user
        // whose password is saved. The cursor is then moved to the end of the filled login.
        passwordText.setText("");
        MBUser savedUser = ClientRepository.findUser(getActivity(), loginName);
        // A null from getIsPasswordSaved counts as not saved.
        useSavedUser = savedUser != null && Boolean.TRUE.equals(savedUser.getIsPasswordSaved());
        loginText.setText(loginName);
        loginText.setSelection(loginText.getText().length());
    }

    @OnCheckedChanged(R.id.fl_save_pass)
    public void savePassCheckedChange(boolean isChecked)
    {
        // Only checking the box shows the warning. The box's state is read again when login()
        // runs.
        if (isChecked)
        {
            new StorageHelper(getActivity(), getString(R.string.enter_save_password_warning))
                    .show();
        }
    }

    @OnClick(R.id.demo_in)
    public void demoIn()
    {
        ((EnterBankActivity)getActivity()).loginWithDefaults();
    }

    @OnClick(R.id.fl_forgot_pass)
    public void forgotPass()
    {
        startActivity(RecoverPasswordActivity.newIntent(getActivity()));
    }

    @OnClick(R.id.fl_open_acc)
    public void openAccClick()
    {
        startActivity(OpenAccountActivity.newIntent(getActivity()));
    }

    // Holding the logo for three seconds opens the server selection.
    @OnTouch(R.id.fl_logo)
    public boolean logoClick(MotionEvent event)
    {
        // Returning true consumes the whole gesture so that the up and cancel events arrive. A
        // release at 2 s removes the pending runnable. Holding past 3 s lets showServerDialog run.
        // ACTION_MOVE is not handled, so dragging keeps the timer running.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                longPressHandler.postDelayed(longPressRunnable, 3 * 1000);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressHandler.removeCallbacks(longPressRunnable);
                break;
        }
        return true;
    }

    @OnClick(R.id.fl_login_btn)
    public void login()
    {
        // Needs a non-empty login plus either a typed password or the saved-password mode. The
        // saved path looks the user up again and passes the stored password to loginWithUserCheck.
        // If that user is no longer found, it shows the same error as empty input.
        String login = loginText.getText().toString();
        if (!TextUtils.isEmpty(login) &&
                (!TextUtils.isEmpty(passwordText.getText().toString()) || useSavedUser))
        {
            if (!useSavedUser)
            {
                ((EnterBankActivity)getActivity()).login(login, passwordText.getText().toString(),
                        0, false, savePass.isChecked());
            }
            else
            {
                MBUser user = ClientRepository.findUser(getActivity(), login);
                if (user != null)
                {
                    ((EnterBankActivity)getActivity()).loginWithUserCheck(login, user.getPassword(), 0, false,
                            savePass.isChecked());
                }
                else
                {
                    new StorageHelper(getActivity(), getString(R.string.enter_login_empty_error)).show();
                }
            }
        }
        else
        {
            new StorageHelper(getActivity(), getString(R.string.enter_login_empty_error)).show();
        }
    }

    private void showServerDialog()
    {
        serverDialog = new BottomSheetDialog(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
        RecyclerView centersRecycler = (RecyclerView)dialogView.findViewById(R.id.bc_recycler);
        centersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<ListItem> items = new ArrayList<>();
        // Adds one row per Server constant. Each row uses the constant's ordinal as its id and is
        // marked selected when the constant equals the app's current server.
        for (Server server : Server.values())
        {
            items.add(new SelectItem(server.getDesc(),
                    server.equals(BMobileApp.requireInstance().getServer()), server.ordinal()));
        }
        ItemAdapter adapter = new ItemAdapter(getActivity(), items, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                serverDialog.dismiss();
                // Maps the id back through Server.values() by index, which works because the ids
                // were set to ordinals above.
                Server server = Server.values()[(int)((SelectItem)item).getId()];
                PushPreferences.saveServer(getActivity(), server);
                BMobileApp.requireInstance().setServer(server);
                // Runs after the new server is saved to preferences and set on the app.
                BaseBMobileRequest.reloadServerConfig();
            }
        });
        centersRecycler.setAdapter(adapter);
        serverDialog.setContentView(dialogView);
        serverDialog.show();
        // The listener is attached after show(). It clears the field however the sheet is closed.
        serverDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                serverDialog = null;
            }
        });
    }
}
