/*
 * Carries a typed result between activities as a JSON string extra. The sender serializes the
 * object, sets RESULT_OK and finishes; the receiver maps the result code to the parsed object or
 * the cancel callback.
 */
package app.core

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object ActivityResultHelper {

    fun <T> handleResult(
        result: ActivityResult,
        clazz: Class<T>,
        sh: (() -> Unit)?,
        actionOK: (T) -> Unit
    ) {

        // Result codes other than OK and CANCELED are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // actionOK runs only if fromJson returns a non-null object.
                fromJson(result.data?.getStringExtra(RESULT_HELPER_ARG), clazz)
                    ?.let(actionOK)
            }
            Activity.RESULT_CANCELED -> sh?.invoke()
        }
    }

    fun <T> sendFragmentResult(fragment: Fragment, o: T) {

        fragment.activity?.let {
            sendActivityResult(it, o)
        }
    }

    fun <T> sendActivityResult(activity: FragmentActivity, o: T) {

        val intent = Intent()
        toJson(o)?.let { json ->
            intent.putExtra(RESULT_HELPER_ARG, json)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private const val RESULT_HELPER_ARG = "RESULT_HELPER_ARG"
}
