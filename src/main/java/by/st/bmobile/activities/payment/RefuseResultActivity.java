/*
 * Shows the outcome of a refuse action. createIntent packs the success flag, title, status, error
 * code and message into extras, and onCreate reads them back into fields before calling
 * showResult. showResult picks the icon and colors in three ways: success, non-fatal error or
 * other error. On success it also posts a PaymentResultEvent and deactivates the presenter. The
 * done button and the back key both go to the main screen; the document button opens a document by
 * the e_ic extra and is hidden when that id is not positive.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.PaymentResultEvent;
import app.core.ThemeAttrs;

public class RefuseResultActivity extends BaseActivity
{
    @BindView(R.id.apr_icon) public ImageView vSendIcon;
    @BindView(R.id.apr_status) public TextView vStatus;
    @BindView(R.id.apr_result)
    public TextView vResultMessage;
    @BindView(R.id.apr_title)
    public TextView title;
    public String status;
    public String message;
    public int errorCode;
    public boolean isSuccess;

    /**
     * e_ic is not set here, so an Intent built only by this method reads -1 in onCreate, and the
     * document button is hidden.
     */
    public static Intent createIntent(Context context, boolean isSuccess, String title,String status, int errorCode, String message)
    {
        Intent intent = new Intent(context, RefuseResultActivity.class);
        intent.putExtra("e_message", message);
        intent.putExtra("e_status", status);
        intent.putExtra("e_is_success", isSuccess);
        intent.putExtra("e_error_code", errorCode);
        intent.putExtra("toolbarTitle", title);

        return intent;
    }

    // ------------------------------- Inner logic ------------------------------

    public final void showResult()
    {
        // Success notifies the session cache through a PaymentResultEvent and switches the
        // presenter off before the views are styled.
        if(isSuccess)
        {
            BMobileApp.requireInstance()
                    .getSessionCache()
                    .post(new PaymentResultEvent());

            getPresenter().setActive(false);
            vSendIcon.setImageResource(R.drawable.ic_doc_action_ok);
            vStatus.setTextColor(ContextCompat.getColor(this, R.color.vtb_charcoal_grey));
            vStatus.setTypeface(Typeface.DEFAULT_BOLD);
            vStatus.setText(status);
            vResultMessage.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileStrongText));
            vResultMessage.setText(message);
        }
        else
        {
            // The error code from the extras decides the icon and status color; onCreate defaults
            // it to 0 when the extra is missing.
            if(isErrorNotFatal(errorCode))
            {
                vSendIcon.setImageResource(R.drawable.ic_doc_action_ser_error);
                vStatus.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileNegative));
                vStatus.setText(status);
                vResultMessage.setText(message);
            }
            else
            {
                vSendIcon.setImageResource(R.drawable.ic_doc_action_req_error);
                vStatus.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileDocActionErrText));
                vStatus.setText(status);
                vResultMessage.setText(message);
            }

            // Both failure branches share this message color, set after the branch.
            vResultMessage.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileInactiveText));
        }
    }


    // -----------------------------  Override callbacks ------------------------------

    @Override
    public void onBackPressed()
    {
        // Back behaves exactly like the done button: it returns to the main screen rather than to
        // the previous activity.
        doneClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_result);
        // The fields must be filled before showResult, which reads them; missing boolean and int
        // extras default to false and 0.
        isSuccess = getIntent().getBooleanExtra("e_is_success", false);

        status = getIntent().getStringExtra("e_status");
        message = getIntent().getStringExtra("e_message");
        errorCode = getIntent().getIntExtra("e_error_code", 0);
        showResult();

        // no document to open: hide that button and restyle the remaining one
        if (getIntent().getLongExtra("e_ic", -1) <=0) {
            findViewById(R.id.apr_to_doc_btn).setVisibility(View.GONE);
            ((Button)findViewById(R.id.apr_btn_next_style)).setTextColor(Color.WHITE);
            ((Button)findViewById(R.id.apr_btn_next_style)).setBackgroundResource(R.drawable.enter_bank_btn_shape);
        }
        // The toolbarTitle extra is shown in the title TextView, not in a Toolbar.
        String toolbarTitle = getIntent().getExtras().getString("toolbarTitle");
        title.setText(toolbarTitle);
    }

    // ---------------------------- Click callbacks ---------------------------

    @OnClick(R.id.apr_done_btn)
    public void doneClick()
    {
        // Opens the main screen first, then closes this activity.
        startActivity(MainContentActivity.createIntent(this));
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.apr_to_doc_btn)
    public void toDocClick()
    {
        // The id is read before doneClick finishes the activity; the details screen is started
        // after the main screen.
        long ic = getIntent().getLongExtra("e_ic", -1);
        doneClick();
        startActivity(DocumentDetailsActivity.createIntentForId(this, ic));
    }
}
