/*
 * Shared success callback for starting the SMS retriever; it ignores the Void result and logs one
 * fixed status line.
 */
package by.st.bmobile.service

import com.google.android.gms.tasks.OnSuccessListener

class RetrievalSuccessListener: OnSuccessListener<Void> {
    override fun onSuccess(t: Void?) {
        SmsHelper.logInfo("SigningManager:", "SmsRetrievalResult status: Success")
    }

    companion object{
        val instance = RetrievalSuccessListener()
    }

}
