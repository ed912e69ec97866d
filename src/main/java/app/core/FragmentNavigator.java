package app.core;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Puts fragments into a container of a screen. The forms without a tag and setRootFragment put
 * the first fragment of a screen (no back stack entry); the forms with a tag open a fragment over
 * the current one, so back returns to it.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /**
     * Replaces the container's fragment without a back stack entry.
     */
    public static void setFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(container, fragment)
                .commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment) {
        setFragment(fragmentManager, container, fragment);
    }

    public static void replace(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment) {
        setFragment(fragmentManager, container, fragment);
    }

    /**
     * Pops the whole back stack, then puts fragment as the only one.
     */
    public static void setRootFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment) {
        clearBackStack(fragmentManager);
        setFragment(fragmentManager, container, fragment);
    }

    /**
     * Replaces the container's fragment under tag and records it on the back stack under the same
     * name. With a null tag the fragment replaces the current one with no back stack entry.
     */
    public static void replaceFragmentWithTag(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        if (tag == null) {
            setFragment(fragmentManager, container, fragment);
            return;
        }
        fragmentManager.beginTransaction()
                .replace(container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        replaceFragmentWithTag(fragmentManager, container, fragment, tag);
    }

    public static void replaceFragment(FragmentActivity activity, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        replaceFragmentWithTag(activity.getSupportFragmentManager(), container, fragment, tag);
    }

    public static void replace(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        replaceFragmentWithTag(fragmentManager, container, fragment, tag);
    }

    public static void openFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        replaceFragmentWithTag(fragmentManager, container, fragment, tag);
    }

    /**
     * Replaces the container's fragment under tag. Only a fragment shown over another one gets a
     * back stack entry, so back from a screen's first fragment leaves the screen.
     */
    public static void showFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        if (fragmentManager.findFragmentById(container) == null) {
            fragmentManager.beginTransaction()
                    .replace(container, fragment, tag)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .replace(container, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    /**
     * Adds fragment over the container's current one, which stays below it; back removes it.
     */
    public static void addFragment(FragmentManager fragmentManager, @IdRes int container, @NonNull Fragment fragment, @Nullable String tag) {
        fragmentManager.beginTransaction()
                .add(container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static void removeFragment(FragmentManager fragmentManager, @NonNull Fragment fragment) {
        fragmentManager.beginTransaction()
                .remove(fragment)
                .commit();
    }

    /**
     * Pops every back stack entry; the pop runs with the transactions queued after it, in order.
     */
    public static void clearBackStack(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
