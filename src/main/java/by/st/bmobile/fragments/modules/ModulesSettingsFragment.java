/*
 * Lets the user reorder modules and move them between an active and an inactive section, then
 * saves the active ones. The list is built in this order: active title, active items, inactive
 * title, inactive items. An ItemTouchHelper allows vertical drags, while getMovementFlags and
 * onMove keep both titles and adapter position 1 in place. The save action takes the items above
 * the inactive title, serializes their beans into the current user and pops the back stack.
 */
package by.st.bmobile.fragments.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.ModuleSettingBean;
import by.st.bmobile.items.settings.modules.ModuleSettingActiveTitleItem;
import by.st.bmobile.items.settings.modules.ModuleSettingItem;
import by.st.bmobile.items.settings.modules.ModuleSettingNonActiveTitleItem;
import by.st.vtb.business.R;

import app.core.ThemeAttrs;
import app.core.DraggableListAdapter;
import app.core.BaseFragment;
import app.core.ToolbarAction;
import app.core.ModuleSettings;
import app.core.AssetReader;
import app.core.DraggableItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModulesSettingsFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = ModulesSettingsFragment.class.getName();

    @BindView(R.id.fms_modules_recycler)
    public RecyclerView recyclerView;

    public DraggableListAdapter adapter;
    /**
     * Defaults to false and is passed to createItems for both sections.
     */
    public boolean editable;

    public ToolbarAction saveMenuItem = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only items before the inactive title are saved, in their current order; for example,
            // [active title, A, B, inactive title, C] saves A then B.
            List<DraggableItem> items = getModuleItems(adapter.getItems());
            ModuleSettingBean[] result = new ModuleSettingBean[items.size()];
            for (int i = 0; i < items.size(); i++) {
                result[i] = ((ModuleSettingItem) items.get(i)).getBean();
            }
            MBUser currentUser = BMobileApp.requireInstance().requireUser();
            // With no current user nothing is saved and the screen stays open.
            if (currentUser != null) {
                currentUser.setModules(AssetReader.serialize(result));
                currentUser.update();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    });

    public static ModulesSettingsFragment newInstance() {
        return new ModulesSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modules_settings, container, false);
    }


    /**
     * Collects the module items of the active section, stopping at the inactive section title.
     */
    public final List<DraggableItem> getModuleItems(List<DraggableItem> list) {
        List<DraggableItem> moduleItems = new ArrayList<>();
        for (DraggableItem item : list) {
            if (item instanceof ModuleSettingItem) {
                moduleItems.add(item);
                continue;
            }
            // Other items, such as the active title, are skipped and do not end the scan.
            if (item instanceof ModuleSettingNonActiveTitleItem) {
                break;
            }
        }
        return moduleItems;
    }

    public final void populateList(ModuleSettingBean[] activeModules, ModuleSettingBean[] unActive) {
        // Left as a raw List because it holds both title items and module items.
        List items = new ArrayList<>();
        items.add(new ModuleSettingActiveTitleItem(R.string.settings_modules_active, true));
        items.addAll(ModuleSettingItem.createItems(activeModules, true, editable));
        items.add(new ModuleSettingNonActiveTitleItem(R.string.settings_modules_not_active, false));
        items.addAll(ModuleSettingItem.createItems(unActive, false, editable));

        // The helper is attached to the recycler and also given to the adapter.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new DraggableListAdapter(getActivity(), items, itemTouchHelper);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Swipe directions are 0, so only up and down drags are enabled and onSwiped has nothing to
     * do.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags;
            // Titles and whatever item sits at adapter position 1, the first slot under the active
            // title, cannot be picked up.
            if (viewHolder.getItemViewType() == R.layout.item_module_setting_title
                    || viewHolder.getAdapterPosition() == 1) {
                flags = 0;
            } else {
                flags = super.getMovementFlags(recyclerView, viewHolder);
            }
            return flags;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // By operator precedence this reads as (target is the active title) or (target is at
            // position 1). In either case the move is reported as handled but nothing is swapped,
            // so no item can move above the first active slot.
            if (target.getItemViewType() == R.layout.item_module_setting_title
                    && target.itemView.getTag().equals("active")
                    || target.getAdapterPosition() == 1) {
                return true;
            }
            // The backing list is swapped first so the adapter's data matches the move it is told
            // about.
            Collections.swap(adapter.getItems(), source.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

            // The active title was excluded above, so a title target here is the inactive section
            // title.
            if (target.getItemViewType() == R.layout.item_module_setting_title) {

                // When the target's position is lower than the source's, the dragged module is
                // treated as now sitting in the inactive section: its number is hidden and its
                // name uses the hint colour.
                if (target.getAdapterPosition() < source.getAdapterPosition()) {

                    if (source.getItemViewType() == R.layout.item_module_setting) {
                        source.itemView.findViewById(R.id.ims_position).setVisibility(View.INVISIBLE);
                        ((TextView) source.itemView.findViewById(R.id.ims_name)).setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileHintTextDark));
                    }
                } else {

                    // Otherwise it is treated as active: its number is shown as its adapter
                    // position and its name uses the primary text colour.
                    if (source.getItemViewType() == R.layout.item_module_setting) {
                        source.itemView.findViewById(R.id.ims_position).setVisibility(View.VISIBLE);
                        ((TextView) source.itemView.findViewById(R.id.ims_position)).setText(String.valueOf(source.getAdapterPosition()));
                        ((TextView) source.itemView.findViewById(R.id.ims_name)).setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobilePrimaryText));
                    }

                }
            } else {
                ((TextView) target.itemView.findViewById(R.id.ims_position)).setText(String.valueOf(target.getAdapterPosition()));
                ((TextView) source.itemView.findViewById(R.id.ims_position)).setText(String.valueOf(source.getAdapterPosition()));
            }


            return true;
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        initToolbar(R.drawable.ic_arrow_back, getString(R.string.settings_item_user_desktop), true);
        getMainContentActivity().addToolbarAction(saveMenuItem);
        // With no user the toolbar and save action are still set up, but the list is not built and
        // the adapter stays null.
        if (BMobileApp.requireInstance().requireUser() == null) {
            return;
        }

        // The active section starts from the default modules, not the user's saved ones; the
        // inactive section holds the modules missing from that set.
        ModuleSettingBean[] activeModules = ModuleSettings.getDefaultModules();
        ModuleSettingBean[] unactive = ModuleSettings.missingModules(Arrays.asList(activeModules));
        populateList(activeModules, unactive);
    }
}
