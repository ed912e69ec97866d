/*
 * Shows the user's account statements in tabbed pages, loaded for the accounts and date range of
 * the current filter, and narrows them by a case-insensitive text search. onCreate builds the
 * toolbar and the search-and-filter menu. onStart runs the first load while no pager adapter
 * exists, and onFilterAccepted marks any request still in flight as cancelled before it reloads.
 * Each load fills the shared statements list. Both the load callback and the search listener
 * filter that list through matchStatements before handing the result to the pager adapter. The
 * screen registers with the session cache on its first resume and unregisters on destroy.
 */
package by.st.bmobile.activities.statement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import quavavel.MBAccount;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.beans.statements.StatementFilterBean;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.google.android.material.tabs.TabLayout;

import app.core.AccountQueries;
import app.core.BaseActivity;
import app.core.RuntimeMethodAnnotation;
import app.core.StatementCallback;
import app.core.StatementHelper;
import app.core.StatementPagerAdapter;
import app.core.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StatementHistoryActivity extends BaseActivity {

    @BindView(R.id.ash_toolbar) public Toolbar toolbar;
    @BindView(R.id.ash_toolbar_title) public TextView toolbarTitle;
    @BindView(R.id.ash_options_menu) public LinearLayout menuLayout;
    @BindView(R.id.ash_tabs) public TabLayout tabLayout;
    @BindView(R.id.ash_pager) public ViewPager pager;
    @BindView(R.id.ash_error) public TextView tvErrorView;

    /**
     * Callback of the latest load, kept so that a newly accepted filter can mark it cancelled and
     * drop it before the next load starts.
     */
    public StatementCallback<AccountStatementBean> pendingRequest;
    public SearchView searchView;
    public StatementFilterBean filter;
    /**
     * Full, unsearched result of the latest load: cleared when each load starts and filled in
     * onSuccess, so a search always runs against it rather than against what the pager shows.
     */
    public List<AccountStatementBean> statements = new ArrayList<>();
    public StatementPagerAdapter pagerAdapter;
    /**
     * Guards the session cache registration, so repeated onResume calls register only once and
     * onDestroy unregisters only what was registered.
     */
    public boolean registered;

    public static Intent createIntent(Context context) {
        return new Intent(context, StatementHistoryActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default filter is made only when none is set yet; onFilterAccepted replaces it later.
        if(filter == null){
            filter = StatementFilterBean.createDefaultFilter();
        }

        setContentView(R.layout.activity_statement_history);

        setupToolbar(toolbar, true, false, -1);
        setToolbarIconAndTitle(R.drawable.ic_arrow_back, R.string.statement_history_title);

        // createMenuView assigns searchView, so it must run before the query listener is attached
        // below, or that call would hit a null searchView.
        menuLayout.addView(createMenuView());
        attachOptionsMenu(menuLayout);

        searchView.setOnQueryTextListener(queryListener);

        pager.setClipToPadding(false);
        // Keeps two pages on each side of the current one alive while swiping.
        pager.setOffscreenPageLimit(2);
    }

    /**
     * Inflates the search-and-filter menu and restyles the SearchView's inner icons, text field
     * and underline through their support library ids. Its filter button opens
     * StatementFilterActivity with the current filter.
     */
    public final View createMenuView() {
        View v = View.inflate(this, R.layout.menu_search_filter, null);
        searchView = v.findViewById(R.id.ms_search);
        ((ImageView)searchView.findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search);
        ((ImageView)searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_search_clear);
        EditText etSearch = searchView.findViewById(R.id.search_src_text);
        etSearch.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobilePrimaryText));
        etSearch.setHintTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobilePrimaryText));
        etSearch.setHint(R.string.statement_history_search_hint);
        searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.ic_under_line);
        v.findViewById(R.id.ms_filter).setOnClickListener( view -> {
            startActivity(StatementFilterActivity.createIntent(StatementHistoryActivity.this, filter));

        });
        return v;
    }

    /**
     * Takes the filter chosen on the filter screen, cancels and forgets the previous callback so
     * it is not reused, then reloads with the new filter.
     */
    @RuntimeMethodAnnotation
    public void onFilterAccepted(StatementFilterBean filter) {
        this.filter = filter;
        if(pendingRequest != null) {
            pendingRequest.setCancelled(true);
            pendingRequest = null;
        }
        loadStatements();
    }

    @Override public void onStart() {
        super.onStart();
        // Only the first start loads; once the adapter exists, coming back to the screen keeps the
        // shown pages, and later reloads come from onFilterAccepted.
        if(pagerAdapter == null) {
            loadStatements();
        }
    }

    public final void loadStatements(){
        // With no logged-in user nothing is loaded, the progress indicator stays hidden and the
        // old list is kept.
        if(BMobileApp.requireInstance().requireUser() == null) return;

        showProgress(true);
        statements.clear();
        // With no account in the filter, all of the user's accounts are queried; otherwise only
        // the accounts found by the filter's account number.
        final List<MBAccount> accounts = filter.getAccount() == null ? AccountQueries.getAccountsForUser(this) : AccountQueries.findAccountsByNumber(this, filter.getAccount());
        pendingRequest = new StatementCallback<AccountStatementBean>() {
            @Override public void onSuccess(List<AccountStatementBean> data) {
                showProgress(false);
                tvErrorView.setVisibility(View.GONE);
                statements.addAll(data);

                // The current search text is reapplied to the fresh data, so a reload keeps the
                // user's query in effect.
                List<AccountStatementBean> appliedQuery = matchStatements(searchView.getQuery().toString());
                // The adapter and the tabs are built once; later loads only swap the items.
                if(pagerAdapter == null) {
                    pagerAdapter = new StatementPagerAdapter(getSupportFragmentManager(), StatementHistoryActivity.this, appliedQuery);
                    pager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(pager);
                }else {
                    pagerAdapter.setItems(appliedQuery);
                }
            }

            @Override public void onFailure(MBNetworkException e) {
                StatementHistoryActivity.this.showProgress(false);
                StatementHistoryActivity.this.showError(e);
                StatementHistoryActivity.this.showError(e.getMessage());
            }
        };
        // Requests statements for the chosen accounts between the filter's start and end dates and
        // reports back through pendingRequest.
        StatementHelper.loadStatementForAccounts(this, pendingRequest, accounts, filter.getStartDate(), filter.getEndDate());
    }

    public final void showError(@NonNull String message){
        tvErrorView.setVisibility(View.VISIBLE);
        tvErrorView.setText(message);
    }

    public void showProgress(boolean show){
        getPresenter().setProgressVisible(show);
    }

    @Override public void setTitle(@StringRes  int resID) {
        toolbarTitle.setText(resID);
    }

    /**
     * Session messages are shown in place of the toolbar title.
     */
    @Override public void onSessionMessage(String message) {
        toolbarTitle.setText(message);
    }

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView's default behaviour;
            // filtering happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // An empty query, or nothing loaded yet, shows the full list instead of searching.
            if(TextUtils.isEmpty(newText) || statements == null || statements.isEmpty()){
                if(pagerAdapter != null) {
                    pagerAdapter.setItems(statements);
                }
                return false;
            }
            applyQuery(newText);
            return false;
        }
    };

    public final void applyQuery(String text){
       if(pagerAdapter != null) {
           pagerAdapter.setItems(matchStatements(text));
       }
    }

    public final List<AccountStatementBean> matchStatements(String query){
        // Pattern.quote makes the query literal, so "a.b" matches only "a.b" and not "axb".
        // CASE_INSENSITIVE then lets "ABC" match "abc", though without UNICODE_CASE this folding
        // covers only ASCII letters.
        final String expr = Pattern.quote(query);
        final Pattern pattern = Pattern.compile(expr, Pattern.CASE_INSENSITIVE);
        List<AccountStatementBean> appliedQuery = new ArrayList<>(statements.size());

        for (AccountStatementBean statementBean : statements) {
            // A statement is kept if either of the two fields matches, and the result keeps the
            // load order.
            if(statementBean.matchesNazn(pattern) || statementBean.matchesContragentName(pattern)) {
                appliedQuery.add(statementBean);
            }
        }
        return appliedQuery;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back; the super call still runs for every item.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();
        if(!registered) {
            BMobileApp.requireInstance().getSessionCache().register(this);
            registered = true;
        }
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop the saved state so nothing of this screen is restored
        outState.clear();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(registered){
            BMobileApp.requireInstance().getSessionCache().unregister(this);
            registered = false;
        }
    }
}
