package app.core;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * List item whose @BindView fields are looked up in its view by ButterKnife when the view
 * receives the item.
 */
public abstract class BindableItem implements ListItem {

    @Override
    public void init(Context context, View view) {
        ButterKnife.bind(this, view);
    }
}
