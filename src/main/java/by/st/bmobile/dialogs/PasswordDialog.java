/*
 * Password entry dialog built on DialogCallback. The constructor inflates dialog_password through
 * the base class, binds the views and picks a normal or stronger warning text. The positive button
 * rejects an empty field with an inline error and otherwise hands the text to submitPassword,
 * which here just closes the dialog. showPasswordError lets callers mark the field afterwards, and
 * the eye icon toggles between masked and visible text.
 */
package by.st.bmobile.dialogs;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.vtb.business.R;

import app.core.DialogCallback;

public class PasswordDialog extends DialogCallback {

    public boolean passwordVisible = false;

    @BindView(R.id.dp_dialog_message)
    public TextView tvWarning;

    @BindView(R.id.dp_pass)
    public EditText etPassword;

    @BindView(R.id.dp_show_pass)
    public ImageView ivShowPass;

    public PasswordDialog(@NonNull Context context,
                          @StringRes int title,
                          @StringRes int message,
                          @StringRes int bottomButton,
                          boolean isBigWarning){
        super(context, R.layout.dialog_password, title, message, bottomButton, false);
        // Binding needs the content view created by the super call, so tvWarning and the other
        // fields are usable only after this line.
        ButterKnife.bind(this, getContentView());
        tvWarning.setText(isBigWarning ? R.string.settings_save_password_input_header_warning : R.string.settings_save_password_input_header);
    }

    @Override
    public void onNegativeClick() {
        close();
    }

    @Override
    public void onPositiveClick() {
        // An empty field keeps the dialog open and shows the error on the field itself.
        if (etPassword.length() == 0) {
            etPassword.setError(context.getString(R.string.common_error_enter_value));
        } else {
            submitPassword(etPassword.getText().toString());
        }
    }

    public void submitPassword(String password){
        close();
    }

    public void showPasswordError(@StringRes int errorRes){
        etPassword.setError(context.getString(errorRes));
    }

    @OnClick(R.id.dp_show_pass)
    public void showPassClick(){
        // The flag starts false, so the first tap shows the text and swaps the icon to the "show"
        // image.
        passwordVisible = !passwordVisible;
        etPassword.setInputType(passwordVisible
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Places the cursor after the last character once the input type has changed.
        etPassword.setSelection(etPassword.getText().length());
        ivShowPass.setImageResource(
                passwordVisible
                ? R.drawable.enter_password_show_gray_ic
                : R.drawable.enter_password_hide_gray_ic);
    }
}
