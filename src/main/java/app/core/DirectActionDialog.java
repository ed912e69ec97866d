package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

/**
 * Asks to confirm one action on one document, naming the document as its render words it; the
 * callback runs only on the positive button.
 */
public class DirectActionDialog extends MessageDialog {

    public DirectActionDialog(@NonNull Context context, @NonNull DocumentBean document,
                              @NonNull DocumentAction action, @NonNull Callback3 callback) {
        super(context, RenderManager.getRender(document).buildDialogMessage(), callback,
                context.getString(R.string.salary_contract_dialog_positive), null,
                context.getString(R.string.bmobile_cancel), DocumentActionDialog2.getTitle(context, action));
    }
}
