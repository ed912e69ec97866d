/*
 * Shares base64-encoded file content with another app, or saves it locally. showShareDialog lists
 * the activities that handle text/plain ACTION_SEND and passes a chosen target or a download click
 * to a ShareDialogListener. The caller then passes the chosen ActivityInfo to shareFileToTarget.
 * That method decodes the content through saveShareFile, which writes it with writeFileToDownloads
 * under the app's external files directory and registers it with DownloadManager. It then starts
 * that one activity with a FileProvider URI. Failures show up as toasts, a logged exception or a
 * null file, and in those cases no activity is started.
 */
package app.core;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.items.share.ShareItem;
import by.st.vtb.business.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * Запрос списка активностей, способных обработать ACTION_SEND с указанным MIME-типом
     */
    public static List<ResolveInfo> queryShareTargets(@NonNull Activity activity, @NonNull String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // A flags value of 0 adds no extra filtering, so every activity whose filter matches
        // ACTION_SEND and this type is returned.
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Декодирование base64-строки в байты с последующим запуском процесса шаринга на указанную программу
     */
    public static void shareFileToTarget(@NonNull Activity activity, @NonNull ActivityInfo shareTarget,
                                         @NonNull String fileName, @NonNull String fileContent, @NonNull String mimeType) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        // The explicit class name sends the intent straight to the chosen activity, with no system
        // chooser.
        shareIntent.setClassName(shareTarget.packageName, shareTarget.name);

        // Saving comes first. A null result (storage not mounted or a write error) means the user
        // has already seen a toast, and nothing is started.
        File file = saveShareFile(activity, fileName, fileContent);
        if (file != null) {
            // FileProvider throws IllegalArgumentException if no provider with this authority
            // exists or if the file lies outside its configured paths.
            Uri uri = FileProvider.getUriForFile(activity,
                    "by.st.vtb.business.provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // setFlags replaces any existing flags. The read grant lets the target open the
            // content URI, and NEW_TASK starts it in its own task.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(shareIntent);
        }
    }

    /**
     * Сохранение содержимого в файл во внешней директории приложения
     *
     * @param activity    текущая активность
     * @param fileName    имя файла с расширением
     * @param fileContent содержимое файла в виде base64-строки
     * @return файл или null
     */
    @Nullable
    public static File saveShareFile(@NonNull Activity activity, @NonNull String fileName,
                                     @NonNull String fileContent) {
        // This check runs before any decoding or file access, so a missing storage only produces a
        // toast and a null result.
        if (!StorageUtils.isExternalStorageMounted()) {
            Toast.makeText(activity, R.string.file_error_external_storage_access, Toast.LENGTH_SHORT).show();
            return null;
        }

        String externalPath = activity.getExternalFilesDir(null).getAbsolutePath();
        // NO_WRAP governs encoding output. A malformed base64 string makes decode throw
        // IllegalArgumentException, which is not caught in this method.
        byte[] content = Base64.decode(fileContent, Base64.NO_WRAP);
        File shareFile = writeFileToDownloads(externalPath, fileName, content);

        // A null here comes only from an IOException inside writeFileToDownloads. The toast is
        // shown and the null is still returned.
        if (shareFile == null) {
            Toast.makeText(activity, R.string.file_error_external_storage_error_write_file, Toast.LENGTH_SHORT).show();
        }

        return shareFile;
    }

    /**
     * Отображение нижней панели для выбора приложения с целью шеринга
     */
    @NonNull
    public static BottomSheetDialog showShareDialog(@NonNull Activity activity,
                                                    @NonNull ShareDialogListener listener) {

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheetView = activity.getLayoutInflater()
                .inflate(R.layout.share_bottom_recycler, null);

        RecyclerView recyclerView = sheetView.findViewById(R.id.sbr_recycler);
        // The grid has four columns, so six targets fill one row of four and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

        List<ListItem> listItems = new ArrayList<>();
        // One ShareItem is added for each resolved activity, in PackageManager order. The list is
        // always built for text/plain, whatever type is later shared.
        List<ResolveInfo> resolveInfos = ShareHelper.queryShareTargets(activity, "text/plain");
        for (ResolveInfo resolveInfo : resolveInfos) {
            listItems.add(new ShareItem(resolveInfo.activityInfo));
        }

        ItemAdapter adapter = new ItemAdapter(activity, listItems, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                // Clicks on anything other than a ShareItem are ignored. The dialog is not
                // dismissed here; the listener receives it together with the selected
                // ActivityInfo.
                if (item instanceof ShareItem) {
                    listener.onShareTargetSelected(dialog, ((ShareItem) item).getActivityInfo());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        sheetView.findViewById(R.id.sbr_tv_download).setOnClickListener(view -> listener.onDownloadClicked(dialog));

        dialog.setContentView(sheetView);
        // The dialog is already visible when it is returned to the caller.
        dialog.show();
        return dialog;
    }

    /**
     * Запись файла в указанную директорию и регистрация его в DownloadManager.
     *
     * @param parentDir   путь к директории
     * @param fileName    имя файла с расширением
     * @param fileContent содержимое файла в виде массива байт
     * @return файл или null в случае возникшей ошибки записи
     */
    public static File writeFileToDownloads(@NonNull String parentDir, @NonNull String fileName, byte[] fileContent) {
        File file = null;

        try {
            // The result of mkdirs is not checked. If the directory still does not exist,
            // FileOutputStream throws an IOException, which the catch below handles.
            File externalDir = new File(parentDir + "/");
            if (!externalDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                externalDir.mkdirs();
            }

            file = new File(externalDir, fileName);
            // FileOutputStream truncates an existing file, so writing 3 bytes over a 10-byte file
            // leaves exactly 3 bytes.
            if (!file.exists()) {
                file.createNewFile();
            }

            // Try-with-resources closes the stream before registration, so file.length() below
            // reports the full written size.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(fileContent);
                fos.flush();
            }

            DownloadManager downloadManager = (DownloadManager) BMobileApp.requireInstance()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // Title and description are both the file name. The first true makes the file visible
            // to the media scanner and the last true shows a notification. The MIME type is always
            // text/plain.
            downloadManager.addCompletedDownload(file.getName(), file.getName(), true,
                    "text/plain", file.getAbsolutePath(), file.length(), true);

        } catch (IOException e) {
            // Only IOException is caught; it is logged and turned into a null return. Other
            // runtime exceptions propagate to the caller.
            ErrorLogger.logException(e);
            file = null;
        }

        return file;
    }

    /**
     * Слушатель событий нижней панели шаринга
     */
    public interface ShareDialogListener {

        /**
         * Выбор определённого приложения
         */
        void onShareTargetSelected(@NonNull BottomSheetDialog dialog, @NonNull ActivityInfo selected);

        /**
         * Нажатие кнопки скачать
         */
        void onDownloadClicked(@NonNull BottomSheetDialog dialog);
    }
}
