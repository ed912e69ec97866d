/*
 * Each property calls findViewById again on every read and caches nothing. The !! throws a
 * NullPointerException when the id is not in the current content view. For that reason they can
 * only be read after setContentView has installed this layout.
 */
package kotlinx.android.synthetic.main.activity_payment_order_documents

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import by.st.vtb.business.R

// Views of R.layout.activity_payment_order_documents, looked up in the activity's content view.
val Activity.pod_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.pod_progress)!!
val Activity.recycler_view_payment_order_docs: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view_payment_order_docs)!!
val Activity.text_view_error_message: TextView get() = findViewById<TextView>(R.id.text_view_error_message)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.filterLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.filterLayout)!!
