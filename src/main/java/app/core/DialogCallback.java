package app.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A dialog with its own content layout and up to three buttons. A button click calls one of the
 * click methods, which subclasses override; the dialog never closes by itself on a click, so each
 * subclass dismisses it when its input is done.
 *
 * The form with a title resource has a positive button (onPositiveClick) and a negative button
 * (onNegativeClick). The forms with a title text have a confirm button (onConfirmClick), a close
 * button (onPositiveClick) and, when given, an extra button (onNegativeClick). A button text of
 * -1 leaves its button out.
 */
public class DialogCallback {

    public final Context context;
    public final MaterialDialog dialog;

    public DialogCallback(Context context, @LayoutRes int layoutRes, @StringRes int titleRes,
                          @StringRes int positiveRes, @StringRes int negativeRes, boolean cancelable) {
        this.context = context;
        MaterialDialog.Builder builder = newBuilder(layoutRes, cancelable).title(titleRes);
        if (positiveRes != -1) {
            builder.positiveText(positiveRes).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DialogCallback.this.onPositiveClick();
                }
            });
        }
        if (negativeRes != -1) {
            builder.negativeText(negativeRes).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DialogCallback.this.onNegativeClick();
                }
            });
        }
        this.dialog = builder.build();
    }

    public DialogCallback(Context context, @LayoutRes int layoutRes, String title,
                          @StringRes int confirmRes, @StringRes int closeRes, boolean cancelable) {
        this(context, layoutRes, title, confirmRes, closeRes, -1, cancelable);
    }

    public DialogCallback(Context context, @LayoutRes int layoutRes, String title,
                          @StringRes int confirmRes, @StringRes int closeRes, @StringRes int extraRes,
                          boolean cancelable) {
        this.context = context;
        MaterialDialog.Builder builder = newBuilder(layoutRes, cancelable).title(title);
        if (confirmRes != -1) {
            builder.positiveText(confirmRes).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DialogCallback.this.onConfirmClick();
                }
            });
        }
        if (closeRes != -1) {
            builder.negativeText(closeRes).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DialogCallback.this.onPositiveClick();
                }
            });
        }
        if (extraRes != -1) {
            builder.neutralText(extraRes).onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DialogCallback.this.onNegativeClick();
                }
            });
        }
        this.dialog = builder.build();
    }

    private MaterialDialog.Builder newBuilder(@LayoutRes int layoutRes, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .customView(layoutRes, false)
                .autoDismiss(false)
                .cancelable(cancelable);
    }

    /**
     * The view inflated from the content layout.
     */
    public View getContentView() {
        return dialog.getCustomView();
    }

    public View getView() {
        return getContentView();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void onPositiveClick() {
    }

    public void onNegativeClick() {
    }

    public void onConfirmClick() {
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void close() {
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }

    public void onCancel() {
        dismiss();
    }
}
