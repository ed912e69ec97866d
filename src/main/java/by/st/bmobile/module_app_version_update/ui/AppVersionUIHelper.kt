package by.st.bmobile.module_app_version_update.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import by.st.bmobile.module_app_version_update.ui.AppVersionUIHelper.AlertDialogChooseMode.*
import by.st.vtb.business.R
import core.AppVersionAlertDialogBinding
import app.core.DialogFactory
import app.core.exhaustive
import org.koin.androidx.viewmodel.ext.android.viewModel

object AppVersionUIHelper {

    enum class AlertDialogChooseMode {
        ALL_NETWORK,
        WIFI_ONLY,
        IGNORE_VERSION
    }

    fun start(activity: FragmentActivity) = with(activity) {
        val vmAppVersion by viewModel<AppVersionViewModel>()

        // Each emitted info builds and shows a fresh dialog, with the choice reset to Wi-Fi only.
        vmAppVersion.infoFlowLiveData.observe(activity, Observer { info ->
            val dialogView = View.inflate(this@with, R.layout.app_version_alert_dialog, null)
            val binding = AppVersionAlertDialogBinding.bind(dialogView)
            // Not cancelable, so the dialog closes only through the negative or positive button.
            val alertDialog = DialogFactory.createBuilder(this@with)
                .setCancelable(false)
                .setView(dialogView)
                .create()

            var presetAlertDialogChooseMode = WIFI_ONLY
            // All three buttons are unchecked before one is checked, so exactly one stays checked
            // whichever button was tapped.
            fun applyChooseMode(newDialogChooseMode: AlertDialogChooseMode) {
                presetAlertDialogChooseMode = newDialogChooseMode
                binding.allNetworkButtonAppVersionDialog.isChecked = false
                binding.wifiOnlyAppVersionDialog.isChecked = false
                binding.ignoreVersionAppVersionDialog.isChecked = false
                when (presetAlertDialogChooseMode) {
                    ALL_NETWORK -> { binding.allNetworkButtonAppVersionDialog.isChecked = true }
                    WIFI_ONLY -> { binding.wifiOnlyAppVersionDialog.isChecked = true }
                    IGNORE_VERSION -> { binding.ignoreVersionAppVersionDialog.isChecked = true }
                }.exhaustive
            }
            applyChooseMode(presetAlertDialogChooseMode)

            binding.allNetworkLayout.setOnClickListener { applyChooseMode(ALL_NETWORK) }
            binding.allNetworkButtonAppVersionDialog.setOnClickListener { applyChooseMode(ALL_NETWORK) }
            binding.wifiOnlyAppVersionDialog.setOnClickListener { applyChooseMode(WIFI_ONLY) }
            binding.ignoreVersionAppVersionDialog.setOnClickListener { applyChooseMode(IGNORE_VERSION) }

            binding.sizeAppVersionDialog.text = getString(R.string.app_version_dialog_size, "${info.fileSize}")
            // Each description becomes its own paragraph: "a", "b" gives "\na\n\nb\n".
            binding.contentAppVersionDialog.text = info.descriptions.fold("") { acc, s -> acc + "\n" + s + "\n" }
            // The text and its header are hidden together when there are no descriptions.
            val isMakeVisible = !info.descriptions.isNullOrEmpty()
            if (isMakeVisible) {
                binding.contentAppVersionDialog.visibility = View.VISIBLE
                binding.newAppVersionDialog.visibility = View.VISIBLE
            } else {
                binding.contentAppVersionDialog.visibility = View.GONE
                binding.newAppVersionDialog.visibility = View.GONE
            }

            binding.negativeButtonText.setOnClickListener {
                alertDialog.dismiss()
            }

            binding.positiveButtonText.setOnClickListener {
                when (presetAlertDialogChooseMode) {
                    ALL_NETWORK, WIFI_ONLY -> {
                        // Only ALL_NETWORK and WIFI_ONLY reach here, so the IGNORE_VERSION branch
                        // is never taken.
                        val downloadMode = when (presetAlertDialogChooseMode) {
                            ALL_NETWORK -> AppVersionDownloadModel.DownloadMode.ALL
                            WIFI_ONLY -> AppVersionDownloadModel.DownloadMode.WIFI
                            IGNORE_VERSION -> throw Exception("никогда не сработает") // Заглушка.
                        }.exhaustive
                        AppVersionLoadingService.starter.start(this@with, AppVersionDownloadModel(info, downloadMode))
                    }
                    IGNORE_VERSION -> {
                        // This ignores the version held as current in the view model when tapped.
                        vmAppVersion.ignoreCurrentVersion()
                    }
                }.exhaustive
                // The dialog is dismissed after either download or ignore.
                alertDialog.dismiss()
            }

            alertDialog.show()
        })
    }
}
