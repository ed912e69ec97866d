/*
 * Screen for adding a client by login and password. Two text watchers brighten or dim the field
 * icons and show or hide the password toggle. The add button checks the input, refuses demo users
 * and passes the data to createClient. createClient looks for the login in ClientRepository, turns
 * on loading and calls AcodeApi.addClient. On success the new client's user id goes back to the
 * caller under "extra_user_id" with RESULT_OK and the screen closes; on error loading is cleared
 * and the error is shown.
 */
package by.st.bmobile.activities.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.NetworkCallback;
import app.core.AcodeApi;
import app.core.BaseActivity;
import app.core.ActivityMarker;
import app.core.StorageHelper;
import app.core.ClientRepository;
import app.core.UserListRepository;
import app.core.TokenHasher;

public class AddNewClientActivity extends BaseActivity implements ActivityMarker {
    @BindView(R.id.aanc_login)
    public EditText loginText;
    @BindView(R.id.aanc_pass)
    public EditText passwordText;
    @BindView(R.id.aanc_login_ic)
    public ImageView loginIcon;
    @BindView(R.id.aanc_pass_ic)
    public ImageView passwordIcon;
    @BindView(R.id.aanc_show_pass)
    public ImageView showPass;
    @BindView(R.id.aanc_save_pass)
    public CheckBox savePass;

    /**
     * Starts true, which pairs with the masked TYPE_TEXT_VARIATION_PASSWORD input type in
     * showPassClick; the first tap flips it to false and switches the field to VISIBLE_PASSWORD so
     * the text shows.
     */
    public boolean passwordVisible = true;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AddNewClientActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_client);
        // Both icons start dimmed at 0.3 alpha; the watchers raise them to 1.0 once their field
        // holds text and drop them back when it is emptied.
        loginIcon.setAlpha(0.3f);
        passwordIcon.setAlpha(0.3f);

        setupLoginWatcher();
        setupPasswordWatcher();
    }

    @OnClick(R.id.aanc_close_btn)
    public void closeClick() {
        finish();
    }

    @OnCheckedChanged(R.id.aanc_save_pass)
    public void savePassCheckedChange(boolean isChecked) {
        // Only checking the box passes the save-password warning text to a StorageHelper and calls
        // show(); unchecking does nothing.
        if (isChecked)
            new StorageHelper(this, getString(R.string.enter_save_password_warning)).show();
    }

    @OnClick(R.id.aanc_show_pass)
    public void showPassClick() {
        passwordVisible = !passwordVisible;
        passwordText.setInputType(passwordVisible
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Changing the input type can reset the cursor, so it is moved back to the end of the
        // text.
        passwordText.setSelection(passwordText.getText().length());
        showPass.setImageResource(!passwordVisible
                ? R.drawable.enter_password_show_ic
                : R.drawable.enter_password_hide_ic);
    }

    @OnClick(R.id.aanc_add_new_btn)
    public void addNewClick() {
        String login = loginText.getText().toString(), password = passwordText.getText().toString();

        // Both fields must be non-empty; an empty login or an empty password alike leads to the
        // empty-login message in the else branch.
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
            BMobileApp instance = BMobileApp.requireInstance();

            // Demo users cannot add clients; they get a message and no request is sent.
            if (instance.requireUser().getIsDemo()) {
                new StorageHelper(this, getString(R.string.not_alowed_in_demo_mode)).show();
            } else {
                // The lock type is taken from the first stored user in UserListRepository, and the
                // checkbox decides whether the password is saved.
                createClient(
                        loginText.getText().toString(),
                        passwordText.getText().toString(),
                        UserListRepository.getFirstUser(this).getLoginLockType(),
                        savePass.isChecked()
                );
            }
        } else {
            new StorageHelper(this, getString(R.string.enter_login_empty_error)).show();
        }
    }

    /**
     * Sends the add-client request only when ClientRepository has no client for this login. The
     * lookup uses the login upper-cased, while the request carries the login as typed. The raw
     * password is not passed on: TokenHasher.buildSignature combines login and password, and that
     * result is sent together with the lock type and the save-password choice.
     */
    public final void createClient(@NonNull String login, @NonNull String password, int lockType, boolean isSavePassword) {
        if (ClientRepository.findClientByLogin(this, login.toUpperCase()) == null) {
            // Loading stays on through the request; only the error path turns it off, since
            // success closes the screen.
            getPresenter().setLoading(true);

            AcodeApi.addClient(this, new NetworkCallback<MBUser>() {
                @Override
                public void onSuccess(MBUser client) {
                    Intent clientIntent = new Intent();
                    // ChooseClientActivity reads this id in onActivityResult and uses it to mark
                    // the new client in its rebuilt list.
                    clientIntent.putExtra("extra_user_id", client.getUserId());
                    setResult(RESULT_OK, clientIntent);
                    finish();
                }

                @Override
                public void onError(MBNetworkException exception) {
                    getPresenter().setLoading(false);
                    showError(exception);
                }
            }, login, TokenHasher.buildSignature(login, password), lockType, isSavePassword);
        } else {
            new StorageHelper(this, getString(R.string.client_add_new_error_exists)).show();
        }
    }

    public final void setupLoginWatcher() {
        loginText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged does any work; the other two callbacks are required by
                // TextWatcher and are left empty.
                if (editable.length() > 0) {
                    loginIcon.setAlpha(1.0f);
                } else {
                    loginIcon.setAlpha(0.3f);
                }
            }
        });
    }

    public final void setupPasswordWatcher() {
        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show-password toggle is hidden while the password is empty, so it can only
                // be tapped once there is text.
                if (editable.length() > 0) {
                    passwordIcon.setAlpha(1.0f);
                    showPass.setVisibility(View.VISIBLE);
                } else {
                    passwordIcon.setAlpha(0.3f);
                    showPass.setVisibility(View.GONE);
                }
            }
        });
    }
}
