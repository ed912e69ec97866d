package app.core;

import by.st.bmobile.enumes.documents.DocumentAction;

/**
 * Posted on the session cache after an action on documents succeeded, so that the screens
 * showing them reload.
 */
public class DocumentActionEvent {
    private final DocumentAction action;

    public DocumentActionEvent(DocumentAction action) {
        this.action = action;
    }

    public DocumentAction getAction() {
        return action;
    }
}
