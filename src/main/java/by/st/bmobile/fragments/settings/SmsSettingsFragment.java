/*
 * Lets the user choose how documents are signed, between an SMS option and a SIM ID option stored
 * as an integer on the shared MBUserList. updateList reads the stored type, builds two
 * SelectableSettingsItem rows with the matching one checked, and installs a new adapter. A click
 * on an unchecked row may save the new type, then rebuilds the list by calling updateList again
 * and posts a sign DocumentActionEvent on the session cache. initSmsSignType is a static helper
 * that fills in a default when the stored type is 0.
 */
package by.st.bmobile.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;
import quavavel.MBUserList;

import butterknife.BindView;

import app.core.BaseFragment;
import app.core.DocumentActionEvent;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.MessageDialog;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.items.settings.SelectableSettingsItem;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.List;

public class SmsSettingsFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = SmsSettingsFragment.class.getName();

    @BindView(R.id.fsss_recycler)
    public RecyclerView rvSmsSignSettings;

    // Picks a default signing type (2 = SMS, 1 = SIM ID) when none is set yet
    public static void initSmsSignType(MBUserList userList, MBUser user) {
        // A stored value of 0 means nothing has been chosen yet; any other value, including ones
        // other than 1 and 2, is left as it is.
        if (userList.getSmsSignType() == 0) {
            if (user.isExsistPhoneNum()) {
                userList.setSmsSignType(2);
            } else {
                userList.setSmsSignType(1);
            }
        }
    }

    public static SmsSettingsFragment newInstance() {
        SmsSettingsFragment result = new SmsSettingsFragment();
        return result;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar(R.drawable.ic_arrow_back, getString(R.string.sms_sign_settings_title), true);
        rvSmsSignSettings.setLayoutManager(new LinearLayoutManager(getActivity()));

        updateList();
    }

    public final void updateList() {
        MBUserList userList = BMobileApp.requireInstance().getUserList();

        // Both flags stay false when the stored type is neither 1 nor 2, so no row is shown as
        // checked.
        Boolean simChecked = false;
        Boolean smsChecked = false;

        // 1 = SIM ID, 2 = SMS
        switch (userList.getSmsSignType()) {
            case 1:
                simChecked = true;
                break;
            case 2:
                smsChecked = true;
                break;
        }

        ItemAdapter itemAdapter = new ItemAdapter(getContext(), buildItems(simChecked, smsChecked), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                if (!(item instanceof SelectableSettingsItem)) {
                    return;
                }

                SelectableSettingsItem settingItem = (SelectableSettingsItem) item;
                // Clicking the row that is already checked returns early, so there is no save, no
                // refresh and no event.
                if (settingItem.getChecked()) {
                    return;
                }

                Integer currentValue = settingItem.getSettingType();

                MBUserList userList = BMobileApp.requireInstance().getUserList();
                MBUser currentUser = BMobileApp.requireInstance().requireUser();

                switch (currentValue) {
                    case 1:
                        userList.setSmsSignType(1);
                        userList.update();
                        break;
                    case 2:
                        // SMS is saved only when the user has a phone number; otherwise a warning
                        // dialog is shown and the stored type stays unchanged.
                        if (currentUser != null && currentUser.isExsistPhoneNum()) {
                            userList.setSmsSignType(2);
                            userList.update();
                        }
                        else {
                            MessageDialog messageDialog = new MessageDialog(getContext(), R.string.settings_item_user_sms_warning, R.string.settings_item_user_warntitle);
                            messageDialog.showIfActive();
                        }
                        break;
                }

                // The list is rebuilt even when nothing was saved, so the check marks follow the
                // stored value rather than the click.
                updateList();

                // The event is posted after every click on an unchecked row, including the case
                // where the SMS choice was refused.
                BMobileApp.requireInstance().getSessionCache().post(new DocumentActionEvent(DocumentAction.SIGN));
            }
        });
        rvSmsSignSettings.setAdapter(itemAdapter);
    }

    public final List<ListItem> buildItems(Boolean simChecked, Boolean smsChecked) {
        List<ListItem> result = new ArrayList<>();

        // The SMS row comes first; the third argument is the type code that the click handler
        // switches on.
        result.add(new SelectableSettingsItem(R.string.sms_sign_settings_item_sms, smsChecked, 2));
        result.add(new SelectableSettingsItem(R.string.sms_sign_settings_item_sim_id, simChecked, 1));

        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_sign_settings, container, false);
    }
}
