/*
 * Shows the current user's modules on the main screen. Once the activity is created it adds a
 * change-company toolbar action, titles the toolbar with the client name, builds the modules from
 * the user's module settings into a recycler, and makes pull-to-refresh post a module update event
 * on the session cache. The module list is fed back into ModuleSettings.buildModules on each
 * setup. On destroy, each adapter item is cast to BaseModule and destroyed.
 */
package by.st.bmobile.fragments.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.BaseMenuBMobileActivity;
import by.st.bmobile.beans.ModuleSettingBean;
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem;
import by.st.bmobile.fragments.settings.SettingsFragment;
import by.st.bmobile.network.managers.accounts.AccountManager;
import by.st.vtb.business.R;

import app.core.FragmentNavigator;
import app.core.ThemeAttrs;
import app.core.BaseActivity;
import app.core.ErrorLogger;
import app.core.ItemAdapter;
import app.core.BaseFragment;
import app.core.BaseModule;
import app.core.ToolbarAction;
import app.core.ModuleUpdatedEvent;
import app.core.ModuleSettings;
import app.core.ListItem;

import java.util.List;

public class ModulesListFragment extends BaseFragment {

    @BindView(R.id.fml_modules_recycler)
    public RecyclerView modulesRecycler;

    @BindView(R.id.fml_swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fml_empty_layout)
    public View emptyModulesView;

    /**
     * Created only when null, so later setupModulesList calls reuse the same adapter.
     */
    public ItemAdapter adapter;
    /**
     * Passed to buildModules as the previous list and replaced by what it returns.
     */
    public List<BaseModule> modules;

    /**
     * Sends the host activity to its change-company menu entry.
     */
    public ToolbarAction companyMenuItem = new ToolbarAction(R.drawable.ic_company, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getMainContentActivity().navigateToMenuItem(AuthZoneNavigationMenuItem.CHANGE_COMPANY);
        }
    });

    public static ModulesListFragment newInstance() {
        return new ModulesListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modules_list, container, false);
    }

    public final void refreshAccount() {
        AccountManager.getInstance();
    }


    public final void setupToolbar() {
        // With no current user the toolbar is left as it is.
        if (BMobileApp.requireInstance().requireUser() == null) return;
        initToolbar(-1, BMobileApp.requireInstance().requireUser().getClientName(), false);
        // Clears the navigation icon, so this screen shows no back arrow.
        getMainContentActivity().toolbar.setNavigationIcon(null);
    }

    @OnClick(R.id.fml_to_settings)
    public void toSettingsClick() {
        FragmentNavigator.replaceFragment(getFragmentManager(),
                R.id.amc_content_frame, SettingsFragment.newInstance(), SettingsFragment.FRAGMENT_TAG);
    }

    public final void setupModulesList() {
        modulesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before the user check, so the recycler has an adapter even when
        // no user is present and the list is not filled.
        if (adapter == null) adapter = new ItemAdapter(getActivity());
        modulesRecycler.setAdapter(adapter);
        if (BMobileApp.requireInstance().requireUser() == null) return;
        final ModuleSettingBean[] userModules = ModuleSettings.getUserModules(true);
        // Getting the activity's result needs the host to be a BaseActivity, because of the cast.
        modules = ModuleSettings.buildModules((BaseActivity) getActivity(), modules, userModules);
        adapter.replaceItems(modules);
        adapter.notifyDataSetChanged();
        // No items counts as empty and shows the empty layout.
        if (adapter.getItemCount() > 0) emptyModulesView.setVisibility(View.GONE);
        else emptyModulesView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the view fields are used and after the layout is inflated, so the bound
        // views in setupModulesList already exist.
        getMainContentActivity().addToolbarAction(companyMenuItem);
        setupToolbar();
        refreshAccount();
        setupModulesList();
        swipeRefreshLayout.setColorSchemeColors(
                ThemeAttrs.resolveAttr(getContext(), R.attr.colorPrimary)
        );
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ModuleUpdatedEvent event = new ModuleUpdatedEvent();
                BMobileApp.requireInstance().getSessionCache().post(event);
                // The spinner stops right after the event is posted; whatever handles the event
                // does the refresh, and this code does not wait for it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        ((BaseMenuBMobileActivity) getBaseActivity()).setBottomNavVisible(true);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if(adapter != null) {
            // If an item is not a BaseModule, or destroy throws, the exception is logged and the
            // remaining items are not destroyed; super.onDestroy still runs.
            try {
                for (ListItem listItem : adapter.getItems()) {
                    BaseModule module = (BaseModule) listItem;
                    module.destroy();
                }
            } catch (Exception exception) {
                ErrorLogger.logException(exception);
            }
        }

        super.onDestroy();
    }

}
