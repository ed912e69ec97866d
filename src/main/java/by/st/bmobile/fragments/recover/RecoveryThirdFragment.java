/*
 * Shows a successful recovery application and lets the user share the returned .docx file with
 * another app. newInstance puts the client's display name and the Parcels-wrapped RecoverGetBean
 * into the arguments. onActivityCreated unwraps the bean into recoverBean, and both
 * showRecoveryResult and shareFileTo read that field, so neither may run earlier. Tapping the save
 * button or the document icon opens a bottom-sheet grid of apps that accept the document type; a
 * granted permission result with request code 3 opens it too. Picking an app writes the file
 * through ShareHelper and starts that app with a FileProvider content URI. The fragment stays
 * registered with the session cache from onCreate to onDestroy.
 */
package by.st.bmobile.fragments.recover;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.recover.RecoverGetBean;
import by.st.bmobile.items.recover.BottomSheetsItem;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.PermissionResultEvent;
import app.core.ItemAdapter;
import org.parceler.Parcels;
import app.core.BaseFragment;
import app.core.ShareHelper;
import app.core.ListItem;
import app.core.ItemClickListener;
import app.core.RuntimeMethodAnnotation;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecoveryThirdFragment extends BaseFragment {

    public static final String TAG = RecoveryThirdFragment.class.getName();

    /**
     * Set by showShareSheet and dismissed by shareFileTo; each opening of the sheet replaces it
     * with a new dialog.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Both formats use the device's default locale and are applied to the same request timestamp,
     * one for the date part and one for the time part.
     */
    public DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public RecoverGetBean recoverBean;

    //*********************************************************************************************
    //  Views
    //*********************************************************************************************

    @BindView(R.id.frt_text_one)
    public TextView recoveryTextOne;
    @BindView(R.id.frt_file_name)
    public TextView recoveryFileNameText;

    //*********************************************************************************************
    //  Variables
    //*********************************************************************************************

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof BottomSheetsItem) {
                ResolveInfo resolveInfo = ((BottomSheetsItem) item).getResolveInfo();
                shareFileTo(resolveInfo.activityInfo);
            }
        }
    };

    //*********************************************************************************************
    //  Internal Methods
    //*********************************************************************************************

    public final Intent createShareIntent(){
        // The same ACTION_SEND intent with the Word document MIME type is used to find share
        // targets and as the base of the intent actually sent, so the listed apps match what is
        // shared.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        return intent;
    }

    public final List<ListItem> loadShareTargets() {
        // Queries with flags 0 for the activities that resolve the send intent, and wraps each in
        // one BottomSheetsItem; if none resolve, the grid is empty.
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(
                createShareIntent(),
                0);
        List<ListItem> appNames = new ArrayList<>();
        for (ResolveInfo ri : resInfo) {
            BottomSheetsItem item = new BottomSheetsItem(ri);
            appNames.add(item);
        }
        return appNames;
    }

    public final void setupToolbar(){
        if (getToolbarHost() != null) {
            getToolbarHost().setToolbar(
                    R.drawable.ic_close,
                    R.string.recovery_third_title_result
            );
        }
    }

    /**
     * Needs recoverBean to be set and the arguments to hold bFullName. The file name is shown with
     * a .docx suffix, so a name "app" appears as "app.docx".
     */
    public final void showRecoveryResult(){
        String fullName = getArguments().getString("bFullName");
        recoveryTextOne.setText(
                getString(
                        R.string.recovery_third_text_one_format,
                        fullName,
                        recoverBean.getReqNumber(),
                        dateFormat.format(recoverBean.getDateReq()),
                        timeFormat.format(recoverBean.getDateReq())
                )
        );
        recoveryFileNameText.setText(String.format("%s.docx", recoverBean.getFileName()));
    }

    public final void shareFileTo(ActivityInfo targetToShare) {
        Intent intent = createShareIntent();
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI put in
        // EXTRA_STREAM; setClassName sends the intent to the picked activity directly instead of
        // through a chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClassName(targetToShare.packageName, targetToShare.name);
        // The file is written again on every share, under the same name shown on screen; if the
        // result is null, nothing is launched.
        File shareFile = ShareHelper.saveShareFile(getActivity(), String.format("%s.docx", recoverBean.getFileName()), recoverBean.getFileData());
        if (shareFile != null) {
            // FileProvider.getUriForFile throws unless the authority matches a declared provider
            // and the file lies in one of that provider's configured paths.
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                            getActivity(),
                            "by.st.vtb.business.provider",
                            shareFile));
            startActivity(intent);
        }
        // The sheet is closed whether or not an app was launched.
        bottomSheetDialog.dismiss();
    }

    public final void showShareSheet() {
        // Each opening builds a new dialog and queries the share targets again, so the list
        // reflects the apps installed at that moment.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_recover, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.bsdr_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(new ItemAdapter(getActivity(), loadShareTargets(), itemClickListener));
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }


    //*********************************************************************************************
    //  Lifecycle Methods
    //*********************************************************************************************

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; the two must stay in matching lifecycle
        // callbacks.
        BMobileApp.requireInstance().getSessionCache().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bean is unwrapped before showRecoveryResult reads it; the key must match the one
        // newInstance writes.
        recoverBean = (RecoverGetBean) Parcels.unwrap(getArguments().getParcelable("bRecoverBean"));
        setupToolbar();
        showRecoveryResult();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recovery_third, container, false);
    }

    //*********************************************************************************************
    //  Listeners
    //*********************************************************************************************

    @OnClick({R.id.frth_save_and_send, R.id.frt_doc_icon_container})
    public void onClickSaveAndSend() {
        showShareSheet();
    }

    //*********************************************************************************************
    //  Listeners Back
    //*********************************************************************************************

    @RuntimeMethodAnnotation
    public void onRequestPermissionsResult(@NonNull PermissionResultEvent permissionResultEvent) {
        // Only request code 3 is handled, and only when the permission is granted; the sheet then
        // opens as if the save button had been tapped.
        if (permissionResultEvent.getRequestCode() == 3) {
            if (permissionResultEvent.isGranted()) {
                showShareSheet();
            }
        }
    }

    /**
     * Both values go into the arguments, so the fragment can rebuild its display from them each
     * time its view is recreated.
     */
    public static RecoveryThirdFragment newInstance(@NonNull String fullName,
                                                    @NonNull RecoverGetBean recoverGetBean) {
        Bundle args = new Bundle();
        args.putString("bFullName", fullName);
        args.putParcelable("bRecoverBean", Parcels.wrap(recoverGetBean));
        RecoveryThirdFragment fragment = new RecoveryThirdFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
