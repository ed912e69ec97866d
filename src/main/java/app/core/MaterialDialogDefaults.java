/*
 * Holds one process-wide set of appearance defaults for material dialogs: colors, color state
 * lists, a background drawable, icon and control drawable resources, and gravities. Colors and
 * resource ids start at 0 and object references at null; callers read and write the public fields
 * directly on the shared instance.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.afollestad.materialdialogs.GravityEnum;

public class MaterialDialogDefaults {

    public boolean dark = false;

    @ColorInt public int titleColor = 0;

    @ColorInt public int contentColor = 0;

    public ColorStateList positiveColors = null;
    public ColorStateList neutralColors = null;
    public ColorStateList negativeColors = null;

    @ColorInt public int widgetColor = 0;

    @ColorInt public int dividerColor = 0;

    public Drawable backgroundDrawable = null;

    @ColorInt public int linkColor = 0;

    @ColorInt public int itemColor = 0;

    public ColorStateList buttonColors = null;

    @DrawableRes public int defaultIconRes = 0;

    @DrawableRes public int dialogIconRes = 0;

    @DrawableRes public int buttonIconRes = 0;

    @DrawableRes public int checkboxRes = 0;

    @DrawableRes public int radioRes = 0;

    /**
     * Title, content, list items and input start-aligned; only the buttons default to the end.
     */
    public GravityEnum titleGravity = GravityEnum.START;

    public GravityEnum contentGravity = GravityEnum.START;

    public GravityEnum buttonsGravity = GravityEnum.END;

    public GravityEnum itemsGravity = GravityEnum.START;

    public GravityEnum inputGravity = GravityEnum.START;

    /**
     * Created on the first getDefault or getInstance(true) and null before that; being public and
     * mutable, it can also be replaced or cleared directly.
     */
    public static MaterialDialogDefaults INSTANCE;

    public MaterialDialogDefaults() {}

    public static MaterialDialogDefaults getDefault() {
        return getInstance(true);
    }

    /**
     * With create false this only returns the current instance, which may be null, and never
     * creates one.
     */
    public static MaterialDialogDefaults getInstance(boolean create) {
        if (INSTANCE == null && create) {
            INSTANCE = new MaterialDialogDefaults();
        }
        return INSTANCE;
    }
}
