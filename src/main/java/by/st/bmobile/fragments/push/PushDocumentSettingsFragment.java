/*
 * Shows and edits which document events send push notifications. On start it fetches the user's
 * push settings and builds a list with a master push switch, plus a header and three document
 * switches when push is on. Turning the master switch on or off registers or unregisters the
 * device and inserts or removes those detail rows. Each detail switch stores its flag. While the
 * flags differ from the loaded settings, a toolbar save action is offered; it sends the flags back
 * and leaves the screen. The settings, detail rows and adapter are shared fields set only when
 * loadSettings succeeds, so the switch and save handlers rely on that load.
 */
package by.st.bmobile.fragments.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.items.settings.modules.ModuleSettingActiveTitleItem;
import by.st.bmobile.items.settings.setup_fast_login.SettingsSwitchItem;
import by.st.bmobile.network.managers.push.PushManager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountBean;
import app.core.BaseFragment;
import app.core.Callback3;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.NetworkCallback;
import app.core.PushResponse;
import app.core.PushSettingsData;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.List;

public class PushDocumentSettingsFragment extends BaseFragment {
    public static final String TAG = PushDocumentSettingsFragment.class.getName();

    /**
     * Holds only the detail rows: the header at index 0 and the three document switches at 1 to 3.
     * The master switch lives only in the adapter's list.
     */
    public List<ListItem> items;
    public ItemAdapter adapter;
    /**
     * Mirrors the master switch so its listener can skip changes that already match the current
     * state.
     */
    public boolean pushEnabled = false;
    public boolean signEnabled, sendEnabled, rejectEnabled;
    /**
     * Holds the last loaded server settings. hasChanges compares the flags against it, so
     * loadSettings must have set it first.
     */
    public PushSettingsData settings;

    @BindView(R.id.fps_recycler) public RecyclerView rvPushSettings;

    public static PushDocumentSettingsFragment newInstance() {
        return new PushDocumentSettingsFragment();
    }

    public  void setLoading(boolean isLoading) {
        getHostActivity().getLoadingView().setLoading(isLoading);
    }

