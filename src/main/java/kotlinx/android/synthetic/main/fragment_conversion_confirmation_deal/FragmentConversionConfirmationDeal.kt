/*
 * Because there is no !!, a read also returns null when the fragment's view exists but lacks the
 * id. Every read searches the view tree again, so callers need ?. or a null check each time, even
 * just after onCreateView.
 */
package kotlinx.android.synthetic.main.fragment_conversion_confirmation_deal

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.st.vtb.business.R

// Views of R.layout.fragment_conversion_confirmation_deal, looked up in the fragment's
// view; null while the fragment has none.
val Fragment.conversion_deal_list: RecyclerView? get() = view?.findViewById(R.id.conversion_deal_list)
val Fragment.conversion_deal_progress: ProgressBar? get() = view?.findViewById(R.id.conversion_deal_progress)
val Fragment.conversion_deal_content: LinearLayout? get() = view?.findViewById(R.id.conversion_deal_content)
val Fragment.conversion_deal_confirm: Button? get() = view?.findViewById(R.id.conversion_deal_confirm)
val Fragment.conversion_deal_timer: TextView? get() = view?.findViewById(R.id.conversion_deal_timer)
