/*
 * Screen where a client already known by login enters a password to sign in. onCreate reads the
 * login and client name from intent extras and shows them. A text watcher brightens the password
 * icon and shows the visibility toggle only while the field has text. The add button checks that
 * the field is not empty, then doLogin turns login and password into a signature and calls
 * AcodeApi.login with the save-password checkbox state. On success the user is stored on the app
 * instance, this screen finishes and the main content screen opens; on failure loading stops and
 * the error is shown.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBUser;
import quavavel.MBUserList;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.MainContentActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AcodeApi;
import app.core.BaseActivity;
import app.core.NetworkCallback;
import app.core.ScreenMarker;
import app.core.StorageHelper;
import app.core.TokenHasher;
import app.core.UserListRepository;

public class EnterClientActivity extends BaseActivity implements ScreenMarker {

    @BindView(R.id.aec_title)
    public TextView title;
    @BindView(R.id.aec_login)
    public TextView loginText;
    @BindView(R.id.aec_pass)
    public EditText passwordText;
    @BindView(R.id.aec_pass_ic)
    public ImageView passwordIcon;
    @BindView(R.id.aec_show_pass)
    public ImageView showPass;
    @BindView(R.id.aec_save_pass)
    public CheckBox savePass;

    /**
     * When true the field uses the masked password input type; showPassClick flips the flag, so
     * the first tap reveals the text.
     */
    public boolean passwordVisible = true;
    public String login;

    /**
     * Adds no extras; onCreate reads "login" and "client_name", so callers put them on the
     * returned intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EnterClientActivity.class);
    }

    @OnClick(R.id.aec_add_new_btn)
    public void addNewClick() {
        // Blank input never reaches the network; the empty-password message is shown instead.
        if (!TextUtils.isEmpty(passwordText.getText().toString())) {
            doLogin(login, passwordText.getText().toString());
        } else {
            new StorageHelper(this, getString(R.string.enter_password_empty_error)).show();
        }
    }

    @OnClick(R.id.aec_close_btn)
    public void closeClick() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_client);

        login = getIntent().getStringExtra("login");
        loginText.setText(String.format(getString(R.string.client_enter_login), login));
        title.setText(getIntent().getStringExtra("client_name"));
        // Starts dimmed to match the empty field; the watcher below then keeps the alpha in step
        // with the text length.
        passwordIcon.setAlpha(0.3f);

        addPasswordWatcher();
    }

    @OnCheckedChanged(R.id.aec_save_pass)
    public void savePassCheckedChange(boolean isChecked) {
        // Only ticking the box shows the warning; unticking shows nothing.
        if (isChecked) {
            new StorageHelper(this, getString(R.string.enter_save_password_warning)).show();
        }
    }

    @OnClick(R.id.aec_show_pass)
    public void showPassClick() {
        passwordVisible = !passwordVisible;

        passwordText.setInputType(passwordVisible ?
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // Changing the input type moves the cursor, so it is put back at the end of the text.
        passwordText.setSelection(passwordText.getText().length());
        showPass.setImageResource(passwordVisible ?
                R.drawable.enter_password_hide_ic : R.drawable.enter_password_show_ic);
    }

    public final void doLogin(@NonNull String login, @NonNull String password) {
        getPresenter().setLoading(true);

        NetworkCallback<MBUser> callback = new NetworkCallback<MBUser>() {
            @Override
            public void onError(MBNetworkException exc) {
                getPresenter().setLoading(false);
                showError(exc);
            }

            @Override
            public void onSuccess(MBUser response) {
                BMobileApp.requireInstance().setCurrentUser(response);

                // Loading is not turned off on this path because the activity finishes here.
                finish();

                MBUserList firstUser = UserListRepository.getFirstUser(EnterClientActivity.this);
                // The second argument is true only when the box is ticked and the first stored
                // user is not fast-login; for example, ticked with isFastLogin() false gives true.
                startActivity(MainContentActivity
                        .createIntentWithFlags(EnterClientActivity.this, savePass.isChecked()
                                && !firstUser.isFastLogin(), true));
            }
        };

        // Only the signature built from login and password is passed to the API, never the raw
        // password.
        final String signature = TokenHasher.buildSignature(login, password);
        // The checkbox is read here and again in onSuccess, so each reading uses whatever state
        // the box shows at that moment.
        final boolean loginHash = savePass.isChecked();
        AcodeApi.login(this, callback, login, signature, loginHash);
    }

    public final void addPasswordWatcher() {
        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    passwordIcon.setAlpha(1f);
                    showPass.setVisibility(View.VISIBLE);
                } else {
                    passwordIcon.setAlpha(0.3f);
                    showPass.setVisibility(View.GONE);
                }
            }
        });
    }

}
