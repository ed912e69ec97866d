/*
 * Lets the user choose how they log in: standard login, smart code, pattern lock, or fingerprint
 * when it is available. onCreate loads the stored user list, counts its users and registers with
 * the session cache; onActivityCreated builds the adapter once. With more than one user, three
 * rows (a header, a password-save switch and another header) come before the login-type rows,
 * which shifts every adapter index by 3. Choosing a non-standard type first asks for the password.
 * Standard login and fingerprint write the lock type directly, while smart code and pattern lock
 * start a setup activity. updateSelection moves the check mark, both directly and when a
 * LoginTypeChangedEvent reaches updateRecycler.
 */
package by.st.bmobile.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;
import quavavel.MBUserList;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.SetupFastLogInActivity;
import by.st.bmobile.dialogs.PasswordDialog;
import by.st.bmobile.items.payment.HeaderOneLineItem;
import by.st.bmobile.items.settings.setup_fast_login.ChangeLoginTypeEditItem;
import by.st.bmobile.items.settings.setup_fast_login.SettingsSwitchItem;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.ListItem;
import app.core.FingerprintHelper;
import app.core.FingerprintWarningDialog;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.LoginTypeChangedEvent;
import app.core.MessageDialog;
import app.core.RadioLoginTypeItem;
import app.core.RuntimeMethodAnnotation;
import app.core.SettingsDialog;
import app.core.TokenHasher;
import app.core.UserListRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeLoginTypeFragment extends BaseFragment {
    
    public static final String TAG = ChangeLoginTypeFragment.class.getName();
    public static final String FRAGMENT_TAG = TAG;
    
    @BindView(R.id.fclt_login_types) public RecyclerView loginTypes;
    
    public ItemAdapter loginTypeAdapter;
    /**
     * String resource ids of the offered login types. Their list order is the index used by
     * mapLockTypeToIndex and updateSelection.
     */
    public List<Integer> loginTypeIds;
    @Nullable public MBUserList userList;
    public SettingsSwitchItem passwordSaveSwitch;
    /**
     * Set in onCreate when the user list holds more than one user. It decides whether the three
     * header rows exist and whether indices are shifted by 3.
     */
    public boolean hasMultipleUsers;
    public boolean isPasswordCheckRequired = true;
    /**
     * Counts wrong passwords across every password dialog this fragment shows. It resets to zero
     * only after a correct password.
     */
    public int failedAttempts = 0;
    private static final int CHANGE_LOGIN_TYPE_PASSWORD_ATTEMPTS = 3;

    /**
     * Turning the switch on saves the password directly only when the user list is already in
     * fast-login mode; otherwise a warning is shown first. Turning it off always clears the
     * current user's saved-password flag.
     */
    public CompoundButton.OnCheckedChangeListener passwordSaveListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (userList.isFastLogin()) {
                    MBUser user = BMobileApp.requireInstance().requireUser();
                    user.setIsPasswordSaved(true);
                    user.update();
                } else {
                    showPasswordSaveWarningDialog();
                }
            } else {
                MBUser user = BMobileApp.requireInstance().requireUser();
                user.setIsPasswordSaved(false);
                user.update();
            }
        }
    };

    public static boolean isFingerprintHardwareDetected(@NonNull Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    public static ChangeLoginTypeFragment newInstance() {
        return new ChangeLoginTypeFragment();
    }

    /**
     * On confirmation, stores lock type 4, which mapLockTypeToIndex turns into index 3, and checks
     * the fingerprint row.
     */
    public final void showFingerprintSetupDialog() {
        new FingerprintWarningDialog(getActivity(), () -> {
            if (userList != null) {
                userList.setLoginLockType(4);
                userList.update();
                updateSelection(3);
            }
        }).showIfActive();
    }

    /**
     * Takes a login-type index, not a lock type. Index 0 clears the saved password of every user
     * and stores lock type 0. Indices 1 and 2 start the setup activity, passing the index through.
     * Index 3 goes to fingerprint setup only if that row is not already checked.
     */
    public final void onLoginTypeSelected(int loginType) {
        switch (loginType) {
            case 0:
                if (userList != null) {
                    for (MBUser user : userList.getMbUsers()) {
                        user.setIsPasswordSaved(false);
                        user.update();
                    }
                    userList.setLoginLockType(0);
                    userList.update();
                    updateSelection(0);
                }
                break;
            case 1:
            case 2:
                // No selection is changed here; the check mark follows later through
                // updateRecycler.
                getActivity().startActivity(SetupFastLogInActivity.newIntent(getActivity(), loginType, 23, null));
                break;
            case 3:
                // With several users, three header rows precede the login type items
                if (!((ChangeLoginTypeEditItem) loginTypeAdapter.getItem(hasMultipleUsers ? 6: 3)).isChecked()) {
                    onFingerprintSelected();
                }
                break;
        }
    }

    public final List<ListItem> buildLoginTypeItems() {
        List<ListItem> loginTypeItems = new ArrayList<>();
        // Without a user list, the adapter starts empty.
        if (userList == null) {
            return loginTypeItems;
        }

        // Lock type 3, for example, maps to index 2, so the pattern-lock row starts checked.
        int loginTypePosition = mapLockTypeToIndex(userList.getLoginLockType());
        List<ChangeLoginTypeEditItem> loginTypeEditItems = new ArrayList<>();

        if (hasMultipleUsers) {
            passwordSaveSwitch = new SettingsSwitchItem(R.string.settings_switch_password_save_label,
                    BMobileApp.requireInstance().requireUser().getIsPasswordSaved(),
                    passwordSaveListener,
                    hasMultipleUsers);
            
            loginTypeItems.add(new HeaderOneLineItem(getString(R.string.settings_save_password_header_company)));
            loginTypeItems.add(passwordSaveSwitch);
            loginTypeItems.add(new HeaderOneLineItem(getString(R.string.settings_save_password_header_app)));
        }

        // The standard login row is a radio item at index 0; the remaining rows are plain edit
        // items.
        loginTypeEditItems.add(new RadioLoginTypeItem(
                loginTypeIds.get(0), loginTypePosition == 0,
                true, R.string.settings_standart_login, true));

        for (int i = 1; i < loginTypeIds.size(); i++) {
            ChangeLoginTypeEditItem item = new ChangeLoginTypeEditItem(
                    loginTypeIds.get(i),
                    i == loginTypePosition,
                    true, R.string.settings_standart_login,
                    i != 3);
            loginTypeEditItems.add(item);
        }

        loginTypeItems.addAll(loginTypeEditItems);
        return loginTypeItems;
    }

    /**
     * Always lists three types. The double-brace initializer appends the fingerprint entry, as
     * index 3, only when the permission check passes and fingerprint hardware is detected.
     */
    public final void initLoginTypeIds() {
        loginTypeIds = new ArrayList<Integer>(Arrays.asList(
            R.string.settings_standart_login,
            R.string.settings_message_fast_login_smart_code,
            R.string.settings_message_fast_login_pattern_lock
        )) {
            {
                if (FingerprintHelper.checkOrRequestPermission(getActivity()) &&
                    isFingerprintHardwareDetected(getActivity())) {
                    add(R.string.settings_message_fast_login_touch_id);
                }
            }
        };
    }

    public final void onFingerprintSelected() {
        // Setup is offered only if fingerprints are enrolled; otherwise a dialog asks the user to
        // register one first.
        if (FingerprintHelper.hasEnrolledFingerprints2(getActivity())) {
            showFingerprintSetupDialog();
        } else {
            new SettingsDialog(
                    getActivity(),
                    getString(R.string.fingerprint_ask_to_register_fingerprint)
            ).showIfActive();
        }
    }

    public final void showPasswordDialog(int loginType, boolean showUserInfo) {
        new PasswordDialog(getActivity(),
                R.string.settings_save_password_dialog_title,
                R.string.bmobile_ok,
                R.string.bmobile_cancel,
                showUserInfo
        ) {
            @Override
            public void submitPassword(String password) {
                // Once three wrong passwords have been counted, the next submission logs out and
                // resets, whatever password it carries. For example, wrong, wrong, wrong, then any
                // fourth submission.
                if (failedAttempts >= CHANGE_LOGIN_TYPE_PASSWORD_ATTEMPTS) {
                    BMobileApp.requireInstance().logoutAndReset(ChangeLoginTypeFragment.this.getContext(), true);
                    super.submitPassword(password);
                    return;
                }
                MBUser user = BMobileApp.requireInstance().requireUser();
                // The password is checked by hashing it with the login through TokenHasher and
                // comparing the result with the user's stored password value.
                if (TokenHasher.buildSignature(user.getLogin(), password).equals(user.getPassword())) {
                    failedAttempts = 0;
                    isPasswordCheckRequired = false;
                    super.submitPassword(password);
                    // The selection is applied only after the dialog's own submit handling has run
                    // for the correct password.
                    onLoginTypeSelected(loginType);
                } else {
                    failedAttempts++;
                    showPasswordError(R.string.settings_save_password_error);
                }
            }
        }.show();
    }

    public final void showPasswordSaveWarningDialog() {
        new MessageDialog(getActivity(), getString(R.string.settings_save_password_warning), () ->
                passwordSaveSwitch.setChecked(false),
                getString(R.string.bmobile_ok),
                null,
                null,
                getString(R.string.warning_title)
        ).showIfActive();
    }

    /**
     * Takes a login-type index. With several users, index 0 also unchecks the password-save switch
     * at adapter position 1. Every row from the end of the headers must be an edit item, because
     * each one is cast. For example, with several users and index 2, only adapter row 5 stays
     * checked.
     */
    public void updateSelection(int loginTypePosition) {
        if (hasMultipleUsers && loginTypePosition == 0) {
            ((SettingsSwitchItem) loginTypeAdapter.getItem(1)).setChecked(false);
        }

        int actualPosition = hasMultipleUsers ? loginTypePosition + 3 : loginTypePosition;
        int endOfHeaderItems = hasMultipleUsers ? 3 : 0;
        for (int i = endOfHeaderItems; i < loginTypeAdapter.getItemCount(); i++) {
            ChangeLoginTypeEditItem editItem = (ChangeLoginTypeEditItem) loginTypeAdapter.getItem(i);
            editItem.setChecked(i == actualPosition);
        }
        loginTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Lock types 2, 3 and 4 become indices 1, 2 and 3. Any other value, including 0 and 1, becomes
     * the standard index 0.
     */
    public final int mapLockTypeToIndex(int lockType) {
        switch (lockType) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_login_type, container, false);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        configureToolbar(R.drawable.ic_arrow_back, getString(R.string.settings_item_user_enter_type), true);

        loginTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built only once per fragment instance, so a recreated view reuses the
        // same items and their check states.
        if (loginTypeAdapter == null) {
            loginTypeAdapter = new ItemAdapter(getActivity(), buildLoginTypeItems(), new ItemClickListener() {
                @Override
                public void onItemClick(ListItem item) {
                    // Header rows and the switch are not edit items and are ignored.
                    if (!(item instanceof ChangeLoginTypeEditItem)) {
                        return;
                    }

                    ChangeLoginTypeEditItem editItem = (ChangeLoginTypeEditItem) item;
                    // Clicks are ignored on rows that cannot be checked, and on an already checked
                    // row unless it shows its edit image.
                    if (!editItem.isCheckable() || (editItem.isChecked() && !editItem.isEditImageShown())) {
                        return;
                    }

                    int checkedItemPosition = hasMultipleUsers ? editItem.getItemPosition()-3 : editItem.getItemPosition();
                    // Standard login applies at once. The other types go through the password
                    // dialog, which shows user info only when the current lock type is 0 or 1.
                    if (checkedItemPosition == 0) {
                        onLoginTypeSelected(checkedItemPosition);
                    } else {
                        int loginType = userList.getLoginLockType();
                        showPasswordDialog(
                                checkedItemPosition,
                                loginType == 0 || loginType == 1
                        );
                    }
                }
            });
        }
        loginTypes.setAdapter(loginTypeAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userList = UserListRepository.getFirstUser(getActivity());
        // hasMultipleUsers and initLoginTypeIds must both be ready here, because onActivityCreated
        // builds the rows from them afterwards.
        userList.resetMbUsers();
        hasMultipleUsers = userList.getMbUsers().size() > 1;
        // Registered for the fragment's whole life and unregistered in onDestroy.
        BMobileApp.requireInstance().getSessionCache().register(this);
        initLoginTypeIds();
    }

    @Override
    public void onDestroy() {
        BMobileApp.requireInstance().getSessionCache().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        boolean backPressHandled = false;
        if (passwordSaveSwitch != null) {
            // The back press is intercepted only while the switch is on without fast login. In
            // that case a warning is shown and the fragment stays.
            backPressHandled = passwordSaveSwitch.isChecked() && !userList.isFastLogin();
            if (backPressHandled) {
                // The action passed after the OK label clears the saved-password flag and then
                // pops the back stack itself.
                new MessageDialog(getActivity(), getString(R.string.settings_save_password_back_warning), null, getString(R.string.bmobile_ok), () -> {
                        MBUser user = BMobileApp.requireInstance().requireUser();
                        user.setIsPasswordSaved(false);
                        user.update();
                        getFragmentManager().popBackStack();
                },
                getString(R.string.bmobile_cancel),
                getString(R.string.warning_title)
                ).showIfActive();
            }
        }
        return backPressHandled;
    }

    /**
     * Receives a LoginTypeChangedEvent and moves the check mark to the event's login-type index.
     */
    @RuntimeMethodAnnotation
    public void updateRecycler(LoginTypeChangedEvent event) {
        updateSelection(event.getLoginType());
    }
}
