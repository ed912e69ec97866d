/*
 * Shows the top-level push settings menu: a fixed list with a device list entry, an events header,
 * and account and document settings entries. Tapping an entry reads its setting type and replaces
 * the main content frame with the matching screen. Other rows, such as the header, are ignored.
 */
package by.st.bmobile.fragments.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.items.settings.SettingsItem;
import by.st.bmobile.items.settings.modules.ModuleSettingActiveTitleItem;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.FragmentNavigator;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class PushSettingsFragment extends BaseFragment {

    public static final String TAG = PushSettingsFragment.class.getName();

    public ItemAdapter adapter;
    public boolean pushEnabled = false;

    @BindView(R.id.fps_recycler) public RecyclerView rvPushSettings;

    public static PushSettingsFragment newInstance() {
        return new PushSettingsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(R.drawable.ic_arrow_back, getString(R.string.push_settings_title), true);
        rvPushSettings.setLayoutManager(new LinearLayoutManager(getActivity()));
        // createItems is given false, which it only stores in pushEnabled; the menu rows are the
        // same either way.
        adapter = new ItemAdapter(getActivity(), createItems(false), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {

                // Rows that are not a SettingsItem, such as the section header, carry no setting
                // type and are ignored.
                if(!(item instanceof SettingsItem)) {
                    return;
                }

                // These codes match the ones given to the rows in createItems. Any other code
                // falls through with no navigation.
                switch (((SettingsItem)item).getSettingType()) {
                    case 451:
                        // Each case replaces the content frame and uses the target fragment's TAG
                        // as the fragment tag.
                        FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amc_content_frame, DeviceListFragment.newInstance(), DeviceListFragment.TAG);
                        break;
                    case 452:
                        FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amc_content_frame, PushAccountsSettingsFragment.newInstance(), PushAccountsSettingsFragment.TAG);
                        break;
                    case 453:
                        FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amc_content_frame, PushDocumentSettingsFragment.newInstance(), PushDocumentSettingsFragment.TAG);
                        break;
                }
            }
        });
        rvPushSettings.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_settings, container, false);
    }

    public final List<ListItem> createItems(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        List<ListItem> items = new ArrayList<>();
        // Row order is the display order, and each SettingsItem carries the code the click
        // listener dispatches on.
        items.add(new SettingsItem(R.string.push_settings_device_list, 451));
        items.add(new ModuleSettingActiveTitleItem(R.string.push_header_event, true));
        items.add(new SettingsItem(R.string.push_settings_accounts, 452));
        items.add(new SettingsItem(R.string.push_settings_docs, 453));
        return items;

    }

}
