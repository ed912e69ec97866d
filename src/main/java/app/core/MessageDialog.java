/*
 * Wraps a MaterialDialog that the constructor builds once, with theme colours, a message, a
 * positive button and an optional title and negative button. The dialog cannot be cancelled with
 * back or an outside tap. The positive button runs the optional positive action and then dismisses
 * the dialog. The negative callback is attached only when a negative action exists. Every
 * constructor funnels into the seven-argument one, and the ones that take resource ids resolve
 * those strings first.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import by.st.vtb.business.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MessageDialog {

    public final Context context;
    /**
     * This is built during construction, so show and isShowing can rely on it once the constructor
     * returns.
     */
    public MaterialDialog dialog;
    public Callback3 positiveAction;
    public Callback3 negativeAction;

    public MessageDialog(@NonNull Context context, @NonNull String text) {
        this(context, text, null, null, null, null, null);
    }

    public MessageDialog(@NonNull Context context, @NonNull String text, @Nullable Callback3 positiveAction) {
        this(context, text, positiveAction, null, null, null, null);
    }

    public MessageDialog(@NonNull Context context, @NonNull String message, @Nullable String positiveText, String title) {
        this(context, message, null, positiveText, null, null, title);
    }

    public MessageDialog(@NonNull Context context, @NonNull String text, @Nullable Callback3 positiveAction, @Nullable String positiveText, @Nullable Callback3 negativeAction,
                         @Nullable String negativeText, @Nullable String title) {
        this.context = context;
        // The actions must be stored before buildDialog runs, because buildDialog reads
        // negativeAction to decide whether to attach the negative callback.
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;

        buildDialog(text, positiveText, negativeText, title);
    }

    public MessageDialog(@NonNull Context context, @StringRes int messageRes) {
        this(context, context.getString(messageRes), null, null, null, null, null);
    }

    public MessageDialog(@NonNull Context context, @NonNull String text, @Nullable Callback3 positiveAction, @StringRes int titleRes) {
        this(context, text, positiveAction, null, null, null, context.getString(titleRes));
    }

    public MessageDialog(@NonNull Context context, @StringRes int messageRes, @StringRes int titleRes) {
        this(context, context.getString(messageRes), null, null, null, null, context.getString(titleRes));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void buildDialog(@NonNull String text, @Nullable String positiveText, @Nullable String negativeText, @Nullable String title) {
        // With no positive text given, the button uses the platform's OK string.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).content(text)
                .positiveText(positiveText != null ? positiveText : context.getString(android.R.string.ok))
                .cancelable(false)
                .contentColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileStrongText))
                .backgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground))
                .positiveColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileStrongText))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MessageDialog.this.invokePositive();
                        MessageDialog.this.dismiss();
                    }
                });
        // The title and the negative text are applied only when given.
        if (title != null) {
            builder.title(title).titleColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileStrongText));
        }
        if (negativeText != null) {
            builder.negativeText(negativeText).negativeColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileInactiveText));
        }
        // The callback depends on negativeAction, not negativeText, so the button's label and its
        // action are set independently.
        if (negativeAction != null) {
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    MessageDialog.this.invokeNegative();
                }
            });
        }
        dialog = builder.build();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * This does nothing when no negative action was given, and invokePositive below does the same
     * for the positive action.
     */
    public final void invokeNegative() {
        if (negativeAction != null) {
            negativeAction.run();
        }
    }

    public final void invokePositive() {
        if (positiveAction != null) {
            positiveAction.run();
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shows the dialog with the title it was built with; the same as show.
     */
    public void showWithTitle() {
        dialog.show();
    }

    /**
     * showDialog and display behave exactly like show.
     */
    public void showDialog() {
        dialog.show();
    }

    public void display() {
        dialog.show();
    }

    public void showIfActive() {
        // The dialog shows when the context is not a BaseActivity, or when it is one and reports
        // itself visible. Otherwise the call is dropped, not deferred.
        if (!(context instanceof BaseActivity) || ((BaseActivity) context).isVisible()) {
            dialog.show();
        }
    }

    public void showSafely() {
        try {
            // Any exception thrown by show is swallowed, so the dialog may simply not appear.
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
