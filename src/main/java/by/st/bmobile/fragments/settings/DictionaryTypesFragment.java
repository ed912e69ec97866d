/*
 * Shows a one-entry settings list of dictionary types and opens ContragentsFragment when that
 * entry is tapped. buildTypeItems tags each item with a setting type number. The click listener
 * set in onActivityCreated checks that same number to pick the screen, so both places must use the
 * same value.
 */
package by.st.bmobile.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.items.settings.SettingsItem;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.ContragentsFragment;
import app.core.FragmentNavigator;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class DictionaryTypesFragment extends BaseFragment {

    public static final String TAG = DictionaryTypesFragment.class.getName();

    @BindView(R.id.fdt_types_list)
    public RecyclerView typesRecycler;

    /**
     * The new fragment carries an empty argument bundle.
     */
    public static DictionaryTypesFragment newInstance() {
        Bundle args = new Bundle();
        DictionaryTypesFragment fragment = new DictionaryTypesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final List<ListItem> buildTypeItems() {
        List<ListItem> items = new ArrayList<>();
        // The click handler in onActivityCreated matches this type code, so changing it here needs
        // the same change there.
        items.add(new SettingsItem(R.string.settings_item_dictonary_contracting, 485));
        return items;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dictionary_types, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar(R.drawable.ic_arrow_back, getString(R.string.settings_dictionaries_type), true);
        // Vertical list layout, set up once the activity exists, together with the adapter.
        typesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        typesRecycler.setAdapter(new ItemAdapter(getActivity(), buildTypeItems(), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                // Items that are not a SettingsItem, or that carry another type code, are ignored
                // on click.
                if (item instanceof SettingsItem) {
                    SettingsItem settingsItem = (SettingsItem) item;
                    if (settingsItem.getSettingType() == 485){
                        // Opens ContragentsFragment in the main content frame, titled with the
                        // same string as the tapped item and tagged with its TAG.
                        FragmentNavigator.showFragment(getFragmentManager(), R.id.amc_content_frame,
                                ContragentsFragment.newInstanceWithTitle(R.string.settings_item_dictonary_contracting, null, false), ContragentsFragment.TAG);
                    }
                }
            }
        }));
    }


}
