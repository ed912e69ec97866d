package app.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.st.bmobile.modules.ModuleType;

/**
 * One module of the home screen: a list row of the modules list with its own layout. Each time the
 * row is bound, the module's views are bound first (its @BindView fields, then the view hooks),
 * then the module is attached (where it registers for the events it shows and loads its data).
 * destroy() detaches it and releases its views.
 * <p>
 * The modules name the same hooks differently, so each hook has its other names here: view
 * bound: onBindView, onViewCreated, bindViews; attached: onBind, onAttached, onAttach,
 * onActivated; detached: onUnbind, onDetached, onDetach, onDeactivated; type: getModuleType,
 * getModuleTypeOrdinal. A module overrides one name of each; the base calls them in turn.
 */
public abstract class BaseModule implements ListItem {

    /**
     * The host activity the module was built for. Both names hold it.
     */
    public final Context context;
    public final Context moduleContext;
    public final String name;
    @LayoutRes
    public final int layoutId;

    /**
     * The modules' own "registered" flags: each module uses one of them.
     */
    public boolean attached;
    public boolean activated;
    public boolean isSubscribed;

    /**
     * Whether the last load failed, kept so a rebound view shows the error again. The modules use
     * either name.
     */
    public boolean hasError;
    public boolean isError;

    public Unbinder unbinder;

    public BaseModule(Context context, @LayoutRes int layoutId, String name) {
        this.context = context;
        this.moduleContext = context;
        this.layoutId = layoutId;
        this.name = name;
    }

    /**
     * The ordinal of the module's ModuleType.
     */
    public int getModuleType() {
        return getModuleTypeOrdinal();
    }

    public int getModuleTypeOrdinal() {
        return ModuleType.EMPTY.ordinal();
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void init(Context context, View view) {
    }

    @Override
    public void bind(Context context, View view) {
        onBindView(context, view);
        onBind(context, view);
    }

    // view bound

    public void onBindView(Context context, View view) {
        onViewCreated(context, view);
    }

    public void onViewCreated(Context context, View view) {
        bindViews(context, view);
    }

    public void bindViews(Context context, View view) {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
    }

    // attached

    public void onBind(Context context, View view) {
        onAttached(context, view);
    }

    public void onAttached(Context context, View view) {
        onAttach(context, view);
    }

    public void onAttach(Context context, View view) {
        onActivated(context, view);
    }

    public void onActivated(Context context, View view) {
    }

    // detached

    public void onUnbind() {
        onDetached();
    }

    public void onDetached() {
        onDetach();
    }

    public void onDetach() {
        onDeactivated();
    }

    public void onDeactivated() {
    }

    /**
     * Detaches the module and releases its views; called when the modules list goes away.
     */
    public void destroy() {
        onUnbind();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public FragmentActivity getHostActivity() {
        return (FragmentActivity) context;
    }

    public FragmentManager fragmentManager() {
        return getHostActivity().getSupportFragmentManager();
    }
}
