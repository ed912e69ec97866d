package by.st.bmobile.activities.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import by.st.bmobile.activities.base.DictionaryWithSwipeActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountBean;
import core.CertificateItem;
import core.CertificateService;
import core.CertificatesResponse;
import app.core.DocumentListItem;
import app.core.ListItem;
import app.core.NetworkCallback;
import app.core.ViewBinder;

import java.util.List;

/**
 * Lists certificates. The add screen and the detail screen share request code 1, and a RESULT_OK
 * from either one reloads the list.
 */
public class CertificationsActivity extends DictionaryWithSwipeActivity {

    /**
     * Empties the adapter so old rows do not stay on screen while the reload runs.
     */
    private static void refreshList(final CertificationsActivity activity) {
        activity.clearAdapter();
    }

    private static void showCertificates(final CertificationsActivity activity, final List items) {
        activity.showResults(items);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CertificationsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_certificates_title);
        setErrorText(getString(R.string.cert_load_message_empty_list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.certifications_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.da_action_add_cert:
                // Uses the same request code 1 as the detail screen, and onActivityResult relies
                // on that.
                startActivityForResult(LoadCertificateActivity.createIntent(this), 1);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public List<DocumentListItem> filterItems(List<DocumentListItem> dictionaries, String query) {
        return null;
    }

    @Override
    public void loadData() {
        // Both callbacks hide the progress that is shown here.
        getPresenter().setProgressVisible(true);
        CertificateService.getInstance().loadCertificates(this, new NetworkCallback<CertificatesResponse>() {
            @Override
            public void onError(MBNetworkException networkException) {
                getPresenter().setProgressVisible(false);
                CertificationsActivity.this.showError(networkException);
            }

            @Override
            public void onSuccess(CertificatesResponse result) {
                getPresenter().setProgressVisible(false);
                CertificationsActivity.showCertificates(CertificationsActivity.this,
                        CertificateItem.createItems(result.getCertificates(), new ViewBinder() {
                            @Override
                            public void bind(ListItem item, View view) {
                                if (item instanceof CertificateItem) {
                                    getPresenter().setProgressVisible(true);
                                    CertificateService.getInstance().activateCertificate(CertificationsActivity.this, ((CertificateItem) item).getCertificate().getOpenKeyId(), new NetworkCallback<AccountBean>() {
                                        @Override
                                        public void onError(MBNetworkException networkException) {
                                            getPresenter().setProgressVisible(false);
                                            CertificationsActivity.this.showError(networkException);
                                        }

                                        @Override
                                        public void onSuccess(AccountBean result) {
                                            getPresenter().setProgressVisible(false);
                                            // After activation the list is cleared and then
                                            // fetched again, so the new active state comes from
                                            // the server.
                                            CertificationsActivity.refreshList(CertificationsActivity.this);
                                            CertificationsActivity.this.loadData();
                                        }
                                    });
                                }
                            }
                        }));
            }
        });
    }

    @Override
    public void onItemClick(ListItem item) {
        if (item instanceof CertificateItem) {
            startActivityForResult(CertificateDetailActivity.createIntent(this, ((CertificateItem) item).getCertificate()), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK. A screen that was cancelled or closed with an error leaves
        // the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
