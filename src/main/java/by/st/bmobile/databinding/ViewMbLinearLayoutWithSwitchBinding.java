/*
 * Gives typed access to the title, the switch and the inner container of
 * view_mb_linear_layout_with_switch. inflate builds the layout and passes its root to bind, which
 * casts the root and finds the three children by id. The constructor is private, so instances come
 * only from these two factories. getRoot returns the outer LinearLayout that bind received.
 */
package by.st.bmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

/**
 * Typed references to the views of the switchable block layout (view_mb_linear_layout_with_switch):
 * its title, its switch, and the container that the block's own children are moved into.
 */
public final class ViewMbLinearLayoutWithSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final SwitchCompat switchMballws;
    @NonNull
    public final LinearLayout layoutMballws;

    private ViewMbLinearLayoutWithSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
                                                @NonNull SwitchCompat switchMballws, @NonNull LinearLayout layoutMballws) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.switchMballws = switchMballws;
        this.layoutMballws = layoutMballws;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMbLinearLayoutWithSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs to cast to LinearLayout. Passing the parent still lets the
        // root's layout params be built for it.
        View root = inflater.inflate(R.layout.view_mb_linear_layout_with_switch, parent, false);
        // When attachToParent is true but the parent is null, the add is skipped and the root
        // stays detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMbLinearLayoutWithSwitchBinding bind(@NonNull View rootView) {
        // The children are searched only under this root, and each cast throws ClassCastException
        // if the layout puts a different view type under that id.
        return new ViewMbLinearLayoutWithSwitchBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tv_title_mballws),
                (SwitchCompat) rootView.findViewById(R.id.switch_mballws),
                (LinearLayout) rootView.findViewById(R.id.layout_mballws));
    }
}
