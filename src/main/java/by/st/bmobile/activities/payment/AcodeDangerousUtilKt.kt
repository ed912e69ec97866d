/*
 * Adds two extensions on BaseActivity that check an entered code for a payment and send the user
 * to PaymentResultActivity. checkACode signs the user's login with the code, requests confirmation
 * and shows a loading state until the callback runs. On failure, one error code keeps the code
 * dialog open with a password error. Every other failure closes the dialog and goes through
 * startActivityError, which builds the error screen from the exception.
 */
@file:JvmName("AcodeDangerousUtilKt")

package by.st.bmobile.activities.payment

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.dialogs.CodeDialog
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import app.core.AcodeApi
import app.core.BaseActivity
import app.core.NetworkCallback
import app.core.TokenHasher

fun BaseActivity.checkACode(dialog: CodeDialog?, code: String?, paymentFinishBean: PaymentFinishBean) {
    presenter.setLoading(true)
    // The signature is built from the current user's login and the entered code, and the code is
    // not sent as given.
    AcodeApi.requestAcode(this,
            1,
            TokenHasher.buildSignature(BMobileApp.instance.requireUser()?.login, code),
            paymentFinishBean,
            object : NetworkCallback<Long> {
                override fun onError(exception: MBNetworkException) {
                    presenter.setLoading(false)
                    exception.errorCode
                    // With -20802 the dialog stays open so the user can retry. Both other branches
                    // close it and open the error screen.
                    when (exception.errorCode) {
                        -20802 -> dialog?.showPasswordError(exception.message)
                        -20736 -> {
                            dialog?.onCancel()
                            startActivityError(exception)
                        }
                        else -> {
                            dialog?.onCancel()
                            startActivityError(exception)
                        }
                    }
                }

                override fun onSuccess(r: Long?) {
                    presenter.setLoading(false)
                    dialog?.onCancel()
                    val title = getString(R.string.payment_result_status)
                    val description = RenderManager.createRender(paymentFinishBean).getShareText()
                    // Opens a success screen whose description is the payment's share text. The
                    // returned id is passed on, or -1 when it is null.
                    startActivity(PaymentResultActivity.createIntentWithIc(
                            this@checkACode,
                            true,
                            title,
                            0,
                            description,
                            r ?: -1L))
                }
            })
}

/**
 * Server-side codes show the server status and the exception's message. Any other code shows the
 * request status and a generic message. The code itself is passed on to the result screen.
 */
fun BaseActivity.startActivityError(exception: MBNetworkException) {
    val code = exception.errorCode
    val status = if (isExternalCode(code)) {
        getString(R.string.document_action_error_status_server)
    } else {
        getString(R.string.document_action_error_status_req)
    }
    val message = if (isExternalCode(code)) {
        getMessageForException(exception)
    } else {
        getString(R.string.document_action_error_message_req)
    }
    startActivity(PaymentResultActivity.createIntent(this, false, status, code, message))
}
