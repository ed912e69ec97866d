/*
 * Shared failure callback for starting the SMS retriever; it drops the exception and logs one
 * fixed line through SmsHelper.
 */
package by.st.bmobile.service

import com.google.android.gms.tasks.OnFailureListener

class RetrievalFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        SmsHelper.logInfo("SigningManager:", "SmsRetrievalResult start failed.")
    }

    companion object{
        val instance = RetrievalFailureListener()
    }
}
