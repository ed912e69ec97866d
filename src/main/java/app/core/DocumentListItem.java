package app.core;

import android.view.View;

/**
 * A row of the swipe lists (ItemAdapter2): clicks go to the main content view, and the actions
 * view's width is how far the row opens.
 */
public interface DocumentListItem extends ListItem {

    View getMainContentView();

    View getActionsView();
}