    /**
     * Sends the three flags together with the loaded settings object and, on success, pops this
     * screen off the back stack. On error the user stays here and the flags keep their edited
     * values.
     */
    public ToolbarAction saveAction = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setLoading(true);
            PushManager.updateUserPushInfo(getActivity(), new NetworkCallback<AccountBean>() {
                @Override
                public void onSuccess(AccountBean response) {
                    setLoading(false);
                    getFragmentManager().popBackStack();
                }

                @Override
                public void onError(MBNetworkException e) {
                    setLoading(false);
                    showError(e);
                }
            }, signEnabled, sendEnabled, rejectEnabled, settings);
        }
    });

    public final void saveSettings() {
        // Installing the toolbar action is what offers saving; nothing is sent until it is tapped.
        getHostActivity().setToolbarAction(saveAction);
    }

    public final boolean hasChanges() {
        // Returns true if any flag differs from the loaded value. For example, loaded sign=true
        // with the sign switch turned off gives true.
        return signEnabled != settings.isSignEnabled()
                || sendEnabled != settings.isSendEnabled()
                || rejectEnabled != settings.isRejectEnabled();
    }

    public final void goBack() {
        getHostActivity().navigateBack();
    }

    public final void loadSettings() {
        setLoading(true);

        PushManager.getUserPushInfo(getActivity(), new NetworkCallback<PushSettingsData>() {

            @Override
            public void onError(MBNetworkException e) {
                setLoading(false);
                // The listener pops this fragment, so a failed load ends by leaving this screen.
                getHostActivity().showErrorWithListener(e, new Callback3() {
                    @Override
                    public void run() {
                        getFragmentManager().popBackStack();
                    }
                });
            }

            @Override
            public void onSuccess(PushSettingsData response) {
                pushEnabled = response.isPushEnabled();
                settings = response;
                // The adapter gets the full list: the master switch, plus the detail rows when
                // push is on. Item clicks are ignored, since the switches act through their own
                // listeners.
                adapter = new ItemAdapter(getActivity(), createItems(response.isPushEnabled()), new ItemClickListener() {
                    @Override
                    public void onItemClick(ListItem item) {
                    }
                });
                // After the adapter is set, the switches at indices 1 to 3 take the loaded values.
                // The assignments inside those calls copy the same values into the flags, so
                // hasChanges starts out false.
                rvPushSettings.setAdapter(adapter);
                ((SettingsSwitchItem) items.get(1)).setChecked(signEnabled = response.isSignEnabled());
                ((SettingsSwitchItem) items.get(2)).setChecked(sendEnabled = response.isSendEnabled());
                ((SettingsSwitchItem) items.get(3)).setChecked(rejectEnabled = response.isRejectEnabled());
                setLoading(false);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(R.drawable.ic_arrow_back, getString(R.string.push_settings_docs), true);
        rvPushSettings.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The list and adapter are built only in the load callback, so the recycler stays empty
        // until the request succeeds.
        loadSettings();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_settings, container, false);
    }

    public final List<ListItem> createItems(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        List<ListItem> items = new ArrayList<>();
        // The master switch acts only when the new state differs from pushEnabled, so a change
        // that matches the current state sends no request.
        items.add(new SettingsSwitchItem(R.string.push_settings_push_enable, pushEnabled, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!PushDocumentSettingsFragment.this.pushEnabled) {
                        enablePush(buttonView);
                    }
                } else {
                    if (PushDocumentSettingsFragment.this.pushEnabled) {
                        disablePush(buttonView);
                    }
                }
            }
        }, true));
        // The detail rows are rebuilt on every call and kept in the field even when push is off,
        // so enablePush can append them later.
        this.items = new ArrayList<>();
        this.items.add(new ModuleSettingActiveTitleItem(R.string.push_settings_doc_header, true));
        this.items.add(new SettingsSwitchItem(R.string.push_settings_doc_sign, false, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                signEnabled = isChecked;
                onSettingsChanged();
            }
        }, true));
        this.items.add(new SettingsSwitchItem(R.string.push_settings_doc_send, false, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendEnabled = isChecked;
                onSettingsChanged();
            }
        }, true));
        this.items.add(new SettingsSwitchItem(R.string.push_settings_doc_reject, false, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rejectEnabled = isChecked;
                onSettingsChanged();
            }
        }, true));
        // With push off, the returned list holds only the master switch. With push on, it holds
        // five rows: master, header and three switches.
        if (pushEnabled) {
            items.addAll(this.items);
        }
        return items;

    }


    public final void enablePush(final CompoundButton button) {

        setLoading(true);

        PushManager.registerDevice(getActivity(), new NetworkCallback<PushResponse>() {


            @Override
            public void onSuccess(PushResponse response) {
                pushEnabled = true;

                // Detail rows go after the current last row. For example, with only the master
                // switch shown, the count is 1 and four rows are inserted at positions 1 to 4.
                int initPosition = adapter.getItemCount();
                adapter.addItems(items);
                adapter.notifyItemRangeInserted(initPosition, items.size());
                // Reloading rebuilds the items and adapter from the server state. This success
                // path never clears loading, so the indicator stays on until the reload ends.
                loadSettings();
                goBack();
            }

            @Override
            public void onError(MBNetworkException e) {
                // Unchecking restores the master switch. pushEnabled is still false, so the
                // listener makes no second request.
                button.setChecked(false);
                setLoading(false);
                showError(e);
            }
        });
    }

    public final void disablePush(final CompoundButton button) {

        setLoading(true);

        PushManager.unRegisterDeviceByToken(getActivity(), new NetworkCallback<AccountBean>() {


            @Override
            public void onSuccess(AccountBean response) {
                pushEnabled = false;
                setLoading(false);

                // The start is computed before removal and treats the detail rows as the tail.
                // With five rows shown, 5 - 4 = 1 is where the removed range starts.
                int initPosition = adapter.getItemCount() - items.size();
                adapter.removeItems(items);
                adapter.notifyItemRangeRemoved(initPosition, items.size());

                // The loop starts at 1 because index 0 is the header, not a switch.
                for (int i = 1; i < items.size(); i++) {
                    ((SettingsSwitchItem)items.get(i)).setChecked(false);
                }

                goBack();
            }

            @Override
            public void onError(MBNetworkException e) {
                // Re-checking restores the master switch. pushEnabled is still true, so the
                // listener sends nothing.
                button.setChecked(true);
                setLoading(false);
                showError(e);
            }
        });
    }

    // The save action is offered only while the toggles differ from the loaded settings.
    public final void onSettingsChanged() {
        // Runs after each detail switch stores its flag, so toggling the same switch twice lands
        // in the goBack branch.
        if(hasChanges()) {
            saveSettings();
        } else {
            goBack();
        }
    }

}
