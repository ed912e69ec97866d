/*
 * Shows the bank's requisites and lets the user copy them or share them by mail. Long-pressing any
 * of the three requisite views copies a five-line text to the clipboard, vibrates briefly and
 * shows a toast. The toolbar share action sends a mail through MailSender. Two deprecated buttons
 * either dial a bank number picked from a bottom sheet or compose a mail with device info.
 * onActivityCreated adds the share action to the host toolbar and renders the linked site text;
 * onDestroyView clears those toolbar actions again.
 */
package by.st.bmobile.fragments.requisites;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import by.st.bmobile.activities.BankRequisitesActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.items.common.OneLineItem;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.BaseFragment;
import app.core.ListItem;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.MailBodyBuilder;
import app.core.MailSender;
import app.core.MessageDialog;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BankRequisitesFragment extends BaseFragment {
    
    /**
     * Class name used as the fragment's tag.
     */
    public static final String TAG = BankRequisitesFragment.class.getName();
    
    @BindView(R.id.fbr_go_bank_site)
    public TextView messTwo;

    @BindView(R.id.fbr_bank_oper_layout)
    public View vBankOperLayout;

    /**
     * Created with the fragment and added to the host toolbar in onActivityCreated; tapping it
     * runs sendRequisitesByMail.
     */
    public ToolbarAction shareMenuItem = new ToolbarAction(R.drawable.ic_share, view -> sendRequisitesByMail());
    /**
     * Holds the bank-number sheet only while it is open; the dismiss listener resets it to null.
     */
    public BottomSheetDialog bottomSheetDialog;
    
    public static BankRequisitesFragment newInstance() {
        return new BankRequisitesFragment();
    }

    /**
     * Needs an attached activity to reach the clipboard service. The page title string is the
     * clip's label, and only the clipboard's primary clip is replaced.
     */
    public final void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(getString(R.string.enter_bank_requisites), text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Builds five newline-separated lines with no trailing newline: two plain requisite lines,
     * then the UNP, BIK and SWIFT lines, each as a label and a value joined by two spaces.
     */
    public final String buildRequisitesText() {
        return getString(R.string.bank_requisites1) + "\n" +
               getString(R.string.bank_requisites2) + "\n" +
               getString(R.string.bank_requisites_unp_sub) + "  " + getString(R.string.bank_requisites_unp) + "\n" +
               getString(R.string.bank_requisites_bik_sub) + "  " + getString(R.string.bank_requisites_bik) + "\n" +
               getString(R.string.bank_requisites_swift_sub) + "  " + getString(R.string.bank_requisites_swift);
    }

    /**
     * Sets a back-arrow toolbar titled with the bank requisites string; the final flag is passed
     * through to the base fragment's configureToolbar.
     */
    public final void setupToolbar() {
        configureToolbar(R.drawable.ic_arrow_back, R.string.enter_bank_requisites, true);
    }

    @Deprecated
    public final void showBankNumbersDialog() {
        // Each call creates a new sheet and overwrites the field.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        View bottomLayout = getLayoutInflater().inflate(R.layout.bottom_recycler, null);
        RecyclerView bankNumbersRecycler = bottomLayout.findViewById(R.id.bc_recycler);

        bankNumbersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        List<ListItem> items = new ArrayList<>();
        // Adds one single-line row for each entry in the bank_numbers_list string array, in array
        // order.
        for (String number : getResources().getStringArray(R.array.bank_numbers_list)) {
            items.add(new OneLineItem(number));
        }

        bankNumbersRecycler.setAdapter(new ItemAdapter(getActivity(), items, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                // The sheet is dismissed before the dialer starts, which also nulls the field
                // through the dismiss listener.
                bottomSheetDialog.dismiss();
                // The chosen row's text is inserted into the call-number format string, and the
                // result is parsed as the URI. ACTION_DIAL only opens a dialer with the number
                // filled in; it does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.enter_info_call_number_format, ((OneLineItem)item).getText())));
                
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app handles the dial intent, instead of letting the
                    // exception crash the screen.
                    Toast.makeText(getActivity(), R.string.enter_info_call_bank_number_error, Toast.LENGTH_SHORT).show();
                }
            }
        }));

        bottomSheetDialog.setContentView(bottomLayout);
        bottomSheetDialog.show();
        // The listener is attached after show() and clears the field on dismissal, so a later call
        // starts again from null.
        bottomSheetDialog.setOnDismissListener(dialog -> bottomSheetDialog = null);
    }

    public final void sendRequisitesByMail() {
        // Only the first two requisite strings are formatted into the send-content template. The
        // UNP, BIK and SWIFT lines that the clipboard text carries are not included.
        String body = getString(R.string.bank_requisites_send_content,
                getString(R.string.bank_requisites1), getString(R.string.bank_requisites2));
        MailSender.send(getBaseActivity(), body, R.string.account_requisites_send_header);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_requisites, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        setupToolbar();

        // Both host activities hide the bank-operations layout. Under any other host, the layout
        // keeps the visibility set in the layout file.
        if (getBaseActivity() instanceof BankRequisitesActivity) {
            vBankOperLayout.setVisibility(View.GONE);
        } else if (getBaseActivity() instanceof MainContentActivity) {
            vBankOperLayout.setVisibility(View.GONE);
        }

        getBaseActivity().addToolbarAction(shareMenuItem);
        // On API 24 and later, the two-argument fromHtml with legacy mode is used; older releases
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messTwo.setText(Html.fromHtml(getString(R.string.bank_requisites_go_bank_site), Html.FROM_HTML_MODE_LEGACY));
        } else {
            messTwo.setText(Html.fromHtml(getString(R.string.bank_requisites_go_bank_site)));
        }
        messTwo.setClickable(true);
        // Without a LinkMovementMethod, the links parsed from the HTML would be displayed but
        // would not react to taps.
        messTwo.setMovementMethod(LinkMovementMethod.getInstance());
        
        messTwo.setLinkTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.bmobile_color_primary_text));
    }

    @Override
    public void onDestroyView() {
        // Removes the share action added in onActivityCreated, so it does not stay on the host
        // toolbar after this view is gone.
        getBaseActivity().clearToolbarActions();

        super.onDestroyView();
    }

    @Deprecated
    @OnClick(R.id.fbr_call_bank)
    public void onClickCallBank() {
        String message = getString(R.string.enter_info_call_bank_message);
        // Asks for confirmation first; the action passed with the OK label opens the bank-number
        // sheet.
        new MessageDialog(getActivity(), message, () -> showBankNumbersDialog(), getString(R.string.bmobile_ok), null, getString(R.string.bmobile_cancel), getString(R.string.warning_title)).showIfActive();
    }

    @Deprecated
    @OnClick(R.id.fbr_write_to_bank)
    public void onClickWriteToBank() {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient,
        // subject and device-info body are then supplied as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.enter_info_mail_to) });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.enter_info_mail_subject));
        intent.putExtra(Intent.EXTRA_TEXT, MailBodyBuilder.buildDeviceInfoMail(getActivity()));
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.enter_info_mail_send));
        
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.enter_info_mail_send_error, Toast.LENGTH_SHORT).show();
        }
    }

    @OnLongClick({R.id.fbr_text2, R.id.fbr_text3, R.id.fbr_text4_layout})
    public boolean onLongClickRequisites() {
        copyToClipboard(buildRequisitesText());
        
        //Vibrate
        Vibrator vibro = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 1 millisecond as tactile feedback for the copy.
        vibro.vibrate(1);
        
        Toast.makeText(getActivity(), R.string.bank_requisites_text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        
        // Returning false leaves the long click unconsumed, so the view's own long-click handling
        // still runs after the copy.
        return false;
    }
}
