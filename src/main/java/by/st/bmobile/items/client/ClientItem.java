/*
 * Shows one client account in a list row and loads today's balance for it. A client with no saved
 * password is shown with a warning and no request unless skipAuth is set. Otherwise a progress
 * view shows, and if a password is stored and mode is 0 the client logs in first, then
 * fetchBalance runs with the user that login returned; in all other cases it runs with the stored
 * client. Each pending request's callback is kept in a field that is cleared when it finishes,
 * which lets reload cancel whichever request is still in flight.
 */
package by.st.bmobile.items.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quavavel.MBUser;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AcodeApi;
import app.core.AmountFormatter2;
import app.core.BalanceResult;
import app.core.BindableItem;
import app.core.LoadCallback;
import app.core.StatementHelper;

import java.util.Calendar;
import java.util.Date;

public class ClientItem extends BindableItem {
    public MBUser client;
    public Context context;
    /**
     * Only mode 0 performs a login before the balance request; any other value goes straight to
     * fetchBalance.
     */
    public int mode;
    /**
     * Set only after a successful balance load and never reset by this class.
     */
    public boolean amountLoaded = false;
    public boolean skipAuth;

    public ClientItem(MBUser client, int mode, boolean skipAuth) {
        this.client = client;
        this.mode = mode;
        this.skipAuth = skipAuth;
    }

    @BindView(R.id.ic_company_name) public TextView companyNameText;
    @BindView(R.id.ic_company_amount) public TextView companyAmount;
    @BindView(R.id.ic_logo) public ImageView logo;
    @BindView(R.id.ic_company_amount_container) public View companyAmountContainer;
    @BindView(R.id.ic_error_text) public TextView error;
    @BindView(R.id.ic_error_container) public View errorContainer;
    @BindView(R.id.ic_company_login) public TextView companyDoc;
    @BindView(R.id.ic_progress) public View vProgress;
    @BindView(R.id.ic_client_info_view) public View vClientView;

    /**
     * Non-null from the start of a login call until it succeeds or fails, unless reload cancelled
     * it first.
     */
    public LoadCallback<MBUser> userCallback;
    /**
     * Non-null from the start of a balance request until it succeeds or fails, unless reload
     * cancelled it first.
     */
    public LoadCallback<BalanceResult> balanceCallback;

    @Override
    public int getLayoutId() {
        return R.layout.item_client;
    }

    @Override
    public void bind(final Context ctx, View v) {
        // The context is kept for reload, which needs it to close the session.
        context = ctx;
        companyNameText.setAlpha(0.6f);
        companyNameText.setText(client.getClientName());
        companyDoc.setText(client.getLogin());
        // The info view stays hidden until a login error or a successful balance load shows it; a
        // balance error leaves it hidden.
        vClientView.setVisibility(View.GONE);
        // The warning state is final for this bind: no login or balance request is started.
        if (!client.getIsPasswordSaved() && !skipAuth) {
            logo.setImageResource(R.drawable.enter_warning_ic);
            errorContainer.setVisibility(View.VISIBLE);
            companyAmountContainer.setVisibility(View.GONE);
            vClientView.setVisibility(View.VISIBLE);
        } else {
            errorContainer.setVisibility(View.GONE);
            companyAmountContainer.setVisibility(View.VISIBLE);
            logo.setImageResource(R.drawable.ic_vtb_requisites);
            setProgressVisible(true);
            if (!TextUtils.isEmpty(client.getPassword())) {
                if (mode == 0) {
                    // The callback is stored in the same expression that starts the login, so
                    // reload can cancel it while the call is pending.
                    AcodeApi.login(ctx, userCallback = new LoadCallback<MBUser>() {
                        @Override
                        public void onError(MBNetworkException e) {
                            // A cancelled callback returns at once, so a late reply after reload
                            // does not change the row.
                            if (isCancelled()) return;
                            userCallback = null;
                            setProgressVisible(false);
                            error.setText(e.getMessage());
                            logo.setImageResource(R.drawable.enter_warning_ic);
                            errorContainer.setVisibility(View.VISIBLE);
                            companyAmountContainer.setVisibility(View.GONE);
                            vClientView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(MBUser result) {
                            if (isCancelled()) return;
                            userCallback = null;
                            // The balance is loaded for the user returned by login, not for the
                            // stored client.
                            fetchBalance(ctx, result);
                        }
                    }, client.getLogin(), client.getPassword(), client.getMBUserList().getLoginLockType(), client.getIsPasswordSaved());
                } else {
                    fetchBalance(ctx, client);
                }
            } else {
                fetchBalance(ctx, client);
            }
        }
    }

    // Cancels a pending request; the session is closed unless only the login was still pending.
    public void reload() {
        if (balanceCallback != null) {
            // Cancelling only makes the callback ignore its reply; the field keeps the cancelled
            // callback, so a later reload takes this same branch again.
            balanceCallback.setCancelled(true);
            AcodeApi.closeSession(context, client);
        } else if (userCallback != null){
            userCallback.setCancelled(true);
        } else {
            AcodeApi.closeSession(context, client);
        }
    }

    public MBUser getClient() {
        return client;
    }

    public boolean isAmountLoaded() {
        return amountLoaded;
    }

    public boolean isProgressVisible() {
        // The answer comes from the progress view itself, so it only has meaning once the views
        // are bound.
        return vProgress.getVisibility() == View.VISIBLE;
    }

    // Loads the client's balance for the current day (00:00:00 to 23:59:59).
    public final void fetchBalance(Context ctx, MBUser client) {
        // Milliseconds are not reset, so both ends keep the current millisecond value, for example
        // 00:00:00.437 to 23:59:59.437.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        // Cloning after the end time is set gives the start the same day, with only the time
        // fields changed.
        Calendar startCalendar = (Calendar) endCalendar.clone();
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        Date dateEnd = endCalendar.getTime();
        Date dateStart = startCalendar.getTime();
        balanceCallback = new LoadCallback<BalanceResult>() {
            @Override
            public void onError(MBNetworkException e) {
                if (isCancelled()) return;
                balanceCallback = null;
                // On error only the progress view is hidden; no error text is shown and the amount
                // text is left as it was.
                setProgressVisible(false);
            }

            @Override
            public void onSuccess(BalanceResult result) {
                if (isCancelled()) return;
                balanceCallback = null;
                setProgressVisible(false);
                // The amount is written by AmountFormatter2 with the arguments 2 and 2, followed
                // by the BYN currency code.
                companyAmount.setText(String.format("%s %s", AmountFormatter2.format(result.getAmount(), 2, 2), Iso.BYN));
                vClientView.setVisibility(View.VISIBLE);
                amountLoaded = true;
            }
        };
        StatementHelper.loadStatement(ctx, balanceCallback, client, dateStart, dateEnd);
    }

    public void setProgressVisible(boolean visible) {
        vProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
