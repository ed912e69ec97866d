package by.st.bmobile.activities.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.beans.crypto.CertBean;
import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.items.common.TwoElementItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.balysv.materialripple.MaterialRippleLayout;

import app.core.AccountBean;
import app.core.BaseActivity;
import core.CertificateService;
import app.core.DateUtils;
import app.core.ItemAdapter;
import app.core.NetworkCallback;
import org.parceler.Parcels;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows one certificate as label/value rows and offers activation only for a certificate whose
 * status is "OK" and that is not active yet.
 */
public class CertificateDetailActivity extends BaseActivity {

    @BindView(R.id.ad_toolbar)
    Toolbar toolbar;
    @BindView(R.id.ad_recycler)
    RecyclerView recycler;
    @BindView(R.id.ad_error_text)
    TextView tvErrorText;

    @BindView(R.id.aat_next_container)
    MaterialRippleLayout vButtonContainer;

    /**
     * Parses the raw date strings of the bean using the COMMON pattern in GMT. Display uses the
     * HEADER_DATE pattern instead.
     */
    private DateFormat dateFormat = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);

    /**
     * The bean is wrapped under the key "cert", and onCreate unwraps it with the same key. Change
     * both together.
     */
    public static Intent createIntent(Context context, CertBean cert) {
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra("cert", Parcels.wrap(cert));
        return intent;
    }

    /**
     * Returns null when the text does not match the pattern, so each row shows "---" instead of
     * failing the screen.
     */
    private Date parseDate(final String dateString) {
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException ex) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_detail);
        initToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        setTitle(R.string.settings_certificate_detail_title);
        final CertBean cert =
                (CertBean) Parcels.unwrap(getIntent().getParcelableExtra("cert"));
        Log.d("CDA", cert.toString());

        final List items = new ArrayList<>();
        items.add(new TwoElementItem(getString(cert.getIsExternal() == 1 ?
                R.string.item_certificate_external : R.string.item_certificate), cert.getTextStatus()));
        final Date dateRequest = parseDate(cert.getDateRequest());
        items.add(new TwoElementItem(getString(R.string.cert_create_query_title),
                dateRequest != null ? DateUtils.formatDateWithPattern(dateRequest, BMobileDateFormat.HEADER_DATE.getFormat()) :
                        "---"));
        // Status is compared ignoring case. The abonent id, issue date and expiry date rows appear
        // only for "OK", so the row order is: type/status, request date, abonent id, open key id,
        // issue date, expiry date.
        if (cert.getStrStatus().equalsIgnoreCase("OK")) {
            items.add(new TwoElementItem(getString(R.string.cert_abonent_title), cert.getAbonentId()));
        }
        items.add(new TwoElementItem(getString(R.string.cert_open_key_id_title), cert.getOpenKeyId()));
        if (cert.getStrStatus().equalsIgnoreCase("OK")) {
            final Date dateCertIssue = parseDate(cert.getDateCertIssue());
            items.add(new TwoElementItem(getString(R.string.cert_open_title),
                    dateCertIssue != null ? DateUtils.formatDateWithPattern(dateCertIssue, BMobileDateFormat.HEADER_DATE.getFormat()) :
                            "---"));
        }
        if (cert.getStrStatus().equalsIgnoreCase("OK")) {
            final Date dateCertExp = parseDate(cert.getDateCertExp());
            items.add(new TwoElementItem(getString(R.string.cert_expared_title),
                    dateCertExp != null ? DateUtils.formatDateWithPattern(dateCertExp, BMobileDateFormat.HEADER_DATE.getFormat()) :
                            "---"));
        }

        final ItemAdapter itemAdapter = new ItemAdapter(this, items);
        recycler.setAdapter(itemAdapter);
        // The action is offered only for valid certificates that are not active yet
        vButtonContainer.setVisibility((cert.getStrStatus().equalsIgnoreCase("OK") && cert.getIsActive() != 1) ? View.VISIBLE : View.GONE);
        vButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress stays visible until the callback hides it, on both the error path and
                // the success path.
                getPresenter().setProgressVisible(true);
                CertificateService.getInstance().activateCertificate(CertificateDetailActivity.this, cert.getOpenKeyId(), new NetworkCallback<AccountBean>() {
                    @Override
                    public void onError(MBNetworkException networkException) {
                        getPresenter().setProgressVisible(false);
                        CertificateDetailActivity.this.showError(networkException);
                    }

                    @Override
                    public void onSuccess(AccountBean result) {
                        getPresenter().setProgressVisible(false);
                        // RESULT_OK makes the list screen reload, because it started this screen
                        // with request code 1. On error the screen stays open.
                        CertificateDetailActivity.this.setResult(RESULT_OK);
                        CertificateDetailActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Sends the title to the bound toolbar, so it must not run before setContentView has bound the
     * views.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        toolbar.setTitle(titleId);
    }
}
