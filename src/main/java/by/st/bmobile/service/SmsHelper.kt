/*
 * Logging helpers plus the call that starts Google Play services' SMS Retriever on the application
 * context. Each log method wraps its work in Log2.execute, and startSmsRetriever attaches the
 * shared listeners, then logs instead of throwing if setup fails.
 */
package by.st.bmobile.service

import android.util.Log
import by.st.bmobile.BMobileApp
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.core.Log2
import java.io.PrintWriter
import java.io.StringWriter

object SmsHelper {
    fun logError(ex: Exception, msg: String?){
        Log2.execute {
            ex.printStackTrace()
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            ex.printStackTrace(pw)
            val error = sw.toString()
            Log2.error(error, msg ?: "")
        }
    }

    fun logInfo(txt: String, tag: String) {
        Log2.execute {
            try {
                System.out.println(tag + ": " + txt)
                Log.e(tag, txt)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns Any: the Task from addOnFailureListener on success, or Unit after a caught
     * exception. A null app instance also lands in the catch, through !!.
     */
    @JvmStatic
    fun startSmsRetriever(): Any = try {
        val app = BMobileApp.getInstance()!!
        val task = SmsRetriever.getClient(app.applicationContext).startSmsRetriever()
        task.addOnSuccessListener(RetrievalSuccessListener.instance)
        task.addOnFailureListener(RetrievalFailureListener.instance)
    } catch (e: Exception) {
        logInfo("SigningManager:", "SmsRetrievalResult start failed.")
        logError(e, e.message)
    }
}
