/*
 * Collects a business client's details for a password-recovery application and sends them with a
 * newly generated temporary password. It then moves to the result screen or the error screen.
 * onActivityCreated sets the toolbar, attaches the validators and the UNP/account switch listener,
 * then refills the form from the arguments bundle. onPause writes the form back into that same
 * bundle, so entries survive leaving this screen and coming back. The switch decides which one of
 * the UNP and account fields is shown, validated, sent and saved. The next button sends only after
 * validateFields passes.
 */
package by.st.bmobile.fragments.recover;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.beans.recover.RecoverGetBean;
import by.st.bmobile.views.MBEditText;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.core.NetworkCallback;
import app.core.FragmentNavigator;
import app.core.ClientProfile;
import app.core.ClientIdentifierType;
import app.core.BaseFragment;
import app.core.AccountValidator;
import app.core.RecoveryRequests;
import app.core.CompanyNameValidator;
import app.core.RecoveryError;
import app.core.MissingLastNameException;
import app.core.MiddleNameValidator;
import app.core.StaffPositionValidator;
import app.core.UnpValidator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RecoverySecondFragment extends BaseFragment {

    public static final String TAG = RecoverySecondFragment.class.getName();

    /**
     * The '0' slots of generatePassword draw from this set; the '2' slots draw from it joined with
     * NUM_CHARSET.
     */
    private static final String ID_CHARSET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^*()-_=+[]{}\\\\;:\\/?\"";
    private static final String NUM_CHARSET = "0123456789";

    //*********************************************************************************************
    //  Views
    //*********************************************************************************************

    @BindView(R.id.frs_company_name)
    public MBEditText etCompanyName;
    /**
     * Checked means the client is identified by UNP and unchecked means by account number;
     * buildRequest, validateFields, saveFields and restoreFields all read this state.
     */
    @BindView(R.id.frs_switch)
    public SwitchButton switchButton;
    @BindView(R.id.frs_unp)
    public MBEditText etUnp;
    @BindView(R.id.frs_account)
    public MBEditText etAccountNumber;
    @BindView(R.id.frs_last_name)
    public MBEditText etLastName;
    @BindView(R.id.frs_firth_name)
    public MBEditText etFirthName;
    @BindView(R.id.frs_middle_name)
    public MBEditText etMiddleName;
    @BindView(R.id.frs_staff_position)
    public MBEditText etStaffPosition;

    //*********************************************************************************************
    //  Internal Methods
    //*********************************************************************************************

    public final String generatePassword(){
        // Joined set for the '2' slots, so such a slot may receive a character from either set.
        String charset = ID_CHARSET + NUM_CHARSET;
        // 2 chars from ID_CHARSET, 2 digits and 4 from the combined charset, in shuffled order
        String charsetPatter = new String(new char[2]).replace("\0", "0") +
                new String(new char[2]).replace("\0", "1") +
                new String(new char[4]).replace("\0", "2");

        // Each character of the pattern becomes one slot marker in a list, so Collections.shuffle
        // can reorder where each kind of character lands.
        List<Character> chars = new ArrayList<>(charsetPatter.length());
        for (char ch : charsetPatter.toCharArray()) {
            chars.add(ch);
        }
        // Collections.shuffle uses its own default random source; only the characters drawn below
        // come from SecureRandom.
        Collections.shuffle(chars);

        Random rnd = new SecureRandom();
        char[] password = new char[chars.size()];
        int i = 0;
        // Example: if the shuffle gives 2,1,0,2,0,1,2,2, slot one draws from the joined set, slot
        // two from NUM_CHARSET, slot three from ID_CHARSET, and so on; with eight markers the
        // password has eight characters.
        for (char need : chars) {
            String charsetByNeed = null;
            switch (need) {
                case '0':
                    charsetByNeed = ID_CHARSET;
                    break;
                case '1':
                    charsetByNeed = NUM_CHARSET;
                    break;
                case '2':
                    charsetByNeed = charset;
                    break;
            }
            // Every marker in the pattern is '0', '1' or '2', so each slot gets a set and password
            // is filled to its full length.
            if (charsetByNeed != null) {
                // nextInt(length) returns a value from 0 to length-1, a valid index; for
                // NUM_CHARSET that is 0 to 9.
                char ch = charsetByNeed.charAt(rnd.nextInt(charsetByNeed.length()));
                password[i++] = ch;
            }
        }
        return new String(password);
    }

    /**
     * Reads the fields as they are when called. The switch selects both the identifier type and
     * the field that supplies the identifier, so text in the hidden field is not sent. Each call
     * generates a new temporary password.
     */
    public final ClientProfile buildRequest(){
        ClientProfile profile = new ClientProfile();


        profile.setClientIdentifierType(
                switchButton.isChecked() ? ClientIdentifierType.UNP : ClientIdentifierType.ACCOUNT
        );
        profile.setClientIdentifier(
                switchButton.isChecked() ?
                        etUnp.getTextContent() :
                        etAccountNumber.getTextContent()
        );
        profile.setClientName(etCompanyName.getTextContent());
        profile.setFaceSurname(etLastName.getTextContent());
        profile.setFaceName(etFirthName.getTextContent());
        profile.setFaceSecondName(etMiddleName.getTextContent());
        profile.setFacePosition(etStaffPosition.getTextContent());
        profile.setTempPassword(generatePassword());

        return profile;
    }

    public final void setupToolbar(){
        // Skipped when there is no toolbar host, as on the first screen.
        if (getToolbarHost() != null) {
            getToolbarHost().setToolbar(
                    R.drawable.ic_close,
                    R.string.recovery_second_title_application_to_recover
            );
        }
    }

    public final void setupInputs(){
        // Each toggle empties the field being hidden, so a value typed in UNP mode cannot be sent
        // or saved after switching to account mode, and the reverse.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAccountNumber.setTextContent("");
                    etAccountNumber.setVisibility(View.GONE);
                    etUnp.setVisibility(View.VISIBLE);
                } else {
                    etAccountNumber.setVisibility(View.VISIBLE);
                    etUnp.setTextContent("");
                    etUnp.setVisibility(View.GONE);

                }
            }
        });
        // The listener is registered first, so any change of state this call makes also sets which
        // identifier field is visible; the form opens in UNP mode.
        switchButton.setCheckedImmediately(true);

        // Validators are attached on each view creation; validateFields later asks each field to
        // run its own validator.
        etCompanyName.setValidator(new CompanyNameValidator());
        etUnp.setValidator(new UnpValidator(etUnp));
        etAccountNumber.setValidator(new AccountValidator(etAccountNumber));
        etLastName.setValidator(new MissingLastNameException(getActivity()));
        etFirthName.setValidator(new RecoveryError(getActivity()));
        etMiddleName.setValidator(new MiddleNameValidator(getActivity()));
        etStaffPosition.setValidator(new StaffPositionValidator(getActivity()));

        // Focus and the soft keyboard go to the company name, the first field of the form.
        etCompanyName.requestFocus();
        showKeyboard(etCompanyName.getEditTextContent());
    }

    /**
     * The progress indicator is shown before the request and hidden in both callbacks. The profile
     * is held in a final local so onSuccess can pass its display name to the result screen.
     */
    public final void sendRequest() {
        showProgress(true);
        final ClientProfile profile = buildRequest();
        RecoveryRequests.requestRecovery(getActivity(), profile, new NetworkCallback<RecoverGetBean>() {
            @Override
            public void onSuccess(RecoverGetBean data) {
                // The result screen receives the name from the same profile that was sent,
                // together with the bean returned by the server.
                FragmentNavigator.showFragment(
                        getFragmentManager(),
                        R.id.ar_fragment_container,
                        RecoveryThirdFragment.newInstance(profile.getDisplayName(), data),
                        RecoveryThirdFragment.TAG
                );
                showProgress(false);
            }

            @Override
            public void onError(MBNetworkException e) {
                // On failure the error screen is shown first and handleNetworkError then reports
                // e; the error screen's button pops the back stack.
                FragmentNavigator.showFragment(
                        getFragmentManager(),
                        R.id.ar_fragment_container,
                        RecoveryThirdErrorFragment.newInstance(),
                        RecoveryThirdErrorFragment.TAG
                );
                showProgress(false);
                handleNetworkError(e);
            }
        });
    }

    /**
     * Reads the keys written by saveFields. On first display the bundle from newInstance is empty,
     * so getString returns null for each text key and the switch falls back to true, which is UNP
     * mode.
     */
    public final void restoreFields() {
        Bundle args = getArguments();

        etCompanyName.setTextContent(args.getString("bCompanyName"));
        switchButton.setCheckedImmediately(args.getBoolean("bUnpChecked", true));
        (switchButton.isChecked() ? etUnp : etAccountNumber).setTextContent(args.getString("bUnpAccountNumber"));
        etLastName.setTextContent(args.getString("bLastName"));
        etFirthName.setTextContent(args.getString("bFirstName"));
        etMiddleName.setTextContent(args.getString("bMiddleName"));
        etStaffPosition.setTextContent(args.getString("bStaffPosition"));
    }

    /**
     * Writes into the fragment's own arguments bundle rather than an instance-state bundle; the
     * keys must match restoreFields. Only the identifier field selected by the switch is stored.
     */
    public final void saveFields() {
        Bundle args = getArguments();

        args.putString("bCompanyName", etCompanyName.getTextContent());
        args.putBoolean("bUnpChecked", switchButton.isChecked());
        args.putString("bUnpAccountNumber", (switchButton.isChecked() ? etUnp : etAccountNumber).getTextContent());
        args.putString("bLastName", etLastName.getTextContent());
        args.putString("bFirstName", etFirthName.getTextContent());
        args.putString("bMiddleName", etMiddleName.getTextContent());
        args.putString("bStaffPosition", etStaffPosition.getTextContent());
    }

    public void showProgress(boolean show) {
        setProgressVisible(show);
    }

    public final boolean validateFields(){
        // Stops at the first field that fails, so later fields are not validated on that tap; of
        // the two identifier fields, only the one chosen by the switch is checked.
        return etCompanyName.validate() &&
                (switchButton.isChecked() ? etUnp.validate() : etAccountNumber.validate()) &&
                etLastName.validate() &&
                etFirthName.validate() &&
                etMiddleName.validate() &&
                etStaffPosition.validate();
    }

    //*********************************************************************************************
    //  Lifecycle Methods
    //*********************************************************************************************

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring runs after setupInputs, so the saved switch state goes through the listener
        // before the restored text is written.
        setupToolbar();
        setupInputs();
        restoreFields();
        // The account field receives an upper-casing input filter after its text has been
        // restored.
        etAccountNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recovery_second, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on each pause keeps the arguments bundle current before this screen is replaced
        // or left.
        saveFields();
    }

    //*********************************************************************************************
    //  Listeners
    //*********************************************************************************************

    @OnClick(R.id.frs_next)
    public void toThirdStep(){
        // No request is made unless every field that validateFields checks passes.
        if (validateFields()) sendRequest();
    }

    @OnClick(R.id.frs_back)
    public void toBackStep(){
        // The keyboard is closed before popping so it does not stay open over the previous screen.
        hideKeyboard();
        getFragmentManager().popBackStack();
    }

    /**
     * Attaches an empty bundle; saveFields and restoreFields call methods on getArguments()
     * directly, so they need it to be non-null.
     */
    public static RecoverySecondFragment newInstance() {

        Bundle args = new Bundle();

        RecoverySecondFragment fragment = new RecoverySecondFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
