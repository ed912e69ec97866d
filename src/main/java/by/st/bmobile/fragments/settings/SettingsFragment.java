/*
 * Shows the settings screen: a toolbar, a text with device and app version details, and a list of
 * settings entries whose clicks open further screens. buildMenuItems tags each SettingsItem with
 * an integer type, and the click listener set up in onActivityCreated switches on that same
 * integer, so a new entry needs a matching code in both places. The protection entry is added only
 * for admin users and first asks for a code in a CodeDialog. onAcodeEntered checks that code over
 * the network and opens the protection type screen only on success.
 */
package by.st.bmobile.fragments.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.certification.CertificationsActivity;
import by.st.bmobile.dialogs.CodeDialog;
import by.st.bmobile.fragments.modules.ModulesSettingsFragment;
import by.st.bmobile.fragments.push.PushSettingsFragment;
import by.st.bmobile.items.settings.SettingsItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountBean;
import app.core.AcodeApi;
import app.core.BaseFragment;
import app.core.ErrorLogger;
import app.core.FragmentNavigator;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.NetworkCallback;
import app.core.ProtectionTypeFragment;
import app.core.TokenHasher;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.fs_info)
    public TextView tv_info;
    @BindView(R.id.fs_settings_list)
    public RecyclerView settingsRecycler;
    public static final String FRAGMENT_TAG = SettingsFragment.class.getName();

    /**
     * Shows the back arrow, the same as calling newInstance(true).
     */
    public static SettingsFragment newInstance() {
        return newInstance(true);
    }

    /**
     * Stores the flag under b_show_back in the arguments bundle, which onActivityCreated reads
     * back; keeping it in the arguments lets it survive the fragment being recreated.
     */
    public static SettingsFragment newInstance(boolean showBackButton) {
        SettingsFragment result = new SettingsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("b_show_back", showBackButton);
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be made through
        // newInstance rather than the bare constructor.
        boolean showBackButton = getArguments().getBoolean("b_show_back");
        // The icon defaults to the menu icon and becomes the back arrow only when the flag is
        // true; the same flag is also passed to setupToolbar.
        int buttonImage = R.drawable.ic_action_navigation_menu;
        if (showBackButton)
            buttonImage = R.drawable.ic_arrow_back;

        setupToolbar(buttonImage, getString(R.string.settings_title), showBackButton);

        tv_info.setText(getDeviceInfo(getContext()));

        settingsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets a fresh list from buildMenuItems, so the admin-only entry matches the
        // user at the time the activity is created.
        settingsRecycler.setAdapter(new ItemAdapter(getActivity(), buildMenuItems(), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                // Clicks are ignored once the fragment has no fragment manager, and for items that
                // are not a SettingsItem, because the switch needs a setting type.
                if (getFragmentManager() == null
                        || !(item instanceof SettingsItem))
                    return;

                BMobileApp.requireInstance().requireUser();

                // Each case matches a type code given in buildMenuItems; a code with no case does
                // nothing.
                switch (((SettingsItem) item).getSettingType()) {
                    case 485:
                        FragmentNavigator.openFragment(getFragmentManager(), R.id.amc_content_frame,
                                ChangeLoginTypeFragment.newInstance(), ChangeLoginTypeFragment.TAG);
                        break;
                    case 231:
                        FragmentNavigator.openFragment(getFragmentManager(), R.id.amc_content_frame,
                                ModulesSettingsFragment.newInstance(), ModulesSettingsFragment.FRAGMENT_TAG);
                        break;
                    case 465:
                        FragmentNavigator.openFragment(getFragmentManager(), R.id.amc_content_frame,
                                SmsSettingsFragment.newInstance(), SmsSettingsFragment.FRAGMENT_TAG);
                        break;
                    // This entry does not open a screen directly; it first asks for a code. The
                    // listener passes the dialog on to onAcodeEntered so the dialog can show an
                    // error or be closed there. Cancel does nothing.
                    case 499:
                        CodeDialog codeDialog = new CodeDialog(getContext(), new CodeDialog.CodeDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onCodeEntered(String code, CodeDialog dialog) {
                                onAcodeEntered(dialog, code);
                            }
                        }, R.string.acode_title, R.string.acode_hint, getContext().getString(R.string.acode_hint_extra_continue), R.string.bmobile_continue);
                        codeDialog.showDialog();
                        break;
                    case 475:
                        FragmentNavigator.openFragment(getFragmentManager(), R.id.amc_content_frame,
                                PushSettingsFragment.newInstance(), PushSettingsFragment.TAG);
                        break;
                    case 476:
                        // Certificates open as a separate activity instead of being swapped into
                        // the content frame.
                        startActivity(CertificationsActivity.createIntent(getContext()));
                        break;
                    case 477:
                        FragmentNavigator.openFragment(getFragmentManager(), R.id.amc_content_frame,
                                DictionaryTypesFragment.newInstance(), DictionaryTypesFragment.TAG);
                        break;
                }
            }
        }));
    }

    /**
     * Shows progress, signs the entered code together with the current user's login through
     * TokenHasher, and sends the result to AcodeApi.checkAcode; both callbacks hide the progress
     * again.
     */
    public final void onAcodeEntered(final CodeDialog codeDialog, String code) {
        getBaseActivity().getPresenter().showProgress(true);
        String login = BMobileApp.requireInstance().requireUser().getLogin();
        AcodeApi.checkAcode(getContext(), TokenHasher.buildSignature(login, code), false, new NetworkCallback<AccountBean>() {
            @Override
            public void onError(MBNetworkException e) {
                getBaseActivity().getPresenter().showProgress(false);
                // For this error code the dialog stays open and shows the server's message so the
                // user can retry; if reading the message throws, a fixed text is shown instead.
                if (e.getErrorCode() == -20802) {
                    try {
                        String message = e.getMessage();
                        if (codeDialog != null)
                            codeDialog.showPasswordError(message);
                    } catch (Exception e1) {
                        if (codeDialog != null)
                            codeDialog.showPasswordError("Неверный авторизационный код");
                    }
                }
                else {
                    // Any other error closes the dialog before the shared network error handling
                    // runs.
                    codeDialog.closeDialog();
                    handleNetworkError(e);
                }
            }

            @Override
            public void onSuccess(AccountBean accountBean) {
                getBaseActivity().getPresenter().showProgress(false);
                // On success the dialog is closed and the protection type screen replaces the
                // content frame.
                codeDialog.closeDialog();
                FragmentNavigator.openFragment(getFragmentManager(), R.id.amc_content_frame,
                        ProtectionTypeFragment.newInstance(), ProtectionTypeFragment.FRAGMENT_TAG);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * The order here is the display order: the SMS entry stays last, and the protection entry,
     * when present, sits just before it.
     */
    public final List<ListItem> buildMenuItems() {
        List<ListItem> menuItems = new ArrayList<>();

        menuItems.add(new SettingsItem(R.string.settings_item_user_enter_type, 485));
        menuItems.add(new SettingsItem(R.string.settings_item_user_desktop, 231));
        menuItems.add(new SettingsItem(R.string.settings_item_user_push_notify, 475));      // Настройки уведомлений
        menuItems.add(new SettingsItem(R.string.settings_item_user_certificates, 476));     // Сертификаты
        menuItems.add(new SettingsItem(R.string.settings_item_user_dictionaries, 477));     // Cправочники

        MBUser user = BMobileApp.requireInstance().requireUser();
        // Only users whose admin flag equals 1 get the protection entry with type 499, which leads
        // to the code check.
        if (user != null && user.getIsAdmin() == 1) {
            menuItems.add(new SettingsItem(R.string.settings_item_protection, 499));
        }

        menuItems.add(new SettingsItem(R.string.settings_item_user_sms, 465));

        return menuItems;
    }

    /**
     * Builds the app name, the app version, and then the OS release line with the device model.
     * The release is formatted into a string resource, and the model is appended after a space.
     * When the package lookup succeeds, the text has three lines plus a trailing blank line. When
     * it fails, the error is logged and only the OS line is returned.
     */
    public static String getDeviceInfo(Context context) {
        String verionName = Build.VERSION.RELEASE;
        String brand = Build.MODEL;
        String info = context.getString(R.string.enter_info_mail_data_android_settings, verionName) + " " + brand + "\n";

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.logException(e);
        }
        if (packageInfo != null)
            return context.getString(R.string.app_name) + "\n"
                    + context.getString(R.string.enter_info_mail_data_app2, packageInfo.versionName) + "\n" + info + "\n";
        else {
            return info;
        }
    }
}
