/*
 * Collects account-opening details in four text fields and hands them to a mail app as a prepared
 * message. Validators are attached in onCreate, and the number field is prefilled from a string
 * resource and never left empty. The send button builds the mail only when the number, the contact
 * person and the name all pass.
 */
package by.st.bmobile.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.EmptyFieldValidator;
import app.core.MailBodyBuilder;
import app.core.SplashActivityMarker;
import app.core.TextWatcherAdapter;

public class OpenAccountActivity extends BaseActivity implements SplashActivityMarker {

    @BindView(R.id.aoa_address) public MBEditText mbetAddress;
    @BindView(R.id.aoa_person) public MBEditText mbetPerson;
    @BindView(R.id.aoa_name) public MBEditText mbetName;
    @BindView(R.id.aoa_number) public MBEditText mbetNumber;

    @BindView(R.id.aoa_toolbar) public Toolbar toolbar;

    public static Intent newIntent(Context ctx) {
        return new Intent(ctx, OpenAccountActivity.class);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);

        initToolbar(toolbar, true, false, R.drawable.ic_close);

        mbetNumber.setTextContent(getString(R.string.open_acc_number_default));

        setupValidators();
        setupNumberWatcher();
    }

    @OnClick(R.id.aoa_send_btn) public void sendBtnClick() {
        // Non-short-circuit & runs all three validators, so every invalid field shows its error at
        // once, where && would stop at the first failure. The address field has no validator and
        // may be sent empty.
        boolean mailDataContent = mbetNumber.validate()
                & mbetPerson.validate()
                & mbetName.validate();
        if (mailDataContent) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps; the recipient
            // comes from EXTRA_EMAIL.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.open_account_mail_to)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.open_account_mail_subject));
            String mailBody = MailBodyBuilder.buildOpenAccountMail(this,
                    mbetPerson.getTextContent(),
                    mbetName.getTextContent(),
                    mbetAddress.getTextContent(),
                    mbetNumber.getTextContent());
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
            emailIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.enter_info_mail_send));
            // With no mail app installed, startActivity throws, and that is turned into a short
            // toast instead of a crash.
            try {
                startActivity(emailIntent);
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(this, R.string.open_account_mail_send_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    public final void setupValidators() {
        mbetName.setValidator(new EmptyFieldValidator(getString(R.string.open_acc_name_empty_error)));
        mbetPerson.setValidator(new EmptyFieldValidator(getString(R.string.open_acc_person_empty_error)));
        // This check replaces the plain empty check. Anything shorter than 11 characters fails: 10
        // characters fail and 11 pass. The error shown is the same resource used for an empty
        // field.
        mbetNumber.setValidator(new EmptyFieldValidator(getString(R.string.open_acc_number_empty_error)) {
            @Override
            public boolean isValid(MBEditText editText) {
                int acceptableLength = 11;
                if (editText.getTextContent().length() < acceptableLength) {
                    editText.setError(R.string.open_acc_number_empty_error);
                    return false;
                }
                return true;
            }
        });
    }

    public final void setupNumberWatcher() {
        mbetNumber.addTextWatcher(new TextWatcherAdapter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field puts a plus sign back. Setting it runs this watcher again
                // with length 1, so it does not loop.
                if (s.length() == 0) {
                    mbetNumber.setTextContent("+");
                }
            }
        });
    }
}
