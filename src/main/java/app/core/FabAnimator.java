package app.core;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Animations of the floating action menu on the document screen.
 */
public class FabAnimator {

    private static final long TURN_DURATION = 200L;

    /**
     * Turns the main button half a turn once the given delay has passed, after its icon was
     * switched between "actions" and "close".
     */
    public static void animateFab(FloatingActionButton fab, long delay) {
        fab.animate().cancel();
        fab.animate().rotationBy(180f).setStartDelay(delay).setDuration(TURN_DURATION).start();
    }

    /**
     * Shows one action button and its label once the delay has passed, so the actions come up one
     * after another.
     */
    public static void showFab(final FloatingActionButton fab, long delay, final View label) {
        fab.postDelayed(new Runnable() {
            @Override
            public void run() {
                fab.show();
                label.setVisibility(View.VISIBLE);
            }
        }, delay);
    }
}
