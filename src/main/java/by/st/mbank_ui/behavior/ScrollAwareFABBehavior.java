/*
 * Hides the floating action button while content scrolls forward and shows it again on backward
 * scrolling, reacting to nested scroll events that CoordinatorLayout dispatches. The two-argument
 * constructor lets the behavior be created from a layout attribute.
 */
package by.st.mbank_ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior
        extends FloatingActionButton.Behavior {

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes) {
        // Accepting every nested scroll, whatever the axes, makes the events reach onNestedScroll
        // below.
        return true;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent,
                                   @NonNull FloatingActionButton child, @NonNull View dependency) {
        // Declaring a RecyclerView sibling a dependency makes CoordinatorLayout lay the button out
        // after it and report that view's changes to this behavior.
        if (dependency instanceof RecyclerView)
            return true;

        return false;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only consumed vertical distance decides. For example, dyConsumed 12 with a visible
        // button hides it, dyConsumed -8 with a hidden button shows it, and 0 does nothing.
        if (dyConsumed > 0) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            if (child.getVisibility() == View.VISIBLE) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);

                        // Setting INVISIBLE instead of the default GONE keeps the button receiving
                        // nested scroll callbacks, since CoordinatorLayout skips GONE children;
                        // without this, the show branch could never run.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else if (dyConsumed < 0) {
            // User scrolled up and the FAB is currently hidden -> show the FAB
            if (child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }
}
