/*
 * Shows one bank news item: its header, its formatted creation date and its HTML body in a web
 * view. The item travels as a Parceler-wrapped extra under the key news_bean, written by newIntent
 * and read back in onCreate. The screen stays registered with the session cache from creation
 * until destruction.
 */
package by.st.bmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.news.BankNewsBean;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.DateUtils;
import org.parceler.Parcels;
import app.core.SplashActivityMarker;

import java.io.File;

public class NewsDetailsActivity extends BaseActivity implements SplashActivityMarker {

    @BindView(R.id.amdn_toolbar) public Toolbar toolbar;
    @BindView(R.id.amdn_header) public TextView tvHeader;
    @BindView(R.id.amdn_date) public TextView tvDate;
    @BindView(R.id.amdn_content) public WebView wvContent;

    public File cacheFile = null;

    public BankNewsBean news;

    public static Intent newIntent(@NonNull Context context, @NonNull BankNewsBean bean) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("news_bean", Parcels.wrap(bean));
        return intent;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so this screen stays registered for its whole
        // lifetime rather than only while resumed.
        BMobileApp.requireInstance().getSessionCache().register(this);

        setContentView(R.layout.activity_news_details);

        initToolbar(toolbar, true, false, R.drawable.ic_arrow_back);

        news = (BankNewsBean) Parcels.unwrap(getIntent().getParcelableExtra("news_bean"));

        tvHeader.setText(news.getHeader());
        tvDate.setText(DateUtils.formatDate(news.getDateTimeCreate()));

        wvContent.getSettings().setAppCacheEnabled(true);
        wvContent.getSettings().setLoadsImagesAutomatically(true);
        wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        String webViewMime = "text/html";
        String webViewEncoding = "UTF-8";
        // The style is prepended to the body so that images keep their aspect ratio and never grow
        // wider than the web view.
        String style = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
        // The base URL and the history URL are the same address, so relative links and image paths
        // in the body resolve against it.
        wvContent.loadDataWithBaseURL("https://www.bank.example/", style
                + news.getContent(), webViewMime, webViewEncoding, "https://www.bank.example/");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow acts like back; super still runs afterwards and its result is
            // returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
