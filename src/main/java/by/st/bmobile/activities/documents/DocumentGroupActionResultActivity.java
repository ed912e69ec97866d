/*
 * Shows the outcome of a group document action. The title gives how many documents succeeded out
 * of those selected, and a pager with a dot indicator shows result pages built from the error list
 * passed in the intent. Both factory methods store the action's ordinal and a wrapped error list.
 * createIntentWithDocs also adds the processed documents, which the title uses when the error list
 * carries no errors. The done button closes the screen.
 */
package by.st.bmobile.activities.documents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.BaseActivity;
import org.parceler.Parcels;
import app.core.ResultPagerAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DocumentGroupActionResultActivity extends BaseActivity {

    @BindView(R.id.adgar_title) public TextView tvTitle;
    @BindView(R.id.adgar_pager) public ViewPager vpDocGroupOperResult;
    @BindView(R.id.adgar_pager_indicator) public CircleIndicator pbIndicator;

    public DocumentAction action;

    public static Intent createIntentWithErrors(Context context, @NonNull DocumentActionErrorListBean errorListBean,
                                                DocumentAction eAction) {
        Intent intent = new Intent(context, DocumentGroupActionResultActivity.class);
        intent.putExtra("e_error_list", Parcels.wrap(errorListBean));
        intent.putExtra("e_action", eAction.ordinal());
        return intent;
    }

    public static Intent createIntentWithDocs(Context context, @NonNull List<DocumentBean> documentPool, @NonNull DocumentActionErrorListBean errorListBean,
                                              DocumentAction eAction) {
        Intent intent = new Intent(context, DocumentGroupActionResultActivity.class);
        intent.putExtra("e_docs_list", Parcels.wrap(documentPool));
        intent.putExtra("e_error_list", Parcels.wrap(errorListBean));
        intent.putExtra("e_action", eAction.ordinal());
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the layout is set, because getTitleText switches on it straight afterwards.
        action = DocumentAction.values()[getIntent().getIntExtra("e_action", 0)];

        setContentView(R.layout.activity_doc_group_action_result);
        tvTitle.setText(getTitleText());

        // Keeps up to ten pages on each side of the current one alive, so swiping back does not
        // rebuild result pages.
        vpDocGroupOperResult.setOffscreenPageLimit(10);
        vpDocGroupOperResult.setAdapter(new ResultPagerAdapter(getSupportFragmentManager(),
                (DocumentActionErrorListBean) Parcels.unwrap(getIntent().getParcelableExtra("e_error_list")),
                action));
        vpDocGroupOperResult.setCurrentItem(0);

        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        pbIndicator.setViewPager(vpDocGroupOperResult);
    }

    public final String getTitleText() {
        int format;

        switch (action) {
            case SIGN:
                format = R.string.doc_group_oper_title_sign_format;
                break;
            case SEND:
                format = R.string.doc_group_oper_title_send_format;
                break;
            case DELETE:
                format = R.string.doc_group_oper_title_del_format;
                break;
            case VISA:
                format = R.string.doc_group_oper_title_visa_format;
                break;
            case SIGN_SMS:
                format = R.string.doc_group_oper_title_sign_format_sms;
                break;
            default:
                format = -1;
                break;
        }

        // An action with no title format gets an empty title.
        if (format != -1) {
            // The total is the size of the selection that the selection screen stored in analytics
            // when its action button was pressed.
            int allDocType = BMobileApp.requireInstance().getAnalytics().getSelectedDocuments().size();
            DocumentActionErrorListBean docActionErrorBean = (DocumentActionErrorListBean) Parcels.unwrap(getIntent().getParcelableExtra("e_error_list"));
            if (docActionErrorBean == null || docActionErrorBean.getErrors() == null) {
                List<DocumentBean> documentBeans = (List<DocumentBean>) Parcels.unwrap(getIntent().getParcelableExtra("e_docs_list"));
                // Without errors, the count shown is the size of the documents extra; if that
                // extra is missing too, the title is empty.
                return (documentBeans != null) ? String.format(getString(format), documentBeans.size(), allDocType) : "";
            } else {
                // Succeeded equals the total minus the failed documents; for example, 5 selected
                // and 2 failed fills the format with 3 and 5.
                int selectedDocType = allDocType - AccountFormatter.getFailedDocuments(docActionErrorBean).size();
                return String.format(getString(format), selectedDocType, allDocType);
            }
        } else {
            return "";
        }
    }

    @OnClick(R.id.adgar_done_btn)
    public void doneBtnClick() {
        finish();
    }
}
