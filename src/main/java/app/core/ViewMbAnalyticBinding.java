/*
 * Binds the view_mb_analytic layout: inflate inflates it unattached, attaches it itself when
 * asked, then hands the root to bind, which casts the root and finds the title, two inner layouts,
 * text field and icon by id. containerVmbang is the root itself, and the three text-field names
 * share one object, so a change made through any of them acts on one view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import by.st.vtb.business.R;

/**
 * Typed references to the views of the analytic field layout (view_mb_analytic). The text field
 * is reachable under three names: textContentVmbang, editText and inputLayout.
 */
public final class ViewMbAnalyticBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout containerVmbang;
    @NonNull
    public final TextView titleVmbang;
    @NonNull
    public final LinearLayout lay1Vmbang;
    @NonNull
    public final LinearLayout lay2Vmbang;
    @NonNull
    public final MaterialEditText textContentVmbang;
    @NonNull
    public final MaterialEditText editText;
    @NonNull
    public final MaterialEditText inputLayout;
    @NonNull
    public final ImageView iconVmbang;

    private ViewMbAnalyticBinding(@NonNull LinearLayout rootView, @NonNull TextView titleVmbang,
                                  @NonNull LinearLayout lay1Vmbang, @NonNull LinearLayout lay2Vmbang,
                                  @NonNull MaterialEditText textContentVmbang, @NonNull ImageView iconVmbang) {
        this.rootView = rootView;
        // The same object as rootView, not a child found by id.
        this.containerVmbang = rootView;
        this.titleVmbang = titleVmbang;
        this.lay1Vmbang = lay1Vmbang;
        this.lay2Vmbang = lay2Vmbang;
        this.textContentVmbang = textContentVmbang;
        // Same reference as textContentVmbang; no second view is looked up.
        this.editText = textContentVmbang;
        this.inputLayout = textContentVmbang;
        this.iconVmbang = iconVmbang;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMbAnalyticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs; a
        // non-null parent still lets the root take layout params from it.
        View root = inflater.inflate(R.layout.view_mb_analytic, parent, false);
        // With attachToParent true but a null parent, nothing is attached and the root is returned
        // on its own.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMbAnalyticBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout, and
        // findViewById returns null for an absent id, so bind relies on the layout holding all
        // five ids.
        return new ViewMbAnalyticBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.title_vmbang),
                (LinearLayout) rootView.findViewById(R.id.lay1_vmbang),
                (LinearLayout) rootView.findViewById(R.id.lay2_vmbang),
                (MaterialEditText) rootView.findViewById(R.id.text_content_vmbang),
                (ImageView) rootView.findViewById(R.id.icon_vmbang));
    }
}
