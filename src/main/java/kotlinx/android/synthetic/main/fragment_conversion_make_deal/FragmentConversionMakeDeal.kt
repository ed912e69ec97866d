/*
 * The requireView properties throw IllegalStateException when the fragment has no view, for
 * example after onDestroyView, and throw a NullPointerException when the id is missing. The
 * nullable ones return null in both cases instead. Nothing is cached, so each read searches the
 * view tree again.
 */
package kotlinx.android.synthetic.main.fragment_conversion_make_deal

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.st.vtb.business.R

// Views of R.layout.fragment_conversion_make_deal, looked up in the fragment's
// view. The nullable ones are null while the fragment has no view; the others need it.
val Fragment.fcmd_first_label: TextView get() = requireView().findViewById<TextView>(R.id.fcmd_first_label)!!
val Fragment.fcmd_second_label: TextView get() = requireView().findViewById<TextView>(R.id.fcmd_second_label)!!
val Fragment.fcmd_btn_go: Button get() = requireView().findViewById<Button>(R.id.fcmd_btn_go)!!
val Fragment.fcmd_first_currency: TextView get() = requireView().findViewById<TextView>(R.id.fcmd_first_currency)!!
val Fragment.fcmd_second_currency: TextView get() = requireView().findViewById<TextView>(R.id.fcmd_second_currency)!!
/**
 * Nullable, so code that may run after the view is gone, such as a refresh callback, can reach
 * this view with ?. instead of crashing.
 */
val Fragment.fcmd_swipe_refresh: SwipeRefreshLayout? get() = view?.findViewById(R.id.fcmd_swipe_refresh)
val Fragment.fcmd_input_amount: EditText? get() = view?.findViewById(R.id.fcmd_input_amount)
val Fragment.fcmd_rate: TextView get() = requireView().findViewById<TextView>(R.id.fcmd_rate)!!
val Fragment.fcmd_iv_changes: ImageView get() = requireView().findViewById<ImageView>(R.id.fcmd_iv_changes)!!
val Fragment.fcmd_result_amount: EditText? get() = view?.findViewById(R.id.fcmd_result_amount)
