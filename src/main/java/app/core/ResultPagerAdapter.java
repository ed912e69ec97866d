package app.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.fragments.documents.DocumentGroupOperResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page for each document of the group action, in the order they were selected: the error the
 * server gave for the document, or the success page when it gave none.
 */
public class ResultPagerAdapter extends FragmentStatePagerAdapter {

    private final List<DocumentBean> documents;
    private final DocumentActionErrorListBean errors;
    private final DocumentAction action;

    public ResultPagerAdapter(@NonNull FragmentManager fm, DocumentActionErrorListBean errors, DocumentAction action) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        List<DocumentBean> selected = BMobileApp.requireInstance().getAnalytics().getSelectedDocuments();
        this.documents = selected != null ? selected : new ArrayList<DocumentBean>();
        this.errors = errors;
        this.action = action;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DocumentBean document = documents.get(position);
        return DocumentGroupOperResultFragment.newInstance(document, action, findError(errors, document.getId()));
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    /**
     * The error whose id is the document's id, or null when the action went through.
     */
    public static DocumentActionErrorListBean.DocumentError findError(DocumentActionErrorListBean errors, long documentId) {
        if (errors == null || errors.getErrors() == null) {
            return null;
        }
        for (DocumentActionErrorListBean.DocumentError error : errors.getErrors()) {
            if (error.getId() == documentId) {
                return error;
            }
        }
        return null;
    }
}
